package biz.garrinor.gamecommands.decisions;

import biz.garrinor.gamecommands.core.GameResult;

import java.util.Map;

/**
 * The strategy decision a caller registers in its own beans.properties: passes while the user is
 * below level one.
 */
public class LevelBelowOneDecision implements PartialDecision {

	@Override
	public boolean evaluate(UserGameToken token, Map<String, GameResult> results) {
		return token.getUserGame().getLevel() < 1;
	}

}
