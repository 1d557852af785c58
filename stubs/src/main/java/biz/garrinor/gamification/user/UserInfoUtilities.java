/*
 * Stand-in for the maker's gamification library: reads secure user keys. This plain stand-in
 * takes the key as <userId>:<gameId>; it does not secure anything.
 */
package biz.garrinor.gamification.user;

import org.apache.commons.lang.Validate;

/**
 * Reads the user and game out of a user key written as {@code <userId>:<gameId>}.
 */
public final class UserInfoUtilities {

	private UserInfoUtilities() {
	}

	public static SecureUserInfo toSecureInfo(String userKey) {
		Validate.notEmpty(userKey, "user key can't be empty");
		String[] parts = userKey.split(":");
		Validate.isTrue(parts.length == 2, "user key must be <userId>:<gameId>");
		return new SecureUserInfo(Long.parseLong(parts[0].trim()), Long.parseLong(parts[1].trim()));
	}

}
