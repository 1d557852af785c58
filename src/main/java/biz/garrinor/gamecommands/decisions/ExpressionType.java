package biz.garrinor.gamecommands.decisions;

/**
 * This enum is responsible for role of the expression
 *
 *
 */
public enum ExpressionType {

    /**
     * if we need to evaluate an OGNL expression
     */
    REGEXP,

    /**
     * if we need to evaluate a PartialDecision strategy named by the expression
     */
    STRATEGY;

    /**
     * Stored decisions name these constants exactly and are read with valueOf, so renaming one
     * breaks existing records.
     */
    private ExpressionType() {
        // empty
    }

}
