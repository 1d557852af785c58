/*
 * Wraps a non-null map for decision expressions. Each getter reads one key and converts the value
 * with PropertyUtils to a date, boolean, double, long or string, using a fallback the caller
 * supplies.
 */
package biz.garrinor.gamecommands.decisions;

import biz.garrinor.configuration.utils.PropertyUtils;

import java.util.Date;
import java.util.Map;

import org.apache.commons.lang.Validate;

/**
 * These utilities are using in command decisions to get data from map
 *
 *
 */
public class DataUtils {

    private Map<String, Object> data;

    public DataUtils(Map<String, Object> data) {
        Validate.notNull(data, "data can't be null");
        this.data = data;
    }

    /**
     * A missing or null entry is replaced by ifNull before conversion, so the fallback also goes
     * through PropertyUtils, and a null ifNull reaches toDate as null.
     */
    public Date getAsDate(String key, String format, Date ifNull) {
        Object value = data.get(key);
        if (value == null) {
            value = ifNull;
        }
        return PropertyUtils.toDate(value, format);
    }

    public boolean getAsBoolean(String key, boolean ifNull) {
        Object value = data.get(key);
        if (value == null) {
            value = ifNull;
        }
        return PropertyUtils.toBoolean(value);
    }

    public double getAsDecimal(String key, double ifNull) {
        Object value = data.get(key);
        if (value == null) {
            value = ifNull;
        }
        return PropertyUtils.toDouble(value);
    }

    public long getAsInteger(String key, long ifNull) {
        Object value = data.get(key);
        if (value == null) {
            value = ifNull;
        }
        return PropertyUtils.toLong(value);
    }

    /**
     * Unlike the other getters, an empty string also counts as missing, and ifEmpty is returned as
     * is without conversion; any other value uses toString.
     */
    public String getAsString(String key, String ifEmpty) {
        Object value = data.get(key);
        if (value == null || "".equals(value)) {
            return ifEmpty;
        }
        return value.toString();
    }
}
