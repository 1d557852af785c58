/*
 * Stand-in for the maker's virtual money library: a plain bean.
 */
package biz.garrinor.virtualmoney.business;

/**
 * The points of one subscriber to turn into money.
 */
public class SubscriberPointsInformation {

	private long msisdn;
	private Long points;
	private long subscriptionId;

	public long getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(long msisdn) {
		this.msisdn = msisdn;
	}

	public Long getPoints() {
		return points;
	}

	public void setPoints(Long points) {
		this.points = points;
	}

	public long getSubscriptionId() {
		return subscriptionId;
	}

	public void setSubscriptionId(long subscriptionId) {
		this.subscriptionId = subscriptionId;
	}

}
