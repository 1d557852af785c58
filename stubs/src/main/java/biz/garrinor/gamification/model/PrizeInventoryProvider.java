/*
 * Stand-in for the maker's data providers: the prize inventory, in the in-memory store.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.PrizeInventory;
import biz.garrinor.provider.imp.MemoryProvider;

import java.util.Date;
import java.util.Iterator;

/**
 * Finds and keeps the stock of prizes.
 */
public class PrizeInventoryProvider extends MemoryProvider<PrizeInventory> {

	public PrizeInventoryProvider() {
		super(PrizeInventory.class, "prizeInventoryId");
	}

	/**
	 * The prize's rows holding at least the quantity; with a date, only rows not expired then.
	 */
	public Iterator<PrizeInventory> findAvailableByPrizeId(long prizeId, double quantity, Date expiration) {
		return iterate(row -> row.getPrizeId() == prizeId && row.getQuantity() >= quantity
				&& (expiration == null || row.getExpiration() == null || row.getExpiration().after(expiration)));
	}

}
