/*
 * Wraps a GamificationCommand so that, after the wrapped command produces a GameResult, a prize is
 * granted, an event is persisted, a prize message is sent and the prize is added to that result.
 * execute drives a fixed sequence: givePrize, recordEvent, ifRedemmedSendPrizeMessage, then
 * ifRedemeedAddPrizeInfoToResult. Subclasses override givePrize, or all of
 * givePrizeAndRecordEvent, to change what is granted. selectPrize gives subclasses a selector
 * lookup whose strategy and scheduling switch are read from the command settings carried in the
 * token.
 */
package biz.garrinor.gamecommands.commons;

import biz.garrinor.configuration.utils.PropertyUtils;
import biz.garrinor.gamecommands.core.GameResult;
import biz.garrinor.gamecommands.core.GamificationCommand;
import biz.garrinor.gamecommands.core.GamificationEvent;
import biz.garrinor.gamecommands.core.PrizeGiven;
import biz.garrinor.gamecommands.core.UserGameEventBuilder;
import biz.garrinor.gamecommands.decisions.UserGameToken;
import biz.garrinor.gamecommands.prize.PrizeSelector;
import biz.garrinor.gamecommands.prize.PrizeSelectorFactory;
import biz.garrinor.gamecommands.prize.PrizeUtils;
import biz.garrinor.gamecommands.prize.SelectedPrize;
import biz.garrinor.gamecommands.sendprizemessage.SendPrizeMessage;
import biz.garrinor.gamecommands.sendprizemessage.SendPrizeMessageFactory;
import biz.garrinor.gamification.commons.GameCommandHelper;
import biz.garrinor.gamification.entity.AssignedPrize;
import biz.garrinor.gamification.entity.GameCommand;
import biz.garrinor.gamification.entity.GameEventType;
import biz.garrinor.gamification.entity.Prize;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.entity.UserGameEvent;
import biz.garrinor.gamification.model.UserGameEventProvider;
import biz.garrinor.provider.imp.DataProviderFactory;
import biz.garrinor.util.time.DateRange;
import biz.garrinor.util.time.DateTimeUtils;
import biz.garrinor.util.time.TruncationType;

import java.util.Date;

import org.apache.commons.lang.Validate;
import org.drools.core.util.StringUtils;

public abstract class AbstractPrizedCommand {

	private static final String PRIZESELECTOR_STRATEGY = "prize_selector_strategy";
	
	private static final String SEND_MESSAGE_STRATEGY_PROPERTY = "send_message_strategy";
	private static final String DEFAULT_SEND_MESSAGE_STRATEGY = "default";

	private static final String GAME_PROVIDERS = "gamificationProviders";
	
	private static final String COMMAND_MODIFIER = "COMMAND";

	private static final String VALIDATE_SCHEDULING = "validate-scheduling";

	/**
	 * Command run before this one. It is null when the no-argument constructor is used, in which
	 * case execute starts from an empty GameResult.
	 */
	private GamificationCommand decoratedCommand;

	

	public AbstractPrizedCommand() {
		super();
	}

	public AbstractPrizedCommand(GamificationCommand decoratedCommand) {
		super();

		// Validate.notNull throws IllegalArgumentException, so this constructor needs a real
		// command; use the no-argument constructor when there is none.
		Validate.notNull(decoratedCommand);

		this.decoratedCommand = decoratedCommand;
	}

	/**
	 * The base hook grants nothing. Its null return makes recordEvent store zero points, money and
	 * level with no prize, and the message and result steps return at once.
	 */
	protected GrantedPrize givePrize(UserGameToken userGameToken) {
		return null;
	}



	/**
	 * Persists one UserGameEvent describing this execution; a null prizeInfo is accepted and
	 * recorded as a zero-valued event.
	 */
	protected void recordEvent(UserGameToken userGameToken,
			GrantedPrize prizeInfo) {
		// A new provider is obtained on every call, looked up by the gamificationProviders key for
		// the UserGameEvent entity.
		DataProviderFactory factory = new DataProviderFactory();
		
		UserGameEventProvider userGameEventProvider = (UserGameEventProvider) factory
				.make(GAME_PROVIDERS, UserGameEvent.class);

		
		GamificationEvent gameEvent = userGameToken.getEvent();
		String objectId = gameEvent.getObjectId();
		
		GameEventType eventType = userGameToken.getEventType();
		
		UserGame userGame = userGameToken.getUserGame();
		
		GameCommand gameCommand = userGameToken.getCommandInformation();

		Prize prize = null;
		AssignedPrize assignedPrize = null;

		// These defaults are kept when prizeInfo is null.
		long points = 0;
		double money = 0;

		int level = 0;

		if (prizeInfo != null) {
			prize = prizeInfo.getPrize();
			assignedPrize = prizeInfo.getAssignedPrize();

			points = prizeInfo.getPoints();
			money = prizeInfo.getMoney();
			level = prizeInfo.getLevel();
		}

		// Example: command code C1, prize 7 and reference R9 give "Executed command: C1, given
		// prize 7 with reference R9". An assigned prize without a Prize gives "Executed command:
		// C1 with reference R9".
		StringBuilder commentBuilder = new StringBuilder();
		commentBuilder.append("Executed command: " + gameCommand.getCode());

		Long prizeId = null;
		String prizeReference = null;

		if (prize != null) {
			prizeId = prize.getPrizeId();
			commentBuilder.append(", given prize " + prizeId);
		}

		if (assignedPrize != null) {
			prizeReference = assignedPrize.getPrizeReference();
			commentBuilder.append(" with reference " + prizeReference);
		}

		String comment = commentBuilder.toString();

		// persist event

		UserGameEvent event = new UserGameEventBuilder(
				eventType.getEventTypeId(), userGame.getUserId())
				.setPBL(points, prizeId, level).setMoney(money)
				.setPrizeReference(prizeReference).setComment(comment)
				.setModifier(COMMAND_MODIFIER).setObjectid(objectId).get();

		// The stored event carries the token's event type and user, the points, prize id, level,
		// money, reference and comment, the COMMAND modifier and the triggering event's object id.
		userGameEventProvider.create(event);
	}

	/**
	 * The prize is granted before anything is stored, so an exception from givePrize leaves no
	 * event, no message and no change to the result. The event is persisted before the message is
	 * sent.
	 */
	protected void givePrizeAndRecordEvent(UserGameToken userGameToken,
			GameResult gameResult) {

		GrantedPrize prizeInfo = givePrize(userGameToken);

		recordEvent(userGameToken, prizeInfo);

		ifRedemmedSendPrizeMessage(userGameToken, prizeInfo);

		ifRedemeedAddPrizeInfoToResult(userGameToken, prizeInfo, gameResult);
	}

	/**
	 * Declared final so every subclass keeps the decorator order: the wrapped command runs first,
	 * and its result is passed on and added to rather than replaced.
	 */
	public final GameResult execute(UserGameToken userGameToken) {
		Validate.notNull(userGameToken, "token can't be null");

		GameResult result = null;

		if (this.decoratedCommand != null) {
			result = this.decoratedCommand.execute(userGameToken);
		} else {
			result = new GameResult();
		}

		givePrizeAndRecordEvent(userGameToken, result);

		return result;
	}

	/**
	 * Adds the PrizeGiven built by PrizeUtils to the result, along with the points and virtual
	 * money read from the Prize itself rather than from the GrantedPrize totals. Nothing is added
	 * when prizeInfo is null.
	 */
	protected void ifRedemeedAddPrizeInfoToResult(UserGameToken userGameToken,
			GrantedPrize prizeInfo, GameResult result) {
		if (prizeInfo == null) {
			return;
		}

		Prize prize = prizeInfo.getPrize();
		AssignedPrize assignedPrize = prizeInfo.getAssignedPrize();

		PrizeGiven prizeGiven = PrizeUtils.toPrizeGiven(userGameToken, prize,
				assignedPrize);

		if (prizeGiven != null) {
			result.addPrize(prizeGiven);
		}

		if (prize != null) {
			long points = prize.getPoints();

			result.addPoints(points);
			
			double virtualMoney = prize.getVirtualMoney();
			
			result.addVirtualMoney(virtualMoney);
		}
	}

	/**
	 * The command's prize_selector_strategy setting overrides defaultSelector, which falls back to
	 * "default" when it is null or empty. If the factory yields no selector, an empty
	 * SelectedPrize is returned, and callers check its prize.
	 */
	protected SelectedPrize selectPrize(UserGameToken userGameToken, String defaultSelector) {
		String defaultSelectorT = defaultSelector;
		
		if (StringUtils.isEmpty(defaultSelector)) {
			defaultSelectorT = "default";
		}
		
		GameCommand gameCommand = userGameToken.getCommandInformation();

		final GameCommandHelper helper = new GameCommandHelper();
		helper.loadCommand(gameCommand);

		String prizeSelectorStrategy = helper.get(PRIZESELECTOR_STRATEGY,
				defaultSelectorT);

		PrizeSelectorFactory factory = new PrizeSelectorFactory();
		PrizeSelector prizeSelector = factory.make(
				prizeSelectorStrategy, null);

		SelectedPrize selectedPrize = new SelectedPrize();

		if (prizeSelector != null) {
			selectedPrize = prizeSelector.select(userGameToken);
		} 
		
		// Scheduling is checked only when validate-scheduling parses as true through
		// PropertyUtils.toBoolean (default "no") and a prize was selected.
		String validateSchedulingStr = helper.get(VALIDATE_SCHEDULING, "no");
		boolean validateScheduling = PropertyUtils.toBoolean(validateSchedulingStr);
		
		Prize prize = selectedPrize.getPrize();
		
		if (validateScheduling && prize != null) {
			validateScheduling(prize);
		}

		return selectedPrize;
	}

	/**
	 * Checks the current moment against the prize's start and end times using TruncationType.TIME,
	 * then against its start and end dates using TruncationType.DATE. Failing either check throws
	 * IllegalArgumentException "Out of scheduling" out of selectPrize.
	 */
	private void validateScheduling(Prize prize) {
		Date date = new Date();
		
		Date start = prize.getStartTime();
		Date end = prize.getEndTime();
		DateRange dateRange = new DateRange(start, end);
		
		boolean isInRange = DateTimeUtils.isInRange(date, dateRange, TruncationType.TIME);
		Validate.isTrue(isInRange, "Out of scheduling");
		
		start = prize.getStartDate();
		end = prize.getEndDate();
		dateRange = new DateRange(start, end);
		
		isInRange = DateTimeUtils.isInRange(date, dateRange, TruncationType.DATE);
		Validate.isTrue(isInRange, "Out of scheduling");
	}

	/**
	 * Only a GrantedPrize that holds an AssignedPrize leads to a message.
	 */
	protected void ifRedemmedSendPrizeMessage(UserGameToken userGameToken,
			GrantedPrize prizeInfo) {
		if (prizeInfo == null) {
			return;
		}

		AssignedPrize assignedPrize = prizeInfo.getAssignedPrize();

		sendPrizeMessageIfNotNull(userGameToken, assignedPrize);
	}

	protected void sendPrizeMessageIfNotNull(UserGameToken userGameToken,
			AssignedPrize assignedPrize) {

		if (assignedPrize == null) {
			return;
		}

		GameCommand gameCommand = userGameToken.getCommandInformation();

		GameCommandHelper helper = new GameCommandHelper();
		helper.loadCommand(gameCommand);

		// The sender strategy comes from the send_message_strategy setting, or "default" when the
		// setting is absent.
		String senderType = helper.get(SEND_MESSAGE_STRATEGY_PROPERTY,
				DEFAULT_SEND_MESSAGE_STRATEGY);

		SendPrizeMessageFactory smf = new SendPrizeMessageFactory();
		SendPrizeMessage sm = smf.make(senderType, null);

		sm.sendPrizeMessage(userGameToken, assignedPrize);
	}

}
