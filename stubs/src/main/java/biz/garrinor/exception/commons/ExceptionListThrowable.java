/*
 * Stand-in for the maker's exception library: collects failures to throw them together.
 */
package biz.garrinor.exception.commons;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects failures, so that work can go on and they are thrown together at the end.
 */
public class ExceptionListThrowable extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final List<Exception> exceptions = new ArrayList<Exception>();

	public void add(Exception exception) {
		exceptions.add(exception);
	}

	public List<Exception> getExceptions() {
		return exceptions;
	}

	@Override
	public String getMessage() {
		StringBuilder message = new StringBuilder();
		for (Exception exception : exceptions) {
			message.append(message.length() == 0 ? "" : "; ");
			message.append(exception.getClass().getSimpleName()).append(": ").append(exception.getMessage());
		}
		return message.toString();
	}

}
