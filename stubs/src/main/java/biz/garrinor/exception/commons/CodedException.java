/*
 * Stand-in for the maker's exception library: an unchecked exception with a code.
 */
package biz.garrinor.exception.commons;

/**
 * An unchecked exception that carries a code, which may be null.
 */
public class CodedException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final String code;

	public CodedException(String code, String message) {
		super(message);
		this.code = code;
	}

	public CodedException(String code, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
	}

	public String getCode() {
		return code;
	}

}
