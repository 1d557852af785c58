/*
 * Stand-in for the maker's gamification entities: a plain bean, kept in the in-memory store.
 */
package biz.garrinor.gamification.entity;

import java.util.Date;

/**
 * A prize of a game: what it gives, what it costs and when it can be given.
 */
public class Prize {

	private long prizeId;
	private long gameId;
	private String code;
	private String description;
	private int status;
	private long points;
	private double virtualMoney;
	private double cost;
	private String perishable;
	private Date startDate;
	private Date endDate;
	private Date startTime;
	private Date endTime;
	private long prizeTypeId;
	private long eventTypeId;
	private long locationTypeId;
	private String countryCode;

	public long getPrizeId() {
		return prizeId;
	}

	public void setPrizeId(long prizeId) {
		this.prizeId = prizeId;
	}

	public long getGameId() {
		return gameId;
	}

	public void setGameId(long gameId) {
		this.gameId = gameId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getPoints() {
		return points;
	}

	public void setPoints(long points) {
		this.points = points;
	}

	public double getVirtualMoney() {
		return virtualMoney;
	}

	public void setVirtualMoney(double virtualMoney) {
		this.virtualMoney = virtualMoney;
	}

	public double getCost() {
		return cost;
	}

	public void setCost(double cost) {
		this.cost = cost;
	}

	public String getPerishable() {
		return perishable;
	}

	public void setPerishable(String perishable) {
		this.perishable = perishable;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public long getPrizeTypeId() {
		return prizeTypeId;
	}

	public void setPrizeTypeId(long prizeTypeId) {
		this.prizeTypeId = prizeTypeId;
	}

	public long getEventTypeId() {
		return eventTypeId;
	}

	public void setEventTypeId(long eventTypeId) {
		this.eventTypeId = eventTypeId;
	}

	public long getLocationTypeId() {
		return locationTypeId;
	}

	public void setLocationTypeId(long locationTypeId) {
		this.locationTypeId = locationTypeId;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

}
