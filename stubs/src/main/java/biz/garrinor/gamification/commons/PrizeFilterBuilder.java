/*
 * Stand-in for the maker's gamification library: the criteria that choose prizes.
 */
package biz.garrinor.gamification.commons;

import biz.garrinor.gamification.entity.Prize;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Criteria on prizes; a prize matches when it passes every criterion added.
 */
public class PrizeFilterBuilder {

	private final List<Predicate<Prize>> criteria = new ArrayList<Predicate<Prize>>();

	public void addForCode(String code) {
		criteria.add(prize -> code.equals(prize.getCode()));
	}

	public void addForPrizeTypeId(long prizeTypeId) {
		criteria.add(prize -> prize.getPrizeTypeId() == prizeTypeId);
	}

	public void addForEventTypeId(long eventTypeId) {
		criteria.add(prize -> prize.getEventTypeId() == eventTypeId);
	}

	public void addForLocationTypeId(long locationTypeId) {
		criteria.add(prize -> prize.getLocationTypeId() == locationTypeId);
	}

	public void addForCountryCode(String countryCode) {
		criteria.add(prize -> countryCode.equals(prize.getCountryCode()));
	}

	public boolean isEmpty() {
		return criteria.isEmpty();
	}

	public boolean matches(Prize prize) {
		return criteria.stream().allMatch(criterion -> criterion.test(prize));
	}

}
