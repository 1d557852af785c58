/*
 * Reads and deducts points on the single Subscriber record that SubscriptionHelper resolves for a
 * user game, with no summing across subscriptions. A missing subscriber fails Validate with an
 * IllegalArgumentException. substractPoints logs the old balance, the new balance and the cost,
 * then persists the record through a provider from DataProviderFactory.
 */
package biz.garrinor.gamecommands.suscriptionpoints;

import biz.garrinor.codsus.entity.Subscriber;
import biz.garrinor.codsus.model.SubscriberProvider;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.user.SubscriptionHelper;
import biz.garrinor.provider.imp.DataProviderFactory;

import org.apache.commons.lang.Validate;
import org.mortbay.log.Log;

/**
 * 
 * Operations allowed against the single subscription related to a user game
 * 
 *
 */
public class SingleSubscriptionPointsImp implements SubscriptionPoints {

	private static final String CODSUS_PROVIDERS = "codsusProviders";
	
	public SingleSubscriptionPointsImp() {
	}

	@Override
	public long getPoints(UserGame userGame) {
		
		SubscriptionHelper subsHelper = new SubscriptionHelper();
		
		Subscriber subscriber = subsHelper.discoverSubscriber(userGame);
		
		Validate.notNull(subscriber, "subscriber can't be found");
		
		return subscriber.getPoints();

	}



	@Override
	public void substractPoints(UserGame userGame, double cost) {
		
		SubscriptionHelper subsHelper = new SubscriptionHelper();
		
		Subscriber subscriber = subsHelper.discoverSubscriber(userGame);
		
		Validate.notNull(subscriber, "subscriber can't be found");
		
		SubscriberProvider sp = getSubscriberProvider();
		
		// The subtraction runs in double and the cast truncates toward zero: 100 - 12.5 gives 87.
		// The result is not bounded below, so 10 - 15 gives -5.
		long newSubsPoints = (long) (subscriber.getPoints()-cost);
		
		// Logged before setPoints, so the stored balance still shows here.
		Log.info("Old user points "+subscriber.getPoints());
		Log.info("New user points "+newSubsPoints);
		Log.info("Prize cost "+cost);
		
		subscriber.setPoints(newSubsPoints);
		
		sp.update(subscriber);
		
	}

	private SubscriberProvider getSubscriberProvider() {
		DataProviderFactory factory = new DataProviderFactory();
		SubscriberProvider sp = (SubscriberProvider) factory.make(CODSUS_PROVIDERS, Subscriber.class);
		return sp;
	}

}
