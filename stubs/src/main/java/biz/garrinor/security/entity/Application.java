/*
 * Stand-in for the maker's security entities: a plain bean, kept in the in-memory store.
 */
package biz.garrinor.security.entity;

/**
 * An application that sends events, found by its security code.
 */
public class Application {

	private String securityCode;
	private String jsonConfiguration;

	public String getSecurityCode() {
		return securityCode;
	}

	public void setSecurityCode(String securityCode) {
		this.securityCode = securityCode;
	}

	public String getJsonConfiguration() {
		return jsonConfiguration;
	}

	public void setJsonConfiguration(String jsonConfiguration) {
		this.jsonConfiguration = jsonConfiguration;
	}

}
