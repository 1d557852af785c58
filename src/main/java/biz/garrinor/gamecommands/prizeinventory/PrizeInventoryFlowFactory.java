package biz.garrinor.gamecommands.prizeinventory;

import biz.garrinor.businessutils.factory.AbstractBeanFactory;

/**
 * Builds PrizeInventoryFlow instances by name. The built-in "default" yields
 * PrizeInventoryFlowImp.
 */
public class PrizeInventoryFlowFactory extends AbstractBeanFactory<PrizeInventoryFlow> {

    private static final String BASEBEAN_ID = "prizeInventoryFlows";
    private static final String DEFAULT = "default";

    /*
     * Uses the prizeInventoryFlows base bean.
     */
    public PrizeInventoryFlowFactory() {
        super(BASEBEAN_ID);
    }

    /*
     * Makes the built-in flow for the given name.
     *
     * @param name the name of the flow.
     * @return the flow instance, or null when the name is unknown.
     */
    @Override
    protected PrizeInventoryFlow makeStatic(String name) {

        if (DEFAULT.equals(name)) {
            return new PrizeInventoryFlowImp();
        }

        return null;
    }

}
