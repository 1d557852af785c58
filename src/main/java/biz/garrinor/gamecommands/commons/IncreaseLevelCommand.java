/*
 * Raises the user's level by one through UserGameUpdater, puts the user game's level into the
 * result and records an event with level 1. No prize is selected and no message is sent.
 */
package biz.garrinor.gamecommands.commons;

import biz.garrinor.gamecommands.core.GameResult;
import biz.garrinor.gamecommands.core.GamificationCommand;
import biz.garrinor.gamecommands.decisions.UserGameToken;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.user.AbstractUserGameUpdateListener;
import biz.garrinor.gamification.user.UserGameUpdater;

public class IncreaseLevelCommand extends AbstractPrizedCommand implements GamificationCommand {


	public IncreaseLevelCommand() {
		super();
	}

	public IncreaseLevelCommand(GamificationCommand decoratedCommand) {
		super(decoratedCommand);
	}

	@Override
	protected void givePrizeAndRecordEvent(UserGameToken userGameToken,
			GameResult result) {
		
		UserGame userGame = userGameToken.getUserGame();

		UserGameUpdater updater = new UserGameUpdater();

		updater.update(userGame, new AbstractUserGameUpdateListener() {

			@Override
			public void onUpdating(UserGame updatingUserGame) {
				int level = updatingUserGame.getLevel();
				
				// The increment is applied inside the updater's callback, to the instance the
				// updater passes in.
				updatingUserGame.setLevel(level + 1);
			}
		});

		int level = userGame.getLevel();
		
		result.putLevel(level);
		
		GrantedPrize prizeInfo = new GrantedPrize();
		// The event records the increase of 1, not the new level.
		prizeInfo.setLevel(1);
		
		recordEvent(userGameToken, prizeInfo);
	}
}
