/*
 * Exception for game command failures that carries a string code alongside the message through
 * CodedException. The constants are the available codes, and each of the three subclasses here
 * fixes one of them.
 */
package biz.garrinor.gamecommands.core;

import biz.garrinor.exception.commons.CodedException;

public class GameCommandException extends CodedException {

	private static final long serialVersionUID = -5462941624499661200L;

	/**
	 * Commands and subclasses pass these as the code. The message-only constructors leave the code
	 * null rather than UNKNOWN.
	 */
	public static final String UNKNOWN = "000"; // uncategorized 
	/**
	 * NotEnoughVirtualMoneyException fixes this code, NotEnoughPointsException fixes GAMCOM002 and
	 * WalletNotConfiguredException fixes GAMCOM003.
	 */
	public static final String NOTENOUGH_VIRTUALMONEY = "GAMCOM001";

	public static final String NOTENOUGH_POINTS = "GAMCOM002";
	public static final String WALLET_NOTCONFIGURED = "GAMCOM003";
	public static final String SUBSCRIBER_ISREQUIRED = "GAMCOM004";
	public static final String SUBSCRIBER_SHOULDBEACTIVE = "GAMCOM005";
	public static final String BALANCE_ISINSUFFICIENT = "GAMCOM006";
	public static final String INVENTORY_ISINSUFFICIENT = "GAMCOM007";
	public static final String PREASSIGNEDPRIZE_NOTFOUND = "GAMCOM008";
	
	/**
	 * GameCommandsManager uses this form for its game-mismatch errors, so those carry a null code.
	 */
	public GameCommandException(String message) {
		super( null, message );
	}

	public GameCommandException(String message, Throwable cause) {
		super( null, message, cause );
	}

	public GameCommandException(String code, String message) {
		super( code, message );
	}

	public GameCommandException(String code, String message, Throwable cause) {
		super( code, message, cause );
	}


}
