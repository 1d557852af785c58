/*
 * Increases the counter that CounterUtils keeps for the token, after the wrapped command has run;
 * this command adds nothing to the result.
 */
package biz.garrinor.gamecommands.commons;

import biz.garrinor.gamecommands.core.GameResult;
import biz.garrinor.gamecommands.core.GamificationCommand;
import biz.garrinor.gamecommands.decisions.UserGameToken;
import biz.garrinor.gamecommands.tools.CounterUtils;

public class IncreaseCounterCommand extends AbstractSimpleCommand implements GamificationCommand {

	
	public IncreaseCounterCommand() {
		super();
	}

	public IncreaseCounterCommand(GamificationCommand decoratedCommand) {
		super(decoratedCommand);
	}
	
	@Override
	protected void executeThis(UserGameToken userGameToken, GameResult result) {
		CounterUtils utils = new CounterUtils(userGameToken);
		utils.increase();
	}
	
}
