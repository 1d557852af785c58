/*
 * Hands out a selected prize through PrizeDispatcher and reports what was dispatched. givePrize
 * uses the "default" selector unless the command configures another. It copies the dispatched
 * points, money and assigned prize into the GrantedPrize that recordEvent then stores.
 */
package biz.garrinor.gamecommands.commons;

import biz.garrinor.gamecommands.core.GamificationCommand;
import biz.garrinor.gamecommands.decisions.UserGameToken;
import biz.garrinor.gamecommands.prize.DispatchedThings;
import biz.garrinor.gamecommands.prize.PrizeDispatcher;
import biz.garrinor.gamecommands.prize.SelectedPrize;
import biz.garrinor.gamification.commons.GameCommandHelper;
import biz.garrinor.gamification.entity.AssignedPrize;
import biz.garrinor.gamification.entity.GameCommand;
import biz.garrinor.gamification.entity.Prize;
import biz.garrinor.gamification.entity.UserGame;

import java.util.Map;

import org.apache.commons.lang.Validate;

public class DispatchPrizeCommand extends AbstractPrizedCommand implements
		GamificationCommand {

	public DispatchPrizeCommand() {
		super();
	}

	public DispatchPrizeCommand(GamificationCommand decoratedCommand) {
		super(decoratedCommand);
	}

	@Override
	protected GrantedPrize givePrize(UserGameToken userGameToken) {
		UserGame userGame = userGameToken.getUserGame();

		GameCommand gameCommand = userGameToken.getCommandInformation();

		final GameCommandHelper helper = new GameCommandHelper();
		helper.loadCommand(gameCommand);

		Map<String, Object> configuration = helper.getAll();

		SelectedPrize selectedPrize = selectPrize(userGameToken, "default");

		Prize prize = selectedPrize.getPrize();

		// Throws IllegalArgumentException when no prize was selected, so nothing is dispatched or
		// recorded.
		Validate.notNull(prize, "prize selector can't be null");

		PrizeDispatcher prizeDispatcher = new PrizeDispatcher();

		DispatchedThings things = prizeDispatcher.dispatch(userGame, prize,
				configuration);

		long points = things.getPoints();
		double money = things.getMoney();
		AssignedPrize assignedPrize = things.getAssignedPrize();

		// The event stores the dispatcher's points and money, while ifRedemeedAddPrizeInfoToResult
		// adds the Prize's own values to the result, so the two can differ.
		GrantedPrize prizeInfo = new GrantedPrize(prize, assignedPrize);

		prizeInfo.setPoints(points);
		prizeInfo.setMoney(money);

		return prizeInfo;
	}

}
