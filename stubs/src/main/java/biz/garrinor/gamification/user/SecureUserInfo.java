/*
 * Stand-in for the maker's gamification library: what a secure user key names.
 */
package biz.garrinor.gamification.user;

/**
 * The user and game that a secure user key names.
 */
public class SecureUserInfo {

	private final long userId;
	private final long gameId;

	public SecureUserInfo(long userId, long gameId) {
		this.userId = userId;
		this.gameId = gameId;
	}

	public long getUserId() {
		return userId;
	}

	public long getGameId() {
		return gameId;
	}

}
