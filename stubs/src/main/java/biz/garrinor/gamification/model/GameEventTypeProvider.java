/*
 * Stand-in for the maker's data providers: the game event types, in the in-memory store.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.GameEventType;
import biz.garrinor.provider.imp.MemoryProvider;

/**
 * Finds event types by code or id.
 */
public class GameEventTypeProvider extends MemoryProvider<GameEventType> {

	public GameEventTypeProvider() {
		super(GameEventType.class, "eventTypeId");
	}

	/**
	 * Null when no event type has the code.
	 */
	public GameEventType findByCode(String code) {
		return findFirst(type -> type.getCode().equals(code));
	}

	public GameEventType findById(long eventTypeId) {
		return getById(eventTypeId);
	}

}
