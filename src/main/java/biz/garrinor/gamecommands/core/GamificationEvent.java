/*
 * Contract for events fed into the command pipeline: a source key, an event type code, an object
 * id and a data map, each with a getter and setter. The manager places the event in each command's
 * token.
 */
package biz.garrinor.gamecommands.core;

import java.util.Map;

public interface GamificationEvent {

	public String getSourceKey();

	public void setSourceKey(String sourceKey);

	public Map<String, Object> getData();

	public void setData(Map<String, Object> data);

	public String getObjectId();

	public void setObjectId(String objectId);

	public void setEventTypeCode(String eventTypeCode);

	public String getEventTypeCode();

}
