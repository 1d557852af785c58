/*
 * Stand-in for the maker's message broker: writes to the log what it would queue.
 */
package biz.garrinor.businessbase.msgsender.utilities;

import biz.garrinor.logging.core.LogLevel;
import biz.garrinor.logging.imp.LogWriterFactory;

/**
 * Sends messages to the queue that the properties postfix names. This stand-in has no broker: it
 * logs the queue and the message.
 */
public final class QueueSenderHelper {

	private QueueSenderHelper() {
	}

	public static void sendMessageToQueue(String message, String propertiesPostfix) {
		LogWriterFactory.makeLogWriter().writeLog(LogLevel.INFO, QueueSenderHelper.class,
				"queue " + propertiesPostfix + ": " + message);
	}

}
