/*
 * Stand-in for the maker's virtual money library: gives the wallets of MSISDNs.
 */
package biz.garrinor.virtualmoney.business;

/**
 * Gives the wallet of a type that belongs to an MSISDN.
 */
public class FlowStrategy {

	public WalletFlow getWalletFlow(String walletType, long msisdn) {
		return new WalletFlow(walletType, msisdn);
	}

}
