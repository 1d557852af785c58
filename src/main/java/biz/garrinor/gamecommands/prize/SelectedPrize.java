/*
 * Holds a selector's result: the prize and, for selectors that work from assignments, the
 * AssignedPrize; either may be null.
 */
package biz.garrinor.gamecommands.prize;

import biz.garrinor.gamification.entity.AssignedPrize;
import biz.garrinor.gamification.entity.Prize;

public class SelectedPrize {

    private AssignedPrize assignedPrize;

    private Prize prize;

    /**
     * Leaves both fields null, which the selectors use to mean nothing was selected.
     */
    public SelectedPrize() {
    }

    /**
     * The argument order is prize first and assignment second, the reverse of the field order.
     */
    public SelectedPrize(Prize prize, AssignedPrize assignedPrize) {
        this.assignedPrize = assignedPrize;
        this.prize = prize;
    }

    public AssignedPrize getAssignedPrize() {
        return assignedPrize;
    }

    public Prize getPrize() {
        return prize;
    }
}
