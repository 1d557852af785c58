/*
 * Stand-in for the maker's gamification library: finds the subscriber behind a user game.
 */
package biz.garrinor.gamification.user;

import biz.garrinor.codsus.entity.Subscriber;
import biz.garrinor.codsus.entity.Subscription;
import biz.garrinor.codsus.model.SubscriberProvider;
import biz.garrinor.codsus.model.SubscriptionProvider;
import biz.garrinor.gamification.entity.SubscriptionGame;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.model.SubscriptionGameProvider;
import biz.garrinor.provider.imp.DataProviderFactory;

import java.util.Collections;
import java.util.Iterator;

import org.apache.commons.lang.math.NumberUtils;

/**
 * Finds the subscriber of a user game: the user's MSISDN in a subscription linked to the game.
 */
public class SubscriptionHelper {

	private static final String GAME_PROVIDERS = "gamificationProviders";
	private static final String CODSUS_PROVIDERS = "codsusProviders";

	/**
	 * Null when the MSISDN is in no subscription linked to the user's game.
	 */
	public Subscriber discoverSubscriber(UserGame userGame) {
		DataProviderFactory factory = new DataProviderFactory();
		SubscriptionGameProvider links = (SubscriptionGameProvider) factory.make(GAME_PROVIDERS, SubscriptionGame.class);
		SubscriberProvider subscribers = (SubscriberProvider) factory.make(CODSUS_PROVIDERS, Subscriber.class);
		long msisdn = NumberUtils.toLong(userGame.getMsisdn(), -1);
		for (SubscriptionGame link : links.findAll(link -> link.getGameId() == userGame.getGameId())) {
			Subscriber subscriber = subscribers.getByMsisdnAndSubscriptionId(msisdn, link.getSubscriptionId());
			if (subscriber != null) {
				return subscriber;
			}
		}
		return null;
	}

	/**
	 * True when the user game has a subscriber and its status is 1.
	 */
	public boolean isActiveSubscriber(UserGame userGame) {
		Subscriber subscriber = discoverSubscriber(userGame);
		return subscriber != null && subscriber.getStatus() == 1;
	}

	/**
	 * The subscriptions of the same operator and country as the subscriber's; empty when there is
	 * no subscriber.
	 */
	public Iterator<Subscription> getCountryOperatorSubscriptionsForUserGame(UserGame userGame) {
		Subscriber subscriber = discoverSubscriber(userGame);
		if (subscriber == null) {
			return Collections.emptyIterator();
		}
		SubscriptionProvider subscriptions = (SubscriptionProvider) new DataProviderFactory().make(CODSUS_PROVIDERS, Subscription.class);
		Subscription own = subscriptions.getById(subscriber.getSubscriptionId());
		if (own == null) {
			return Collections.emptyIterator();
		}
		return subscriptions.getByOperatorAndCountry(own.getOperatorId(), own.getCountryId());
	}

}
