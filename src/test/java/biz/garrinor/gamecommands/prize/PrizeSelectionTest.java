/*
 * Checks that a dispatch command with no prize criteria fails on its own check instead of
 * dispatching.
 */
package biz.garrinor.gamecommands.prize;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import biz.garrinor.gamecommands.TestGame;

import java.io.IOException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PrizeSelectionTest {

	@BeforeEach
	void load() throws IOException {
		TestGame.load();
	}

	@Test
	void dispatchPrizeWithNoPrizeCriteriaFailsOnItsOwnCheck() {
		// The failure reaches the caller of send as IllegalArgumentException.
		IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> TestGame.send("NOFILTER"));

		assertEquals("prize selector can't be null", e.getMessage());
	}

}
