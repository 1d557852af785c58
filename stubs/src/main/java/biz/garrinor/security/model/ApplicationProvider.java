/*
 * Stand-in for the maker's data providers: the applications, in the in-memory store.
 */
package biz.garrinor.security.model;

import biz.garrinor.provider.imp.MemoryProvider;
import biz.garrinor.security.entity.Application;

/**
 * Finds applications by their security code.
 */
public class ApplicationProvider extends MemoryProvider<Application> {

	public ApplicationProvider() {
		super(Application.class, null);
	}

	/**
	 * Null when no application has the code.
	 */
	public Application getBySecurityCode(String securityCode) {
		return findFirst(application -> application.getSecurityCode().equals(securityCode));
	}

}
