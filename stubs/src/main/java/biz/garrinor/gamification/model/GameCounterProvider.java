/*
 * Stand-in for the maker's data providers: the game counters, in the in-memory store.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.GameCounter;
import biz.garrinor.provider.imp.MemoryProvider;
import biz.garrinor.provider.imp.MemoryStore;

/**
 * Finds and keeps the counters of games, one per game and differentiator.
 */
public class GameCounterProvider extends MemoryProvider<GameCounter> {

	public GameCounterProvider() {
		super(GameCounter.class, "gameCounterId");
	}

	/**
	 * Null when the game has no counter with the differentiator.
	 */
	public GameCounter getByGameIdAndDifferentiator(long gameId, String differentiator) {
		return findFirst(counter -> counter.getGameId() == gameId && differentiator.equals(counter.getDifferentiator()));
	}

	/**
	 * Refuses a second counter with the same game and differentiator.
	 */
	@Override
	public void create(GameCounter counter) {
		synchronized (MemoryStore.class) {
			if (getByGameIdAndDifferentiator(counter.getGameId(), counter.getDifferentiator()) != null) {
				throw new IllegalStateException("counter " + counter.getDifferentiator() + " already exists");
			}
			super.create(counter);
		}
	}

}
