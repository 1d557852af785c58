package biz.garrinor.gamecommands.decisions;

import biz.garrinor.gamecommands.core.GameCommandException;
import biz.garrinor.util.time.DateRange;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.Validate;
import org.apache.commons.lang.time.DateUtils;

/**
 * <p>
 * This class provides date helpers for expressions like:
 * <ul>
 *      <li>DateTimeUtils.makeDateRange(start, end)</li>
 *      <li>DateTimeUtils.makeDateRange(0);</li>
 *      <li>DateTimeUtils.makeForCurrentMonth();</li>
 *      <li>DateTimeUtils.makeForCurrentWeek();</li>
 *      <li>DateTimeUtils.makeTimeRange(start, end);</li>
 *      <li>DateTimeUtils.makeDateRange(0, new Date());</li>
 * </ul>
{@link biz.garrinor.gamification.entity.GameCommand}
 * </p>
 */
public final class DateTimeUtils {

    public DateTimeUtils() {
        // empty
    }

    public DateRange makeDateRange() {
        Date date = new Date();
        return this.makeDateRange(date, date);
    }

    /**
     * Runs from today to today plus daysAdded, both whole days. A negative value gives a start
     * later than the end.
     */
    public DateRange makeDateRange(int daysAdded) {
        return this.makeDateRange(new Date(), daysAdded);
    }

    public DateRange makeForCurrentMonth() {
        return this.makeForMonth(new Date());
    }

    public DateRange makeForCurrentWeek() {
        return this.makeForWeek(new Date());
    }

    /**
     * Uses the default time zone. For example, any day in a 30-day month gives the 1st at
     * 00:00:00.000 to the 30th at 23:59:59.999.
     */
    public DateRange makeForMonth(Date date) {
        Validate.notNull(date, "date can't be null");
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.DATE, 1);
        Date start = c.getTime();
        start = DateUtils.truncate(start, Calendar.DATE);
        Date end = DateUtils.addMonths(start, 1);
        end = DateUtils.addMilliseconds(end, -1);
        return new DateRange(start, end);
    }

    /**
     * Always walks back to Sunday, whatever the locale's first day of the week. A Sunday input
     * stays put. The range ends Saturday at 23:59:59.999.
     */
    public DateRange makeForWeek(Date date) {
        Validate.notNull(date, "date can't be null");
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        while(c.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        Date start = c.getTime();
        start = DateUtils.truncate(start, Calendar.DATE);
        Date end = DateUtils.addWeeks(start, 1);
        end = DateUtils.addMilliseconds(end, -1);
        return new DateRange(start, end);
    }

    /**
     * <p>
     * Makes date range from provieded Dates.
     * </p>
     * <p>
     * Date, which will be provided through DateRange will exclude time
     * </p>
     * @param start start date
     * @param end end date
     * @return DateRange
     */
    public DateRange makeDateRange(Date start, Date end) {
        // A null end stays null, so the range is open on that side. The end is moved to the last
        // millisecond of its day.
        Date startT = start;
        if(startT != null) {
            startT = DateUtils.truncate(start, Calendar.DATE);
        }
        Date endT = end;
        if (endT != null) {
            endT = DateUtils.truncate(end, Calendar.DATE);
            endT = DateUtils.addDays(endT, 1);
            endT = DateUtils.addMilliseconds(endT, -1);
        }
        return new DateRange(startT, endT);
    }

    /**
     * For example, daysSubs 6 and an end on a Wednesday gives the previous Thursday 00:00 to
     * Wednesday 23:59:59.999, which is seven days.
     */
    public DateRange makeDateRange(int daysSubs, Date end) {
        Date start = DateUtils.addDays(end, -1 * daysSubs);
        return this.makeDateRange(start, end);
    }

    /**
     * Times are kept exactly as given, with no truncation.
     */
    public DateRange makeTimeRange(Date start, Date end) {
        return new DateRange(start, end);
    }

    public DateRange makeDateRange(Date start, int daysAdded) {
        Date end = DateUtils.addDays(start, daysAdded);
        return this.makeDateRange(start, end);
    }

    /**
     * Resolves a Calendar constant by its field name, for example "HOUR" to Calendar.HOUR. An
     * unknown name becomes a GameCommandException.
     */
    private int getPartValue(String part) {
        try {
            Field field = Calendar.class.getDeclaredField(part);
            Validate.notNull(field, "part of Calendar can't be found");
            return field.getInt(null);
        }catch(Exception e) {
            throw new GameCommandException("can't get part of Calendar", e);
        }
    }

    public String format(String format) {
        return this.format(new Date(), format);
    }

    /**
     * <p>
     * Formats date with pattern provided, as in SimpleDateFormat
     * </p>
     * <p>
     * For when current date is 2013-12-25 UTC, pattern
     * <pre>
     * yyyy.MM.dd
     * </pre>
     * outputs
     * <ul>
     * <li>2013.12.25</li>
     * </ul>
     * </p>
     *
     * @param date date
     * @param format format pattern
     * @return formatted date
     */
    public String format(Date date, String format) {
        Validate.notNull(date, "date can't be null");
        Validate.notEmpty(format, "format can't be empty");
        // A new SimpleDateFormat is built per call because instances are not thread-safe. It uses
        // the default time zone and locale.
        SimpleDateFormat dt = new SimpleDateFormat(format);
        return dt.format(date);
    }

    /**
     * Parses a date with pattern provided
     *
     * @param date date in string
     * @param format format pattern
     * @return
     */
    public Date parse(String date, String format) {
        Validate.notNull(date, "date can't be null");
        Validate.notEmpty(format, "format can't be empty");
        SimpleDateFormat dt = new SimpleDateFormat(format);
        try {
            // Parsing is lenient by default and need not consume the whole string.
            return dt.parse(date);
        } catch (ParseException e) {
            throw new GameCommandException("can't parse date " + date, e);
        }
    }

    /**
     * Refer to Javadoc for DateUtils
     *
     * @param date
     * @param part
     * @return Date
     */
    public Date truncateAsDate(Date date, String part) {
        Validate.notNull(date, "date can't be null");
        Validate.notEmpty(part, "part can't be empty");
        int intpart = this.getPartValue(part);
        return DateUtils.truncate(date, intpart);
    }

    /**
     * truncates current date to the part provided
     *
     * @param part part of Calendar, ie. HOUR, MINUTE
     * @return Date
     */
    public Date truncateAsDate(String part) {
        return this.truncateAsDate(new Date(), part);
    }

    /**
     * Returns the field's value, not a truncated date. For example, "HOUR_OF_DAY" at 14:30 gives
     * 14.
     */
    public int truncate(String part) {
        return this.truncate(new Date(), part);
    }

    /**
     * Gets portion of Calendar from Date provided
     *
     * @param date date
     * @param part portion of Calendar
     * @return int
     */
    public int truncate(Date date, String part) {
        Validate.notNull(date, "date can't be null");
        Validate.notEmpty(part, "part can't be empty");
        int intpart = this.getPartValue(part);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(intpart);
    }

    /**
     * These part names differ from the Calendar field names used by truncateAsDate. Any other name
     * throws. A negative amount subtracts.
     */
    public Date add(Date date, int amount, String part) {
        Validate.notNull(date, "date can't be null");
        Validate.notEmpty(part, "parts can't be empty");
        if ("DAYS".equals(part)) {
            return DateUtils.addDays(date, amount);
        }
        if ("HOURS".equals(part)) {
            return DateUtils.addHours(date, amount);
        }
        if ("MINUTES".equals(part)) {
            return DateUtils.addMinutes(date, amount);
        }
        if ("MONTHS".equals(part)) {
            return DateUtils.addMonths(date, amount);
        }
        if ("YEARS".equals(part)) {
            return DateUtils.addYears(date, amount);
        }
        throw new GameCommandException("can't add part " + part);
    }

    public Date add(int amount, String part) {
        return this.add(new Date(), amount, part);
    }

    /**
     * Truncates to the Calendar field named by part, for example "DATE", then adds amount of that
     * field.
     */
    public Date truncateAndAdd(Date date, int amount, String part) {
        Date datet = this.truncateAsDate(date, part);
        return DateUtils.add(datet, this.getPartValue(part), amount);
    }

    public Date truncateAndAdd(int amount, String part) {
        return this.truncateAndAdd(new Date(), amount, part);
    }

}
