/*
 * Stand-in for the maker's gamification library: reads settings out of JSON text and maps.
 */
package biz.garrinor.gamification.utils;

import biz.garrinor.util.json.JsonToMapCached;

import java.util.Collections;
import java.util.Map;

/**
 * Reads settings out of JSON objects, given as text or as maps.
 */
public final class GameUtils {

	private static final String JSON_CATEGORY = "GAMEUTILS";

	private GameUtils() {
	}

	/**
	 * The value of the key, or the default when the map lacks it or holds null.
	 */
	public static Object getProp(Map<String, Object> map, String key, Object ifMissing) {
		Object value = map == null ? null : map.get(key);
		return value == null ? ifMissing : value;
	}

	public static Object getProp(String json, String key, Object ifMissing) {
		return getProp(asMap(json), key, ifMissing);
	}

	/**
	 * The object under the key; empty, never null, when it is missing.
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> getPropAsMap(String json, String key) {
		Object value = asMap(json).get(key);
		if (value instanceof Map) {
			return (Map<String, Object>) value;
		}
		return Collections.emptyMap();
	}

	/**
	 * The JSON object as a map; empty, never null, for null or empty text.
	 */
	public static Map<String, Object> asMap(String json) {
		return new JsonToMapCached().convertJson(JSON_CATEGORY, json);
	}

}
