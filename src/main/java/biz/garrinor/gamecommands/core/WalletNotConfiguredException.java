/*
 * GameCommandException whose code is always WALLET_NOTCONFIGURED; callers supply only the message
 * and an optional cause.
 */
package biz.garrinor.gamecommands.core;

public class WalletNotConfiguredException extends GameCommandException {

	private static final long serialVersionUID = -5462941624499661200L;

	public WalletNotConfiguredException(final String message) {
		super( GameCommandException.WALLET_NOTCONFIGURED, message );
	}

	public WalletNotConfiguredException(final String message, final Throwable cause) {
		super( GameCommandException.WALLET_NOTCONFIGURED, message, cause );
	}


}
