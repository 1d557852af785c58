/*
 * Runs the same preparation as the SMS sender but writes the result to the log at INFO instead of
 * sending it. It finds the subscriber, reads the routing subscription id and message flag from the
 * loaded game command, builds the text from a stored message or the prize reference, and logs the
 * msisdn, the subscription id, the text and the routing id.
 */
package biz.garrinor.gamecommands.sendprizemessage;

import biz.garrinor.codsus.entity.MiscMessage;
import biz.garrinor.codsus.entity.Subscriber;
import biz.garrinor.codsus.model.MiscMessageProvider;
import biz.garrinor.configuration.utils.PropertyUtils;
import biz.garrinor.gamecommands.decisions.UserGameToken;
import biz.garrinor.gamification.commons.GameCommandHelper;
import biz.garrinor.gamification.entity.AssignedPrize;
import biz.garrinor.gamification.entity.GameCommand;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.user.SubscriptionHelper;
import biz.garrinor.logging.core.LogLevel;
import biz.garrinor.logging.core.LogWriter;
import biz.garrinor.logging.imp.LogWriterFactory;
import biz.garrinor.provider.imp.DataProviderFactory;

import java.util.Iterator;

import org.apache.commons.lang.Validate;

public class SendPrizeMessageToLog implements SendPrizeMessage { 

    private static final String CODSUS_PROVIDERS = "codsusProviders";
    private static final String MESSAGE_FLAG_TO_SEARCH = "flagBienvenida";
    private static final String SUBSCRIPTION_NUMBER_TO_SEND_MESSAGE =
            "subscriptionNumberToSendMessage";

    public SendPrizeMessageToLog() {

    }

    @Override
    public void sendPrizeMessage(UserGameToken userGameToken, AssignedPrize prize) {
        String message = prize.getPrizeReference();
        UserGame userGame = userGameToken.getUserGame();
        GameCommand gameCommand = userGameToken.getCommandInformation();
        GameCommandHelper helper = new GameCommandHelper();
        helper.loadCommand(gameCommand);
        SubscriptionHelper subsHelper = new SubscriptionHelper();
        Subscriber subscriber = subsHelper.discoverSubscriber(userGame);
        Validate.notNull(subscriber, "subscriber can't be found");

        long subscriptionId = subscriber.getSubscriptionId();
        Object res = helper.get(SUBSCRIPTION_NUMBER_TO_SEND_MESSAGE, subscriptionId);
        // The routing id is only written to the log here and not used for any send.
        long subscriptionIdToSendMessage = PropertyUtils.toLong(res);

        long msisdn = subscriber.getMsisdn();
        String messageFlag = helper.get(MESSAGE_FLAG_TO_SEARCH, null);
        String messageToSend = getMessageToSendFromPrizeReferenceAndSubscriber(message,
                subscriber, messageFlag);


        // A log writer is obtained from the factory on every call.
        LogWriter lw = LogWriterFactory.makeLogWriter();

        lw.writeLog(LogLevel.INFO, getClass(), "msisdn: " + msisdn + " subscriptionId: " 
                + subscriptionId + " message: " + messageToSend
                + " using subscriptionId routing info for it: "
                + subscriptionIdToSendMessage);

    }

    /**
     * Unlike the SMS sender, a stored message is returned even when it has no placeholder. For
     * example, a stored "Welcome" is logged as "Welcome". The bare reference is used only when no
     * message is found. Lowercase <pin> wins over <PIN>.
     */
    private String getMessageToSendFromPrizeReferenceAndSubscriber(String prizeReference,
            Subscriber subscriber, String messageFlag) {
        DataProviderFactory factory = new DataProviderFactory();
        MiscMessageProvider mm =
                (MiscMessageProvider) factory.make(CODSUS_PROVIDERS, MiscMessage.class);

        Iterator<MiscMessage> mmi =
                mm.getBySubscriptionIdAndFlag(subscriber.getSubscriptionId(), messageFlag);

        if (mmi.hasNext()) {
            MiscMessage miscMessage = mmi.next();
            String message = miscMessage.getMessage();
            
            if (message.contains("<pin>")) {
                message = message.replace("<pin>", prizeReference);
            } else if (message.contains("<PIN>")) {
                message = message.replace("<PIN>", prizeReference);
            } 
            
            return message;
            
        }
        return prizeReference;
    }

}
