package biz.garrinor.gamecommands.suscriptionpoints;

import biz.garrinor.gamification.entity.UserGame;

/**
 * Implementations decide which subscription balances belong to a user game and how a cost is
 * spread among them.
 */
public interface SubscriptionPoints {
	
	/**
	 * Get the points related to a user game
	 * 
	 * @param userGame
	 * @return the points of the user game
	 */
	long getPoints(UserGame userGame);
	
	/**
	 * Substract points
	 * 
	 * @param userGame  user of the game to substract points
	 * @param cost  total points to substract
	 */
	void substractPoints(UserGame userGame, double cost);
	
}
