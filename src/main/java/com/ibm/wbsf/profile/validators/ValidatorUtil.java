package com.ibm.wbsf.profile.validators;

import java.net.Inet6Address;
import java.net.InetAddress;

/**
 * Checks of single values that the validators share.
 */
public class ValidatorUtil {

	/**
	 * True for null, empty or blank values.
	 */
	public static boolean isNull(String value) {
		return value == null || value.trim().length() == 0;
	}

	public static boolean isNumeric(String value) {
		return value.length() > 0 && value.chars().allMatch(Character::isDigit);
	}

	/**
	 * Database names may hold letters, digits, '_', '@', '#' and '$'.
	 */
	public static boolean hasValidCharacters(String value) {
		return value.matches("[A-Za-z0-9_@#$]*");
	}

	/**
	 * False for null, so that it may follow isNull.
	 */
	public static boolean hasSpaces(String value) {
		return value != null && value.indexOf(' ') >= 0;
	}

	/**
	 * True for an IPv6 literal such as ::1 or fe80::1; host names are never looked up.
	 */
	public static boolean isValidIpv6Address(String value) {
		if (value == null || !value.matches("[0-9A-Fa-f:.]*:[0-9A-Fa-f:.]*")) {
			return false;
		}
		try {
			return InetAddress.getByName(value) instanceof Inet6Address;
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean isBoolean(String value) {
		return "true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value);
	}
}
