/*
 * Binds CounterHelper to one UserGameToken. The counter's differentiator comes from the
 * counter-differentiator property in the token command's JSON configuration, and the game id comes
 * from the token's user game. Both values are read again on every get or increase call.
 */
package biz.garrinor.gamecommands.tools;

import biz.garrinor.gamecommands.decisions.UserGameToken;
import biz.garrinor.gamification.entity.GameCommand;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.utils.GameUtils;

import org.apache.commons.lang.Validate;

public class CounterUtils {
	
	private UserGameToken token;

	public static final String DIFFERENTIATOR_KEY = "counter-differentiator";

	private CounterHelper helper = new CounterHelper();
	
	public CounterUtils(UserGameToken token) {
		Validate.notNull(token, "token can't be null");
		this.token = token;
	}

	private String getAndValidateDiff() {
		
		GameCommand command = token.getCommandInformation();
		
		String json = command.getJsonConfiguration();
		
		// The null default lets a missing property reach the notEmpty check below, which names the
		// required key in its message.
		String diff = (String) GameUtils.getProp(json, DIFFERENTIATOR_KEY, null);
		
		Validate.notEmpty(diff, DIFFERENTIATOR_KEY +" is required in command configuration");
		
		return diff;
	}

	private long getGameId() {
		
		UserGame userGame = token.getUserGame();
	
		return userGame.getGameId();
	}
	
	public long get(){
		String differentiator = getAndValidateDiff();
		long gameId = getGameId();
		
		return this.helper.get(gameId, differentiator);
	}
	
	public long increase(){
		String differentiator = getAndValidateDiff();
		long gameId = getGameId();
		
		return this.helper.increase(gameId, differentiator);
	}
	
}
