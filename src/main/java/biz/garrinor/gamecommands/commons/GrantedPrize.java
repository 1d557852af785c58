package biz.garrinor.gamecommands.commons;

import biz.garrinor.gamification.entity.AssignedPrize;
import biz.garrinor.gamification.entity.Prize;

/**
 * What a prized command granted: the prize and assigned prize, either of which may be null, and
 * the points, money and level recorded with the event. The numbers start at 0.
 */
public class GrantedPrize {

	private Prize prize;
	private AssignedPrize assignedPrize;
	private long points;
	private double money;
	private int level;

	public GrantedPrize() {
	}

	public GrantedPrize(Prize prize, AssignedPrize assignedPrize) {
		this.prize = prize;
		this.assignedPrize = assignedPrize;
	}

	public Prize getPrize() {
		return prize;
	}

	public AssignedPrize getAssignedPrize() {
		return assignedPrize;
	}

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

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

}
