/*
 * Helpers that turn a user-game token into prize search criteria and turn a selected prize into
 * the PrizeGiven reported back. The criteria come from the prize-filter object in the command's
 * JSON configuration, with type codes resolved to ids through the gamification providers, plus the
 * event's object id as a prize code. The PrizeGiven conversion copies prize and assignment fields,
 * and adds the assignment's prize reference when the command turns that setting on.
 */
package biz.garrinor.gamecommands.prize;

import biz.garrinor.configuration.utils.PropertyUtils;
import biz.garrinor.gamecommands.core.GamificationEvent;
import biz.garrinor.gamecommands.core.PrizeGiven;
import biz.garrinor.gamecommands.decisions.UserGameToken;
import biz.garrinor.gamification.commons.GameCommandHelper;
import biz.garrinor.gamification.commons.PrizeFilterBuilder;
import biz.garrinor.gamification.entity.AssignedPrize;
import biz.garrinor.gamification.entity.GameCommand;
import biz.garrinor.gamification.entity.GameEventType;
import biz.garrinor.gamification.entity.LocationType;
import biz.garrinor.gamification.entity.Prize;
import biz.garrinor.gamification.entity.PrizeType;
import biz.garrinor.gamification.model.GameEventTypeProvider;
import biz.garrinor.gamification.model.LocationTypeProvider;
import biz.garrinor.gamification.model.PrizeTypeProvider;
import biz.garrinor.gamification.utils.GameUtils;
import biz.garrinor.provider.imp.DataProviderFactory;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;

public final class PrizeUtils {

    private static final String GAME_PROVIDERS = "gamificationProviders";

    private PrizeUtils() {
    }

    /**
     * Example: prize-filter {"prizeTypeCode":"T","countryCode":"ES"} with event object id "P1"
     * yields criteria for T's type id, country ES and code P1. If prize-filter also has a
     * prizeCode, addForCode is called twice, once for each value, and PrizeFilterBuilder decides
     * how the two codes combine.
     */
    public static PrizeFilterBuilder makePrizeFilterBuilder(
        UserGameToken userGameToken) {
        GameCommand command = userGameToken.getCommandInformation();

        String json = command.getJsonConfiguration();

        Map<String, Object> filterMap = GameUtils.getPropAsMap(json, "prize-filter");

        PrizeFilterBuilder prizeFilterBuilder = makePrizeFilterBuilder(filterMap, userGameToken);

        GamificationEvent gameEvent = userGameToken.getEvent();

        String objectid = gameEvent.getObjectId();

        // A null or empty object id adds no code criterion.
        if (!StringUtils.isEmpty(objectid)) {
            prizeFilterBuilder.addForCode(objectid);
        }

        return prizeFilterBuilder;
    }

    /**
     * Each filter value is read with a String cast, so a non-string value throws
     * ClassCastException; null or empty values are skipped.
     */
    private static PrizeFilterBuilder makePrizeFilterBuilder(Map<String, Object> filterMap,
        UserGameToken userGameToken) {

        DataProviderFactory factory = new DataProviderFactory();

        PrizeFilterBuilder prizeFilterBuilder = new PrizeFilterBuilder();

        String prizeTypeCode = (String) filterMap.get("prizeTypeCode");
        if (!StringUtils.isEmpty(prizeTypeCode)) {
            PrizeTypeProvider prizeTypeProvider = (PrizeTypeProvider) factory.make(
                GAME_PROVIDERS, PrizeType.class);

            PrizeType prizeType = prizeTypeProvider.findByCode(prizeTypeCode);
            // A prize type, event type or location type code that names no known record stops the
            // filtering with IllegalArgumentException, rather than silently dropping the
            // criterion.
            Validate.notNull(prizeType, "prize type can't be null");

            prizeFilterBuilder.addForPrizeTypeId(prizeType.getPrizeTypeId());
        }

        String eventTypeCode = (String) filterMap.get("eventTypeCode");
        if (!StringUtils.isEmpty(eventTypeCode)) {
            GameEventTypeProvider eventTypeProvider =
                (GameEventTypeProvider) factory.make(
                    GAME_PROVIDERS, GameEventType.class);
            GameEventType eventType = eventTypeProvider.findByCode(eventTypeCode);
            Validate.notNull(eventType, "event type can't be null");

            prizeFilterBuilder.addForEventTypeId(eventType.getEventTypeId());
        }

        String locationTypeCode = (String) filterMap.get("locationTypeCode");
        if (!StringUtils.isEmpty(locationTypeCode)) {
            LocationTypeProvider locationTypeProvider =
                (LocationTypeProvider) factory.make(
                    GAME_PROVIDERS, LocationType.class);
            LocationType locationType = locationTypeProvider.findByCode(locationTypeCode);
            Validate.notNull(locationType, "location type can't be null");

            prizeFilterBuilder.addForLocationTypeId(locationType.getLocationTypeId());
        }

        // Prize and country codes are added as given, with no lookup.
        String prizeCode = (String) filterMap.get("prizeCode");
        if (!StringUtils.isEmpty(prizeCode)) {
            prizeFilterBuilder.addForCode(prizeCode);
        }

        String countryCode = (String) filterMap.get("countryCode");
        if (!StringUtils.isEmpty(countryCode)) {
            prizeFilterBuilder.addForCountryCode(countryCode);
        }

        return prizeFilterBuilder;
    }

    /**
     * Name of a command setting; when it reads as true, toPrizeGiven adds the assignment's prize
     * reference to the result.
     */
    private static final String OVERRIDE_SECURITY_RETURN_PRIZE_REFERENCE =
        "OVERRIDE_SECURITY_RETURN_PRIZE_REFERENCE"
            + "_BECAUSE_I_HAVE_WRITTEN_AUTORIZATION_FOR_IT";
    /**
     * Returns null when both prize and assignedPrize are null. The command settings are read only
     * when there is an assignment, since the reference comes from it.
     */
    public static PrizeGiven toPrizeGiven(UserGameToken userGameToken, Prize prize, AssignedPrize assignedPrize) {
        PrizeGiven prizeGiven = toPrizeGiven(prize, assignedPrize);

        if (assignedPrize == null) {
            return prizeGiven;
        }
        GameCommand gameCommand = userGameToken.getCommandInformation();

        GameCommandHelper helper = new GameCommandHelper();
        helper.loadCommand(gameCommand);

        // The "false" default keeps the reference out of the result unless the setting is present
        // and true.
        Object overrideSecurityObj = helper.get(OVERRIDE_SECURITY_RETURN_PRIZE_REFERENCE, "false");
        boolean overrideSecurity = PropertyUtils.toBoolean(overrideSecurityObj);

        if (overrideSecurity) {
            String prizeReference = assignedPrize.getPrizeReference();

            // prizeGiven is already non-null here, because a non-null assignment always creates it
            // in the two-argument conversion.
            prizeGiven = makeIfNull(prizeGiven);

            prizeGiven.setExtraInfo(prizeReference);
        }
        return prizeGiven;
    }

    /**
     * Creates the result lazily, so a PrizeGiven exists only once there is something to put in it.
     */
    private static PrizeGiven makeIfNull(PrizeGiven prizeGiven) {
        if (prizeGiven == null) {
            return new PrizeGiven();
        }
        return prizeGiven;
    }

    /**
     * Example: a prize with code "P1" and no assignment gives the code and description with no
     * assignment id; an assignment alone gives only its id; both null gives null.
     */
    private static PrizeGiven toPrizeGiven(Prize prize, AssignedPrize assignedPrize) {

        PrizeGiven prizeGiven = null;

        if (prize != null) {
            prizeGiven = makeIfNull(prizeGiven);

            prizeGiven.setCode(prize.getCode());
            prizeGiven.setDescription(prize.getDescription());
        }

        if (assignedPrize != null) {

            prizeGiven = makeIfNull(prizeGiven);

            prizeGiven.setAssignedPrizeId(assignedPrize.getAssignedPrizeId());
        }
        return prizeGiven;
    }
}
