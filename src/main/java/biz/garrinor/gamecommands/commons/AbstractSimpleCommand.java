/*
 * Decorator base for commands that only act on a shared GameResult. execute runs the wrapped
 * command, or starts a new GameResult when none was given, then calls executeThis with that same
 * result and returns it.
 */
package biz.garrinor.gamecommands.commons;

import biz.garrinor.gamecommands.core.GameResult;
import biz.garrinor.gamecommands.core.GamificationCommand;
import biz.garrinor.gamecommands.decisions.UserGameToken;

import org.apache.commons.lang.Validate;

public abstract class AbstractSimpleCommand {

	/**
	 * Receives the result already filled by the wrapped command and may add to it.
	 */
	protected abstract void executeThis(UserGameToken userGameToken,
			GameResult result);

	private GamificationCommand decoratedCommand;

	public AbstractSimpleCommand() {
		super();
	}

	public AbstractSimpleCommand(GamificationCommand decoratedCommand) {
		super();

		Validate.notNull(decoratedCommand);

		this.decoratedCommand = decoratedCommand;
	}

	public final GameResult execute(UserGameToken userGameToken) {
		Validate.notNull(userGameToken, "token can't be null");

		GameResult result = null;

		if (this.decoratedCommand != null) {
			result = this.decoratedCommand.execute(userGameToken);
		} else {
			result = new GameResult();
		}

		executeThis(userGameToken, result);

		return result;
	}

}
