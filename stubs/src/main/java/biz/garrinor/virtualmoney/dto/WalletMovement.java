/*
 * Stand-in for the maker's virtual money library: a plain bean, kept in the in-memory store.
 */
package biz.garrinor.virtualmoney.dto;

import java.util.Date;

/**
 * A movement on a wallet: positive for deposits, negative for extractions.
 */
public class WalletMovement {

	private long movementId;
	private String walletType;
	private long msisdn;
	private double amount;
	private String reason;
	private String reference;
	private Date movementTime;

	public long getMovementId() {
		return movementId;
	}

	public void setMovementId(long movementId) {
		this.movementId = movementId;
	}

	public String getWalletType() {
		return walletType;
	}

	public void setWalletType(String walletType) {
		this.walletType = walletType;
	}

	public long getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(long msisdn) {
		this.msisdn = msisdn;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public Date getMovementTime() {
		return movementTime;
	}

	public void setMovementTime(Date movementTime) {
		this.movementTime = movementTime;
	}

}
