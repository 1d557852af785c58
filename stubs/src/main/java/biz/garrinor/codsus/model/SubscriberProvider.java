/*
 * Stand-in for the maker's data providers: the subscribers, in the in-memory store.
 */
package biz.garrinor.codsus.model;

import biz.garrinor.codsus.entity.Subscriber;
import biz.garrinor.provider.imp.MemoryProvider;

/**
 * Finds and keeps the subscribers of subscriptions.
 */
public class SubscriberProvider extends MemoryProvider<Subscriber> {

	public SubscriberProvider() {
		super(Subscriber.class, "subscriberId");
	}

	/**
	 * Null when the MSISDN is not subscribed to the subscription.
	 */
	public Subscriber getByMsisdnAndSubscriptionId(long msisdn, long subscriptionId) {
		return findFirst(subscriber -> subscriber.getMsisdn() == msisdn && subscriber.getSubscriptionId() == subscriptionId);
	}

}
