/*
 * Stand-in for the maker's gamification entities: a plain bean, kept in the in-memory store.
 */
package biz.garrinor.gamification.entity;

/**
 * The type of a game command; its code names the command bean.
 */
public class GameCommandType {

	private long gameCommandTypeId;
	private String code;

	public long getGameCommandTypeId() {
		return gameCommandTypeId;
	}

	public void setGameCommandTypeId(long gameCommandTypeId) {
		this.gameCommandTypeId = gameCommandTypeId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
