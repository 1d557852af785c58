/*
 * Redeems a selected prize against the user's subscription points instead of a wallet. givePrize
 * picks a prize with the "fixed" selector by default and optionally requires an active subscriber.
 * It reads the points through the strategy named by subscription_points_strategy, reserves
 * inventory, then deducts the cost and completes the extraction. Unlike the wallet variant, no
 * subscriber lookup is made when the active check is switched off.
 */
package biz.garrinor.gamecommands.commons;

import biz.garrinor.gamecommands.core.GameCommandException;
import biz.garrinor.gamecommands.core.GamificationCommand;
import biz.garrinor.gamecommands.decisions.UserGameToken;
import biz.garrinor.gamecommands.prize.PrizeInventoryHelper;
import biz.garrinor.gamecommands.prize.SelectedPrize;
import biz.garrinor.gamecommands.suscriptionpoints.SubscriptionPoints;
import biz.garrinor.gamecommands.suscriptionpoints.SubscriptionPointsFactory;
import biz.garrinor.gamification.commons.GameCommandHelper;
import biz.garrinor.gamification.entity.AssignedPrize;
import biz.garrinor.gamification.entity.GameCommand;
import biz.garrinor.gamification.entity.Prize;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.user.SubscriptionHelper;

import java.util.Map;

import org.apache.commons.lang.Validate;

public class BarterPrizeFromPointsCommand extends AbstractPrizedCommand implements GamificationCommand {

	private static final String SUBSCRIPTION_POINTS_STRATEGY_PROPERTY = "subscription_points_strategy";
	private static final String DEFAULT_SUBSCRIPTION_POINTS_STRATEGY_PROPERTY = "default";

	private static final String VALIDATE_ACTIVE_SUBSCRIBER = "validate_active_subscriber";
	private static final String DEFAULT_VALIDATE_ACTIVE_SUBSCRIBER = "TRUE";

	public BarterPrizeFromPointsCommand() {
		super();
	}

	public BarterPrizeFromPointsCommand(GamificationCommand decoratedCommand) {
		super(decoratedCommand);
	}

	@Override
	protected GrantedPrize givePrize(UserGameToken userGameToken) {
		UserGame userGame = userGameToken.getUserGame();

		GameCommand gameCommand = userGameToken.getCommandInformation();

		final GameCommandHelper helper = new GameCommandHelper();
		helper.loadCommand(gameCommand);
		Map<String, Object> configuration = helper.getAll();

		SelectedPrize selectedPrize = selectPrize(userGameToken, "fixed");

		Prize prize = selectedPrize.getPrize();

		// A missing prize throws IllegalArgumentException before any points or stock are touched.
		Validate.notNull(prize, "prize can't be foud");

		String shouldValidateActiveSuscriber = helper.get(VALIDATE_ACTIVE_SUBSCRIBER, DEFAULT_VALIDATE_ACTIVE_SUBSCRIBER);
		
		// Any value other than TRUE (case ignored) skips the active-subscriber check.
		if (shouldValidateActiveSuscriber.equalsIgnoreCase("TRUE")) {

			SubscriptionHelper sh = new SubscriptionHelper();

			if (sh.isActiveSubscriber(userGame) == false) {
				throw new GameCommandException(GameCommandException.SUBSCRIBER_SHOULDBEACTIVE,
						"Subscriber should be active to redeem a prize");
			}
		}

		
		String subscriptionPointsStrategy = helper.get(SUBSCRIPTION_POINTS_STRATEGY_PROPERTY, DEFAULT_SUBSCRIPTION_POINTS_STRATEGY_PROPERTY);
		
		SubscriptionPointsFactory spf = new SubscriptionPointsFactory();
		
		// The strategy name falls back to "default"; the factory's second argument is passed as
		// null.
		SubscriptionPoints sp = spf.make(subscriptionPointsStrategy, null);
		
		long subscriberPoints = sp.getPoints(userGame);
		//compare actual subscriber points with cost

		double cost = prize.getCost();

		// Long points are compared with a double cost: 99 points against a cost of 99.5 throws,
		// while 100 passes.
		if (subscriberPoints < cost) {
			throw new GameCommandException(GameCommandException.BALANCE_ISINSUFFICIENT, "balance is insufficient");
		}

		PrizeInventoryHelper prizeInventoryHelper = new PrizeInventoryHelper();

		// Stock is reserved before points are deducted, so a shortage throws with the points
		// untouched.
		AssignedPrize assignedPrize = prizeInventoryHelper.prepareExtraction(
				userGame, prize, configuration);

		if (assignedPrize == null) {
			throw new GameCommandException(GameCommandException.INVENTORY_ISINSUFFICIENT, "inventory is insufficient");
		}

		// The cost is passed as a double, without rounding.
		sp.substractPoints(userGame, cost);
		prizeInventoryHelper.completeExtraction(assignedPrize, configuration);
		
		return new GrantedPrize(prize, assignedPrize);
	}

}
