/*
 * Stand-in for the maker's data providers: the game commands, in the in-memory store.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.GameCommand;
import biz.garrinor.provider.imp.MemoryProvider;
import biz.garrinor.util.time.DateRange;

import java.util.Date;
import java.util.Iterator;

/**
 * Finds the commands that run on an event type.
 */
public class GameCommandProvider extends MemoryProvider<GameCommand> {

	public GameCommandProvider() {
		super(GameCommand.class, "gameCommandId");
	}

	/**
	 * The event type's commands with status 1 whose optional start and end dates hold the date.
	 */
	public Iterator<GameCommand> findActiveFor(Date date, long eventTypeId) {
		return iterate(command -> command.getEventTypeId() == eventTypeId && command.getStatus() == 1
				&& new DateRange(command.getStartDate(), command.getEndDate()).contains(date));
	}

}
