/*
 * Stand-in for the maker's gamification library: the variables of a game.
 */
package biz.garrinor.gamification.commons;

import biz.garrinor.gamification.entity.Game;
import biz.garrinor.provider.imp.DataProviderFactory;
import biz.garrinor.provider.imp.MemoryProvider;

/**
 * Reads the variables of a game from its JSON variables; a game with none has no variables.
 */
public class GameVariablesHelper extends AbstractConfiguredHelper {

	private static final String GAME_PROVIDERS = "gamificationProviders";

	private Game game;

	@SuppressWarnings("unchecked")
	public void loadGame(long gameId) {
		MemoryProvider<Game> provider = (MemoryProvider<Game>) new DataProviderFactory().make(GAME_PROVIDERS, Game.class);
		game = provider.getById(gameId);
	}

	@Override
	protected String getJson() {
		return game == null ? null : game.getJsonVariables();
	}

}
