package biz.garrinor.gamecommands.core;

import java.util.Collections;
import java.util.Map;

/**
 * Event sent by an application for a user known by MSISDN. The source key and the application key
 * share one field, so setting either one changes both getters.
 */
public class ApplicationEvent implements GamificationEvent {

	
	private String appKey;
	private long msisdn;
	private String eventTypeCode;
	private String objectId;
	private Map<String, Object> data;
	
	
	public ApplicationEvent() {
	}
	
	
	public String getAppKey() {
		return appKey;
	}


	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}


	public long getMsisdn() {
		return msisdn;
	}


	public void setMsisdn(long msisdn) {
		this.msisdn = msisdn;
	}


	@Override
	public Map<String, Object> getData() {
		// Never returns null. An unset map becomes an immutable empty map, so callers cannot add
		// entries to it.
		if( data == null ){
			data = Collections.emptyMap();
		}
		return data;
	}


	@Override
	public void setData(Map<String, Object> data) {
		this.data = data;
	}


	@Override
	public String getObjectId() {
		return objectId;
	}


	@Override
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}


	@Override
	public void setEventTypeCode(String eventTypeCode) {
		this.eventTypeCode = eventTypeCode;

	}


	@Override
	public String getEventTypeCode() {
		return eventTypeCode;
	}


	@Override
	public String getSourceKey() {
		return appKey;
	}


	@Override
	public void setSourceKey(String sourceKey) {
		this.appKey = sourceKey;
	}


	
}
