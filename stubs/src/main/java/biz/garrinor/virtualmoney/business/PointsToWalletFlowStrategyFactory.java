/*
 * Stand-in for the maker's virtual money library: makes points to wallet flows by name.
 */
package biz.garrinor.virtualmoney.business;

import biz.garrinor.businessutils.factory.AbstractBeanFactory;

/**
 * Makes points to wallet flows by name; "default" is built in.
 */
public class PointsToWalletFlowStrategyFactory extends AbstractBeanFactory<PointsToWalletFlow> {

	private static final String DEFAULT = "default";

	public PointsToWalletFlowStrategyFactory() {
		super("pointsToWalletFlows");
	}

	@Override
	protected PointsToWalletFlow makeStatic(String name) {
		return DEFAULT.equals(name) ? new PointsToWalletFlow() : null;
	}

}
