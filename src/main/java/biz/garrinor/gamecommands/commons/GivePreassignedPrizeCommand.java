/*
 * Grants a prize already assigned to the user, found with the "assigned" selector unless
 * prize_selector_strategy names another. If no assigned prize is found it throws
 * GameCommandException, and no inventory or balance is touched here.
 */
package biz.garrinor.gamecommands.commons;

import biz.garrinor.gamecommands.core.GameCommandException;
import biz.garrinor.gamecommands.core.GamificationCommand;
import biz.garrinor.gamecommands.decisions.UserGameToken;
import biz.garrinor.gamecommands.prize.SelectedPrize;
import biz.garrinor.gamification.entity.AssignedPrize;
import biz.garrinor.gamification.entity.Prize;

public class GivePreassignedPrizeCommand extends AbstractPrizedCommand implements GamificationCommand {

	public GivePreassignedPrizeCommand() {
		super();
	}

	public GivePreassignedPrizeCommand(GamificationCommand decoratedCommand) {
		super(decoratedCommand);
	}

	@Override
	protected GrantedPrize givePrize(UserGameToken userGameToken) {
		SelectedPrize selectedPrize = selectPrize(userGameToken, "assigned");
		
		AssignedPrize assignedPrize = selectedPrize.getAssignedPrize();
		
		if (assignedPrize == null) {
			throw new GameCommandException(GameCommandException.PREASSIGNEDPRIZE_NOTFOUND,
					"Preassigned prize not found");
		}
		
		// Only the assigned prize is checked, so the prize may be null here.
		Prize prize = selectedPrize.getPrize();
		
		GrantedPrize grantedPrize = new GrantedPrize(prize, assignedPrize);
		
		return grantedPrize;
	}
}
