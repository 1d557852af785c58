/*
 * Counts a user's game events per object id under a fixed event filter and tests those counts
 * against a comparison. checkAtLeastOne and checkAll split a CSV of object ids, count each id
 * through the inherited cache, and compare each count using check. Each distinct object id is
 * queried from the event provider once until reset. Repeated ids, in one CSV or across calls,
 * reuse the cached count.
 */
package biz.garrinor.gamecommands.decisions;

import biz.garrinor.gamification.commons.GameEventFilter;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.entity.UserGameEvent;
import biz.garrinor.gamification.model.UserGameEventProvider;
import biz.garrinor.provider.imp.DataProviderFactory;
import biz.garrinor.util.csv.CsvToArrayCached;

import org.apache.commons.lang.Validate;

public class ObjectEventProviderAccessor extends AbstractCountableProviderAccessor {

    private static final String GAME_PROVIDERS = "gamificationProviders";

    public ObjectEventProviderAccessor(UserGame userGame, GameEventFilter filter) {
        super(userGame, filter);
    }

    /**
     * CSV splitting is cached under the runtime class's fully qualified name, so each subclass
     * gets its own category.
     */
    private String[] parseAndCheck(String csvKeys) {
        Validate.notEmpty(csvKeys, "csv keys can't be null");
        CsvToArrayCached csvCache = new CsvToArrayCached();
        Class clazz = this.getClass();
        String category = clazz.getName();
        return csvCache.convertCsv(category, csvKeys);
    }

    /**
     * Will check if at lease one countable objects will satisfy operator and value provided.
     *
     * @param csvKeys csvKeys
     * @param operator operator
     * @param value value
     * @return
     */
    public boolean checkAtLeastOne(String csvKeys, String operator, long value) {
        // Returns true at the first id whose count satisfies the comparison, so later ids are
        // never counted; if no id matches, the result is false.
        Validate.notEmpty(operator, "operator can't be empty");
        Validate.notNull(value, "value to compare can't be null");
        String[] csv = this.parseAndCheck(csvKeys);
        for(String csvKey : csv) {
            Long countable = this.count(csvKey);
            Validate.notNull(countable, "countable can't be null, for " + csvKey);
            if (this.check(countable, operator, value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Will check if all countable objects will satisfy operator and value provided.
     *
     * @param csvKeys csvKeys
     * @param operator operator
     * @param value value
     * @return
     */
    public boolean checkAll(String csvKeys, String operator, long value) {
        // Stops with false at the first id that fails and returns true only when every id passes.
        // Example: with counts 3 and 0, operator ">" and value 0, this returns false at the second
        // id, while checkAtLeastOne returns true at the first.
        Validate.notEmpty(operator, "operator can't be empty");
        Validate.notNull(value, "value to compare can't be null");
        String[] csv = this.parseAndCheck(csvKeys);
        for(String csvKey : csv) {
            Long countable = this.count(csvKey);
            Validate.notNull(countable, "countable can't be null, for " + csvKey);
            if (!this.check(countable, operator, value)) {
                return false;
            }
        }
        return true;
    }

    /**
     * {@inheritDoc}
     *
     * @param key objectId
     * @return Long count
     */
    @Override
    protected Long countObjects(Object key) {
        // The key must be a non-empty String; the check methods pass the CSV strings straight
        // through, and any other key type fails this cast.
        String objectid = (String)key;
        Validate.notEmpty(objectid, "objectid can't be empty");
        UserGame userGame = this.getUserGame();
        GameEventFilter filter = this.getFilter();
        DataProviderFactory factory = new DataProviderFactory();
        UserGameEventProvider userGameEventProvider = (UserGameEventProvider)factory.make(GAME_PROVIDERS, UserGameEvent.class);
        // The filter is passed unchanged, so the date range and the event-type and prize ids set
        // on it constrain every object's count.
        return userGameEventProvider.countByUserIdObjectidAndFilter(userGame.getUserId(), objectid, filter);
    }

}
