/*
 * Stand-in for the maker's data providers: the prizes, in the in-memory store.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.commons.PrizeFilterBuilder;
import biz.garrinor.gamification.entity.Prize;
import biz.garrinor.provider.imp.MemoryProvider;
import biz.garrinor.util.time.DateRange;
import biz.garrinor.util.time.DateTimeUtils;
import biz.garrinor.util.time.TruncationType;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Finds prizes by code, by id, or by game, date and filter.
 */
public class PrizeProvider extends MemoryProvider<Prize> {

	public PrizeProvider() {
		super(Prize.class, "prizeId");
	}

	public Prize findByCode(String code) {
		return findFirst(prize -> prize.getCode().equals(code));
	}

	public Prize findById(long prizeId) {
		return getById(prizeId);
	}

	/**
	 * The game's prizes with status 1 whose optional start and end dates hold the date and that
	 * match every criterion of the filter.
	 */
	public Iterator<Prize> findByGameIdDateAndFilter(long gameId, Date date, PrizeFilterBuilder filter) {
		return findPrizes(gameId, date, filter).iterator();
	}

	/**
	 * The ids of the prizes that findByGameIdDateAndFilter gives.
	 */
	public Object createSubqueryByGameIdDateAndFilter(long gameId, Date date, PrizeFilterBuilder filter) {
		List<Long> prizeIds = new ArrayList<Long>();
		for (Prize prize : findPrizes(gameId, date, filter)) {
			prizeIds.add(prize.getPrizeId());
		}
		return prizeIds;
	}

	private List<Prize> findPrizes(long gameId, Date date, PrizeFilterBuilder filter) {
		return findAll(prize -> prize.getGameId() == gameId && prize.getStatus() == 1
				&& DateTimeUtils.isInRange(date, new DateRange(prize.getStartDate(), prize.getEndDate()), TruncationType.DATE)
				&& filter.matches(prize));
	}

}
