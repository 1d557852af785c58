/*
 * Stand-in for the maker's utility library: JSON objects read once per category and text.
 */
package biz.garrinor.util.json;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads JSON objects as maps, caching them per category and text.
 */
public class JsonToMapCached {

	private static final Map<String, Map<String, Object>> CACHE = new ConcurrentHashMap<String, Map<String, Object>>();

	/**
	 * Never null: null or empty text gives an empty map. The map may not be changed.
	 */
	public Map<String, Object> convertJson(String category, String json) {
		if (json == null || json.trim().isEmpty()) {
			return Collections.emptyMap();
		}
		return CACHE.computeIfAbsent(category + "\n" + json,
				key -> Collections.unmodifiableMap(JsonUtils.toMap(json)));
	}

}
