/*
 * Stand-in for the maker's configuration library: converts setting values to plain types.
 */
package biz.garrinor.configuration.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Converts values read from settings, numbers or their text, to plain types.
 */
public final class PropertyUtils {

	private PropertyUtils() {
	}

	/**
	 * A Boolean as it is; "true", "yes", "y" and "1" in any case are true, anything else false.
	 */
	public static boolean toBoolean(Object value) {
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		if (value == null) {
			return false;
		}
		String text = value.toString().trim();
		return "true".equalsIgnoreCase(text) || "yes".equalsIgnoreCase(text)
				|| "y".equalsIgnoreCase(text) || "1".equals(text);
	}

	public static long toLong(Object value) {
		if (value instanceof Number) {
			return ((Number) value).longValue();
		}
		return Long.parseLong(String.valueOf(value).trim());
	}

	public static int toInteger(Object value) {
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		return Integer.parseInt(String.valueOf(value).trim());
	}

	public static double toDouble(Object value) {
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		return Double.parseDouble(String.valueOf(value).trim());
	}

	/**
	 * A Date as it is, null as null, and text parsed with the given format.
	 */
	public static Date toDate(Object value, String format) {
		if (value == null || value instanceof Date) {
			return (Date) value;
		}
		try {
			return new SimpleDateFormat(format).parse(value.toString());
		} catch (ParseException e) {
			throw new IllegalArgumentException("can't parse date " + value, e);
		}
	}

}
