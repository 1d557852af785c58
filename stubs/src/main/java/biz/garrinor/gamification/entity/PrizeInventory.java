/*
 * Stand-in for the maker's gamification entities: a plain bean, kept in the in-memory store.
 */
package biz.garrinor.gamification.entity;

import java.util.Date;

/**
 * Units of a prize in stock under one reference.
 */
public class PrizeInventory {

	private long prizeInventoryId;
	private long prizeId;
	private double quantity;
	private String prizeReference;
	private Date expiration;

	public long getPrizeInventoryId() {
		return prizeInventoryId;
	}

	public void setPrizeInventoryId(long prizeInventoryId) {
		this.prizeInventoryId = prizeInventoryId;
	}

	public long getPrizeId() {
		return prizeId;
	}

	public void setPrizeId(long prizeId) {
		this.prizeId = prizeId;
	}

	public double getQuantity() {
		return quantity;
	}

	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}

	public String getPrizeReference() {
		return prizeReference;
	}

	public void setPrizeReference(String prizeReference) {
		this.prizeReference = prizeReference;
	}

	public Date getExpiration() {
		return expiration;
	}

	public void setExpiration(Date expiration) {
		this.expiration = expiration;
	}

}
