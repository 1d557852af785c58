/*
 * Stand-in for the maker's data providers: the players of games, in the in-memory store.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.provider.imp.MemoryProvider;

/**
 * Finds and keeps the players of games.
 */
public class UserGameProvider extends MemoryProvider<UserGame> {

	public UserGameProvider() {
		super(UserGame.class, "userId");
	}

	/**
	 * Null when the game has no player with the MSISDN.
	 */
	public UserGame findByMsisdn(String msisdn, long gameId) {
		return findFirst(user -> user.getGameId() == gameId && msisdn.equals(user.getMsisdn()));
	}

}
