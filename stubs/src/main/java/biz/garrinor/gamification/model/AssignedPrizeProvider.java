/*
 * Stand-in for the maker's data providers: the assigned prizes, in the in-memory store.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.AssignedPrize;
import biz.garrinor.provider.imp.MemoryProvider;

import java.util.Collection;
import java.util.Iterator;

/**
 * Finds the prizes assigned to users.
 */
public class AssignedPrizeProvider extends MemoryProvider<AssignedPrize> {

	public AssignedPrizeProvider() {
		super(AssignedPrize.class, "assignedPrizeId");
	}

	/**
	 * The user's assigned prizes in that status whose prize id the subquery holds.
	 */
	public Iterator<AssignedPrize> findByUserIdAndStatus(long userId, Object subquery, String status) {
		Collection<?> prizeIds = (Collection<?>) subquery;
		return iterate(prize -> prize.getUserId() == userId && status.equals(prize.getStatus())
				&& prizeIds.contains(prize.getPrizeId()));
	}

	public AssignedPrize findByUserIdAndReferenceAndStatus(long userId, String reference, String status) {
		return findFirst(prize -> prize.getUserId() == userId && reference.equals(prize.getPrizeReference())
				&& status.equals(prize.getStatus()));
	}

	public AssignedPrize findByIdStatus(long assignedPrizeId, String status) {
		return findFirst(prize -> prize.getAssignedPrizeId() == assignedPrizeId && status.equals(prize.getStatus()));
	}

}
