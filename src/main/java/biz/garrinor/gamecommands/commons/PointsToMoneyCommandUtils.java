/*
 * Static helpers that turn a game command's settings and a subscriber into the inputs of the
 * points-to-wallet flow: wallet information, operation parameters and subscriber points. Each
 * token-based method loads the command into a new GameCommandHelper and reads its keys. Wallet
 * settings fall back to "default", while the daily maximum and the exchange ratio are required and
 * are parsed as doubles.
 */
package biz.garrinor.gamecommands.commons;

import biz.garrinor.codsus.entity.Subscriber;
import biz.garrinor.gamecommands.decisions.UserGameToken;
import biz.garrinor.gamification.commons.GameCommandHelper;
import biz.garrinor.gamification.entity.GameCommand;
import biz.garrinor.virtualmoney.business.OperationParameters;
import biz.garrinor.virtualmoney.business.SubscriberPointsInformation;
import biz.garrinor.virtualmoney.dto.WalletInformation;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.Validate;

public final class PointsToMoneyCommandUtils {

    private static final String WALLET_FLOW_STRATEGY = "walletFlowStrategy";
    private static final String DEFAULT_WALLET_FLOW_STRATEGY = "default";
    private static final String WALLET_TYPE = "walletType";
    private static final String DEFAULT_WALLET_TYPE = "default";

    /**
     * Unlike the wallet keys, these two settings have no default and must be configured on the
     * command.
     */
    private static final String MAX_ALLOWED_PER_DAY = "maxAllowedPerDay";
    private static final String EXCHANGE_RATIO = "exchange_ratio";

    /**
     * The private constructor keeps the class from being instantiated; all members are static.
     */
    private PointsToMoneyCommandUtils() {
    }

    public static WalletInformation getWalletInfoFromUserGameToken(UserGameToken userGameToken) {

        GameCommand gameCommand = userGameToken.getCommandInformation();
        GameCommandHelper helper = new GameCommandHelper();
        helper.loadCommand(gameCommand);

        // Missing wallet settings become "default" rather than failing.
        String walletFlowStrategy = helper
                .get(WALLET_FLOW_STRATEGY, DEFAULT_WALLET_FLOW_STRATEGY);

        String walletType = helper
                .get(WALLET_TYPE, DEFAULT_WALLET_TYPE);

        WalletInformation wi = new WalletInformation();
        wi.setMoneyFlowStrategy(walletFlowStrategy);
        wi.setWalletType(walletType);

        return wi;
    }

    public static OperationParameters getOperationParametersFromUserGameToken(
            UserGameToken userGameToken) {

        //eventTypeCode commandTypeCode
        String gameCommandReference = userGameToken.getEventType().getCode()
                + " " + userGameToken.getCommandType().getCode();

        // The reference above is the event type code and the command type code joined by one
        // space, e.g. "WIN" and "PTM" give "WIN PTM".
        GameCommand gameCommand = userGameToken.getCommandInformation();
        GameCommandHelper helper = new GameCommandHelper();
        helper.loadCommand(gameCommand);

        String maxAllowedPerDayStr = helper.get(MAX_ALLOWED_PER_DAY, null);
        //do validation
        Validate.notEmpty(maxAllowedPerDayStr,
                MAX_ALLOWED_PER_DAY + " value has to be set for this command!!!");

        // Validate.notEmpty has already rejected null or "" with IllegalArgumentException; a value
        // like "10.5" becomes 10.5, and non-numeric text throws NumberFormatException.
        double maxAllowedPerDay = Double.parseDouble(maxAllowedPerDayStr);


        String exchangeRatioStr = helper.get(EXCHANGE_RATIO, null);
        //do validation
        Validate.notEmpty(exchangeRatioStr,
                EXCHANGE_RATIO + " value has to be set for this command!!!");

        // Parsed the same way as the daily maximum, so "0.5" gives a ratio of 0.5.
        double exchangeRatio = Double.parseDouble(exchangeRatioStr);

        OperationParameters op = new OperationParameters();
        op.setReference(gameCommandReference);
        op.setMaxAllowedVirtualMoneyPerDay(maxAllowedPerDay);
        op.setPointsToVirtualMoneyExchangeRatio(exchangeRatio);

        return op;
    }

    public static List<SubscriberPointsInformation> getSubscriberPointsInformationFromSubscriber(
            Subscriber subs) {

        // A single-element list is built from the subscriber's own msisdn, points and subscription
        // id.
        List<SubscriberPointsInformation> lspi = new ArrayList<>();

        SubscriberPointsInformation spi = new SubscriberPointsInformation();

        spi.setMsisdn(subs.getMsisdn());
        spi.setPoints(subs.getPoints());
        spi.setSubscriptionId(subs.getSubscriptionId());

        lspi.add(spi);

        return lspi;
    }
}
