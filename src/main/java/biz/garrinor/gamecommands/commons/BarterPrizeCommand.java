/*
 * Redeems a selected prize against a wallet balance. givePrize picks a prize with the "fixed"
 * selector by default and requires a subscriber for the user. Unless validate_active_subscriber is
 * set to something other than TRUE, it also requires an active subscription. It then checks the
 * wallet balance against the prize cost, reserves stock, charges the wallet and completes the
 * extraction, and every failed check throws before the wallet is charged.
 */
package biz.garrinor.gamecommands.commons;

import biz.garrinor.codsus.entity.Subscriber;
import biz.garrinor.gamecommands.core.GameCommandException;
import biz.garrinor.gamecommands.core.GamificationCommand;
import biz.garrinor.gamecommands.decisions.UserGameToken;
import biz.garrinor.gamecommands.prize.PrizeInventoryHelper;
import biz.garrinor.gamecommands.prize.SelectedPrize;
import biz.garrinor.gamecommands.prize.WalletHelper;
import biz.garrinor.gamification.commons.GameCommandHelper;
import biz.garrinor.gamification.entity.AssignedPrize;
import biz.garrinor.gamification.entity.GameCommand;
import biz.garrinor.gamification.entity.Prize;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.user.SubscriptionHelper;

import java.util.Map;

import org.apache.commons.lang.Validate;

public class BarterPrizeCommand extends AbstractPrizedCommand implements GamificationCommand {

	private static final String VALIDATE_ACTIVE_SUBSCRIBER = "validate_active_subscriber";
	private static final String DEFAULT_VALIDATE_ACTIVE_SUBSCRIBER = "TRUE";

	public BarterPrizeCommand() {
		super();
	}

	public BarterPrizeCommand(GamificationCommand decoratedCommand) {
		super(decoratedCommand);
	}


	@Override
	protected GrantedPrize givePrize(UserGameToken userGameToken) {
		UserGame userGame = userGameToken.getUserGame();

		GameCommand gameCommand = userGameToken.getCommandInformation();

		final GameCommandHelper helper = new GameCommandHelper();
		helper.loadCommand(gameCommand);

		// The full command settings are passed to the wallet and inventory helpers.
		Map<String, Object> configuration = helper.getAll();

		SelectedPrize selectedPrize = selectPrize(userGameToken, "fixed");

		Prize prize = selectedPrize.getPrize();

		// A missing prize throws IllegalArgumentException here, so no event is recorded.
		Validate.notNull(prize, "prize can't be foud");

		// find subscriber
		SubscriptionHelper subsHelper = new SubscriptionHelper();
		Subscriber subscriber = subsHelper.discoverSubscriber(userGame);

		if (subscriber == null) {
			throw new GameCommandException(GameCommandException.SUBSCRIBER_ISREQUIRED,
					"Subscriber can't be found");
		}

		
		String shouldValidateActiveSuscriber = helper.get(VALIDATE_ACTIVE_SUBSCRIBER, DEFAULT_VALIDATE_ACTIVE_SUBSCRIBER);
		
		// Any value other than TRUE (case ignored) skips the active check, but the subscriber
		// lookup above still runs.
		if (shouldValidateActiveSuscriber.equalsIgnoreCase("TRUE")) {

			SubscriptionHelper sh = new SubscriptionHelper();

			if (sh.isActiveSubscriber(userGame) == false) {
				throw new GameCommandException(GameCommandException.SUBSCRIBER_SHOULDBEACTIVE,
						"Subscriber should be active to redeem a prize");
			}
		}

		WalletHelper walletHelper = new WalletHelper();

		long msisdn = subscriber.getMsisdn();

		double balance = walletHelper.getBalance(configuration, msisdn);

		double cost = prize.getCost();

		// Example: a balance of 50.0 against a cost of 80.0 throws; equal values pass.
		if (balance < cost) {
			throw new GameCommandException(GameCommandException.BALANCE_ISINSUFFICIENT, "balance is insufficient");
		}

		PrizeInventoryHelper prizeInventoryHelper = new PrizeInventoryHelper();

		// Stock is reserved before the wallet is charged, so a shortage throws without spending.
		AssignedPrize assignedPrize = prizeInventoryHelper.prepareExtraction(
				userGame, prize, configuration);

		if (assignedPrize == null) {
			throw new GameCommandException(GameCommandException.INVENTORY_ISINSUFFICIENT, "inventory is insufficient");
		}

		// The wallet is charged first, and only then is the reserved extraction completed.
		walletHelper.extractFromPurchase(userGame, prize, configuration);
		prizeInventoryHelper.completeExtraction(assignedPrize, configuration);

		return new GrantedPrize(prize, assignedPrize);
	}

}
