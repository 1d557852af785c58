/*
 * Stand-in for the maker's data providers: gives the provider of an entity, all of them over the
 * one in-memory store.
 */
package biz.garrinor.provider.imp;

import biz.garrinor.codsus.entity.MiscMessage;
import biz.garrinor.codsus.entity.Subscriber;
import biz.garrinor.codsus.entity.Subscription;
import biz.garrinor.codsus.model.MiscMessageProvider;
import biz.garrinor.codsus.model.SubscriberProvider;
import biz.garrinor.codsus.model.SubscriptionProvider;
import biz.garrinor.gamification.entity.AssignedPrize;
import biz.garrinor.gamification.entity.CommandDecision;
import biz.garrinor.gamification.entity.Game;
import biz.garrinor.gamification.entity.GameCommand;
import biz.garrinor.gamification.entity.GameCommandType;
import biz.garrinor.gamification.entity.GameCounter;
import biz.garrinor.gamification.entity.GameEventType;
import biz.garrinor.gamification.entity.LocationType;
import biz.garrinor.gamification.entity.Prize;
import biz.garrinor.gamification.entity.PrizeInventory;
import biz.garrinor.gamification.entity.PrizeType;
import biz.garrinor.gamification.entity.SubscriptionGame;
import biz.garrinor.gamification.entity.UserEventDay;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.entity.UserGameEvent;
import biz.garrinor.gamification.model.AssignedPrizeProvider;
import biz.garrinor.gamification.model.CommandDecisionProvider;
import biz.garrinor.gamification.model.GameCommandProvider;
import biz.garrinor.gamification.model.GameCommandTypeProvider;
import biz.garrinor.gamification.model.GameCounterProvider;
import biz.garrinor.gamification.model.GameEventTypeProvider;
import biz.garrinor.gamification.model.LocationTypeProvider;
import biz.garrinor.gamification.model.PrizeInventoryProvider;
import biz.garrinor.gamification.model.PrizeProvider;
import biz.garrinor.gamification.model.PrizeTypeProvider;
import biz.garrinor.gamification.model.SubscriptionGameProvider;
import biz.garrinor.gamification.model.UserEventDayProvider;
import biz.garrinor.gamification.model.UserGameEventProvider;
import biz.garrinor.gamification.model.UserGameProvider;
import biz.garrinor.security.entity.Application;
import biz.garrinor.security.model.ApplicationProvider;
import biz.garrinor.virtualmoney.dto.WalletMovement;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.apache.commons.lang.Validate;

/**
 * Gives the provider of an entity class; UserGame.class gives a UserGameProvider. The provider
 * group is not used by this stand-in.
 */
public class DataProviderFactory {

	private static final Map<Class<?>, Supplier<Object>> PROVIDERS = new LinkedHashMap<Class<?>, Supplier<Object>>();

	static {
		PROVIDERS.put(Application.class, ApplicationProvider::new);
		PROVIDERS.put(Game.class, () -> new MemoryProvider<Game>(Game.class, "gameId"));
		PROVIDERS.put(GameEventType.class, GameEventTypeProvider::new);
		PROVIDERS.put(GameCommandType.class, GameCommandTypeProvider::new);
		PROVIDERS.put(GameCommand.class, GameCommandProvider::new);
		PROVIDERS.put(CommandDecision.class, CommandDecisionProvider::new);
		PROVIDERS.put(UserGame.class, UserGameProvider::new);
		PROVIDERS.put(UserGameEvent.class, UserGameEventProvider::new);
		PROVIDERS.put(UserEventDay.class, UserEventDayProvider::new);
		PROVIDERS.put(GameCounter.class, GameCounterProvider::new);
		PROVIDERS.put(PrizeType.class, PrizeTypeProvider::new);
		PROVIDERS.put(LocationType.class, LocationTypeProvider::new);
		PROVIDERS.put(Prize.class, PrizeProvider::new);
		PROVIDERS.put(PrizeInventory.class, PrizeInventoryProvider::new);
		PROVIDERS.put(AssignedPrize.class, AssignedPrizeProvider::new);
		PROVIDERS.put(SubscriptionGame.class, SubscriptionGameProvider::new);
		PROVIDERS.put(Subscription.class, SubscriptionProvider::new);
		PROVIDERS.put(Subscriber.class, SubscriberProvider::new);
		PROVIDERS.put(MiscMessage.class, MiscMessageProvider::new);
		PROVIDERS.put(WalletMovement.class, () -> new MemoryProvider<WalletMovement>(WalletMovement.class, "movementId"));
	}

	public Object make(String group, Class<?> entity) {
		Supplier<Object> provider = PROVIDERS.get(entity);
		Validate.notNull(provider, "no provider for " + entity);
		return provider.get();
	}

	static Class<?> entityNamed(String simpleName) {
		for (Class<?> entity : PROVIDERS.keySet()) {
			if (entity.getSimpleName().equals(simpleName)) {
				return entity;
			}
		}
		throw new IllegalArgumentException("unknown entity " + simpleName);
	}

}
