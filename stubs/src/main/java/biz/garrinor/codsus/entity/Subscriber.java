/*
 * Stand-in for the maker's subscription (codsus) entities: a plain bean, kept in the in-memory store.
 */
package biz.garrinor.codsus.entity;

/**
 * An MSISDN subscribed to a subscription, with its points.
 */
public class Subscriber {

	private long subscriberId;
	private long msisdn;
	private long subscriptionId;
	private int status;
	private Long points;

	public long getSubscriberId() {
		return subscriberId;
	}

	public void setSubscriberId(long subscriberId) {
		this.subscriberId = subscriberId;
	}

	public long getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(long msisdn) {
		this.msisdn = msisdn;
	}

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

	public Long getPoints() {
		return points;
	}

	public void setPoints(Long points) {
		this.points = points;
	}

}
