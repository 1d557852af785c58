/*
 * Checks the prize message strategies through what they write to standard error.
 */
package biz.garrinor.gamecommands.sendprizemessage;

import static org.junit.jupiter.api.Assertions.assertTrue;

import biz.garrinor.gamecommands.TestGame;

import java.io.IOException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SendPrizeMessageTest {

	@BeforeEach
	void load() throws IOException {
		TestGame.load();
	}

	@Test
	void logStrategyWritesTheMessageWithTheReferenceInTheUpperCaseTemplate() {
		String log = TestGame.log(() -> TestGame.send("LOGPRIZE"));

		// The message carries the prize reference after the word CODE.
		assertTrue(log.contains("msisdn: 5550001 subscriptionId: 10 message: CODE V-0001"), log);
	}

	@Test
	void extRechargerQueueStrategySendsThePrizeToItsQueue() {
		String log = TestGame.log(() -> TestGame.send("QUEUEPRIZE"));

		assertTrue(log.contains("queue recharger/VOUCHER: "), log);
		// The queued prize is JSON with its product id and the user's MSISDN.
		assertTrue(log.contains("\"productId\":1"), log);
		assertTrue(log.contains("\"msisdn\":5550001"), log);
	}

}
