/*
 * Checks how prize units are reserved for a user: a row holding too few units is passed over, and
 * a failed row update is retried without leaving an extra assigned prize.
 */
package biz.garrinor.gamecommands.prizeinventory;

import static org.junit.jupiter.api.Assertions.assertEquals;

import biz.garrinor.gamecommands.TestGame;
import biz.garrinor.gamification.entity.AssignedPrize;
import biz.garrinor.gamification.entity.Prize;
import biz.garrinor.gamification.entity.PrizeInventory;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.model.PrizeInventoryProvider;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PrizeInventoryFlowImpTest {

	@BeforeEach
	void load() throws IOException {
		TestGame.load();
	}

	@Test
	void extractionSkipsARowWithTooFewUnits() {
		AssignedPrize assigned = new PrizeInventoryFlowImp().prepareExtraction(TestGame.record(UserGame.class, 1),
				TestGame.record(Prize.class, 2), 3);

		assertEquals("M-BIG", assigned.getPrizeReference());
		// The new assigned prize is stored and left UNREDEEMED.
		assertEquals("UNREDEEMED", TestGame.record(AssignedPrize.class, assigned.getAssignedPrizeId()).getStatus());
		// Row 2 keeps its 2 units, so it was passed over.
		assertEquals(2.0, TestGame.record(PrizeInventory.class, 2).getQuantity());
		assertEquals(2.0, TestGame.record(PrizeInventory.class, 3).getQuantity());
	}

	@Test
	void aFailedInventoryUpdateIsRetriedWithoutLeavingAnAssignedPrizeBehind() {
		AtomicBoolean failed = new AtomicBoolean();
		// The overridden provider makes the first update throw and lets later ones through.
		PrizeInventoryFlowImp flow = new PrizeInventoryFlowImp() {
			@Override
			public PrizeInventoryProvider getPrizeInventoryProvider() {
				return new PrizeInventoryProvider() {
					@Override
					public void update(PrizeInventory row) {
						// compareAndSet succeeds only once, so exactly one update fails.
						if (failed.compareAndSet(false, true)) {
							throw new IllegalStateException("row changed meanwhile");
						}
						super.update(row);
					}
				};
			}
		};
		int assignedBefore = TestGame.records(AssignedPrize.class).size();

		flow.prepareExtraction(TestGame.record(UserGame.class, 1), TestGame.record(Prize.class, 2), 3);

		// Exactly one assigned prize is added despite the retry.
		assertEquals(assignedBefore + 1, TestGame.records(AssignedPrize.class).size());
		// Row 3 ends at the same quantity as in the run without the failure.
		assertEquals(2.0, TestGame.record(PrizeInventory.class, 3).getQuantity());
	}

}
