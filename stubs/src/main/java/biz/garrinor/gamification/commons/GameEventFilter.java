/*
 * Stand-in for the maker's gamification library: the filter of a user's events.
 */
package biz.garrinor.gamification.commons;

import biz.garrinor.gamification.entity.UserGameEvent;
import biz.garrinor.util.time.DateRange;

import java.util.Arrays;
import java.util.Objects;

import org.apache.commons.lang.ArrayUtils;

/**
 * Which events of a user count: an empty id array matches any, a null modifier any, and a null
 * end of the date range is open. Two filters with the same criteria are equal.
 */
public class GameEventFilter {

	private Long[] prizeIds = new Long[0];
	private Long[] eventTypeIds = new Long[0];
	private DateRange dateRange;
	private String modifier;

	public void setPrizeIds(Long[] prizeIds) {
		this.prizeIds = prizeIds;
	}

	public void setEventTypeIds(Long[] eventTypeIds) {
		this.eventTypeIds = eventTypeIds;
	}

	public void setDateRange(DateRange dateRange) {
		this.dateRange = dateRange;
	}

	public void setModifier(String modifier) {
		this.modifier = modifier;
	}

	public boolean matches(UserGameEvent event) {
		return (eventTypeIds.length == 0 || ArrayUtils.contains(eventTypeIds, event.getEventTypeId()))
				&& (prizeIds.length == 0 || ArrayUtils.contains(prizeIds, event.getPrizeId()))
				&& (dateRange == null || dateRange.contains(event.getEventTime()))
				&& (modifier == null || modifier.equals(event.getModifier()));
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof GameEventFilter)) {
			return false;
		}
		GameEventFilter filter = (GameEventFilter) other;
		return Arrays.equals(prizeIds, filter.prizeIds) && Arrays.equals(eventTypeIds, filter.eventTypeIds)
				&& Objects.equals(dateRange, filter.dateRange) && Objects.equals(modifier, filter.modifier);
	}

	@Override
	public int hashCode() {
		return Objects.hash(Arrays.hashCode(prizeIds), Arrays.hashCode(eventTypeIds), dateRange, modifier);
	}

}
