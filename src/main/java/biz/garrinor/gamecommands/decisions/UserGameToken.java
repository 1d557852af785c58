/*
 * Carries the context of one game command run (the user game, the command record and the
 * triggering event) and answers queries about it. The event type and command type are fetched on
 * first request through a DataProviderFactory and then kept in fields. The points, money, events
 * and times queries each build a GameEventFilter from a date range, event type codes and prize
 * codes, then pass it with the user's id to a data provider. Accessors for object events and daily
 * events are cached in a lazily created map, one per key, and are rebuilt when the requested
 * filter differs from the cached one's.
 */
package biz.garrinor.gamecommands.decisions;

import biz.garrinor.codsus.entity.Subscriber;
import biz.garrinor.gamecommands.core.GamificationEvent;
import biz.garrinor.gamification.commons.GameEventFilter;
import biz.garrinor.gamification.entity.GameCommand;
import biz.garrinor.gamification.entity.GameCommandType;
import biz.garrinor.gamification.entity.GameEventType;
import biz.garrinor.gamification.entity.UserEventDay;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.entity.UserGameEvent;
import biz.garrinor.gamification.model.GameCommandTypeProvider;
import biz.garrinor.gamification.model.GameEventTypeProvider;
import biz.garrinor.gamification.model.UserEventDayProvider;
import biz.garrinor.gamification.model.UserGameEventProvider;
import biz.garrinor.gamification.user.SubscriptionHelper;
import biz.garrinor.provider.imp.DataProviderFactory;
import biz.garrinor.util.time.DateRange;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.Validate;
import org.drools.core.util.StringUtils;

public class UserGameToken {
    
    /**
     * Bean set name passed with each entity class to DataProviderFactory.make to get that entity's
     * provider.
     */
    private static final String GAME_PROVIDERS = "gamificationProviders";
    
    /**
     * Filter modifier used when prize codes are null or empty; COMMAND_MODIFIER is used when any
     * prize code string is given.
     */
    private static final String GENERAL_MODIFIER = "GENERAL";
    private static final String COMMAND_MODIFIER = "COMMAND";
    /**
     * Keys into the accessor cache, giving one slot for daily events and one for object events.
     */
    private static final String DAILY_ACCESSOR = "DAILY";
    private static final String OBJECTIDS_ACCESSOR = "OBJECTIDS";
    
    private UserGame userGame;
    private GameCommand commandInformation;
    /**
     * Both stay null until their getter first finds a value, and that value is then reused.
     */
    private GameCommandType commandType;
    private GameEventType eventType;
    private GamificationEvent event;
    /**
     * Lazily created cache holding at most one accessor per key, DAILY or OBJECTIDS.
     */
    private Map<String,CountableProviderAccessor> providerAccessors;
    
    /**
     * All three arguments are required, and Validate.notNull throws IllegalArgumentException on
     * any null.
     */
    public UserGameToken(UserGame userGame, GameCommand commandInformation, GamificationEvent event){
        
        Validate.notNull( userGame, "user game can't be null");
        Validate.notNull( commandInformation, "game command can't be null");
        Validate.notNull( event, "client event can't be null");
        this.userGame = userGame;
        this.commandInformation = commandInformation;
        this.event = event;
    }
    
    /**
     * Creates the map on the first call; every later call returns that same map.
     */
    private Map<String,CountableProviderAccessor> getProviderAccessors(){
    
        if( providerAccessors == null ){
            providerAccessors = new HashMap<>();
        }    
        return providerAccessors;
    
    }
    
    public GamificationEvent getEvent(){
    
        return event;
    }
    
    /**
     * A new SubscriptionHelper resolves the subscriber on every call, and nothing is cached here
     * or in isActiveSubscriber.
     */
    public Subscriber getSubscriber(){
     
        SubscriptionHelper subscriptionHelper = new SubscriptionHelper();
        return subscriptionHelper.discoverSubscriber( userGame );
        
    }
    
    public boolean isActiveSubscriber(){
     
        SubscriptionHelper subscriptionHelper = new SubscriptionHelper();
        return subscriptionHelper.isActiveSubscriber( userGame );
        
    }
    
    public UserGame getUserGame(){
        
        return userGame;
    }
    
    public GameCommand getCommandInformation(){
        
        return commandInformation;
    }
    
    /**
     * The first call looks the type up by the command's event type id and stores it. A null lookup
     * result is not stored, so the next call queries again.
     */
    public GameEventType getEventType(){

        if( eventType == null ){

            DataProviderFactory factory = new DataProviderFactory();

            GameEventTypeProvider typeProvider = (GameEventTypeProvider) factory.make( GAME_PROVIDERS,
                                                                                       GameEventType.class );

            eventType = typeProvider.findById( commandInformation.getEventTypeId() );

        }

        return eventType;

    }
    
    /**
     * Same lazy lookup as getEventType, using the command's game command type id and the
     * provider's getById.
     */
    public GameCommandType getCommandType(){
    
        if( commandType == null ){

            DataProviderFactory factory = new DataProviderFactory();

            GameCommandTypeProvider typeProvider = (GameCommandTypeProvider) factory.make( GAME_PROVIDERS,
                                                                                           GameCommandType.class );

            commandType = typeProvider.getById( commandInformation.getGameCommandTypeId() );
        }
        return commandType;
        
    }
    
    /**
     * Sums points over the user's game events matching the filter. Unlike events and times, it
     * leaves the filter's modifier unset.
     */
    public long points( DateRange dateRange, String eventTypeCodes, String prizeCodes ){
        
        FilterBuilder filterBuilder = new FilterBuilder();
        GameEventFilter filter = filterBuilder.build( dateRange, eventTypeCodes, prizeCodes );
        
        // A new factory and provider are obtained on every query call; only the type lookups and
        // the accessors are cached.
        DataProviderFactory factory = new DataProviderFactory();

        UserGameEventProvider userGameEventProvider = (UserGameEventProvider) factory.make( GAME_PROVIDERS,
                                                                                            UserGameEvent.class );


        return userGameEventProvider.sumPointsByUserIdAndFilter( userGame.getUserId(), filter );
        
    }
    
    /**
     * Same filter and provider as points, but the money amounts are summed and returned as a
     * double.
     */
    public double money( DateRange dateRange, String eventTypeCodes, String prizeCodes ){
        
        FilterBuilder filterBuilder = new FilterBuilder();
        GameEventFilter filter = filterBuilder.build( dateRange, eventTypeCodes, prizeCodes );
        
        DataProviderFactory factory = new DataProviderFactory();

        UserGameEventProvider userGameEventProvider = (UserGameEventProvider) factory.make( GAME_PROVIDERS,
                                                                                            UserGameEvent.class );


        return userGameEventProvider.sumMoneyByUserIdAndFilter( userGame.getUserId(), filter );
        
    }
    
    /**
     * Counts the user's matching game events. Null or empty prize codes select GENERAL. Any
     * non-empty string, for example "P1", selects COMMAND.
     */
    public long events( DateRange dateRange, String eventTypeCodes, String prizeCodes ) {
        
        FilterBuilder filterBuilder = new FilterBuilder();
        GameEventFilter filter = filterBuilder.build( dateRange, eventTypeCodes, prizeCodes );
        
        if( StringUtils.isEmpty(prizeCodes) ){
            
           filter.setModifier( GENERAL_MODIFIER );
            
        }else{
            
            filter.setModifier( COMMAND_MODIFIER );
        
        }

        DataProviderFactory factory = new DataProviderFactory();
        
        UserGameEventProvider userGameEventProvider = (UserGameEventProvider) factory.make( GAME_PROVIDERS,
                                                                                            UserGameEvent.class );

        return userGameEventProvider.countByUserIdAndFilter( userGame.getUserId(), filter );
        
    }
    
    /**
     * Uses the same filter and modifier rule as events, but the count comes from the UserEventDay
     * provider instead of the UserGameEvent provider.
     */
    public long times( DateRange dateRange, String eventTypeCodes, String prizeCodes ) {

        FilterBuilder filterBuilder = new FilterBuilder();
        GameEventFilter filter = filterBuilder.build( dateRange, eventTypeCodes, prizeCodes );

        if( StringUtils.isEmpty(prizeCodes) ){
            
           filter.setModifier( GENERAL_MODIFIER );
            
        }else{
            
            filter.setModifier( COMMAND_MODIFIER );
        
        }
        
        DataProviderFactory factory = new DataProviderFactory();

        UserEventDayProvider userEventDayProvider = (UserEventDayProvider) factory.make( GAME_PROVIDERS,
                                                                                         UserEventDay.class );


        
        return userEventDayProvider.countByUserIdAndFilter( userGame.getUserId(), filter );
    }
    
    /**
     * Example: two calls with the same range and codes return the same accessor instance. Changing
     * the date range replaces the OBJECTIDS entry, while callers that already hold the old
     * accessor keep using it.
     */
    public CountableProviderAccessor objectevents( DateRange dateRange, String eventTypeCodes, String prizeCodes ){
        
        GameEventFilter filter = makeFilter( dateRange, eventTypeCodes, prizeCodes );
        // This overrides the modifier from makeFilter, so object events always use COMMAND,
        // even without prize codes.
        filter.setModifier( COMMAND_MODIFIER );
        
        // cached accessor is reused only while its filter matches the requested one
        Map<String,CountableProviderAccessor> otherCachedEvents = getProviderAccessors();
        CountableProviderAccessor eventProvider = otherCachedEvents.get( OBJECTIDS_ACCESSOR );
        
        GameEventFilter oldFilter = null;
        if( eventProvider != null ){
            oldFilter = eventProvider.getFilter();
        }
        
        // On the first call oldFilter is null and filter is not, so a new accessor is made.
        // ObjectUtils.equals defers to GameEventFilter.equals for the comparison.
        if( !ObjectUtils.equals( oldFilter, filter ) ){
            eventProvider = new ObjectEventProviderAccessor( userGame, filter );
            otherCachedEvents.put( OBJECTIDS_ACCESSOR, eventProvider );
        }
        return eventProvider;
    }
    
    /**
     * Daily events take no date range and share the DAILY cache slot.
     */
    public CountableProviderAccessor dailyevents( String eventTypeCodes, String prizeTypeCodes ){
        return timetableevents( DAILY_ACCESSOR, eventTypeCodes, prizeTypeCodes );
    }
    
    /**
     * Shared by the accessor methods. It applies the same GENERAL/COMMAND choice that events and
     * times write out inline.
     */
    private GameEventFilter makeFilter( DateRange dateRange, String eventTypeCodes, String prizeCodes ){
    
        FilterBuilder filterBuilder = new FilterBuilder();
        GameEventFilter filter = filterBuilder.build( dateRange, eventTypeCodes, prizeCodes );
        
        if( StringUtils.isEmpty(prizeCodes) ){
            
           filter.setModifier( GENERAL_MODIFIER );
            
        }else{
            
            filter.setModifier( COMMAND_MODIFIER );
        
        }
        
        return filter;
    }
    
    /**
     * Builds the filter with a null date range and reuses the accessor cached under the given key
     * while its filter is equal. Otherwise a new DailyEventProviderAccessor replaces the entry.
     * The key picks only the cache slot, and the accessor class is the same for every key.
     */
    private CountableProviderAccessor timetableevents( String accessor, String eventTypeCodes, String prizeCodes ){
        
        GameEventFilter filter = makeFilter( null, eventTypeCodes, prizeCodes );
        Map<String,CountableProviderAccessor> otherCachedEvents = getProviderAccessors();
        CountableProviderAccessor eventProvider = otherCachedEvents.get( accessor );
        
        GameEventFilter oldFilter = null;
        if( eventProvider != null ){
            oldFilter = eventProvider.getFilter();
        }
        
        if( !ObjectUtils.equals( oldFilter, filter ) ){
            eventProvider = new DailyEventProviderAccessor( userGame, filter );
            otherCachedEvents.put( accessor, eventProvider );
        }
        return eventProvider;
    }
}
