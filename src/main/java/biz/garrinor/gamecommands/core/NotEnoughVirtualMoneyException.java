/*
 * GameCommandException whose code is always NOTENOUGH_VIRTUALMONEY; callers supply only the
 * message and an optional cause.
 */
package biz.garrinor.gamecommands.core;

public class NotEnoughVirtualMoneyException extends GameCommandException {

	private static final long serialVersionUID = -5462941624499661200L;

	public NotEnoughVirtualMoneyException(final String message) {
		super( GameCommandException.NOTENOUGH_VIRTUALMONEY, message );
	}

	public NotEnoughVirtualMoneyException(final String message, final Throwable cause) {
		super( GameCommandException.NOTENOUGH_VIRTUALMONEY, message, cause );
	}


}
