/*
 * Event raised from a client that carries a user key identifying the player, an event type code,
 * an object id and a free-form data map. The user key also serves as the source key: getSourceKey
 * and setSourceKey read and write the same field as getUserKey and setUserKey.
 */
package biz.garrinor.gamecommands.core;

import java.util.Collections;
import java.util.Map;

public class ClientEvent implements GamificationEvent {

	
	private String userKey;
	private String eventTypeCode;
	private String objectId;
	private Map<String, Object> data;
	
	
	public ClientEvent() {
	}
	
	
	public String getUserKey() {
		return userKey;
	}


	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}

	


	@Override
	public Map<String, Object> getData() {
		// A null map is replaced by an immutable empty map, so callers never receive null but
		// cannot add to that map; setData can still store null again.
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
		return userKey;
	}


	@Override
	public void setSourceKey(String sourceKey) {
		this.userKey = sourceKey;
	}


	
}
