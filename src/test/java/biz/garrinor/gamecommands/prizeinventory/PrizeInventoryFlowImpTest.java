package biz.garrinor.gamecommands.prizeinventory;

import static org.junit.jupiter.api.Assertions.assertEquals;

import biz.garrinor.gamecommands.TestGame;
import biz.garrinor.gamification.entity.AssignedPrize;
import biz.garrinor.gamification.entity.Prize;
import biz.garrinor.gamification.entity.PrizeInventory;
import biz.garrinor.gamification.entity.UserGame;

import java.io.IOException;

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
		assertEquals("UNREDEEMED", TestGame.record(AssignedPrize.class, assigned.getAssignedPrizeId()).getStatus());
		assertEquals(2.0, TestGame.record(PrizeInventory.class, 2).getQuantity());
		assertEquals(2.0, TestGame.record(PrizeInventory.class, 3).getQuantity());
	}

}
