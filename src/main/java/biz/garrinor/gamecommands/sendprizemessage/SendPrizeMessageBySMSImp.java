/*
 * Sends a user's prize text to their msisdn through Utilities.send. It loads the token's game
 * command into a GameCommandHelper and finds the subscriber. It reads the routing subscription id
 * and the message flag from the helper, then builds the text. The text is the first stored message
 * for the subscriber's subscription and flag, with its pin placeholder replaced by the prize
 * reference. When no such message exists, or it has no placeholder, the bare prize reference is
 * sent instead.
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
import biz.garrinor.provider.imp.DataProviderFactory;
import biz.garrinor.subscription.commons.Utilities;

import java.util.Iterator;

import org.apache.commons.lang.Validate;

public class SendPrizeMessageBySMSImp implements SendPrizeMessage {

    private static final String CODSUS_PROVIDERS = "codsusProviders";

    private static final String MESSAGE_FLAG_TO_SEARCH = "flagBienvenida";
    private static final String SUBSCRIPTION_NUMBER_TO_SEND_MESSAGE =
    "subscriptionNumberToSendMessage";


    public SendPrizeMessageBySMSImp(){

    }

    @Override
    public void sendPrizeMessage(UserGameToken userGameToken, AssignedPrize prize) {  
        String message =  prize.getPrizeReference();
        UserGame userGame = userGameToken.getUserGame();
        GameCommand gameCommand = userGameToken.getCommandInformation();
        GameCommandHelper helper = new GameCommandHelper();
        // The command is loaded into the helper before the two helper.get lookups below.
        helper.loadCommand(gameCommand);
        SubscriptionHelper subsHelper = new SubscriptionHelper();
        Subscriber subscriber = subsHelper.discoverSubscriber(userGame);
        // Validate.notNull throws IllegalArgumentException with this text when no subscriber is
        // found.
        Validate.notNull(subscriber, "subscriber can't be found");
        
        long subscriptionId = subscriber.getSubscriptionId();
        // The subscriber's own subscription id is passed as the fallback. PropertyUtils.toLong
        // turns the result into the id used to route the send.
        Object res = helper.get(SUBSCRIPTION_NUMBER_TO_SEND_MESSAGE, subscriptionId);
        long subscriptionIdToSendMessage = PropertyUtils.toLong(res);

        long msisdn = subscriber.getMsisdn();
        String messageFlag = helper.get(MESSAGE_FLAG_TO_SEARCH, null);
        String messageToSend = getMessageToSendFromPrizeReferenceAndSubscriber(message, 
                subscriber, messageFlag);

        Utilities.send(msisdn, subscriptionIdToSendMessage, messageToSend);


    }

    /**
     * Only the first message returned is used. Lowercase <pin> is checked before <PIN>, so a text
     * holding both has only the lowercase form replaced. For example, "Your code is <pin>" with
     * reference ABC123 becomes "Your code is ABC123".
     */
    private String getMessageToSendFromPrizeReferenceAndSubscriber(String prizeReference, 
            Subscriber subscriber, String messageFlag) {
        DataProviderFactory factory = new DataProviderFactory();
        MiscMessageProvider mm = (MiscMessageProvider)factory.make(CODSUS_PROVIDERS,
                MiscMessage.class);

        Iterator<MiscMessage> mmi = 
                mm.getBySubscriptionIdAndFlag(subscriber.getSubscriptionId(),
                        messageFlag);

        if (mmi.hasNext()){
           MiscMessage miscMessage = mmi.next();
           String message = miscMessage.getMessage();

           if (message.contains("<pin>")){ 
        	   message = message.replace("<pin>", prizeReference);
               return message;
           } else if (message.contains("<PIN>")){
        	   message = message.replace("<PIN>", prizeReference);
        	   return message;
           }
        }
        // This is reached when no message is stored or the stored message has neither placeholder;
        // in both cases only the reference is sent.
        return prizeReference;
    }

}
