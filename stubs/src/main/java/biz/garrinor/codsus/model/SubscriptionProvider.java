/*
 * Stand-in for the maker's data providers: the subscriptions, in the in-memory store.
 */
package biz.garrinor.codsus.model;

import biz.garrinor.codsus.entity.Subscription;
import biz.garrinor.provider.imp.MemoryProvider;

import java.util.Iterator;

/**
 * Finds subscriptions by id or by operator and country.
 */
public class SubscriptionProvider extends MemoryProvider<Subscription> {

	public SubscriptionProvider() {
		super(Subscription.class, "subscriptionId");
	}

	public Iterator<Subscription> getByOperatorAndCountry(long operatorId, long countryId) {
		return iterate(subscription -> subscription.getOperatorId() == operatorId && subscription.getCountryId() == countryId);
	}

}
