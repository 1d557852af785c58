/*
 * Dispatches an incoming event to the game commands active for its event type. Both public onEvent
 * methods first resolve the player: an application event by phone number through
 * ApplicationHelper, a client event through a secure user key. Both then call the private onEvent,
 * which checks the event type against the user's game, stores a main event row and runs each
 * active command in turn. Before each command runs, the decision verifier sees the results
 * gathered so far. Ordinary failures are collected and raised after the loop, while a
 * CriticalException stops it at once.
 */
package biz.garrinor.gamecommands.core;

import biz.garrinor.exception.commons.CriticalException;
import biz.garrinor.exception.commons.ExceptionListThrowable;
import biz.garrinor.exception.commons.ExceptionUtils;
import biz.garrinor.gamecommands.decisions.CommandDecisionVerificator;
import biz.garrinor.gamecommands.decisions.UserGameToken;
import biz.garrinor.gamification.entity.GameCommand;
import biz.garrinor.gamification.entity.GameCommandType;
import biz.garrinor.gamification.entity.GameEventType;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.entity.UserGameEvent;
import biz.garrinor.gamification.model.GameCommandProvider;
import biz.garrinor.gamification.model.GameEventTypeProvider;
import biz.garrinor.gamification.model.UserGameEventProvider;
import biz.garrinor.gamification.model.UserGameProvider;
import biz.garrinor.gamification.user.SecureUserInfo;
import biz.garrinor.gamification.user.UserInfoUtilities;
import biz.garrinor.provider.imp.DataProviderFactory;
import biz.garrinor.util.json.JsonToMapCached;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.Validate;

public class GameCommandsManager {

	private static final String GAME_PROVIDERS = "gamificationProviders";
	private static final String JSONCACHE = "PRIZEGAMIFICATIONCOMMAND";

	/**
	 * Both fields are created lazily once and shared. The unlocked null check skips the lock once
	 * a field is set, and volatile makes the stored instance visible to other threads.
	 */
	private volatile GameCommandFactory commandFactory;
	private volatile CommandDecisionVerificator booleanCommandDecision;
	
	
	
	
	/**
	 * Checks again under the lock, because another thread may have created the instance between
	 * the caller's check and taking the lock.
	 */
	private synchronized void loadBooleanCommandDecision() {
		if( booleanCommandDecision == null ){
			booleanCommandDecision = new CommandDecisionVerificator();
		}
	}
	
	private CommandDecisionVerificator getCommandDecision() {
		if( booleanCommandDecision == null ){
			loadBooleanCommandDecision();
		}
		return booleanCommandDecision;
	}
	
	
	private synchronized void loadCommandFactory(){
		if( commandFactory == null ){
			commandFactory = new GameCommandFactory();
		}
	}
	
	private GameCommandFactory getCommandFactory(){
		if( commandFactory == null ){
			loadCommandFactory();
		}
		return commandFactory;
		
	}
	
	
	
	
// EXECUTING COMMANDS SECTION
	
	private GameResult executeCommand(final UserGameToken userGameToken) {
		// The bean is chosen by command type code plus command code. A missing bean or a null
		// result fails with IllegalArgumentException, which executeCommandOrThrowException
		// collects like any other non-critical failure.
		GameCommandType commandType = userGameToken.getCommandType();
		GameCommand commandInformation = userGameToken.getCommandInformation();
		GameCommandFactory factory= getCommandFactory();
		String commandCode = commandInformation.getCode();
		String typeCode = commandType.getCode();
		GamificationCommand command = factory.make(typeCode, commandCode);
		Validate.notNull(command, "can't find gamification command code "+commandCode );
		GameResult gameResult = command.execute(userGameToken);
		Validate.notNull(gameResult, "game result can't be null on a command execution" );
		
		// Configured response data is added only after the command has produced its result.
		addResponseData( userGameToken, gameResult );
		
		return gameResult;
	}


	
	/**
	 * Parses the command's JSON response data through JsonToMapCached under the JSONCACHE name and
	 * copies every entry into the result with putData.
	 */
	private void addResponseData(final UserGameToken userGameToken, final GameResult result) {
		
		final GameCommand gameCommand = userGameToken.getCommandInformation();
		final String jsonResponse = gameCommand.getJsonResponseData();
		final JsonToMapCached jsonCached = new JsonToMapCached();
		final Map<String, Object> responseData = jsonCached.convertJson(JSONCACHE, jsonResponse);
		for (Map.Entry<String, Object> entry : responseData.entrySet()) {
			String key = entry.getKey();
			Object value = entry.getValue();
			result.putData(key, value);
		}
		
	}

	
	
	
	
// EVENT CALLS SECTION	

	
	
	
	
	public Map<String, GameResult> onEvent( final ApplicationEvent appEvent ){
		// The app key selects the application whose configuration supplies the game id and
		// auto-create setting. The numeric msisdn becomes its decimal string, so 42 becomes "42".
		final String appKey = appEvent.getAppKey();
		final ApplicationHelper helper = new ApplicationHelper();
		helper.loadApplication(appKey);
		final long msisdnNumber = appEvent.getMsisdn();
		final String msisdn = String.valueOf(msisdnNumber);
		final String eventCode = appEvent.getEventTypeCode();
		final UserGame user = helper.useOrCreate( msisdn );
		// Null here means no player exists for that number and auto-create is off.
		Validate.notNull(user, "user game can't be found");
		
		return onEvent( appEvent, user, eventCode );
	}
	
	
	
	
	
	/**
	 * Decodes the user key into a user id and game id and loads the player by id. It rejects the
	 * event when the player's game differs from the game in the key.
	 */
	public Map<String, GameResult> onEvent( final ClientEvent clientEvent  ){
		DataProviderFactory factory = new DataProviderFactory();
		UserGameProvider userGameProvider = (UserGameProvider) factory.make(GAME_PROVIDERS, UserGame.class);
		
		final String userKey = clientEvent.getUserKey();
		SecureUserInfo secUserInfo = UserInfoUtilities.toSecureInfo( userKey );
		final long userId = secUserInfo.getUserId();
		final UserGame user = userGameProvider.getById(userId);
		Validate.notNull(user, "user game can't be found");
		
		if( secUserInfo.getGameId() != user.getGameId() ){
			throw new GameCommandException( "user and secure information do not belong to same game" );
		}
		
		final String eventCode = clientEvent.getEventTypeCode();
		return onEvent( clientEvent, user, eventCode );
	}
	
	
	
	

	
	
	/**
	 * Throws IllegalArgumentException for an unknown event code and GameCommandException when the
	 * event type belongs to another game than the user.
	 */
	private Map<String, GameResult> onEvent(final GamificationEvent event, 
			final UserGame user,
			final String eventCode) {
		DataProviderFactory factory = new DataProviderFactory();
		GameCommandProvider commandsProvider = (GameCommandProvider) factory.make(GAME_PROVIDERS, GameCommand.class);
		GameEventTypeProvider eventTypeProvider = (GameEventTypeProvider) factory.make(GAME_PROVIDERS, GameEventType.class);
		final GameEventType eventType = eventTypeProvider.findByCode( eventCode );
		Validate.notNull(eventType, "can't find event type code " + eventCode);
		
		if( eventType.getGameId() != user.getGameId() ){
			throw new GameCommandException( "user and event type do not belong to same game" );
		}
		
		
		final long userId = user.getUserId(); 
		// Commands run in the order this iterator yields them, and that order decides which
		// earlier results each decision can see.
		Iterator iterator = commandsProvider.findActiveFor(new Date(), eventType.getEventTypeId());
		
		Map<String, GameResult> results = new HashMap<String, GameResult>();
		UserGameEventProvider userGameEventProvider = (UserGameEventProvider) factory.make(GAME_PROVIDERS, UserGameEvent.class);
		
		// Stored before any command runs, so the main event is recorded even when every command
		// fails.
		UserGameEvent mainEvent = new UserGameEventBuilder(eventType.getEventTypeId(), userId ).setComment("Main event").get();
		userGameEventProvider.create(mainEvent);

		ExceptionListThrowable exceptionList = new ExceptionListThrowable();
		
		while (iterator.hasNext()) {
			GameCommand command = (GameCommand) iterator.next();
			UserGameToken userGameToken = new UserGameToken( user, command, event );
			String code = command.getCode();
			// Results are keyed by command code, so if two commands share a code, only the later
			// result remains.
			GameResult result = executeCommandOrThrowException( userGameToken, exceptionList, results );
			if( result != null ){
				results.put( code, result );
			}
			
			
		}
		
		// Collected failures are handled only after every command has had its turn; results are
		// returned only if this call returns normally.
		ExceptionUtils.throwExceptionListOrUnique(exceptionList);
		
		return results;
	}




	/**
	 * Returns null when the decision says to skip the command or when it failed non-critically;
	 * null results never enter the map.
	 */
	private GameResult executeCommandOrThrowException(final UserGameToken userGameToken,
			final ExceptionListThrowable exceptionList, 
			final Map<String, GameResult> results) {
		
		CommandDecisionVerificator commandDecision = getCommandDecision();
		
		try {
			if( !commandDecision.isTrue( userGameToken, results ) ){
				return null;
			}
			return executeCommand( userGameToken );
		} catch (CriticalException e) {
			// Rethrown so it aborts the whole loop, discarding results already gathered.
			throw e;
		} catch (Exception e) {
			exceptionList.add(e);
			return null;
		}
	}


	
	
	
	
	
}
