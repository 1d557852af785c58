/*
 * Stand-in for the maker's data providers: the users' events, in the in-memory store.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.commons.GameEventFilter;
import biz.garrinor.gamification.entity.UserGameEvent;
import biz.garrinor.provider.imp.MemoryProvider;

import java.util.List;

/**
 * Records users' events and counts and sums those that match a filter.
 */
public class UserGameEventProvider extends MemoryProvider<UserGameEvent> {

	public UserGameEventProvider() {
		super(UserGameEvent.class, "userGameEventId");
	}

	public Long countByUserIdAndFilter(long userId, GameEventFilter filter) {
		return (long) findByUserIdAndFilter(userId, filter).size();
	}

	public Long countByUserIdObjectidAndFilter(long userId, String objectid, GameEventFilter filter) {
		return findByUserIdAndFilter(userId, filter).stream().filter(event -> objectid.equals(event.getObjectid())).count();
	}

	public long sumPointsByUserIdAndFilter(long userId, GameEventFilter filter) {
		return findByUserIdAndFilter(userId, filter).stream().mapToLong(UserGameEvent::getPoints).sum();
	}

	public double sumMoneyByUserIdAndFilter(long userId, GameEventFilter filter) {
		return findByUserIdAndFilter(userId, filter).stream().mapToDouble(UserGameEvent::getVirtualMoney).sum();
	}

	List<UserGameEvent> findByUserIdAndFilter(long userId, GameEventFilter filter) {
		return findAll(event -> event.getUserId() == userId && filter.matches(event));
	}

}
