/*
 * Supplies GamificationCommand beans under the "gameCommands" base name through the shared bean
 * factory; the manager asks for them by command type code and command code.
 */
package biz.garrinor.gamecommands.core;

import biz.garrinor.businessutils.factory.AbstractBeanFactory;

public class GameCommandFactory  extends AbstractBeanFactory<GamificationCommand> {
	

	private static final String BASE_BEAN = "gameCommands";

	public GameCommandFactory() {
		super( BASE_BEAN );
	}

	/* (non-Javadoc)
	 * @see biz.garrinor.businessutils.factory.AbstractBeanFactory#makeStatic(java.lang.String)
	 */
	@Override
	protected GamificationCommand makeStatic(String name) {
		// Any lookup that reaches this static fallback yields null, and the manager's Validate
		// then rejects it.
		return null;
	}
	
	

}
