/*
 * Stand-in for the maker's utility library: splits comma separated text, cached per category.
 */
package biz.garrinor.util.csv;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Splits comma separated text into its trimmed parts, caching the parts per category and text.
 */
public class CsvToArrayCached {

	private static final Map<String, String[]> CACHE = new ConcurrentHashMap<String, String[]>();

	public String[] convertCsv(String category, String csv) {
		return CACHE.computeIfAbsent(category + "\n" + csv, key -> {
			String[] parts = csv.split(",");
			for (int i = 0; i < parts.length; i++) {
				parts[i] = parts[i].trim();
			}
			return parts;
		}).clone();
	}

}
