/*
 * Decides whether a token's game command may run by loading the command's active decisions and
 * evaluating each in turn. A decision is either an OGNL expression, evaluated against a context of
 * date, event-data, game-variable, user-variable, counter and previous-result helpers, or the name
 * of a PartialDecision strategy. The first decision that evaluates false fires its otherwise JSON,
 * if any, and the method returns false. True is returned only when every decision passes,
 * including when there are none.
 */
package biz.garrinor.gamecommands.decisions;

import biz.garrinor.configuration.utils.PropertyUtils;
import biz.garrinor.gamecommands.core.GameCommandException;
import biz.garrinor.gamecommands.core.GameResult;
import biz.garrinor.gamecommands.core.GamificationEvent;
import biz.garrinor.gamecommands.tools.CounterUtils;
import biz.garrinor.gamification.commons.GameVariablesHelper;
import biz.garrinor.gamification.entity.CommandDecision;
import biz.garrinor.gamification.entity.GameCommand;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.model.CommandDecisionProvider;
import biz.garrinor.gamification.utils.GameUtils;
import biz.garrinor.provider.imp.DataProviderFactory;
import biz.garrinor.util.json.JsonToMapCached;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ognl.Ognl;

import org.apache.commons.lang.Validate;
import org.drools.core.util.StringUtils;

/**
 * <p>
 * This class is responsible for checking if commands present in GameCommand can be executed using incoming commands.
 * If command can't be executed this class executes otherwise command
 * </p>
 */
public class CommandDecisionVerificator {

    /**
     * Provider group name passed to DataProviderFactory to locate the decision provider.
     */
    private static final String GAME_PROVIDERS = "gamificationProviders";
    /**
     * One shared instance is exposed to every OGNL evaluation under the name dtutils.
     */
    private static final DateTimeUtils DATE_UTILS = new DateTimeUtils();
    /**
     * Cache category under which otherwise JSON strings are parsed.
     */
    private static final String JSONCACHED_CATEGORY = "JSONCACHED_COMMANDDECISIONVERIFICATOR";

    /**
     * Pairs a decision's expression text with its parsed type for evaluate.
     */
    private class ExpRep {

        private String expression;
        private ExpressionType expType;

        public ExpRep(ExpressionType expType, String expression) {
            this.expType = expType;
            this.expression = expression;
        }

        public String getExpression() {
            return this.expression;
        }

        public ExpressionType getExpType() {
            return this.expType;
        }

    }

    /**
     * <p>
     * Checks if provided UserGameToken.GameCommand can be executed.
     * {@link biz.garrinor.gamification.entity.GameCommand}
     * </p>
     *
     * @param token Token
     * @param prevCmdResults a map of previous results
     * @return true if it can be executed
     * @throws biz.garrinor.gamecommands.core.GameCommandException
     */
    public boolean isTrue(UserGameToken token, Map<String, GameResult> prevCmdResults) {
        Validate.notNull(prevCmdResults, "previous command results can't be null");
        GameCommand gameCommand = token.getCommandInformation();
        DataProviderFactory factory = new DataProviderFactory();
        CommandDecisionProvider decisionProvider = (CommandDecisionProvider) factory.make(GAME_PROVIDERS, CommandDecision.class);
        // Decisions are evaluated in the order this iterator returns them; evaluation stops at the
        // first failing one, so later decisions neither run nor fire their otherwise action.
        Iterator<CommandDecision> decisionsIterator = decisionProvider.findActiveByCommandId(gameCommand.getGameCommandId());
        while(decisionsIterator.hasNext()) {
            CommandDecision commandDecision = decisionsIterator.next();
            String expression = commandDecision.getExpression();
            String expTypeName = commandDecision.getExpressionType();
            String otherwise = commandDecision.getOtherwise();

            // valueOf throws IllegalArgumentException for a name other than REGEXP or STRATEGY,
            // and NullPointerException for null, before any evaluation happens.
            ExpressionType expType = ExpressionType.valueOf(expTypeName);
            ExpRep expRep = new ExpRep(expType, expression);
            if (!this.evaluate(expRep, token, prevCmdResults)) {
                // The otherwise action runs before returning false, so its effects take place even
                // though the command is refused.
                this.executeOtherwise(otherwise, token);
                return false;
            }
        }
        return true;
    }

    private void executeOtherwise(String otherwiseJson, UserGameToken token) {
        // Null or empty otherwise text means there is no fallback action.
        if (StringUtils.isEmpty(otherwiseJson)) return;
        JsonToMapCached parser = new JsonToMapCached();
        Map<String, Object> otherwise = parser.convertJson(JSONCACHED_CATEGORY, otherwiseJson);
        OtherwiseUtils.execute(otherwise, token);
    }

    /**
     * Loads every variable of the user's game for the gmvarsutils helper; this runs on each OGNL
     * evaluation.
     */
    private DataUtils makeGameVarsDataUtils(UserGameToken token) {
        UserGame userGame = token.getUserGame();
        long gameId = userGame.getGameId();
        GameVariablesHelper gameHelper = new GameVariablesHelper();
        gameHelper.loadGame(gameId);
        Map<String, Object> variables = gameHelper.getAll();
        DataUtils dataUtils = new DataUtils(variables);
        return dataUtils;
    }

    private DataUtils makeEventDataUtils(UserGameToken token) {
        GamificationEvent gamificationEvent = token.getEvent();
        Map<String, Object> data = gamificationEvent.getData();
        DataUtils dataUtils = new DataUtils(data);
        return dataUtils;
    }

    /**
     * Parses the user game's JSON variables into a map for the usrvarsutils helper.
     */
    private DataUtils makeUserVarsDataUtils(UserGameToken token) {
        UserGame userGame = token.getUserGame();
        String json = userGame.getJsonVariables();
        Map<String, Object> variables = GameUtils.asMap(json);
        DataUtils dataUtils = new DataUtils(variables);
        return dataUtils;
    }

    /**
     * Builds a fresh OGNL context on each call and makes the token the root object, so bare
     * property names resolve on the token. The result is coerced with PropertyUtils.toBoolean. Any
     * failure, including a helper that can't load, is wrapped in GameCommandException.
     */
    private boolean evaluateOgnl(String expression, UserGameToken token, Map<String, GameResult> prevCmdResults) {
        try {
            HashMap<String, Object> context = new HashMap<String, Object>();
            context.put("dtutils", DATE_UTILS);

            DataUtils eventDataUtils = this.makeEventDataUtils(token);
            context.put("evtdatautils", eventDataUtils);

            DataUtils gameVarsDataUtils = this.makeGameVarsDataUtils(token);
            context.put("gmvarsutils", gameVarsDataUtils);

            DataUtils userVarsDataUtils = this.makeUserVarsDataUtils(token);
            context.put("usrvarsutils", userVarsDataUtils);

            CounterUtils counterUtils = new CounterUtils(token);
            context.put("cutils", counterUtils);

            context.put("prevcmdres", prevCmdResults);
            Object value = Ognl.getValue(expression, context, token);
            return PropertyUtils.toBoolean(value);
        } catch (Exception e) {
            throw new GameCommandException("can't execute expression", e);
        }
    }

    /**
     * The strategy receives the same token and previous results as OGNL expressions, and its
     * boolean result is used directly.
     */
    private boolean evaluateStrategy(String expression, UserGameToken token, Map<String, GameResult> prevCmdResults) {
        PartialDecisionFactory factory = new PartialDecisionFactory();
        // The expression names the PartialDecision to build. A bean of another type fails with
        // ClassCastException.
        PartialDecision decision = factory.make(expression, null);
        return decision.evaluate(token, prevCmdResults);
    }

    /**
     * REGEXP routes to OGNL evaluation and STRATEGY to the PartialDecision factory; a type without
     * a branch here throws GameCommandException.
     */
    private boolean evaluate(CommandDecisionVerificator.ExpRep expRep, UserGameToken token, Map<String, GameResult> prevCmdResults) {
        ExpressionType expType = expRep.getExpType();
        String expression = expRep.getExpression();
        if (expType == ExpressionType.REGEXP) {
            return this.evaluateOgnl(expression, token, prevCmdResults);
        }
        if (expType == ExpressionType.STRATEGY) {
            return this.evaluateStrategy(expression, token, prevCmdResults);
        }
        throw new GameCommandException("invalid expression type");
    }

}
