/*
 * Moves virtual money into and out of a subscriber's wallet for prize wins and prize purchases.
 * Each public method builds a WalletFlow for one msisdn from the configuration map, using the
 * wallet_type and money_flow_strategy keys with DEFAULT and default as fallbacks. It then reads
 * the balance, extracts the prize cost or deposits the prize's virtual money. Every movement is
 * tagged with a reason and a "PRIZE-<code>" reference. Both movement methods find the subscriber
 * from the user game and throw GameCommandException when none exists. Nothing is kept between
 * calls.
 */
package biz.garrinor.gamecommands.prize;

import biz.garrinor.codsus.entity.Subscriber;
import biz.garrinor.gamecommands.core.GameCommandException;
import biz.garrinor.gamification.entity.Prize;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.user.SubscriptionHelper;
import biz.garrinor.gamification.utils.GameUtils;
import biz.garrinor.virtualmoney.business.FlowStrategy;
import biz.garrinor.virtualmoney.business.FlowStrategyFactory;
import biz.garrinor.virtualmoney.business.WalletFlow;

import java.util.Map;

public class WalletHelper {

    private static final String WALLET_TYPE = "wallet_type";
    private static final String DEFAULTWALLET_TYPE = "DEFAULT";
    private static final String MONEYFLOW_STRATEGY = "money_flow_strategy";
    private static final String DEFAULT_MONEYFLOWSTRATEGY = "default";

    private static final String BYWINPRIZE_REASON = "BYWINPRIZE";
    private static final String BYPURCHASE_REASON = "BYPURCHASE";

    /**
     * A new factory and strategy are made on every call, with null as the second argument to make.
     * The returned flow is bound to the given msisdn, so it is rebuilt for each subscriber.
     */
    private WalletFlow getWalletFlow(Map<String, Object> configuration, long msisdn) {

        String walletType = (String) GameUtils.getProp(configuration, WALLET_TYPE,
                DEFAULTWALLET_TYPE);

        String moneyFlowStrategy = (String) GameUtils.getProp(configuration, MONEYFLOW_STRATEGY,
                DEFAULT_MONEYFLOWSTRATEGY);

        FlowStrategyFactory factory = new FlowStrategyFactory();
        FlowStrategy flowStrategy = factory.make(moneyFlowStrategy, null);
        return flowStrategy.getWalletFlow(walletType, msisdn);
    }

    public double getBalance(Map<String, Object> configuration, long msisdn) {
        WalletFlow flow = getWalletFlow(configuration, msisdn);
        return flow.getBalance();
    }

    public String extractFromPurchase(UserGame userGame, Prize prize,
            Map<String, Object> configuration) {
        SubscriptionHelper helper = new SubscriptionHelper();
        Subscriber subscriber = helper.discoverSubscriber(userGame);

        if (subscriber == null) {
            throw new GameCommandException("To redeem virtual money subscription is required");
        }

        // For a prize code of X1 the reference is "PRIZE-X1", the same format that
        // depositFromPrize uses.
        String reference = "PRIZE-" + prize.getCode();
        long msisdn = subscriber.getMsisdn();
        // The full prize cost is extracted as given, with no check on its sign. The method returns
        // whatever string the flow's extract gives back.
        double amount = prize.getCost();

        WalletFlow flow = getWalletFlow(configuration, msisdn);
        return flow.extract(amount, BYPURCHASE_REASON, reference);

    }

    public String depositFromPrize(UserGame userGame, Prize prize,
            Map<String, Object> configuration) {
        double amount = prize.getVirtualMoney();
        // A prize worth 0 or less returns null before any subscriber lookup, so prizes without
        // virtual money need no subscription.
        if (amount <= 0) {
            return null;
        }

        SubscriptionHelper helper = new SubscriptionHelper();
        Subscriber subscriber = helper.discoverSubscriber(userGame);
        
        if (subscriber == null){
            throw new GameCommandException("To redeem virtual money subscription is required");    
        }
        
        long msisdn = subscriber.getMsisdn();
        String reference =  "PRIZE-" + prize.getCode();

        WalletFlow flow = getWalletFlow(configuration, msisdn);
        return flow.deposit(amount, BYWINPRIZE_REASON, reference);

    }

}
