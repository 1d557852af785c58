/*
 * Checks that discoverCode prefixes XGAMCOM to the data's code and uses 000 when the data has
 * none.
 */
package biz.garrinor.gamecommands.otherwiseexecutor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;

import org.junit.jupiter.api.Test;

class ExceptionUtilsTest {

	@Test
	void codeIsAlwaysPrefixed() {
		assertEquals("XGAMCOM12", ExceptionUtils.discoverCode(Collections.<String, Object>singletonMap("code", "12")));
		assertEquals("XGAMCOM000", ExceptionUtils.discoverCode(Collections.<String, Object>emptyMap()));
	}

}
