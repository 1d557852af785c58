/*
 * Redeems a prize that was assigned ahead of time. givePrize selects the prize with the
 * "fixed-assigned" selection and requires it to carry an assigned prize. It then completes that
 * assignment's extraction through a PrizeInventoryFlow chosen by the command's
 * inventory_flow_strategy setting, which defaults to "default". Finally it returns the prize
 * together with its assignment.
 */
package biz.garrinor.gamecommands.commons;

import biz.garrinor.gamecommands.core.GamificationCommand;
import biz.garrinor.gamecommands.decisions.UserGameToken;
import biz.garrinor.gamecommands.prize.SelectedPrize;
import biz.garrinor.gamecommands.prizeinventory.PrizeInventoryFlow;
import biz.garrinor.gamecommands.prizeinventory.PrizeInventoryFlowFactory;
import biz.garrinor.gamification.commons.GameCommandHelper;
import biz.garrinor.gamification.entity.AssignedPrize;
import biz.garrinor.gamification.entity.GameCommand;
import biz.garrinor.gamification.entity.Prize;

import org.apache.commons.lang.Validate;

public class RedeemPreassignedPrizeCommand extends AbstractPrizedCommand implements GamificationCommand {

    private static final String INVENTORYFLOW_STRATEGY = "inventory_flow_strategy";
    private static final String DEFAULT_INVENTORYFLOWSTRATEGY = "default";


    /**
     * Main constructor.
     */
    public RedeemPreassignedPrizeCommand() {
        super();
    }

    /**
     * Convenient constructor for decorator usage.
     *
     * @param decoratedCommand command to be decorated.
     */
    public RedeemPreassignedPrizeCommand(final GamificationCommand decoratedCommand) {
        super(decoratedCommand);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    protected GrantedPrize givePrize(final UserGameToken userGameToken) {

        // Prize selection goes through the "fixed-assigned" method, so the result is expected to
        // carry its assignment.
        SelectedPrize selectedPrize = selectPrize(userGameToken, "fixed-assigned");

        AssignedPrize assignedPrize = selectedPrize.getAssignedPrize();

        // Throws IllegalArgumentException when there is no assignment, before any inventory change
        // is made.
        Validate.notNull( assignedPrize, "assigned prize can't be found");

        GameCommand gameCommand = userGameToken.getCommandInformation();
        GameCommandHelper commandHelper =
                new GameCommandHelper();
        commandHelper.loadCommand(gameCommand);
        String inventoryFlowStrategy = commandHelper
                .get(INVENTORYFLOW_STRATEGY, DEFAULT_INVENTORYFLOWSTRATEGY);

        PrizeInventoryFlowFactory inventoryFlow = new PrizeInventoryFlowFactory();
        PrizeInventoryFlow flow = inventoryFlow.make(inventoryFlowStrategy, null);
        // Extraction completes before the GrantedPrize is built; if it throws, no prize is
        // returned.
        flow.completeExtraction(assignedPrize);

        Prize prize = selectedPrize.getPrize();

        return new GrantedPrize(prize, assignedPrize);
    }
}
