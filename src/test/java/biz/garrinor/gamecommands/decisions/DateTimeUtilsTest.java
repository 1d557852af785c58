/*
 * Checks the date ranges built for weeks, months and a number of days back, and day truncation
 * followed by an offset.
 */
package biz.garrinor.gamecommands.decisions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import biz.garrinor.util.time.DateRange;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.commons.lang.time.DateUtils;
import org.junit.jupiter.api.Test;

class DateTimeUtilsTest {

	private final DateTimeUtils utils = new DateTimeUtils();

	private static Date day(int month, int day) {
		// Midnight of the given day in the default time zone; month is the zero-based Calendar
		// constant.
		return new GregorianCalendar(2026, month, day).getTime();
	}

	private static Date lastMillisecondOf(Date day) {
		// A range ends at the next midnight minus one millisecond.
		return DateUtils.addMilliseconds(DateUtils.addDays(day, 1), -1);
	}

	@Test
	void weekRunsFromSundayToSaturday() {
		// The hour is dropped: the range starts at the Sunday's midnight.
		DateRange week = utils.makeForWeek(DateUtils.addHours(day(Calendar.MARCH, 4), 15));

		assertEquals(new DateRange(day(Calendar.MARCH, 1), lastMillisecondOf(day(Calendar.MARCH, 7))), week);
	}

	@Test
	void monthRunsFromItsFirstToItsLastDay() {
		DateRange month = utils.makeForMonth(day(Calendar.FEBRUARY, 10));

		// February has 28 days that year, so the range ends on its 28th day.
		assertEquals(new DateRange(day(Calendar.FEBRUARY, 1), lastMillisecondOf(day(Calendar.FEBRUARY, 28))), month);
	}

	@Test
	void daysBackRunFromTheStartOfTheFirstToTheEndOfTheLast() {
		// 6 days back gives seven whole days, the given day and the six before it, crossing the
		// month boundary.
		DateRange days = utils.makeDateRange(6, DateUtils.addHours(day(Calendar.MARCH, 4), 15));

		assertEquals(new DateRange(day(Calendar.FEBRUARY, 26), lastMillisecondOf(day(Calendar.MARCH, 4))), days);
	}

	@Test
	void truncateAndAddTruncatesAndAddsTheSameCalendarField() {
		// Truncating a 15:00 time to its day and adding one day gives the next midnight.
		Date nextDay = utils.truncateAndAdd(DateUtils.addHours(day(Calendar.MARCH, 4), 15), 1, "DATE");

		assertEquals(day(Calendar.MARCH, 5), nextDay);
	}

}
