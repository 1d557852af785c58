/*
 * GameCommandException whose code is always NOTENOUGH_POINTS; callers supply only the message and
 * an optional cause.
 */
package biz.garrinor.gamecommands.core;

public class NotEnoughPointsException extends GameCommandException {

	private static final long serialVersionUID = -5462941624499661200L;

	public NotEnoughPointsException(final String message) {
		super( GameCommandException.NOTENOUGH_POINTS, message );
	}

	public NotEnoughPointsException(final String message, final Throwable cause) {
		super( GameCommandException.NOTENOUGH_POINTS, message, cause );
	}


}
