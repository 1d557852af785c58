/*
 * Default selector: finds a prize of the token's game that passes the command's prize filter at
 * the current time and returns the first match with no assignment. An empty result, with a null
 * prize, comes back both when the filter is empty and when nothing matches.
 */
package biz.garrinor.gamecommands.prize;

import biz.garrinor.gamecommands.decisions.UserGameToken;
import biz.garrinor.gamification.commons.PrizeFilterBuilder;
import biz.garrinor.gamification.entity.Prize;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.model.PrizeProvider;
import biz.garrinor.provider.imp.DataProviderFactory;

import java.util.Date;
import java.util.Iterator;

public class PrizeSelectorImp implements PrizeSelector {

    private static final String GAME_PROVIDERS = "gamificationProviders";

    @Override
    public SelectedPrize select(UserGameToken userGameToken) {
        DataProviderFactory factory = new DataProviderFactory();

        //filter
        PrizeProvider prizeProvider = (PrizeProvider) factory.make(GAME_PROVIDERS, Prize.class);

        // The builder also holds the event's object id as a code filter, so an event object id
        // alone is enough to make the filter non-empty.
        PrizeFilterBuilder prizeFilterBuilder = PrizeUtils.makePrizeFilterBuilder(userGameToken);
        UserGame userGame = userGameToken.getUserGame();
        long gameId = userGame.getGameId();
        // With no filter criteria at all nothing is selected: the result is empty, as with no match.
        if (prizeFilterBuilder.isEmpty()) {
            return new SelectedPrize();
        }

        Date date = new Date();
        Iterator<Prize> iterator = prizeProvider
            .findByGameIdDateAndFilter(gameId, date, prizeFilterBuilder);

        Prize prize = null;

        if (iterator.hasNext()) {
            // Only the first prize is taken, so the provider's order decides which one is chosen.
            prize = iterator.next();
        }

        return new SelectedPrize(prize, null);
    }
}
