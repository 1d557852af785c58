package biz.garrinor.gamecommands.decisions;

import biz.garrinor.gamification.commons.GameEventFilter;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.entity.UserGameEvent;
import biz.garrinor.gamification.model.UserGameEventProvider;
import biz.garrinor.provider.imp.DataProviderFactory;
import biz.garrinor.util.time.DateRange;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.Validate;
import org.apache.commons.lang.time.DateUtils;

/**
 * <p>
 * This class provides ability to get daily event counts for provided filter.
 * </p>
 *
 *
 */
public class DailyEventProviderAccessor extends AbstractCountableProviderAccessor {

    private static final String GAME_PROVIDERS = "gamificationProviders";

    public DailyEventProviderAccessor(UserGame userGame, GameEventFilter filter) {
        super(userGame, filter);
    }

    /**
     * Both ends are required, so an open-ended range is rejected here.
     */
    private void validate(DateRange dateRange, String operator) {
        Validate.notNull(dateRange, "date range can't be null");
        Validate.notEmpty(operator, "operator can't be empty");
        Date start = dateRange.getStart();
        Date end = dateRange.getEnd();
        Validate.notNull(start, "start can't be null");
        Validate.notNull(end, "end can't be null");
    }

    /**
     * Both ends are truncated to midnight so the loop steps by whole days. For example, the 3rd at
     * 15:00 to the 5th at 09:00 visits the 3rd, 4th and 5th.
     */
    private Date getStart(DateRange dateRange) {
        Date start = dateRange.getStart();
        return DateUtils.truncate(start, Calendar.DAY_OF_MONTH);
    }

    private Date getEnd(DateRange dateRange) {
        Date end = dateRange.getEnd();
        return DateUtils.truncate(end, Calendar.DAY_OF_MONTH);
    }

    /**
     * <p>
     * This method will check for any of date counts in date range to satisfy specified operator and value
     * </p>
     * @param dateRange dateRange
     * @param operator operator
     * @param value value to compare
     * @return true or false
     */
    public boolean checkAtLeastOne(DateRange dateRange, String operator, long value) {
        validate(dateRange, operator);
        Date start = this.getStart(dateRange);
        Date end = this.getEnd(dateRange);
        // The end day is inclusive. If start is after end, nothing is visited: checkAtLeastOne
        // gives false and checkAll gives true.
        for (Date date = start;(date.compareTo(end) <= 0); date = DateUtils.addDays(date, 1)) {

            // Days are cached by their midnight Date, so a day already counted is not queried
            // again until reset.
            Long countable = this.count(date);
            Validate.notNull(countable, "countable can't be null, for " + date);
            if (this.check(countable, operator, value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * <p>
     * This method will check for all date counts in date range to satisfy specified operator and value
     * </p>
     * @param dateRange dateRange
     * @param operator operator
     * @param value value to compare
     * @return true or false
     */
    public boolean checkAll(DateRange dateRange, String operator, long value) {
        validate(dateRange, operator);
        Date start = this.getStart(dateRange);
        Date end = this.getEnd(dateRange);
        // Stops at the first day that fails the check.
        for (Date date = start;(date.compareTo(end) <= 0); date = DateUtils.addDays(date, 1)) {
            Long countable = this.count(date);
            Validate.notNull(countable, "countable can't be null, for " + date);
            if (!this.check(countable, operator, value)) {
                return false;
            }
        }
        return true;
    }

    /**
     * {@inheritDoc }
     *
     * @param value value, must be of Date type
     * @return Long count
     */
    @Override
    protected Long countObjects(Object value) {

        // Sets the shared filter's date range to this single day, from 00:00:00.000 to
        // 23:59:59.999. After a count, the filter keeps the last counted day.
        Date date = (Date)value;
        UserGame userGame = this.getUserGame();
        GameEventFilter filter = this.getFilter();
        DateTimeUtils dateTimeUtils = new DateTimeUtils();
        DateRange dateRange = dateTimeUtils.makeDateRange(date, date);
        filter.setDateRange(dateRange);
        DataProviderFactory factory = new DataProviderFactory();
        UserGameEventProvider userGameEventProvider = (UserGameEventProvider)factory.make(GAME_PROVIDERS, UserGameEvent.class);
        return userGameEventProvider.countByUserIdAndFilter(userGame.getUserId(), filter);
    }

}
