/*
 * Checks that increasing a counter fails when the command sets no differentiator.
 */
package biz.garrinor.gamecommands.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import biz.garrinor.gamecommands.core.ClientEvent;
import biz.garrinor.gamecommands.decisions.UserGameToken;
import biz.garrinor.gamification.entity.GameCommand;
import biz.garrinor.gamification.entity.UserGame;

import org.junit.jupiter.api.Test;

class CounterUtilsTest {

	@Test
	void counterWithoutDifferentiatorIsRefused() {
		// A blank user game and command with no store loaded; the command has no differentiator
		// set.
		CounterUtils utils = new CounterUtils(new UserGameToken(new UserGame(), new GameCommand(), new ClientEvent()));

		IllegalArgumentException e = assertThrows(IllegalArgumentException.class, utils::increase);
		assertEquals("counter-differentiator is required in command configuration", e.getMessage());
	}

}
