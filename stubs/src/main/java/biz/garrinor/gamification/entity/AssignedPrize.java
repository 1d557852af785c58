/*
 * Stand-in for the maker's gamification entities: a plain bean, kept in the in-memory store.
 */
package biz.garrinor.gamification.entity;

/**
 * A prize unit assigned to a user, with the reference taken from the inventory.
 */
public class AssignedPrize {

	private long assignedPrizeId;
	private long prizeId;
	private long userId;
	private double quantity;
	private String status;
	private double cost;
	private String prizeReference;

	public long getAssignedPrizeId() {
		return assignedPrizeId;
	}

	public void setAssignedPrizeId(long assignedPrizeId) {
		this.assignedPrizeId = assignedPrizeId;
	}

	public long getPrizeId() {
		return prizeId;
	}

	public void setPrizeId(long prizeId) {
		this.prizeId = prizeId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public double getQuantity() {
		return quantity;
	}

	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public double getCost() {
		return cost;
	}

	public void setCost(double cost) {
		this.cost = cost;
	}

	public String getPrizeReference() {
		return prizeReference;
	}

	public void setPrizeReference(String prizeReference) {
		this.prizeReference = prizeReference;
	}

}
