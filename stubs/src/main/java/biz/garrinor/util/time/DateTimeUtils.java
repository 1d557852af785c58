/*
 * Stand-in for the maker's utility library: date range checks.
 */
package biz.garrinor.util.time;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.time.DateUtils;

/**
 * Checks dates against ranges, by the day or by the time of day.
 */
public final class DateTimeUtils {

	private DateTimeUtils() {
	}

	/**
	 * DATE compares the days of the date and the ends; TIME their times of day. Null ends are open.
	 */
	public static boolean isInRange(Date date, DateRange range, TruncationType type) {
		DateRange truncated = new DateRange(truncate(range.getStart(), type), truncate(range.getEnd(), type));
		return truncated.contains(truncate(date, type));
	}

	private static Date truncate(Date date, TruncationType type) {
		if (date == null) {
			return null;
		}
		Date day = DateUtils.truncate(date, Calendar.DATE);
		if (type == TruncationType.DATE) {
			return day;
		}
		return new Date(date.getTime() - day.getTime());
	}

}
