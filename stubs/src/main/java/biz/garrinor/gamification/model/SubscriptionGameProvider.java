/*
 * Stand-in for the maker's data providers: the links of subscriptions to games, in the in-memory store.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.SubscriptionGame;
import biz.garrinor.provider.imp.MemoryProvider;

/**
 * Finds the links of subscriptions to games.
 */
public class SubscriptionGameProvider extends MemoryProvider<SubscriptionGame> {

	public SubscriptionGameProvider() {
		super(SubscriptionGame.class, null);
	}

	/**
	 * Null when the subscription is not linked to the game.
	 */
	public SubscriptionGame getByGameIdAndSubscriptionId(long gameId, long subscriptionId) {
		return findFirst(link -> link.getGameId() == gameId && link.getSubscriptionId() == subscriptionId);
	}

}
