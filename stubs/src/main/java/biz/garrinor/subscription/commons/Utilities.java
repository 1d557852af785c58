/*
 * Stand-in for the maker's SMS gateway: writes to the log what it would send.
 */
package biz.garrinor.subscription.commons;

import biz.garrinor.logging.core.LogLevel;
import biz.garrinor.logging.imp.LogWriterFactory;

/**
 * Sends text messages to subscribers. This stand-in has no gateway: it logs the message.
 */
public final class Utilities {

	private Utilities() {
	}

	public static void send(long msisdn, long subscriptionId, String message) {
		LogWriterFactory.makeLogWriter().writeLog(LogLevel.INFO, Utilities.class,
				"SMS to " + msisdn + " on subscription " + subscriptionId + ": " + message);
	}

}
