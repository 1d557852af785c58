/*
 * Checks how the manager handles events: creating a user for an unknown MSISDN, refusing unknown
 * application keys and keys or event types of another game, skipping commands whose decision is
 * false, and what a command's exception or a critical exception does to the rest.
 */
package biz.garrinor.gamecommands.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import biz.garrinor.codsus.entity.Subscriber;
import biz.garrinor.exception.commons.CriticalException;
import biz.garrinor.gamecommands.TestGame;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.model.UserGameProvider;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GameCommandsManagerTest {

	@BeforeEach
	void load() throws IOException {
		TestGame.load();
	}

	private static ClientEvent clientEvent(String userKey, String eventTypeCode) {
		ClientEvent event = new ClientEvent();
		event.setUserKey(userKey);
		event.setEventTypeCode(eventTypeCode);
		return event;
	}

	private static int levelOfUserOne() {
		return TestGame.record(UserGame.class, 1).getLevel();
	}

	@Test
	void applicationEventCreatesTheUserAndRunsTheCommands() {
		// An MSISDN absent from the game file, so this event creates the user.
		Map<String, GameResult> results = TestGame.send("POINTS", 5550009L, null, Collections.<String, Object>singletonMap("points", 7));

		UserGame user = new UserGameProvider().findByMsisdn("5550009", 1);
		// The created user gets country MX and the 7 points.
		assertEquals("MX", user.getCountryCode());
		assertEquals(7, user.getPoints());
		assertEquals("ok", results.get("points").getData().get("msg"));
	}

	@Test
	void applicationEventWithAnUnknownKeyFails() {
		ApplicationEvent event = new ApplicationEvent();
		event.setAppKey("unknown-app");
		event.setMsisdn(TestGame.MSISDN);
		event.setEventTypeCode("POINTS");

		assertThrows(IllegalArgumentException.class, () -> new GameCommandsManager().onEvent(event));
	}

	@Test
	void clientEventRunsTheCommandsOfTheUserItsKeyNames() {
		// Key "1:1" is accepted for the test user, whose level goes from 0 to 1.
		Map<String, GameResult> results = new GameCommandsManager().onEvent(clientEvent("1:1", "LEVEL"));

		assertEquals(1, results.get("level").getLevel());
		assertEquals(1, levelOfUserOne());
	}

	@Test
	void clientEventKeyOrEventTypeOfAnotherGameIsRefused() {
		GameCommandsManager manager = new GameCommandsManager();

		// Key "1:2" is refused with a valid event type, and "OTHERGAME" with a valid key, each
		// with its own message.
		GameCommandException otherKey = assertThrows(GameCommandException.class, () -> manager.onEvent(clientEvent("1:2", "LEVEL")));
		assertEquals("user and secure information do not belong to same game", otherKey.getMessage());
		GameCommandException otherType = assertThrows(GameCommandException.class, () -> manager.onEvent(clientEvent("1:1", "OTHERGAME")));
		assertEquals("user and event type do not belong to same game", otherType.getMessage());
	}

	@Test
	void decisionSkipsItsCommandWhenFalseAndItsExceptionFailsTheEventAfterTheOthersRan() {
		GameCommandException first = assertThrows(GameCommandException.class,
				() -> TestGame.send("DECIDE", TestGame.MSISDN, null, Collections.<String, Object>singletonMap("points", 5)));
		assertEquals("XGAMCOM7", first.getCode());
		assertEquals("not allowed", first.getMessage());
		assertEquals(50L, TestGame.record(Subscriber.class, 1).getPoints());
		assertEquals(1, levelOfUserOne());

		assertThrows(GameCommandException.class,
				() -> TestGame.send("DECIDE", TestGame.MSISDN, null, Collections.<String, Object>singletonMap("points", 2000)));
		assertEquals(2050L, TestGame.record(Subscriber.class, 1).getPoints());
		assertEquals(2, levelOfUserOne());
	}

	@Test
	void criticalExceptionStopsTheRemainingCommands() {
		assertThrows(CriticalException.class, () -> TestGame.send("CRITICAL"));

		// The level stays 0, so the level command did not run.
		assertEquals(0, levelOfUserOne());
	}

	@Test
	void strategyDecisionThatTheCallerRegistersDecides() {
		// The caller's decision passes below level one: the first send raises the level to 1, and
		// the second, now at level 1, returns no results.
		assertEquals(1, TestGame.send("STRATEGY").get("strategy").getLevel());

		assertTrue(TestGame.send("STRATEGY").isEmpty());
		assertEquals(1, levelOfUserOne());
	}

	@Test
	void dummyCommandRunsThroughItsFactory() {
		GameResult result = TestGame.send("DUMMY").get("dummy");

		assertEquals(10, result.getPoints());
		// The dummy's only prize entry is null.
		assertEquals(Collections.singletonList(null), result.getPrizes());
	}

}
