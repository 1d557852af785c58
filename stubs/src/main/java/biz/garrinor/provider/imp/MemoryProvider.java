/*
 * Stand-in for the maker's data providers: the common work of a provider over the in-memory store.
 */
package biz.garrinor.provider.imp;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Finds, creates and updates the records of one entity in the MemoryStore. Records are told apart
 * by their long id property; create gives the next id to a record that has none.
 */
public class MemoryProvider<T> {

	private final Class<T> entity;
	private final PropertyDescriptor id;

	public MemoryProvider(Class<T> entity, String idProperty) {
		this.entity = entity;
		try {
			this.id = idProperty == null ? null : new PropertyDescriptor(idProperty, entity);
		} catch (IntrospectionException e) {
			throw new IllegalArgumentException("no id property " + idProperty + " in " + entity, e);
		}
	}

	/**
	 * Copies of the records that pass the filter, in the order they were stored.
	 */
	public List<T> findAll(Predicate<? super T> filter) {
		return MemoryStore.select(entity, filter);
	}

	protected Iterator<T> iterate(Predicate<? super T> filter) {
		return findAll(filter).iterator();
	}

	/**
	 * The first record that passes the filter, or null.
	 */
	protected T findFirst(Predicate<? super T> filter) {
		List<T> found = findAll(filter);
		return found.isEmpty() ? null : found.get(0);
	}

	public T getById(long recordId) {
		return findFirst(record -> idOf(record) == recordId);
	}

	/**
	 * Stores a copy of the record, first giving it the next id when it has none.
	 */
	public void create(T record) {
		synchronized (MemoryStore.class) {
			if (id != null && idOf(record) == 0) {
				long next = 1;
				for (T stored : findAll(stored -> true)) {
					next = Math.max(next, idOf(stored) + 1);
				}
				setId(record, next);
			}
			MemoryStore.insert(record);
		}
	}

	/**
	 * Replaces the stored record with the same id.
	 */
	public void update(T record) {
		long recordId = idOf(record);
		boolean found = MemoryStore.replace(record, stored -> idOf(entity.cast(stored)) == recordId);
		if (!found) {
			throw new IllegalStateException(entity.getSimpleName() + " " + recordId + " can't be found");
		}
	}

	private long idOf(T record) {
		try {
			return ((Number) id.getReadMethod().invoke(record)).longValue();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private void setId(T record, long value) {
		try {
			id.getWriteMethod().invoke(record, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

}
