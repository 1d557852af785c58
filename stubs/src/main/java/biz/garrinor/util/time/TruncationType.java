/*
 * Stand-in for the maker's utility library: which part of a date a comparison keeps.
 */
package biz.garrinor.util.time;

/**
 * DATE compares the day only, TIME the time of day only.
 */
public enum TruncationType {
	DATE, TIME
}
