/*
 * Stand-in for the maker's gamification library: what is done to a user game while it is updated.
 */
package biz.garrinor.gamification.user;

import biz.garrinor.gamification.entity.UserGame;

/**
 * Told when the user game has been reloaded from the store, then asked to change it.
 */
public abstract class AbstractUserGameUpdateListener {

	public abstract void onUpdating(UserGame userGame);

	public void onReload(UserGame userGame) {
	}

}
