package biz.garrinor.gamecommands.prizeinventory;

import biz.garrinor.gamification.entity.AssignedPrize;
import biz.garrinor.gamification.entity.Prize;
import biz.garrinor.gamification.entity.UserGame;

/**
 * Takes prize units out of inventory for a user, either in two steps or at once.
 */
public interface PrizeInventoryFlow {

    /*
     * Discounts the necessary quantity from the prize inventory, and generates an
     * assigned_prize in status UNREDEEMED
     */
    AssignedPrize prepareExtraction( UserGame userGame, Prize prize, double quantity);

    /**
     * Marks a prepared assigned prize as redeemed.
     */
    void completeExtraction(AssignedPrize assignedPrize);

    /**
     * Prepares and completes in a single call.
     */
    AssignedPrize extract( UserGame userGame, Prize prize, double quantity);

}
