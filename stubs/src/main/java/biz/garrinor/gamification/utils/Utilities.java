/*
 * Stand-in for the maker's gamification library: copies bean properties.
 */
package biz.garrinor.gamification.utils;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

/**
 * Bean helpers.
 */
public final class Utilities {

	private Utilities() {
	}

	/**
	 * Copies every readable property of the source onto the writable property of the target with
	 * the same name; a null source copies nothing.
	 */
	public static void copyProperties(Object source, Object target) {
		if (source == null) {
			return;
		}
		try {
			PropertyDescriptor[] writes = Introspector.getBeanInfo(target.getClass()).getPropertyDescriptors();
			for (PropertyDescriptor read : Introspector.getBeanInfo(source.getClass()).getPropertyDescriptors()) {
				for (PropertyDescriptor write : writes) {
					if (read.getReadMethod() != null && write.getWriteMethod() != null && read.getName().equals(write.getName())) {
						write.getWriteMethod().invoke(target, read.getReadMethod().invoke(source));
					}
				}
			}
		} catch (IntrospectionException | ReflectiveOperationException e) {
			throw new IllegalStateException("can't copy properties", e);
		}
	}

}
