/*
 * Stand-in for the maker's utility library: JSON text to and from maps, through Jackson.
 */
package biz.garrinor.util.json;

import java.util.Map;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Writes values as JSON text and reads JSON objects as maps.
 */
public final class JsonUtils {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	private JsonUtils() {
	}

	public static String toJson(Object value) {
		try {
			return MAPPER.writeValueAsString(value);
		} catch (JsonProcessingException e) {
			throw new IllegalArgumentException("can't write json", e);
		}
	}

	/**
	 * Reads a JSON object; null or empty text gives null.
	 */
	public static Map<String, Object> toMap(String json) {
		if (json == null || json.trim().isEmpty()) {
			return null;
		}
		try {
			return MAPPER.readValue(json, new TypeReference<Map<String, Object>>() { });
		} catch (JsonProcessingException e) {
			throw new IllegalArgumentException("can't read json " + json, e);
		}
	}

}
