/*
 * Stand-in for the maker's logging library: the levels of a log line.
 */
package biz.garrinor.logging.core;

/**
 * The level of a log line.
 */
public enum LogLevel {
	INFO
}
