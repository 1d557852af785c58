/*
 * Contract for one yes/no condition, judged from a user game token and a map of game results keyed
 * by name.
 */
package biz.garrinor.gamecommands.decisions;

import biz.garrinor.gamecommands.core.GameResult;

import java.util.Map;

public interface PartialDecision {
    boolean evaluate( UserGameToken token, Map<String, GameResult> results );
}
