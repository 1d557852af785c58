/*
 * Caches per-key counts for one user game and one event filter. count(key) rejects a null key and
 * returns the stored value when the key was seen before. Otherwise it calls the subclass's
 * countObjects through loadCountable and stores the result, null included. reset drops the whole
 * cache so the next count queries again, and check compares a count with a value using one of six
 * operator strings.
 */
package biz.garrinor.gamecommands.decisions;

import biz.garrinor.gamification.commons.GameEventFilter;
import biz.garrinor.gamification.entity.UserGame;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.Validate;

/**
 * Abstract implementation for CountableProviderAccessor
 *
 *
 */
public abstract class AbstractCountableProviderAccessor implements CountableProviderAccessor {

    private GameEventFilter filter;
    private UserGame userGame;
    /**
     * Key-to-count cache, created on first use by getMap and discarded by reset.
     */
    private Map<Object, Object> map;

    public AbstractCountableProviderAccessor(UserGame userGame,GameEventFilter filter) {
        Validate.notNull(filter, "filter can't be null");
        Validate.notNull(userGame, "user game can't be null");
        this.filter = filter;
        this.userGame = userGame;
    }

    private Map<Object, Object> getMap() {
        if (map == null) {
            map = new HashMap<Object, Object>();
        }
        return map;
    }

    /**
     * Validates and counts objects based on key
     *
     * @param key key
     * @return count
     */
    protected abstract Long countObjects(Object key);

    protected Object loadCountable(Object key) {
        Map<Object, Object> map = getMap();
        Object value = map.get(key);
        // Uses containsKey rather than a null test, so a key whose count came back null is stored
        // and not counted again.
        if (!map.containsKey(key)) {
            value = countObjects(key);
            map.put(key, value);
        }
        return value;
    }

    protected UserGame getUserGame() {
        return this.userGame;
    }

    /**
     * Returns true only when operator is one of ==, <, >, <=, >=, != and that comparison holds;
     * any other string, including null, yields false. Example: check(3, ">=", 2) is true, while
     * check(3, "=>", 2) is false.
     */
    protected boolean check(long countable, String operator, long value) {
        boolean result = "==".equals(operator) && countable == value;
        result = result || "<".equals(operator)  &&  countable < value;
        result = result || ">".equals(operator)  && countable > value;
        result = result || "<=".equals(operator) && countable <= value;
        result = result || ">=".equals(operator) && countable >= value;
        result = result || "!=".equals(operator) && countable != value;
        return result;
    }

    /**
     * {@inheritDoc}
     *
     * @return true
     */
    public boolean reset() {
        // Dropping the map instead of clearing it lets getMap build a fresh one on the next count.
        map = null;
        return true;
    }

    /**
     * {@inheritDoc}
     */
    public GameEventFilter getFilter() {
        return filter;
    }

    /**
     * Counts objected based on specified key
     *
     * @param key key
     * @return Long count
     */
    public final Long count(Object key) {
        Validate.notNull(key, "key can't be empty");
        Map<Object, Object> map = getMap();
        Object value = null;
        if (!map.containsKey(key)) {
            value = loadCountable(key);
        } else {
            value = map.get(key);
        }
        // The cast holds because countObjects returns Long; a null count passes through as null.
        return (Long)value;
    }

}
