/*
 * Stand-in for the maker's virtual money library: makes flow strategies by name.
 */
package biz.garrinor.virtualmoney.business;

import biz.garrinor.businessutils.factory.AbstractBeanFactory;

/**
 * Makes flow strategies by name; "default" is built in.
 */
public class FlowStrategyFactory extends AbstractBeanFactory<FlowStrategy> {

	private static final String DEFAULT = "default";

	public FlowStrategyFactory() {
		super("flowStrategies");
	}

	@Override
	protected FlowStrategy makeStatic(String name) {
		return DEFAULT.equals(name) ? new FlowStrategy() : null;
	}

}
