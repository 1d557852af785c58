/*
 * Maps a selector name to a PrizeSelector implementation for the bean factory base class, which is
 * set up with the prizeSelectors id.
 */
package biz.garrinor.gamecommands.prize;

import biz.garrinor.businessutils.factory.AbstractBeanFactory;

public class PrizeSelectorFactory extends AbstractBeanFactory<PrizeSelector> {

    private static final String BEANBASE_ID = "prizeSelectors";

    public final static String DEFAULT = "default";
    public final static String FIXED = "fixed";
    public final static String FIXED_ASSIGNED = "fixed-assigned";
    public final static String ASSIGNED = "assigned";

    public PrizeSelectorFactory() {
        super(BEANBASE_ID);
    }

    /**
     * Names match case-insensitively, so "FIXED" and "fixed" both give FixedPrizeSelector; an
     * unknown name returns null.
     */
    @Override protected PrizeSelector makeStatic(String name) {

        if (DEFAULT.equalsIgnoreCase(name)) {
            return new PrizeSelectorImp();
        }

        if (FIXED.equalsIgnoreCase(name)) {
            return new FixedPrizeSelector();
        }

        if (FIXED_ASSIGNED.equalsIgnoreCase(name)) {
            return new FixedAssignedPrizeSelector();
        }

        if (ASSIGNED.equalsIgnoreCase(name)) {
            return new AssignedPrizeSelector();
        }

        return null;
    }
}
