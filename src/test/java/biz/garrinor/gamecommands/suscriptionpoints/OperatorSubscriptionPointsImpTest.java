/*
 * Checks that a points cost is split over a user's subscriptions, largest balance first.
 */
package biz.garrinor.gamecommands.suscriptionpoints;

import static org.junit.jupiter.api.Assertions.assertEquals;

import biz.garrinor.codsus.entity.Subscriber;
import biz.garrinor.gamecommands.TestGame;

import java.io.IOException;
import java.util.Collections;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OperatorSubscriptionPointsImpTest {

	@BeforeEach
	void load() throws IOException {
		TestGame.load();
	}

	@Test
	void costIsTakenFromTheLargestBalancesFirst() {
		TestGame.send("OPBARTER", TestGame.MSISDN, "ITEM60", Collections.<String, Object>emptyMap());

		// 60 points in all: 50 from subscriber 1, the larger balance, then 10 of subscriber 2's
		// 30.
		assertEquals(0L, TestGame.record(Subscriber.class, 1).getPoints());
		assertEquals(20L, TestGame.record(Subscriber.class, 2).getPoints());
	}

}
