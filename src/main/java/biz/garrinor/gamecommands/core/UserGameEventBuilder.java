/*
 * Builds a UserGameEvent fluently. The constructor fills in the time, version 0, event type, user
 * and the default modifier "GENERAL", chained setters fill in the rest, and get hands out the same
 * instance. The manager uses it to record its main event.
 */
package biz.garrinor.gamecommands.core;

import biz.garrinor.gamification.entity.UserGameEvent;

import java.util.Date;

import org.drools.core.util.StringUtils;

public class UserGameEventBuilder {

	private UserGameEvent event;
	
	private static final String DEFAULT_MODIFIER = "GENERAL";
	
	
	public UserGameEventBuilder( long eventTypeId, long userId ) {
		event = new UserGameEvent();
		
		// The timestamp is taken at construction, not when get is called or the event is stored.
		event.setEventTime( new Date() );
		event.setVersion( (short)0 );
		
		event.setEventTypeId( eventTypeId );
		event.setUserId( userId );
		event.setModifier(DEFAULT_MODIFIER);

	}
	
	
	public UserGameEventBuilder setLocation( long locationId ){
		event.setLocationId(locationId);
		return this;
	}
	
	
	public UserGameEventBuilder setObjectid( String objectid ){
		event.setObjectid(objectid);
		return this;
	}
	
	
	/**
	 * A null or empty modifier falls back to GENERAL, so this builder never leaves the modifier
	 * empty.
	 */
	public UserGameEventBuilder setModifier( String modifier ){
		String modifierT = modifier;
		if( StringUtils.isEmpty( modifierT ) ){
			modifierT = DEFAULT_MODIFIER;
		}
		event.setModifier(modifierT);
		return this;
	}
	

	public UserGameEventBuilder setComment( String comment ){
		event.setComment(comment);
		return this;
	}
	
	

	public UserGameEventBuilder setPrizeReference( String prizeReference ){
		event.setPrizeReference(prizeReference);
		return this;
	}
	

	public UserGameEventBuilder setMoney( double money ){
		event.setVirtualMoney(money);
		return this;
	}
	

	/**
	 * Sets points, prize id and level together; the prize id is a boxed Long, so unlike the other
	 * two it can be null.
	 */
	public UserGameEventBuilder setPBL( long points, Long prizeId, int level ){
		event.setPoints( points );
		event.setPrizeId( prizeId );
		event.setLevel( level );
		return this;
	}
	
	
	/**
	 * Returns the same instance on every call, so setter calls made afterwards still change it.
	 */
	public UserGameEvent get(){
		return event;
	}
	
	
	
	
	
	
}
