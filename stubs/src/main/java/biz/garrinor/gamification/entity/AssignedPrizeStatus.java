/*
 * Stand-in for the maker's gamification entities: the statuses of an assigned prize.
 */
package biz.garrinor.gamification.entity;

/**
 * An assigned prize is PROCESSING while it is taken from the inventory, UNREDEEMED until it is
 * redeemed, then REDEEMED.
 */
public enum AssignedPrizeStatus {
	PROCESSING, UNREDEEMED, REDEEMED
}
