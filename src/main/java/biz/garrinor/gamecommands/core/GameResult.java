package biz.garrinor.gamecommands.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What one command gave: points, virtual money, level, prizes and extra data. Points and money add
 * up; the level is the last one put.
 */
public class GameResult {

	private long points;
	private double virtualMoney;
	private int level;
	private List<PrizeGiven> prizes = new ArrayList<PrizeGiven>();
	private Map<String, Object> data = new HashMap<String, Object>();

	public GameResult() {
	}

	public long getPoints() {
		return points;
	}

	public void addPoints(long points) {
		this.points += points;
	}

	public double getVirtualMoney() {
		return virtualMoney;
	}

	public void addVirtualMoney(double virtualMoney) {
		this.virtualMoney += virtualMoney;
	}

	public int getLevel() {
		return level;
	}

	public void putLevel(int level) {
		this.level = level;
	}

	/**
	 * The prizes in the order added; an entry may be null.
	 */
	public List<PrizeGiven> getPrizes() {
		return prizes;
	}

	public void addPrize(PrizeGiven prize) {
		prizes.add(prize);
	}

	public Map<String, Object> getData() {
		return data;
	}

	public void putData(String key, Object value) {
		data.put(key, value);
	}

}
