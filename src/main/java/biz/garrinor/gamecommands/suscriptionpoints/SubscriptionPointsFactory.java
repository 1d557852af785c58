/*
 * Builds SubscriptionPoints implementations by name for the AbstractBeanFactory base, which is
 * given the subscriptionPoints id.
 */
package biz.garrinor.gamecommands.suscriptionpoints;

import biz.garrinor.businessutils.factory.AbstractBeanFactory;

public class SubscriptionPointsFactory extends AbstractBeanFactory<SubscriptionPoints> {

	private static final String BASEBEAN_ID = "subscriptionPoints";
	private static final String DEFAULT = "default";
	
	public SubscriptionPointsFactory() {
		super(BASEBEAN_ID);
	}

	@Override
	protected SubscriptionPoints makeStatic(String name) {
		
		SubscriptionPoints subscriptionPoints = null;
		
		// Calling equals on the constant keeps a null name from throwing.
		if(DEFAULT.equals(name)){
			/* Operations allowed against the single subscription related to a user game */
			subscriptionPoints = new SingleSubscriptionPointsImp();
		}
		
		// Any name other than default, including null, yields null.
		return subscriptionPoints;
		
	}

}
