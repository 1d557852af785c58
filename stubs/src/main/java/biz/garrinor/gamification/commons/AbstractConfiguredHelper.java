/*
 * Stand-in for the maker's gamification library: settings read from a JSON configuration.
 */
package biz.garrinor.gamification.commons;

import biz.garrinor.gamification.utils.GameUtils;

import java.util.Map;

import org.apache.commons.lang.Validate;

/**
 * Reads settings from the JSON text that getJson gives when a setting is read. Values come back as
 * the JSON holds them.
 */
public abstract class AbstractConfiguredHelper {

	protected abstract String getJson();

	/**
	 * Every setting; empty, never null, when there is no configuration.
	 */
	public Map<String, Object> getAll() {
		return GameUtils.asMap(getJson());
	}

	/**
	 * The setting, or ifMissing when it is missing or null.
	 */
	@SuppressWarnings("unchecked")
	public <T> T get(String key, T ifMissing) {
		return (T) GameUtils.getProp(getAll(), key, ifMissing);
	}

	/**
	 * The setting; a missing one fails with IllegalArgumentException.
	 */
	public Object getRequired(String key) {
		Object value = getAll().get(key);
		Validate.notNull(value, key + " is required in configuration");
		return value;
	}

}
