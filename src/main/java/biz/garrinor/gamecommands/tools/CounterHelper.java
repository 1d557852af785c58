/*
 * Keeps per-game named counters stored as GameCounter records keyed by game id and differentiator.
 * The increase and get methods both go through makeAction, which checks the differentiator and
 * runs attemptMakeAction up to 100 times while it throws. After the last failure it wraps that
 * exception in GameCommandException. attemptMakeAction reads the record and creates it if absent,
 * setting it to 1 for an increase. Otherwise it increments and updates the record, or leaves it
 * unchanged for a get.
 */
package biz.garrinor.gamecommands.tools;

import biz.garrinor.gamecommands.core.GameCommandException;
import biz.garrinor.gamification.entity.GameCounter;
import biz.garrinor.gamification.model.GameCounterProvider;
import biz.garrinor.provider.imp.DataProviderFactory;

import org.apache.commons.lang.Validate;

public class CounterHelper {

	private static final String GAME_PROVIDERS = "gamificationProviders";
	
	private enum CounterAction {
		INCREASE,
		GET
	}
	private static final int ATTEMPTS = 100;
	
	
	private long attemptMakeAction(long gameId, String differentiator, CounterAction action) {
		
		DataProviderFactory factory = new DataProviderFactory();

		GameCounterProvider provider = (GameCounterProvider) factory.make(GAME_PROVIDERS, GameCounter.class);
	
		GameCounter counter = provider.getByGameIdAndDifferentiator(gameId, differentiator);
	
		if(counter ==null){
			
			counter = new GameCounter();
			counter.setGameId(gameId);
			counter.setDifferentiator(differentiator);
			
			// A get on a missing record still creates it, but without setting the counter value.
			if(action == CounterAction.INCREASE){
				
				counter.setCounter(1L);
			
			}
			provider.create(counter);
	
		}else if(action == CounterAction.INCREASE){
			
			// Read-modify-write on the loaded record: a stored 4 becomes 5 and is returned.
			long c = counter.getCounter();
			c++;
			counter.setCounter(c);
			provider.update(counter);
		}
		
		return counter.getCounter();
	
	}


	private long makeAction(long gameId, String differentiator,
			CounterAction action) {
		
		
		Validate.notEmpty(differentiator, "differentiator can't be empty");
		
		Exception exception = null;
		
		int i = 0;
		
		// retry the whole read-modify-write on failure
		while(i<ATTEMPTS){
			
			try {
				
				return attemptMakeAction(gameId, differentiator, action);
			
			}catch (Exception e) {
				exception = e;
				i++;
			}
			
		}
		
		// Leaving the loop without a return takes 100 caught failures, so exception is set here.
		// The return of 0 can only run if ATTEMPTS were 0.
		if(exception != null){
			throw new GameCommandException("can't make action on counter record", exception);
		}else{
			return 0;
		}
	}

	public long increase(long gameId, String differentiator) {
		return makeAction(gameId, differentiator, CounterAction.INCREASE);
	}
	
	public long get(long gameId, String differentiator) {
		return makeAction(gameId, differentiator, CounterAction.GET);
	}

}
