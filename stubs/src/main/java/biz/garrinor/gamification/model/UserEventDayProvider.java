/*
 * Stand-in for the maker's data providers: the days on which users have events, counted from the events in the in-memory store.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.commons.GameEventFilter;
import biz.garrinor.gamification.entity.UserGameEvent;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.time.DateUtils;

/**
 * Counts the days on which a user has events.
 */
public class UserEventDayProvider {

	/**
	 * The distinct days on which the user has events that match the filter.
	 */
	public long countByUserIdAndFilter(long userId, GameEventFilter filter) {
		Set<Object> days = new HashSet<Object>();
		for (UserGameEvent event : new UserGameEventProvider().findByUserIdAndFilter(userId, filter)) {
			days.add(DateUtils.truncate(event.getEventTime(), Calendar.DATE));
		}
		return days.size();
	}

}
