package biz.garrinor.gamecommands.core;

import biz.garrinor.gamecommands.decisions.UserGameToken;

/**
 * The manager rejects a null result with IllegalArgumentException, so implementations must return
 * a result.
 */
public interface GamificationCommand {

	/**
	 * Executes the command for the given user token and returns its result.
	 */
	public GameResult execute( final UserGameToken userGameToken );

}
