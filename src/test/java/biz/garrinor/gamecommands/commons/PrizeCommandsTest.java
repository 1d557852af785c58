/*
 * Checks the prize commands end to end: dispatching, bartering against the wallet or points, and
 * giving or redeeming preassigned prizes. The expected numbers follow from the game file's
 * starting stock, balances and points.
 */
package biz.garrinor.gamecommands.commons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import biz.garrinor.codsus.entity.Subscriber;
import biz.garrinor.gamecommands.TestGame;
import biz.garrinor.gamecommands.core.GameCommandException;
import biz.garrinor.gamecommands.core.GameResult;
import biz.garrinor.gamification.entity.AssignedPrize;
import biz.garrinor.gamification.entity.Prize;
import biz.garrinor.gamification.entity.PrizeInventory;
import biz.garrinor.virtualmoney.business.FlowStrategy;
import biz.garrinor.virtualmoney.business.WalletFlow;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.lang.time.DateUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PrizeCommandsTest {

	@BeforeEach
	void load() throws IOException {
		TestGame.load();
	}

	private static GameResult send(String eventTypeCode, String objectId, String commandCode) {
		// Runs the event and keeps only the named command's result, or null if the map has none
		// for it.
		return TestGame.send(eventTypeCode, TestGame.MSISDN, objectId, Collections.<String, Object>emptyMap()).get(commandCode);
	}

	private static WalletFlow wallet() {
		return new FlowStrategy().getWalletFlow("DEFAULT", TestGame.MSISDN);
	}

	private static double stock(long prizeInventoryId) {
		// Units left in the given inventory row.
		return TestGame.record(PrizeInventory.class, prizeInventoryId).getQuantity();
	}

	@Test
	void dispatchPrizeGivesTheFilteredPrizeAndAllItCarries() {
		AtomicReference<GameResult> result = new AtomicReference<GameResult>();
		// The result is set from inside the lambda because log returns only the captured text.
		String log = TestGame.log(() -> result.set(send("DISPATCH", null, "dispatch")));

		// One unit is taken from row 1, which holds 2 before, as the schedule test shows.
		assertEquals(1.0, stock(1));
		AssignedPrize assigned = TestGame.record(AssignedPrize.class, 2);
		assertEquals("REDEEMED", assigned.getStatus());
		assertEquals("V-0001", assigned.getPrizeReference());
		// 110 is the starting 100 plus the 10 of virtual money the result reports.
		assertEquals(110.0, wallet().getBalance());
		// 55 is the subscriber's 50 plus the 5 points reported.
		assertEquals(55L, TestGame.record(Subscriber.class, 1).getPoints());
		assertTrue(log.contains("SMS to 5550001 on subscription 10: Your code: V-0001"), log);
		assertEquals(5, result.get().getPoints());
		assertEquals(10.0, result.get().getVirtualMoney());
		assertEquals("VOUCHER", result.get().getPrizes().get(0).getCode());
	}

	@Test
	void dispatchPrizeOutOfItsScheduleIsRefused() {
		Prize voucher = TestGame.record(Prize.class, 1);
		// Moving the schedule an hour ahead puts now before its start.
		voucher.setStartTime(DateUtils.addHours(new Date(), 1));
		voucher.setEndTime(DateUtils.addHours(new Date(), 2));
		TestGame.provider(Prize.class).update(voucher);

		IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> send("SCHEDULED", null, "scheduled"));
		assertEquals("Out of scheduling", e.getMessage());
		// The refusal leaves both units in the row.
		assertEquals(2.0, stock(1));
	}

	@Test
	void barterPrizeIsPaidFromTheWallet() {
		send("BARTER", "MUG", "barter");

		// The mug's cost of 30 comes off the wallet: 100 before, 70 after.
		assertEquals(70.0, wallet().getBalance());
		assertEquals(1.0, stock(2));
		assertEquals("REDEEMED", TestGame.record(AssignedPrize.class, 2).getStatus());
	}

	@Test
	void barterPrizeWithABalanceShortOfTheCostFails() {
		// Leaves 20 in the wallet, short of the 30 the mug costs.
		wallet().extract(80, "SPENT", "TEST");

		GameCommandException e = assertThrows(GameCommandException.class, () -> send("BARTER", "MUG", "barter"));
		assertEquals("GAMCOM006", e.getCode());
		// No unit is taken when payment fails.
		assertEquals(2.0, stock(2));
	}

	@Test
	void barterPrizeFromPointsIsPaidWithTheSubscribersPoints() {
		send("BARTERPOINTS", "MUG", "barterpoints");

		// 30 points come off subscriber 1 (50 to 20) while subscriber 2 keeps its 30.
		assertEquals(20L, TestGame.record(Subscriber.class, 1).getPoints());
		assertEquals(30L, TestGame.record(Subscriber.class, 2).getPoints());
		assertEquals(1.0, stock(2));
		assertEquals("REDEEMED", TestGame.record(AssignedPrize.class, 2).getStatus());
	}

	@Test
	void givePreassignedPrizeGivesTheUsersUnredeemedPrize() {
		GameResult result = send("GIVEASSIGNED", null, "giveassigned");
		assertEquals("MUG", result.getPrizes().get(0).getCode());
		assertEquals(1, result.getPrizes().get(0).getAssignedPrizeId());

		// Another MSISDN, with no unredeemed prize, gets GAMCOM008.
		GameCommandException none = assertThrows(GameCommandException.class,
				() -> TestGame.send("GIVEASSIGNED", 5550002L, null, Collections.<String, Object>emptyMap()));
		assertEquals("GAMCOM008", none.getCode());
	}

	@Test
	void redeemPreassignedPrizeRedeemsTheOneTheObjectIdNames() {
		// The object id "1" names assigned prize 1.
		send("REDEEMASSIGNED", "1", "redeemassigned");

		assertEquals("REDEEMED", TestGame.record(AssignedPrize.class, 1).getStatus());
	}

}
