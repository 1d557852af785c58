/*
 * Stand-in for the maker's subscription (codsus) entities: a plain bean, kept in the in-memory store.
 */
package biz.garrinor.codsus.entity;

/**
 * A subscription of an operator in a country.
 */
public class Subscription {

	private long subscriptionId;
	private int status;
	private long operatorId;
	private long countryId;

	public long getSubscriptionId() {
		return subscriptionId;
	}

	public void setSubscriptionId(long subscriptionId) {
		this.subscriptionId = subscriptionId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(long operatorId) {
		this.operatorId = operatorId;
	}

	public long getCountryId() {
		return countryId;
	}

	public void setCountryId(long countryId) {
		this.countryId = countryId;
	}

}
