package biz.garrinor.gamecommands.core;

/**
 * The prize described to the caller: its code and description, the assigned prize id and, when
 * allowed, extra information such as the prize reference.
 */
public class PrizeGiven {

	private String code;
	private String description;
	private long assignedPrizeId;
	private String extraInfo;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getAssignedPrizeId() {
		return assignedPrizeId;
	}

	public void setAssignedPrizeId(long assignedPrizeId) {
		this.assignedPrizeId = assignedPrizeId;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

}
