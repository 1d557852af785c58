/*
 * Stand-in for the maker's gamification library: the settings of a game command.
 */
package biz.garrinor.gamification.commons;

import biz.garrinor.gamification.entity.GameCommand;

/**
 * Reads the settings of a game command from its JSON configuration.
 */
public class GameCommandHelper extends AbstractConfiguredHelper {

	private GameCommand command;

	public void loadCommand(GameCommand command) {
		this.command = command;
	}

	@Override
	protected String getJson() {
		return command == null ? null : command.getJsonConfiguration();
	}

}
