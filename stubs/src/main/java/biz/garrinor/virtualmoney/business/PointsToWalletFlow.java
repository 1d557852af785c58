/*
 * Stand-in for the maker's virtual money library: turns subscribers' points into wallet money.
 */
package biz.garrinor.virtualmoney.business;

import biz.garrinor.codsus.entity.Subscriber;
import biz.garrinor.codsus.model.SubscriberProvider;
import biz.garrinor.provider.imp.DataProviderFactory;
import biz.garrinor.virtualmoney.dto.WalletInformation;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns points into money at the exchange ratio, no more a day than the maximum allows for an
 * MSISDN, deposits it and takes the points used from the subscriber.
 */
public class PointsToWalletFlow {

	private static final String CODSUS_PROVIDERS = "codsusProviders";
	private static final String BYPOINTS_REASON = "BYPOINTS";

	/**
	 * Returns the ids of the deposits made, separated by commas.
	 */
	public String traslatePointsToMoney(List<SubscriberPointsInformation> subscribers, WalletInformation walletInfo,
			OperationParameters parameters) {
		FlowStrategy strategy = new FlowStrategyFactory().make(walletInfo.getMoneyFlowStrategy(), null);
		SubscriberProvider subscriberProvider = (SubscriberProvider) new DataProviderFactory().make(CODSUS_PROVIDERS, Subscriber.class);
		double ratio = parameters.getPointsToVirtualMoneyExchangeRatio();
		List<String> movementIds = new ArrayList<String>();
		for (SubscriberPointsInformation information : subscribers) {
			long points = information.getPoints() == null ? 0 : information.getPoints();
			WalletFlow wallet = strategy.getWalletFlow(walletInfo.getWalletType(), information.getMsisdn());
			double allowed = parameters.getMaxAllowedVirtualMoneyPerDay() - wallet.depositedToday(BYPOINTS_REASON);
			double money = Math.min(points * ratio, allowed);
			if (money <= 0) {
				continue;
			}
			movementIds.add(wallet.deposit(money, BYPOINTS_REASON, parameters.getReference()));
			Subscriber subscriber = subscriberProvider.getByMsisdnAndSubscriptionId(information.getMsisdn(),
					information.getSubscriptionId());
			subscriber.setPoints(subscriber.getPoints() - Math.min(points, Math.round(money / ratio)));
			subscriberProvider.update(subscriber);
		}
		return String.join(",", movementIds);
	}

}
