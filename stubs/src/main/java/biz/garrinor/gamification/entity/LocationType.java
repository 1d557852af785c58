/*
 * Stand-in for the maker's gamification entities: a plain bean, kept in the in-memory store.
 */
package biz.garrinor.gamification.entity;

/**
 * A location type that prizes can be filtered by.
 */
public class LocationType {

	private long locationTypeId;
	private String code;

	public long getLocationTypeId() {
		return locationTypeId;
	}

	public void setLocationTypeId(long locationTypeId) {
		this.locationTypeId = locationTypeId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
