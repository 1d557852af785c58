/*
 * Stand-in for the maker's logging library: writes each line to the standard error.
 */
package biz.garrinor.logging.core;

/**
 * Writes a log line, with its level and the class that wrote it, to the standard error.
 */
public class LogWriter {

	public void writeLog(LogLevel level, Class<?> source, String message) {
		System.err.println(level + " " + source.getName() + " - " + message);
	}

}
