/*
 * Stand-in for the maker's virtual money library: a plain bean.
 */
package biz.garrinor.virtualmoney.business;

/**
 * The parameters of a points to money exchange.
 */
public class OperationParameters {

	private String reference;
	private double maxAllowedVirtualMoneyPerDay;
	private double pointsToVirtualMoneyExchangeRatio;

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public double getMaxAllowedVirtualMoneyPerDay() {
		return maxAllowedVirtualMoneyPerDay;
	}

	public void setMaxAllowedVirtualMoneyPerDay(double maxAllowedVirtualMoneyPerDay) {
		this.maxAllowedVirtualMoneyPerDay = maxAllowedVirtualMoneyPerDay;
	}

	public double getPointsToVirtualMoneyExchangeRatio() {
		return pointsToVirtualMoneyExchangeRatio;
	}

	public void setPointsToVirtualMoneyExchangeRatio(double pointsToVirtualMoneyExchangeRatio) {
		this.pointsToVirtualMoneyExchangeRatio = pointsToVirtualMoneyExchangeRatio;
	}

}
