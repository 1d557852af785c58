/*
 * Stand-in for the maker's gamification entities: a plain bean, kept in the in-memory store.
 */
package biz.garrinor.gamification.entity;

import java.util.Date;

/**
 * A command that runs on an event type, configured in JSON and active between optional dates.
 */
public class GameCommand {

	private long gameCommandId;
	private String code;
	private long eventTypeId;
	private long gameCommandTypeId;
	private String jsonConfiguration;
	private String jsonResponseData;
	private int status;
	private Date startDate;
	private Date endDate;

	public long getGameCommandId() {
		return gameCommandId;
	}

	public void setGameCommandId(long gameCommandId) {
		this.gameCommandId = gameCommandId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public long getEventTypeId() {
		return eventTypeId;
	}

	public void setEventTypeId(long eventTypeId) {
		this.eventTypeId = eventTypeId;
	}

	public long getGameCommandTypeId() {
		return gameCommandTypeId;
	}

	public void setGameCommandTypeId(long gameCommandTypeId) {
		this.gameCommandTypeId = gameCommandTypeId;
	}

	public String getJsonConfiguration() {
		return jsonConfiguration;
	}

	public void setJsonConfiguration(String jsonConfiguration) {
		this.jsonConfiguration = jsonConfiguration;
	}

	public String getJsonResponseData() {
		return jsonResponseData;
	}

	public void setJsonResponseData(String jsonResponseData) {
		this.jsonResponseData = jsonResponseData;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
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

}
