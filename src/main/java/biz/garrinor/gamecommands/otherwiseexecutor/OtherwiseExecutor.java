/*
 * Contract for a fallback action that runs with an otherwise map and the current user game token.
 */
package biz.garrinor.gamecommands.otherwiseexecutor;

import biz.garrinor.gamecommands.decisions.UserGameToken;

import java.util.Map;

public interface OtherwiseExecutor {
    
    void execute( Map<String, Object> otherwise, UserGameToken token );
}
