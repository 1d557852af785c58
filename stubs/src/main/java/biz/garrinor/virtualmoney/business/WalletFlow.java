/*
 * Stand-in for the maker's virtual money library: a wallet whose movements are kept in the
 * in-memory store, so data can give a wallet its balance.
 */
package biz.garrinor.virtualmoney.business;

import biz.garrinor.provider.imp.DataProviderFactory;
import biz.garrinor.provider.imp.MemoryProvider;
import biz.garrinor.provider.imp.MemoryStore;
import biz.garrinor.virtualmoney.dto.WalletMovement;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.time.DateUtils;

/**
 * The wallet of a type that belongs to an MSISDN: its balance is the sum of its movements.
 */
public class WalletFlow {

	private static final String VIRTUALMONEY_PROVIDERS = "virtualMoneyProviders";

	private final String walletType;
	private final long msisdn;

	public WalletFlow(String walletType, long msisdn) {
		this.walletType = walletType;
		this.msisdn = msisdn;
	}

	public double getBalance() {
		return movements().stream().mapToDouble(WalletMovement::getAmount).sum();
	}

	/**
	 * Takes the amount out of the wallet and returns the movement id; refuses more than the balance.
	 */
	public String extract(double amount, String reason, String reference) {
		synchronized (MemoryStore.class) {
			if (amount > getBalance()) {
				throw new IllegalStateException("balance is insufficient");
			}
			return record(-amount, reason, reference);
		}
	}

	/**
	 * Puts the amount into the wallet and returns the movement id.
	 */
	public String deposit(double amount, String reason, String reference) {
		return record(amount, reason, reference);
	}

	/**
	 * What was deposited today for the reason.
	 */
	double depositedToday(String reason) {
		Date today = DateUtils.truncate(new Date(), Calendar.DATE);
		return movements().stream()
				.filter(movement -> movement.getAmount() > 0 && reason.equals(movement.getReason())
						&& !movement.getMovementTime().before(today))
				.mapToDouble(WalletMovement::getAmount).sum();
	}

	private String record(double amount, String reason, String reference) {
		WalletMovement movement = new WalletMovement();
		movement.setWalletType(walletType);
		movement.setMsisdn(msisdn);
		movement.setAmount(amount);
		movement.setReason(reason);
		movement.setReference(reference);
		movement.setMovementTime(new Date());
		provider().create(movement);
		return String.valueOf(movement.getMovementId());
	}

	private List<WalletMovement> movements() {
		return provider().findAll(movement -> movement.getMsisdn() == msisdn && walletType.equals(movement.getWalletType()));
	}

	@SuppressWarnings("unchecked")
	private MemoryProvider<WalletMovement> provider() {
		return (MemoryProvider<WalletMovement>) new DataProviderFactory().make(VIRTUALMONEY_PROVIDERS, WalletMovement.class);
	}

}
