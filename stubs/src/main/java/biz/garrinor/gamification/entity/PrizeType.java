/*
 * Stand-in for the maker's gamification entities: a plain bean, kept in the in-memory store.
 */
package biz.garrinor.gamification.entity;

/**
 * A prize type that prizes can be filtered by.
 */
public class PrizeType {

	private long prizeTypeId;
	private String code;

	public long getPrizeTypeId() {
		return prizeTypeId;
	}

	public void setPrizeTypeId(long prizeTypeId) {
		this.prizeTypeId = prizeTypeId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
