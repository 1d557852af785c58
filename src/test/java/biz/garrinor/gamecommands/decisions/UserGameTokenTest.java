/*
 * Checks UserGameToken's counts over user 1's event records for command 1: plain totals, per day
 * and per object id.
 */
package biz.garrinor.gamecommands.decisions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import biz.garrinor.gamecommands.TestGame;
import biz.garrinor.gamecommands.core.ClientEvent;
import biz.garrinor.gamification.entity.GameCommand;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.util.time.DateRange;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Counts over the user's recorded events of the test game: GENERAL events on March 1st (two) and
 * 3rd (one), and COMMAND events on the 3rd with object ids A, A (one with the VOUCHER prize) and B.
 */
class UserGameTokenTest {

	private UserGameToken token;

	@BeforeEach
	void load() throws IOException {
		TestGame.load();
		// An empty client event is enough here.
		token = new UserGameToken(TestGame.record(UserGame.class, 1), TestGame.record(GameCommand.class, 1), new ClientEvent());
	}

	private static Date march(int day) {
		return new GregorianCalendar(2026, Calendar.MARCH, day).getTime();
	}

	@Test
	void withoutPrizeCodesGeneralEventsCountAndWithThemCommandEvents() {
		// All three GENERAL events count without prize codes; naming VOUCHER counts only the
		// COMMAND event with that prize; times gives 2 for three events falling on two days.
		assertEquals(3, token.events(null, "POINTS", null));
		assertEquals(1, token.events(null, "POINTS", "VOUCHER"));
		assertEquals(2, token.times(null, "POINTS", null));
	}

	@Test
	void dailyCountsCheckEveryDayOrAtLeastOne() {
		DailyEventProviderAccessor daily = (DailyEventProviderAccessor) token.dailyevents("POINTS", null);
		DateRange firstToThird = new DateRange(march(1), march(3));

		// One day has two events, but the middle day has none, so not every day reaches 1; the
		// last day alone does.
		assertTrue(daily.checkAtLeastOne(firstToThird, ">=", 2));
		assertFalse(daily.checkAll(firstToThird, ">=", 1));
		assertTrue(daily.checkAll(new DateRange(march(3), march(3)), ">=", 1));
	}

	@Test
	void objectIdCountsCheckEveryIdOrAtLeastOne() {
		ObjectEventProviderAccessor objects = (ObjectEventProviderAccessor) token.objectevents(null, "POINTS", null);

		// A has two events and B one: both reach 1, not both reach 2, and A alone reaches 2.
		assertTrue(objects.checkAll("A,B", ">=", 1));
		assertFalse(objects.checkAll("A,B", ">=", 2));
		assertTrue(objects.checkAtLeastOne("A,B", ">=", 2));
	}

}
