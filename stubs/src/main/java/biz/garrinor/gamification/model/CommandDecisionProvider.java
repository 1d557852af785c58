/*
 * Stand-in for the maker's data providers: the command decisions, in the in-memory store.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.CommandDecision;
import biz.garrinor.provider.imp.MemoryProvider;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Finds the decisions that gate a command.
 */
public class CommandDecisionProvider extends MemoryProvider<CommandDecision> {

	public CommandDecisionProvider() {
		super(CommandDecision.class, "commandDecisionId");
	}

	/**
	 * The command's decisions with status 1, in id order.
	 */
	public Iterator<CommandDecision> findActiveByCommandId(long gameCommandId) {
		List<CommandDecision> decisions = findAll(decision -> decision.getGameCommandId() == gameCommandId
				&& decision.getStatus() == 1);
		decisions.sort(Comparator.comparingLong(CommandDecision::getCommandDecisionId));
		return decisions.iterator();
	}

}
