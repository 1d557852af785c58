/*
 * Stand-in for the maker's data providers: the records of every entity, kept in memory for as
 * long as the process lives.
 */
package biz.garrinor.provider.imp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

/**
 * Holds the records of every entity, kept by entity class, that all providers share. It is filled
 * from a document whose keys are entity simple class names and whose values are lists of records;
 * records go in and come out as copies, as they would from a database.
 */
public final class MemoryStore {

	private static final ObjectMapper MAPPER = new ObjectMapper().disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);

	private static final Map<Class<?>, List<Object>> RECORDS = new LinkedHashMap<Class<?>, List<Object>>();

	private MemoryStore() {
	}

	/**
	 * Replaces the whole store with the records of the document.
	 */
	public static synchronized void load(Map<String, ? extends List<?>> document) {
		RECORDS.clear();
		for (Map.Entry<String, ? extends List<?>> entry : document.entrySet()) {
			Class<?> entity = DataProviderFactory.entityNamed(entry.getKey());
			List<Object> records = recordsOf(entity);
			for (Object record : entry.getValue()) {
				records.add(MAPPER.convertValue(record, entity));
			}
		}
	}

	/**
	 * Every record, by entity simple class name, in a form that can be written as JSON.
	 */
	public static synchronized Map<String, List<Object>> dump() {
		Map<String, List<Object>> dump = new LinkedHashMap<String, List<Object>>();
		for (Map.Entry<Class<?>, List<Object>> entry : RECORDS.entrySet()) {
			dump.put(entry.getKey().getSimpleName(), MAPPER.convertValue(entry.getValue(), List.class));
		}
		return dump;
	}

	static synchronized <T> List<T> select(Class<T> entity, Predicate<? super T> filter) {
		List<T> selected = new ArrayList<T>();
		for (Object record : recordsOf(entity)) {
			T typed = entity.cast(record);
			if (filter.test(typed)) {
				selected.add(copy(typed));
			}
		}
		return selected;
	}

	static synchronized void insert(Object record) {
		recordsOf(record.getClass()).add(copy(record));
	}

	/**
	 * Replaces the first record that is the same as the given one; false when there is none.
	 */
	static synchronized boolean replace(Object record, Predicate<Object> same) {
		List<Object> records = recordsOf(record.getClass());
		for (int i = 0; i < records.size(); i++) {
			if (same.test(records.get(i))) {
				records.set(i, copy(record));
				return true;
			}
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	private static <T> T copy(T record) {
		return (T) MAPPER.convertValue(record, record.getClass());
	}

	private static List<Object> recordsOf(Class<?> entity) {
		return RECORDS.computeIfAbsent(entity, key -> new ArrayList<Object>());
	}

}
