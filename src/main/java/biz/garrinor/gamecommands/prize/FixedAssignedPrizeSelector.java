/*
 * Looks up one specific assigned prize named by the event's object id and returns it with its
 * Prize, after checking that it belongs to the token's user. The command settings decide how the
 * object id is read: as a reference string matched together with the user id and status, or, by
 * default, as the numeric id of the assignment. A missing assignment yields a SelectedPrize with
 * both parts null; a missing Prize or a foreign owner throws.
 */
package biz.garrinor.gamecommands.prize;

import biz.garrinor.configuration.utils.PropertyUtils;
import biz.garrinor.gamecommands.core.GamificationEvent;
import biz.garrinor.gamecommands.decisions.UserGameToken;
import biz.garrinor.gamification.commons.GameCommandHelper;
import biz.garrinor.gamification.entity.AssignedPrize;
import biz.garrinor.gamification.entity.GameCommand;
import biz.garrinor.gamification.entity.Prize;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.model.AssignedPrizeProvider;
import biz.garrinor.gamification.model.PrizeProvider;
import biz.garrinor.provider.imp.DataProviderFactory;

import org.apache.commons.lang.Validate;

public class FixedAssignedPrizeSelector implements PrizeSelector {

    private static final String GAME_PROVIDERS = "gamificationProviders";
    private final static String FILTERBYREFERENCE_KEY = "filter-by-reference";
    private final static String FILTERBYSTATUS_KEY = "filter-by-status";
    private static final String UNREDEEMED_STATUS = "UNREDEEMED";

    @Override
    public SelectedPrize select(UserGameToken userGameToken) {

        AssignedPrize assignedPrize = null;

        UserGame userGame = userGameToken.getUserGame();
        DataProviderFactory factory = new DataProviderFactory();

        AssignedPrizeProvider assignedPrizeProvider =
            (AssignedPrizeProvider) factory.make(GAME_PROVIDERS, AssignedPrize.class);

        GamificationEvent gameEvent = userGameToken.getEvent();

        GameCommand gameCommand = userGameToken.getCommandInformation();

        GameCommandHelper commandHelper = new GameCommandHelper();
        commandHelper.loadCommand(gameCommand);

        long userId = userGame.getUserId();
        String objectId = gameEvent.getObjectId();

        // A null or empty object id fails at once with IllegalArgumentException, since both lookup
        // modes need it.
        Validate.notEmpty(objectId, "object id can't be empty");

        // The setting is read as an Object and converted through PropertyUtils, so it may arrive
        // as a boolean or a string; when it is absent it counts as false.
        Object filterByReferenceObj = commandHelper.get(FILTERBYREFERENCE_KEY, false);
        boolean filterByReference = PropertyUtils.toBoolean(filterByReferenceObj);

        String statusFilter = commandHelper.get(FILTERBYSTATUS_KEY, UNREDEEMED_STATUS);
        if (filterByReference) {
            assignedPrize = assignedPrizeProvider
                .findByUserIdAndReferenceAndStatus(userId, objectId, statusFilter);
        } else {
            // In id mode the object id must convert to a long; for example, "42" selects
            // assignment 42 if its status matches statusFilter.
            long assignedPrizeId = PropertyUtils.toLong(objectId);
            assignedPrize = assignedPrizeProvider.findByIdStatus(assignedPrizeId, statusFilter);
        }

        //checking ownership, must belong to the user
        Prize prize = null;
        if (assignedPrize != null) {
            // This check matters most in id mode, where the lookup does not include the user: an
            // assignment id that belongs to another user throws instead of being returned.
            Validate.isTrue(userId == assignedPrize.getUserId(),
                "user is not owner of assigned prize");

            long prizeId = assignedPrize.getPrizeId();

            PrizeProvider prizeProvider = (PrizeProvider) factory.make(GAME_PROVIDERS, Prize.class);
            prize = prizeProvider.findById(prizeId);

            Validate.notNull(prize, "prize can't be found [" + prizeId + "]");
        }
        // When no assignment matched, this is reached with both values null.
        return new SelectedPrize(prize, assignedPrize);
    }

}
