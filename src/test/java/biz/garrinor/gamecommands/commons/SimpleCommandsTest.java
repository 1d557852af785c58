/*
 * Checks the simple commands (points, level, counters and points to money) by sending application
 * events and reading the changed records back.
 */
package biz.garrinor.gamecommands.commons;

import static org.junit.jupiter.api.Assertions.assertEquals;

import biz.garrinor.codsus.entity.Subscriber;
import biz.garrinor.gamecommands.TestGame;
import biz.garrinor.gamecommands.core.GameResult;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.entity.UserGameEvent;
import biz.garrinor.gamification.model.GameCounterProvider;
import biz.garrinor.virtualmoney.business.FlowStrategy;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SimpleCommandsTest {

	@BeforeEach
	void load() throws IOException {
		TestGame.load();
	}

	private static Map<String, Object> points(int points) {
		// Event data carrying the amount the POINTS command gives.
		return Collections.<String, Object>singletonMap("points", points);
	}

	@Test
	void givePointsGoToTheSubscriberAndAreRecordedWithTheEvent() {
		GameResult result = TestGame.send("POINTS", TestGame.MSISDN, null, points(25)).get("points");

		assertEquals(25, result.getPoints());
		// The subscriber's 50 become 75 while the user game's own points stay 0.
		assertEquals(75L, TestGame.record(Subscriber.class, 1).getPoints());
		assertEquals(0, TestGame.record(UserGame.class, 1).getPoints());
		List<UserGameEvent> events = TestGame.records(UserGameEvent.class);
		// The last record is taken as the one this send added.
		UserGameEvent recorded = events.get(events.size() - 1);
		assertEquals("COMMAND", recorded.getModifier());
		assertEquals(25, recorded.getPoints());
	}

	@Test
	void givePointsGoToTheUserGameWithoutSubscriber() {
		TestGame.send("POINTS", 5550002L, null, points(25));

		// With no subscriber for 5550002, the 25 points land on its user game, record 2.
		assertEquals(25, TestGame.record(UserGame.class, 2).getPoints());
	}

	@Test
	void increaseLevelRaisesTheLevelByOne() {
		TestGame.send("LEVEL");
		// The level starts at 0, so two sends give 2.
		GameResult result = TestGame.send("LEVEL").get("level");

		assertEquals(2, result.getLevel());
		assertEquals(2, TestGame.record(UserGame.class, 1).getLevel());
	}

	@Test
	void increaseCounterCountsEachEvent() {
		TestGame.send("COUNT");
		TestGame.send("COUNT");

		// The counter is looked up by game 1 and the differentiator visits; two events give 2.
		assertEquals(2, new GameCounterProvider().getByGameIdAndDifferentiator(1, "visits").getCounter());
	}

	@Test
	void pointsToMoneyExchangesAtTheRatioNoMoreThanTheDailyMaximum() {
		TestGame.send("CASH");

		// The wallet goes from 100 to 120 while subscriber 1 drops from 50 to 10 points and
		// subscriber 2 keeps 30.
		assertEquals(120.0, new FlowStrategy().getWalletFlow("DEFAULT", TestGame.MSISDN).getBalance());
		assertEquals(10L, TestGame.record(Subscriber.class, 1).getPoints());
		assertEquals(30L, TestGame.record(Subscriber.class, 2).getPoints());
	}

}
