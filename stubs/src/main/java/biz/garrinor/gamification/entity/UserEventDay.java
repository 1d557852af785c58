/*
 * Stand-in for the maker's gamification entities: names the days on which a user has events.
 */
package biz.garrinor.gamification.entity;

/**
 * A day on which a user has events; UserEventDayProvider counts them from the user's events.
 */
public class UserEventDay {
}
