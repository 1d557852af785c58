/*
 * Totals and deducts points across a subscriber's active subscriptions for the country and
 * operator that are linked to the user game's game. Both public methods resolve the subscriber
 * from the user game through SubscriptionHelper and walk the subscriptions it returns. They keep
 * only those with status 1 that have a SubscriptionGame row for the game, then look up the
 * per-subscription Subscriber record by MSISDN. getPoints sums those records, while
 * substractPoints sorts them by descending points and drains the cost from them in that order,
 * saving each change through the subscriber provider.
 */
package biz.garrinor.gamecommands.suscriptionpoints;

import biz.garrinor.codsus.entity.Subscriber;
import biz.garrinor.codsus.entity.Subscription;
import biz.garrinor.codsus.model.SubscriberProvider;
import biz.garrinor.gamification.entity.SubscriptionGame;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.model.SubscriptionGameProvider;
import biz.garrinor.gamification.user.SubscriptionHelper;
import biz.garrinor.provider.imp.DataProviderFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.Validate;

public class OperatorSubscriptionPointsImp implements SubscriptionPoints {

	/**
	 * Provider group names passed to DataProviderFactory, one for subscriber data and one for
	 * gamification data.
	 */
	private static final String CODSUS_PROVIDERS = "codsusProviders";

	private static final String GAMES_PROVIDERS = "gamificationProviders";
	
	@Override
	public long getPoints(UserGame userGame) {
		
		long userPoints = 0;
		
		SubscriptionHelper subsHelper = new SubscriptionHelper();
		
		Subscriber subscriber = subsHelper.discoverSubscriber(userGame);
		
		// Commons Lang Validate throws IllegalArgumentException with this message when no
		// subscriber matches the user game.
		Validate.notNull(subscriber, "subscriber can't be found");

		// The MSISDN links the person to the separate Subscriber record that each subscription
		// holds, fetched below by MSISDN and subscription id.
		long msisdn = subscriber.getMsisdn();

		SubscriberProvider subscriberProvider = getSubscriberProvider();
		
		Iterator<Subscription> subscriptionForTheOperatorForTheCountry = subsHelper.getCountryOperatorSubscriptionsForUserGame(userGame);
		
		while(subscriptionForTheOperatorForTheCountry.hasNext()){
			
			Subscription next = subscriptionForTheOperatorForTheCountry.next();
			
			// only active subscriptions count
			if(next==null || next.getStatus()!= 1){
				
				continue;
				
			}
			
			// A new game provider is built for each active subscription, not once per call.
			SubscriptionGameProvider sgp = getSubscriptionGameProvider();
			
			SubscriptionGame sg = sgp.getByGameIdAndSubscriptionId(userGame.getGameId(), next.getSubscriptionId());
			
			// Subscriptions with no SubscriptionGame row for this game add nothing to the total.
			if(sg!=null){
				
				Subscriber subs = subscriberProvider.getByMsisdnAndSubscriptionId(msisdn, next.getSubscriptionId());
				
				if(subs!=null){
					// For example, two matching records holding 30 and 20 points give a total of
					// 50.
					userPoints = userPoints + subs.getPoints();
				}
			}
			
		}

		return userPoints;
	}

	private SubscriptionGameProvider getSubscriptionGameProvider() {
		DataProviderFactory factory = new DataProviderFactory();
		return (SubscriptionGameProvider) factory.make(GAMES_PROVIDERS, SubscriptionGame.class);
	}

	@Override
	public void substractPoints(UserGame userGame, double cost) {
		
		SubscriptionHelper subsHelper = new SubscriptionHelper();
		
		Subscriber originSubscriber = subsHelper.discoverSubscriber(userGame);
		
		Validate.notNull(originSubscriber, "subscriber can't be found");
		
		Long msisdn = originSubscriber.getMsisdn();
		
		List<Subscriber> msisdnSubscriptionList = new ArrayList<Subscriber>();
		
		Iterator<Subscription> subscriptionForTheOperatorForTheCountry = subsHelper.getCountryOperatorSubscriptionsForUserGame(userGame);
		
		while(subscriptionForTheOperatorForTheCountry.hasNext()){
			
			Subscription next = subscriptionForTheOperatorForTheCountry.next();
			
			// only active subscriptions count
			if(next==null || next.getStatus()!= 1){
				
				continue;
				
			}
			
			SubscriptionGameProvider sgp = getSubscriptionGameProvider();
			
			SubscriptionGame sg = sgp.getByGameIdAndSubscriptionId(userGame.getGameId(), next.getSubscriptionId());
			
			if(sg!=null){
				
				SubscriberProvider subscriberProvider = getSubscriberProvider();
				
				Subscriber subs = subscriberProvider.getByMsisdnAndSubscriptionId(msisdn, next.getSubscriptionId());
				
				if(subs!=null){
					msisdnSubscriptionList.add(subs);
				}
			}
			
		}
		
		// Sorting puts the largest balance first, so a cost is taken from as few records as
		// possible.
		Collections.sort(msisdnSubscriptionList, new SubscriberPointsComparator());
		
		// The cast truncates any fraction, so a cost of 12.7 deducts 12 points.
		long remainingPointsToSubstract = (long) cost;
		
		// Trace for a cost of 50 with balances 40 and 30: 40 is below 50, so it drops to 0 and 10
		// remains; 30 covers the 10 and drops to 20. Records after that point still get a zero
		// deduction and an update. If the balances together fall short of the cost, every record
		// ends at 0.
		for(Subscriber subscriber : msisdnSubscriptionList){
			
			if(subscriber.getPoints()>=remainingPointsToSubstract){
				
				substractPointsFromSubscriberAndUpdate(subscriber, remainingPointsToSubstract);
				
				remainingPointsToSubstract = 0;
				
			}else{
				
				long points = subscriber.getPoints();
				
				substractPointsFromSubscriberAndUpdate(subscriber, points);
				
				remainingPointsToSubstract = remainingPointsToSubstract-points;
				
			}
			
		}

	}

	/**
	 * Changes the passed record in place before persisting it, so callers see the new balance on
	 * the same object.
	 */
	private void substractPointsFromSubscriberAndUpdate(Subscriber subscriber, long remainingPointsToSubstract) {
		SubscriberProvider sp = getSubscriberProvider();
		subscriber.setPoints(subscriber.getPoints() - remainingPointsToSubstract);
		sp.update(subscriber);
	}
	
	/**
	 * Compares s2 against s1 to order by descending points.
	 */
	private class SubscriberPointsComparator implements Comparator<Subscriber>{

		@Override
		public int compare(Subscriber s1, Subscriber s2) {
			return s2.getPoints().compareTo(s1.getPoints());
		}
		
	}

	private SubscriberProvider getSubscriberProvider() {
		DataProviderFactory factory = new DataProviderFactory();
		SubscriberProvider sp = (SubscriberProvider) factory.make(CODSUS_PROVIDERS, Subscriber.class);
		return sp;
	}

}
