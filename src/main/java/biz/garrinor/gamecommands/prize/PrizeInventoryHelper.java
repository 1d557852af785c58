/*
 * Wraps the inventory flows. Each call reads inventory_flow_strategy from the configuration,
 * defaulting to "default", builds a matching PrizeInventoryFlow and delegates to it. Extraction
 * can run in one step through extract, or in two steps through prepareExtraction followed by
 * completeExtraction on the returned AssignedPrize. In the two-step case both calls should get the
 * same configuration so that the same strategy handles them.
 */
package biz.garrinor.gamecommands.prize;

import biz.garrinor.gamecommands.prizeinventory.PrizeInventoryFlow;
import biz.garrinor.gamecommands.prizeinventory.PrizeInventoryFlowFactory;
import biz.garrinor.gamification.entity.AssignedPrize;
import biz.garrinor.gamification.entity.Prize;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.utils.GameUtils;

import java.util.Map;

public class PrizeInventoryHelper {

    private static final String INVENTORYFLOW_STRATEGY = "inventory_flow_strategy";
    private static final String DEFAULT_INVENTORYFLOWSTRATEGY = "default";

    /**
     * Each extraction and prepared extraction takes exactly one unit of the prize.
     */
    private final static double DEFAULT_QUANTITY = 1.0D;

    private PrizeInventoryFlow getFlow(Map<String, Object> configuration) {

        // The setting is cast to String, so a non-string value in the map fails with
        // ClassCastException.
        String inventoryFlowStrategy = (String) GameUtils.getProp(configuration, INVENTORYFLOW_STRATEGY, DEFAULT_INVENTORYFLOWSTRATEGY);

        PrizeInventoryFlowFactory inventoryFlow = new PrizeInventoryFlowFactory();
        return inventoryFlow.make(inventoryFlowStrategy, null);
    }

    public AssignedPrize extract(UserGame userGame, Prize prize, Map<String, Object> configuration) {

        PrizeInventoryFlow flow = getFlow(configuration);
        return flow.extract(userGame, prize, DEFAULT_QUANTITY);
    }

    public AssignedPrize prepareExtraction(UserGame userGame, Prize prize, Map<String, Object> configuration) {

        PrizeInventoryFlow flow = getFlow(configuration);
        return flow.prepareExtraction(userGame, prize, DEFAULT_QUANTITY);
    }

    public void completeExtraction(AssignedPrize assignedPrize, Map<String, Object> configuration) {

        PrizeInventoryFlow flow = getFlow(configuration);
        flow.completeExtraction(assignedPrize);
    }
}
