package biz.garrinor.gamecommands.prize;

import biz.garrinor.gamification.entity.AssignedPrize;

/**
 * What PrizeDispatcher handed out: points, virtual money and the assigned prize, which may be null.
 */
public class DispatchedThings {

    private long points;

    private double money;

    private AssignedPrize assignedPrize;

    public long getPoints() {
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public AssignedPrize getAssignedPrize() {
        return assignedPrize;
    }

    public void setAssignedPrize(AssignedPrize assignedPrize) {
        this.assignedPrize = assignedPrize;
    }
}
