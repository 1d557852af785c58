/*
 * Stand-in for the maker's virtual money library: a plain bean.
 */
package biz.garrinor.virtualmoney.dto;

/**
 * Names the wallet that money goes to.
 */
public class WalletInformation {

	private String moneyFlowStrategy;
	private String walletType;

	public String getMoneyFlowStrategy() {
		return moneyFlowStrategy;
	}

	public void setMoneyFlowStrategy(String moneyFlowStrategy) {
		this.moneyFlowStrategy = moneyFlowStrategy;
	}

	public String getWalletType() {
		return walletType;
	}

	public void setWalletType(String walletType) {
		this.walletType = walletType;
	}

}
