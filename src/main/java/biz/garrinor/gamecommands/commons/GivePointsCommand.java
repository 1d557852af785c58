/*
 * Credits the number of points found under "points" in the triggering event's data, with no prize
 * selection. It overrides the whole grant step: it redeems the points for the user, adds them to
 * the result and records an event with no prize, so no prize message is sent.
 */
package biz.garrinor.gamecommands.commons;

import biz.garrinor.configuration.utils.PropertyUtils;
import biz.garrinor.gamecommands.core.GameResult;
import biz.garrinor.gamecommands.core.GamificationCommand;
import biz.garrinor.gamecommands.core.GamificationEvent;
import biz.garrinor.gamecommands.decisions.UserGameToken;
import biz.garrinor.gamecommands.prize.PointsRedeemer;
import biz.garrinor.gamification.entity.UserGame;

import java.util.Map;

import org.apache.commons.lang.Validate;

public class GivePointsCommand extends AbstractPrizedCommand implements
		GamificationCommand {

	public GivePointsCommand() {
		super();
	}

	public GivePointsCommand(GamificationCommand decoratedCommand) {
		super(decoratedCommand);
	}

	@Override
	protected void givePrizeAndRecordEvent(UserGameToken userGameToken,
			GameResult result) {
		UserGame userGame = userGameToken.getUserGame();

		GamificationEvent gameEvent = userGameToken.getEvent();

		Map<String, Object> data = gameEvent.getData();

		Object pointsObj = data.get("points");

		// A missing key throws IllegalArgumentException before any points are given.
		Validate.notNull(pointsObj, "points parameter can't be null");

		int points = PropertyUtils.toInteger(pointsObj);

		PointsRedeemer pointsRedeemer = new PointsRedeemer();

		pointsRedeemer.redeem(userGame, points);

		result.addPoints(points);

		GrantedPrize prizeInfo = new GrantedPrize();

		prizeInfo.setPoints(points);

		// The event stores the points with no prize id and level 0.
		recordEvent(userGameToken, prizeInfo);
	}

}
