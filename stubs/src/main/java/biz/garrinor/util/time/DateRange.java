/*
 * Stand-in for the maker's utility library: a range of dates.
 */
package biz.garrinor.util.time;

import java.util.Date;
import java.util.Objects;

/**
 * A range of dates; a null end leaves the range open on that side.
 */
public class DateRange {

	private final Date start;
	private final Date end;

	public DateRange(Date start, Date end) {
		this.start = start;
		this.end = end;
	}

	public Date getStart() {
		return start;
	}

	public Date getEnd() {
		return end;
	}

	/**
	 * True when the date is inside the range, ends included.
	 */
	public boolean contains(Date date) {
		return (start == null || !date.before(start)) && (end == null || !date.after(end));
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof DateRange)) {
			return false;
		}
		DateRange range = (DateRange) other;
		return Objects.equals(start, range.start) && Objects.equals(end, range.end);
	}

	@Override
	public int hashCode() {
		return Objects.hash(start, end);
	}

}
