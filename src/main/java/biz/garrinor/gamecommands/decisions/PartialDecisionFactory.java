/*
 * Supplies PartialDecision instances from the partialDecisions bean set. Its makeStatic returns
 * null for every name, so it adds no built-in decisions.
 */
package biz.garrinor.gamecommands.decisions;

import biz.garrinor.businessutils.factory.AbstractBeanFactory;

public class PartialDecisionFactory extends AbstractBeanFactory<PartialDecision>{
    
    private static final String BASEBEAN = "partialDecisions";

    public PartialDecisionFactory() {
        super(BASEBEAN);
    }

    @Override
    protected PartialDecision makeStatic(String name) {
        return null;
    }

}
