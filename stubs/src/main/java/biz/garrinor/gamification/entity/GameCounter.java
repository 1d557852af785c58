/*
 * Stand-in for the maker's gamification entities: a plain bean, kept in the in-memory store.
 */
package biz.garrinor.gamification.entity;

/**
 * A counter of a game, kept per differentiator.
 */
public class GameCounter {

	private long gameCounterId;
	private long gameId;
	private String differentiator;
	private long counter;

	public long getGameCounterId() {
		return gameCounterId;
	}

	public void setGameCounterId(long gameCounterId) {
		this.gameCounterId = gameCounterId;
	}

	public long getGameId() {
		return gameId;
	}

	public void setGameId(long gameId) {
		this.gameId = gameId;
	}

	public String getDifferentiator() {
		return differentiator;
	}

	public void setDifferentiator(String differentiator) {
		this.differentiator = differentiator;
	}

	public long getCounter() {
		return counter;
	}

	public void setCounter(long counter) {
		this.counter = counter;
	}

}
