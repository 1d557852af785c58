package biz.garrinor.gamecommands.commons;

import biz.garrinor.gamecommands.core.GamificationCommand;

/**
 * Adds only constructors. All behaviour comes from DispatchPrizeCommand, and the class is final so
 * it cannot be extended.
 */
public final class RedeemPrizeCommand extends DispatchPrizeCommand {

    /**
     * Main constructor.
     */
    public RedeemPrizeCommand() {
        super();
    }

    /**
     * Convenient constructor for decorator usage.
     *
     * @param decoratedCommand command to be decorated.
     */
    public RedeemPrizeCommand(final GamificationCommand decoratedCommand) {
        super(decoratedCommand);
    }
}
