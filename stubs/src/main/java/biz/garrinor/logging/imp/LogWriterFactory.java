/*
 * Stand-in for the maker's logging library: makes the log writer.
 */
package biz.garrinor.logging.imp;

import biz.garrinor.logging.core.LogWriter;

/**
 * Makes log writers; never returns null.
 */
public final class LogWriterFactory {

	private LogWriterFactory() {
	}

	public static LogWriter makeLogWriter() {
		return new LogWriter();
	}

}
