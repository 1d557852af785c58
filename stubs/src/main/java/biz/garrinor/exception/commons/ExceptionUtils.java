/*
 * Stand-in for the maker's exception library: throws what a list collected.
 */
package biz.garrinor.exception.commons;

/**
 * Throws what an exception list collected: nothing, its one exception, or the whole list.
 */
public final class ExceptionUtils {

	private ExceptionUtils() {
	}

	public static void throwExceptionListOrUnique(ExceptionListThrowable list) {
		if (list.getExceptions().isEmpty()) {
			return;
		}
		if (list.getExceptions().size() > 1) {
			throw list;
		}
		Exception unique = list.getExceptions().get(0);
		if (unique instanceof RuntimeException) {
			throw (RuntimeException) unique;
		}
		throw new CodedException(null, unique.getMessage(), unique);
	}

}
