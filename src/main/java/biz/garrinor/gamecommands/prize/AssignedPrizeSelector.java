/*
 * Picks a prize the user already holds. It builds a subquery of the game's prizes that pass the
 * command's prize filter at the current time, then asks the assigned-prize store for the user's
 * assignments inside that subquery that have a given status, and takes the first one. The matching
 * Prize is then loaded by id and returned with the assignment; when nothing matches, an empty
 * SelectedPrize is returned.
 */
package biz.garrinor.gamecommands.prize;

import biz.garrinor.gamecommands.decisions.UserGameToken;
import biz.garrinor.gamification.commons.GameCommandHelper;
import biz.garrinor.gamification.commons.PrizeFilterBuilder;
import biz.garrinor.gamification.entity.AssignedPrize;
import biz.garrinor.gamification.entity.GameCommand;
import biz.garrinor.gamification.entity.Prize;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.model.AssignedPrizeProvider;
import biz.garrinor.gamification.model.PrizeProvider;
import biz.garrinor.provider.imp.DataProviderFactory;

import java.util.Date;
import java.util.Iterator;

import org.apache.commons.lang.Validate;

public class AssignedPrizeSelector implements PrizeSelector {

    private static final String GAME_PROVIDERS = "gamificationProviders";

    private final static String FILTERBYSTATUS_KEY = "filter-by-status";
    private static final String UNREDEEMED_STATUS = "UNREDEEMED";

    @Override
    public SelectedPrize select(UserGameToken userGameToken) {

        DataProviderFactory factory = new DataProviderFactory();
        AssignedPrizeProvider preassignedPrizeProvider = (AssignedPrizeProvider) factory.make(
            GAME_PROVIDERS, AssignedPrize.class);

        UserGame userGame = userGameToken.getUserGame();
        long userId = userGame.getUserId();

        //filter
        PrizeProvider prizeProvider = (PrizeProvider) factory.make(GAME_PROVIDERS, Prize.class);

        long gameId = userGame.getGameId();
        Date date = new Date();
        PrizeFilterBuilder prizeFilterBuilder = PrizeUtils.makePrizeFilterBuilder(userGameToken);
        // The subquery is handed unevaluated to the assigned-prize lookup below, so the prize
        // filter and the current date decide which assignments count; the date is taken once, at
        // call time.
        Object subquery = prizeProvider.createSubqueryByGameIdDateAndFilter(gameId, date, prizeFilterBuilder);

        GameCommand gameCommand = userGameToken.getCommandInformation();
        GameCommandHelper commandHelper = new GameCommandHelper();
        commandHelper.loadCommand(gameCommand);

        // The command's JSON settings may name any status under filter-by-status; without that
        // setting only UNREDEEMED assignments are searched.
        String statusFilter = commandHelper.get(FILTERBYSTATUS_KEY, UNREDEEMED_STATUS);

        //keeping UNREDEEMED as the default status filter
        Iterator<AssignedPrize> iterator = preassignedPrizeProvider.findByUserIdAndStatus(
            userId ,subquery, statusFilter);

        if (!iterator.hasNext()) {
            // The no-arg SelectedPrize has a null prize and a null assignment, which tells the
            // caller that nothing was found.
            return new SelectedPrize();
        }
        // Only the first assignment the iterator yields is used and any further matches are
        // ignored, so the provider's ordering decides which one wins.
        AssignedPrize assignedPrize = iterator.next();

        long prizeId = assignedPrize.getPrizeId();


        Prize prize = prizeProvider.findById(prizeId);

        // An assignment whose prize id no longer loads throws IllegalArgumentException instead of
        // returning a half-filled result.
        Validate.notNull(prize, "prize can't be found [" + prizeId + "]");

        return new SelectedPrize(prize, assignedPrize);
    }
}
