package biz.garrinor.gamecommands.decisions;

import biz.garrinor.gamification.commons.GameEventFilter;

/**
 * <p>
 * Interface for countables such as User Actions / Events  {@link biz.garrinor.gamification.entity.UserGameEvent UserGameEvent}. This interface provides ability
 * to use countable objects within context of this game, with {@link #reset() resetting} of cached countables.
 * </p>
 *
 */
public interface CountableProviderAccessor {

    /**
     * Counts objected based on specified key
     *
     * @param key key
     * @return Long count
     */
    public Long count(Object key);

    /**
     * Resets cached results, so later counts start empty handed.
     *
     * @return
     */
    public boolean reset();

    /**
     * The filter applied to every count. DailyEventProviderAccessor overwrites its date range for
     * each counted day.
     */
    public GameEventFilter getFilter();

}
