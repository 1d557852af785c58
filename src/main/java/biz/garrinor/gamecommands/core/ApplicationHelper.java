/*
 * Resolves an application by its security code, reads settings from that application's JSON
 * configuration, and finds or creates a player record for a phone number in the configured game.
 * loadApplication must run first. It sets the application field, and getJson returns that field's
 * configuration to the inherited helper, so before loading getJson returns null. useOrCreate then
 * combines the game id, the auto-create flag and the country code read from that configuration.
 */
package biz.garrinor.gamecommands.core;

import biz.garrinor.configuration.utils.PropertyUtils;
import biz.garrinor.gamification.commons.AbstractConfiguredHelper;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.model.UserGameProvider;
import biz.garrinor.provider.imp.DataProviderFactory;
import biz.garrinor.security.entity.Application;
import biz.garrinor.security.model.ApplicationProvider;

import java.util.UUID;

import org.apache.commons.lang.Validate;

public class ApplicationHelper extends AbstractConfiguredHelper {

	private static final String SECURITY_PROVIDERS = "securityProviders";
	private static final String GAME_PROVIDERS = "gamificationProviders";
	private static final String GAMEID_KEY = "game-id";
	private static final String COUNTRYCODE_KEY = "country-code";
	private static final String AUTOCREATEUSER_KEY = "autocreate-user";
	private static final String AUTOFINDPROPS_KEY = "autofind-props";
	/**
	 * Set only by loadApplication and null until it succeeds; getJson depends on it.
	 */
	private Application application;
	
	public Application getApplication() {
		return application;
	}

	
	/**
	 * Builds a fresh provider factory on each call and looks the application up by security code.
	 * When nothing matches, Validate throws an IllegalArgumentException. Otherwise the match is
	 * kept for every later configuration read.
	 */
	public Application loadApplication( final String appKey ){
		// load application
		DataProviderFactory factory = new DataProviderFactory();
		ApplicationProvider appProvider = (ApplicationProvider)factory.make( SECURITY_PROVIDERS, Application.class );
		application = appProvider.getBySecurityCode( appKey );	
		Validate.notNull(application, "appKey can't be found in applications");
		
		return application;
		
	}

	
	
	/**
	 * The cast requires the stored country-code value to be a String.
	 */
	public String getRequiredCountryCode(){
		return (String)getRequired(COUNTRYCODE_KEY);
	}
	
	
	/**
	 * The raw value goes through PropertyUtils.toLong rather than a cast, so its stored form is
	 * left to that conversion.
	 */
	public long getRequiredGameId(){
		Object value = getRequired(GAMEID_KEY);
		return PropertyUtils.toLong(value);
	}

	
	private boolean isAutofindProperties(){
		// false is passed to get as the fallback for this key.
		Object value = get(AUTOFINDPROPS_KEY, false);
		return PropertyUtils.toBoolean(value);
	}
	
	
	private boolean isAutocreateUser() {
		// false is passed to get as the fallback, so automatic creation needs an explicit setting.
		Object value = get(AUTOCREATEUSER_KEY, false);
		return PropertyUtils.toBoolean(value);
	}

	
	private String generateUuid() {
		return UUID.randomUUID().toString();
	}

	

	
	/**
	 * Looks the player up by msisdn within the configured game. If none is found and
	 * autocreate-user is true, it fills a new record with the country code and a random UUID and
	 * stores it. If none is found and auto-create is off, it returns null, which onEvent rejects.
	 */
	public UserGame useOrCreate(final String msisdn) {
		DataProviderFactory factory = new DataProviderFactory();
		UserGameProvider userGameProvider = (UserGameProvider) factory.make(GAME_PROVIDERS, UserGame.class);
		
		// Read before the lookup, so a missing game-id fails even for existing players; the
		// country code is only required on the create path.
		final long gameId = getRequiredGameId();
		final boolean autoCreate = isAutocreateUser();
		UserGame user = userGameProvider.findByMsisdn( msisdn, gameId);
		if( user == null && autoCreate ){
			final String countryCode = getRequiredCountryCode();
			final String uuid = generateUuid();
			
			user = new UserGame();
			user.setMsisdn( msisdn );
			user.setGameId( gameId );
			user.setCountryCode( countryCode );
			user.setUuid( uuid );
			
			userGameProvider.create(user);
		}
		
		return user;
		
	}


	/**
	 * Returns null until loadApplication has stored an application.
	 */
	@Override
	protected String getJson() {
		String json = null;
		if( application != null ){
			json = application.getJsonConfiguration();
		}
		return json;
	}
	
	
	
	
	
}
