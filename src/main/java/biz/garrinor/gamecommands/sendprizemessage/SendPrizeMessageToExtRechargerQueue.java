/*
 * Passes prize delivery to an external recharger by putting a JSON message on a queue instead of
 * texting the user. The subscriber must exist and have status 1. The message carries the msisdn,
 * productType "gamification" and the prize id. The prize is then loaded by id so that its code
 * picks the queue properties suffix recharger/<code>.
 */
package biz.garrinor.gamecommands.sendprizemessage;

import biz.garrinor.businessbase.msgsender.utilities.QueueSenderHelper;
import biz.garrinor.codsus.entity.Subscriber;
import biz.garrinor.gamecommands.decisions.UserGameToken;
import biz.garrinor.gamification.entity.AssignedPrize;
import biz.garrinor.gamification.entity.Prize;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.model.PrizeProvider;
import biz.garrinor.gamification.user.SubscriptionHelper;
import biz.garrinor.provider.imp.DataProviderFactory;
import biz.garrinor.util.json.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.Validate;

public class SendPrizeMessageToExtRechargerQueue implements SendPrizeMessage { 

    public static final String GAMIFICATION_PRIZE_SERVICETYPE = "gamification";
    public static final String PRODUCT_TYPE = "productType";
    public static final String PRODUCT_ID = "productId";
    public static final String RECHARGER = "recharger";

    private static final String GAME_PROVIDERS = "gamificationProviders";

    public SendPrizeMessageToExtRechargerQueue(){

    }

    @Override
    public void sendPrizeMessage(UserGameToken userGameToken, AssignedPrize prize) {

        UserGame userGame = userGameToken.getUserGame();
        SubscriptionHelper subsHelper = new SubscriptionHelper();
        Subscriber subscriber = subsHelper.discoverSubscriber(userGame);
        Validate.notNull(subscriber, "subscriber can't be found");
        // Any status other than 1 makes Validate.isTrue throw IllegalArgumentException, so nothing
        // is queued.
        Validate.isTrue(subscriber.getStatus() == 1, 
                "subscriber is not active");

        long prizeId = prize.getPrizeId();
        long msisdn = subscriber.getMsisdn();

        // The map is a HashMap, so the key order in the resulting JSON is not fixed.
        Map<String, Object> messageToSendMap = new HashMap<String, Object>();

        messageToSendMap.put("msisdn", msisdn);
        messageToSendMap.put(PRODUCT_TYPE, GAMIFICATION_PRIZE_SERVICETYPE);
        messageToSendMap.put(PRODUCT_ID, prizeId);
        String messageToSend = JsonUtils.toJson(messageToSendMap);

        PrizeProvider pp = getPrizeProvider();

        Prize p = pp.findById(prizeId);
        // A prize with code TOPUP10 gives the suffix recharger/TOPUP10, so each prize code can
        // route to its own queue settings.
        String propertiesPostFix = RECHARGER + "/" + p.getCode();

        QueueSenderHelper.sendMessageToQueue(messageToSend, propertiesPostFix);

    }

    /**
     * Makes a new factory and provider on every call.
     */
    private PrizeProvider getPrizeProvider() {
        DataProviderFactory factory = new DataProviderFactory();
        PrizeProvider provider = (PrizeProvider) factory.make(GAME_PROVIDERS, 
                Prize.class);
        return provider;


    }


}
