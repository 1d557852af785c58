/*
 * Stand-in for the maker's gamification library: updates a user game from its stored state.
 */
package biz.garrinor.gamification.user;

import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.model.UserGameProvider;
import biz.garrinor.gamification.utils.Utilities;
import biz.garrinor.provider.imp.DataProviderFactory;
import biz.garrinor.provider.imp.MemoryStore;

import org.apache.commons.lang.Validate;

/**
 * Reloads the stored user game into the given instance, lets the listener change it, and stores
 * it; the given instance is the one changed.
 */
public class UserGameUpdater {

	private static final String GAME_PROVIDERS = "gamificationProviders";

	public void update(UserGame userGame, AbstractUserGameUpdateListener listener) {
		UserGameProvider provider = (UserGameProvider) new DataProviderFactory().make(GAME_PROVIDERS, UserGame.class);
		synchronized (MemoryStore.class) {
			UserGame stored = provider.getById(userGame.getUserId());
			Validate.notNull(stored, "user game can't be found");
			Utilities.copyProperties(stored, userGame);
			listener.onReload(userGame);
			listener.onUpdating(userGame);
			provider.update(userGame);
		}
	}

}
