/*
 * Checks the comparison behind count checks: check(a, op, b) tests a op b for six operator
 * strings.
 */
package biz.garrinor.gamecommands.decisions;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import biz.garrinor.gamification.commons.GameEventFilter;
import biz.garrinor.gamification.entity.UserGame;

import org.junit.jupiter.api.Test;

class AbstractCountableProviderAccessorTest {

	/**
	 * Built on an empty UserGame and filter with no store loaded; only the comparison is
	 * exercised.
	 */
	private final AbstractCountableProviderAccessor accessor = new ObjectEventProviderAccessor(new UserGame(), new GameEventFilter());

	@Test
	void checkAppliesEachOfTheSixOperators() {
		// Each operator is tried once true and once false; the strict ones fail at equality.
		assertTrue(accessor.check(2, "==", 2));
		assertFalse(accessor.check(2, "==", 3));
		assertTrue(accessor.check(2, "<", 3));
		assertFalse(accessor.check(3, "<", 3));
		assertTrue(accessor.check(3, ">", 2));
		assertFalse(accessor.check(2, ">", 2));
		assertTrue(accessor.check(3, "<=", 3));
		assertFalse(accessor.check(4, "<=", 3));
		assertTrue(accessor.check(3, ">=", 3));
		assertFalse(accessor.check(2, ">=", 3));
		assertTrue(accessor.check(2, "!=", 3));
		assertFalse(accessor.check(3, "!=", 3));
	}

	@Test
	void checkWithAnUnknownOperatorIsFalse() {
		// An unknown operator such as = yields false, not an exception.
		assertFalse(accessor.check(3, "=", 3));
	}

}
