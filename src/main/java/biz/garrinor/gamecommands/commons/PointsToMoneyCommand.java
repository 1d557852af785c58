/*
 * Converts a player's points into virtual money as the prize step of a prized command.
 * givePrizeAndRecordEvent first makes sure a subscriber can be discovered for the user game. It
 * then reads telco and country ids from the command's configuration and walks every subscription
 * for that operator and country. For each subscription that has a subscriber with the player's
 * msisdn, it builds points, wallet and operation inputs through PointsToMoneyCommandUtils and
 * passes them to a PointsToWalletFlow picked by a configured strategy name. The returned
 * references are joined into a log, stored in the game result, and the event is then recorded.
 */
package biz.garrinor.gamecommands.commons;

import biz.garrinor.codsus.entity.Subscriber;
import biz.garrinor.codsus.entity.Subscription;
import biz.garrinor.codsus.model.SubscriberProvider;
import biz.garrinor.codsus.model.SubscriptionProvider;
import biz.garrinor.gamecommands.core.GameCommandException;
import biz.garrinor.gamecommands.core.GameResult;
import biz.garrinor.gamecommands.core.GamificationCommand;
import biz.garrinor.gamecommands.decisions.UserGameToken;
import biz.garrinor.gamification.commons.GameCommandHelper;
import biz.garrinor.gamification.entity.GameCommand;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.user.SubscriptionHelper;
import biz.garrinor.provider.imp.DataProviderFactory;
import biz.garrinor.virtualmoney.business.OperationParameters;
import biz.garrinor.virtualmoney.business.PointsToWalletFlow;
import biz.garrinor.virtualmoney.business.PointsToWalletFlowStrategyFactory;
import biz.garrinor.virtualmoney.business.SubscriberPointsInformation;
import biz.garrinor.virtualmoney.dto.WalletInformation;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;

public class PointsToMoneyCommand extends AbstractPrizedCommand implements GamificationCommand {

    /**
     * Key that DataProviderFactory uses to build both the subscription provider and the subscriber
     * provider.
     */
    private static final String CODSUS_PROVIDERS = "codsusProviders";
    private static final String TELCO_ID = "telcoId";
    private static final String COUNTRY_ID = "countryId";

    /**
     * Command setting naming the PointsToWalletFlow strategy; when the setting is absent,
     * "default" is used.
     */
    private static final String POINTSTOWALLETFLOW_STRATEGY = "pointsToWalletFlowStrategy";
    private static final String DEFAULT_POINTSTOWALLETFLOW_STRATEGY = "default";

    /**
     * Main constructor.
     */
    public PointsToMoneyCommand() {
        super();
    }

    /**
     * Convenient constructor for decorator usage.
     *
     * @param decoratedCommand command to be decorated.
     */
    public PointsToMoneyCommand(final GamificationCommand decoratedCommand) {
        super(decoratedCommand);
    }

    /**
     * Override this method to implement specific behavior for giving a prize.
     *
     * @param userGameToken user game token.
     * @param gameResult    result to add information.
     */
    @Override
    protected void givePrizeAndRecordEvent(final UserGameToken userGameToken, final GameResult gameResult) {

        UserGame userGame = userGameToken.getUserGame();

        SubscriptionHelper subsHelper = new SubscriptionHelper();

        // Only whether a subscriber exists is checked here; the msisdn is looked up again inside
        // the translation.
        Subscriber subscriber = subsHelper.discoverSubscriber(userGame);

        if (subscriber == null) {
            throw new GameCommandException(GameCommandException.SUBSCRIBER_ISREQUIRED, "Subscriber can't be found");
        }

        // The result holds one "; "-prefixed reference per exchanged subscriber, and is empty when
        // no subscription matched.
        String pointsToMoneyTraslation = doPointToMoneyTraslationForSubscriber(userGameToken);

        //currently we are NOT going to write this information to screen
        String debugMsg = "resultDONOTPRINTTOSCREEN";
        // Stored under a fixed key, so two exchanges give a value such as "; refA; refB".
        gameResult.putData(debugMsg, pointsToMoneyTraslation);

        // Runs only after every exchange has returned; an exception from any exchange propagates
        // and no event is recorded.
        recordEvent(userGameToken, null);
    }

    private SubscriptionProvider getSubscriptionProvider() {

        DataProviderFactory factory = new DataProviderFactory();

        SubscriptionProvider result = (SubscriptionProvider)
                factory.make(CODSUS_PROVIDERS, Subscription.class);

        return result;
    }

    /**
     * The strategy name comes from the already loaded command settings and is resolved by the
     * factory with a null second argument.
     */
    private PointsToWalletFlow getPointsToWalletFlowProvider(GameCommandHelper helper) {

        String pointsToWalletFlowStrategy = helper
                .get(POINTSTOWALLETFLOW_STRATEGY, DEFAULT_POINTSTOWALLETFLOW_STRATEGY);

        PointsToWalletFlowStrategyFactory ptwfsf = new PointsToWalletFlowStrategyFactory();

        PointsToWalletFlow result = ptwfsf.make(pointsToWalletFlowStrategy, null);

        return result;
    }

    private SubscriberProvider getSubscriberProvider() {
        DataProviderFactory factory = new DataProviderFactory();

        SubscriberProvider result = (SubscriberProvider)
                factory.make(CODSUS_PROVIDERS, Subscriber.class);

        return result;
    }

    /**
     * Performs one exchange per subscription of the configured operator and country that holds the
     * player's msisdn, and concatenates the references.
     */
    private String doPointToMoneyTraslationForSubscriber(
            UserGameToken userGameToken) {

        StringBuilder exchangeLog = new StringBuilder();

        // Throws GameCommandException when no subscriber can be discovered, before any
        // configuration is read.
        long msisdn = getMsisdnFromUserGameToken(userGameToken);

        SubscriptionProvider sp = getSubscriptionProvider();

        GameCommand gameCommand = userGameToken.getCommandInformation();
        GameCommandHelper helper = new GameCommandHelper();
        helper.loadCommand(gameCommand);

        String operatorIdStr = helper.get(TELCO_ID, null);
        String countryIdStr = helper.get(COUNTRY_ID, null);

        // Validate.isTrue throws IllegalArgumentException when either id is null, empty or
        // whitespace only.
        Validate.isTrue(!StringUtils.isBlank(operatorIdStr), TELCO_ID + " cannot be null ");
        Validate.isTrue(!StringUtils.isBlank(countryIdStr), COUNTRY_ID + " cannot be null ");

        // Ids must be whole numbers, e.g. "44" becomes 44; text such as "UK" throws
        // NumberFormatException.
        long operatorId = Long.parseLong(operatorIdStr);
        long countryId = Long.parseLong(countryIdStr);


        SubscriberProvider subscriberProvider = getSubscriberProvider();

        //first we would iterate over subscriptions, then over subscribers
        Iterator<Subscription> subscriptionForTheOperatorForTheCountry
                = sp.getByOperatorAndCountry(operatorId, countryId);
        // The subscription list is walked in full, so a player found under several subscriptions
        // is exchanged once per subscription.
        while (subscriptionForTheOperatorForTheCountry.hasNext()) {

            Subscription next = subscriptionForTheOperatorForTheCountry.next();

            Subscriber subs = subscriberProvider
                    .getByMsisdnAndSubscriptionId(msisdn, next.getSubscriptionId());

            // A null result means the player has no subscriber record for this subscription, which
            // is skipped.
            if (subs != null) {
                //so for this subs, we do the points to money exchange!!!
                String pointsToWalletExchangeReference
                        = doPointsToMoneyExchange(subs, userGameToken);
                // Each reference gets a leading separator, so the log starts with "; " whenever it
                // is not empty.
                exchangeLog.append("; " + pointsToWalletExchangeReference);
            }
        }
        return exchangeLog.toString();
    }

    private long getMsisdnFromUserGameToken(UserGameToken userGameToken) {

        long result;

        SubscriptionHelper subsHelper = new SubscriptionHelper();

        Subscriber subscriber = subsHelper.discoverSubscriber(userGameToken.getUserGame());

        // Same check as in givePrizeAndRecordEvent, repeated because this method rediscovers the
        // subscriber itself.
        if (subscriber == null) {
            throw new GameCommandException(GameCommandException.SUBSCRIBER_ISREQUIRED, "Subscriber can't be found");
        }

        result = subscriber.getMsisdn();

        return result;
    }

    private String doPointsToMoneyExchange(
            Subscriber subs, UserGameToken userGameToken) {

        // The command settings are loaded again for each exchange, so a new flow is built for
        // every matching subscriber.
        GameCommand gameCommand = userGameToken.getCommandInformation();
        GameCommandHelper helper = new GameCommandHelper();
        helper.loadCommand(gameCommand);

        PointsToWalletFlow ptwf = getPointsToWalletFlowProvider(helper);

        // The list holds just this one subscriber's msisdn, points and subscription id.
        List<SubscriberPointsInformation> subscriberPointsInformation
                = PointsToMoneyCommandUtils.getSubscriberPointsInformationFromSubscriber(subs);

        WalletInformation walletInfo = PointsToMoneyCommandUtils.getWalletInfoFromUserGameToken(userGameToken);

        OperationParameters operationParameters
                = PointsToMoneyCommandUtils.getOperationParametersFromUserGameToken(userGameToken);

        String result = ptwf.traslatePointsToMoney(
                subscriberPointsInformation, walletInfo, operationParameters);

        return result;
    }
}
