/*
 * Hands a chosen prize to a user in three steps: it takes the prize from inventory through
 * PrizeInventoryHelper, deposits its virtual money through WalletHelper, and adds its points
 * through PointsRedeemer. It then reports the assignment, money and points in a DispatchedThings.
 * The configuration map is passed to the inventory and wallet steps.
 */
package biz.garrinor.gamecommands.prize;

import biz.garrinor.configuration.utils.PropertyUtils;
import biz.garrinor.gamification.entity.AssignedPrize;
import biz.garrinor.gamification.entity.Prize;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.utils.GameUtils;

import java.util.Map;

import org.drools.core.util.StringUtils;

public class PrizeDispatcher {

    private static final String COMPLETED_EXTRACTION_KEY = "completed-extraction";

    public DispatchedThings dispatch(UserGame userGame, Prize prize, Map<String, Object> configuration) {

        PrizeInventoryHelper prizeInventoryHelper = new PrizeInventoryHelper();

        Object completedObj = GameUtils.getProp(configuration, COMPLETED_EXTRACTION_KEY, true);
        boolean completed = PropertyUtils.toBoolean(completedObj);

        AssignedPrize assignedPrize = null;
        // completed-extraction defaults to true, which extracts at once. When it is false only
        // prepareExtraction runs, and the assignment it returns must later be finished through
        // PrizeInventoryHelper.completeExtraction, which this method does not call.
        if (completed) {
            assignedPrize = prizeInventoryHelper.extract(userGame, prize, configuration);
        } else {
            assignedPrize = prizeInventoryHelper.prepareExtraction(userGame, prize, configuration);
        }

        WalletHelper moneyRedeemer = new WalletHelper();

        double money = 0;
        String transid = moneyRedeemer.depositFromPrize(userGame, prize, configuration);
        // Money is reported only when the deposit returned a transaction id; a null or empty id
        // leaves it at 0.
        if (!StringUtils.isEmpty(transid)) {
            money = prize.getVirtualMoney();
        }

        PointsRedeemer pointsRedeemer = new PointsRedeemer();
        // Returns 0 for a prize with zero or negative points, and that 0 is what gets reported.
        long points = pointsRedeemer.redeem(userGame, prize);

        DispatchedThings dispatchedThings = new DispatchedThings();

        dispatchedThings.setPoints(points);
        dispatchedThings.setMoney(money);
        dispatchedThings.setAssignedPrize(assignedPrize);

        return dispatchedThings;
    }
}
