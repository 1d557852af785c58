/*
 * Stand-in for the maker's data providers: the game command types, in the in-memory store.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.GameCommandType;
import biz.garrinor.provider.imp.MemoryProvider;

/**
 * Finds command types by id.
 */
public class GameCommandTypeProvider extends MemoryProvider<GameCommandType> {

	public GameCommandTypeProvider() {
		super(GameCommandType.class, "gameCommandTypeId");
	}

}
