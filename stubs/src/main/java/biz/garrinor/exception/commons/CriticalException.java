/*
 * Stand-in for the maker's exception library: a failure that stops the remaining work.
 */
package biz.garrinor.exception.commons;

/**
 * A coded failure that is not collected with the others but stops the remaining work at once.
 */
public class CriticalException extends CodedException {

	private static final long serialVersionUID = 1L;

	public CriticalException(String code, String message) {
		super(code, message);
	}

}
