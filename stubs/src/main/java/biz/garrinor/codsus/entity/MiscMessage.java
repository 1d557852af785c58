/*
 * Stand-in for the maker's subscription (codsus) entities: a plain bean, kept in the in-memory store.
 */
package biz.garrinor.codsus.entity;

/**
 * A message template of a subscription, found by flag.
 */
public class MiscMessage {

	private long subscriptionId;
	private String flag;
	private String message;

	public long getSubscriptionId() {
		return subscriptionId;
	}

	public void setSubscriptionId(long subscriptionId) {
		this.subscriptionId = subscriptionId;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
