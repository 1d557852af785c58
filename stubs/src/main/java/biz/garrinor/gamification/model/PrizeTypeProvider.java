/*
 * Stand-in for the maker's data providers: the prize types, in the in-memory store.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.PrizeType;
import biz.garrinor.provider.imp.MemoryProvider;

/**
 * Finds prize types by code.
 */
public class PrizeTypeProvider extends MemoryProvider<PrizeType> {

	public PrizeTypeProvider() {
		super(PrizeType.class, "prizeTypeId");
	}

	public PrizeType findByCode(String code) {
		return findFirst(type -> type.getCode().equals(code));
	}

}
