/*
 * Stand-in for the maker's gamification entities: a plain bean, kept in the in-memory store.
 */
package biz.garrinor.gamification.entity;

import java.util.Date;

/**
 * An event recorded for a player, with what a command gave.
 */
public class UserGameEvent {

	private long userGameEventId;
	private long userId;
	private long eventTypeId;
	private Date eventTime;
	private short version;
	private String modifier;
	private long locationId;
	private String objectid;
	private String comment;
	private String prizeReference;
	private double virtualMoney;
	private long points;
	private Long prizeId;
	private int level;

	public long getUserGameEventId() {
		return userGameEventId;
	}

	public void setUserGameEventId(long userGameEventId) {
		this.userGameEventId = userGameEventId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getEventTypeId() {
		return eventTypeId;
	}

	public void setEventTypeId(long eventTypeId) {
		this.eventTypeId = eventTypeId;
	}

	public Date getEventTime() {
		return eventTime;
	}

	public void setEventTime(Date eventTime) {
		this.eventTime = eventTime;
	}

	public short getVersion() {
		return version;
	}

	public void setVersion(short version) {
		this.version = version;
	}

	public String getModifier() {
		return modifier;
	}

	public void setModifier(String modifier) {
		this.modifier = modifier;
	}

	public long getLocationId() {
		return locationId;
	}

	public void setLocationId(long locationId) {
		this.locationId = locationId;
	}

	public String getObjectid() {
		return objectid;
	}

	public void setObjectid(String objectid) {
		this.objectid = objectid;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getPrizeReference() {
		return prizeReference;
	}

	public void setPrizeReference(String prizeReference) {
		this.prizeReference = prizeReference;
	}

	public double getVirtualMoney() {
		return virtualMoney;
	}

	public void setVirtualMoney(double virtualMoney) {
		this.virtualMoney = virtualMoney;
	}

	public long getPoints() {
		return points;
	}

	public void setPoints(long points) {
		this.points = points;
	}

	public Long getPrizeId() {
		return prizeId;
	}

	public void setPrizeId(Long prizeId) {
		this.prizeId = prizeId;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

}
