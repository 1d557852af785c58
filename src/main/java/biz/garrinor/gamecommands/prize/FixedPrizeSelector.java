/*
 * Selects a prize by its code, taken from the event's object id or, when that is empty, from the
 * objectId setting in the command's JSON configuration. No assignment is involved. The prize is
 * returned as found, without a check that the code matched one.
 */
package biz.garrinor.gamecommands.prize;

import biz.garrinor.gamecommands.core.GamificationEvent;
import biz.garrinor.gamecommands.decisions.UserGameToken;
import biz.garrinor.gamification.commons.GameCommandHelper;
import biz.garrinor.gamification.entity.GameCommand;
import biz.garrinor.gamification.entity.Prize;
import biz.garrinor.gamification.model.PrizeProvider;
import biz.garrinor.provider.imp.DataProviderFactory;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;

public class FixedPrizeSelector implements PrizeSelector {

    private static final String GAME_PROVIDERS = "gamificationProviders";

    private final static String OBJECT_ID = "objectId";

    @Override
    public SelectedPrize select(UserGameToken userGameToken) {

        GamificationEvent gameEvent = userGameToken.getEvent();
        GameCommand gameCommand = userGameToken.getCommandInformation();

        GameCommandHelper helper = new GameCommandHelper();
        helper.loadCommand(gameCommand);

        DataProviderFactory factory = new DataProviderFactory();

        PrizeProvider prizeProvider = (PrizeProvider) factory.make(GAME_PROVIDERS, Prize.class);

        //data must come from GamificationEvent or from json config
        String objectId = gameEvent.getObjectId();

        // The event's value wins; the configured objectId is only a fallback, and it defaults to
        // null.
        if (StringUtils.isEmpty(objectId)) {
            objectId = helper.get(OBJECT_ID, null);
        }
        // Throws IllegalArgumentException when neither source supplies a code.
        Validate.notEmpty(objectId, "object id can't be empty");

        Prize prize = prizeProvider.findByCode(objectId);
        return new SelectedPrize(prize, null);
    }
}
