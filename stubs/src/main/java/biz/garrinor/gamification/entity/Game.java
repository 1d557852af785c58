/*
 * Stand-in for the maker's gamification entities: a plain bean, kept in the in-memory store.
 */
package biz.garrinor.gamification.entity;

/**
 * A game and its variables.
 */
public class Game {

	private long gameId;
	private String jsonVariables;

	public long getGameId() {
		return gameId;
	}

	public void setGameId(long gameId) {
		this.gameId = gameId;
	}

	public String getJsonVariables() {
		return jsonVariables;
	}

	public void setJsonVariables(String jsonVariables) {
		this.jsonVariables = jsonVariables;
	}

}
