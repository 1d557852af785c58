/*
 * Stand-in for the maker's gamification entities: a plain bean, kept in the in-memory store.
 */
package biz.garrinor.gamification.entity;

/**
 * A decision that gates a game command: an expression of a type, and what to do otherwise.
 */
public class CommandDecision {

	private long commandDecisionId;
	private long gameCommandId;
	private String expression;
	private String expressionType;
	private String otherwise;
	private int status;

	public long getCommandDecisionId() {
		return commandDecisionId;
	}

	public void setCommandDecisionId(long commandDecisionId) {
		this.commandDecisionId = commandDecisionId;
	}

	public long getGameCommandId() {
		return gameCommandId;
	}

	public void setGameCommandId(long gameCommandId) {
		this.gameCommandId = gameCommandId;
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public String getExpressionType() {
		return expressionType;
	}

	public void setExpressionType(String expressionType) {
		this.expressionType = expressionType;
	}

	public String getOtherwise() {
		return otherwise;
	}

	public void setOtherwise(String otherwise) {
		this.otherwise = otherwise;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
