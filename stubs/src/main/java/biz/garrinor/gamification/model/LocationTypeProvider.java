/*
 * Stand-in for the maker's data providers: the location types, in the in-memory store.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.LocationType;
import biz.garrinor.provider.imp.MemoryProvider;

/**
 * Finds location types by code.
 */
public class LocationTypeProvider extends MemoryProvider<LocationType> {

	public LocationTypeProvider() {
		super(LocationType.class, "locationTypeId");
	}

	public LocationType findByCode(String code) {
		return findFirst(type -> type.getCode().equals(code));
	}

}
