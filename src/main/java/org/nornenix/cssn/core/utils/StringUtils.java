/*
 * Null-safe string tests: hasLength checks for any characters, and hasText builds on it to require
 * at least one non-whitespace character.
 */
package org.nornenix.cssn.core.utils;

/**
 * String checks used by the core library.
 */
public class StringUtils {

	/**
	 * True when str is not null and not empty.
	 */
	public static boolean hasLength(String str) {
		return str != null && str.length() > 0;
	}

	/**
	 * True when str holds at least one non-whitespace character.
	 */
	public static boolean hasText(String str) {
		if (!hasLength(str)) {
			return false;
		}
		// Returns at the first non-whitespace character. For example, "  a" stops at index 2,
		// while " \t" is scanned to the end and gives false.
		for (int i = 0; i < str.length(); i++) {
			if (!Character.isWhitespace(str.charAt(i))) {
				return true;
			}
		}
		return false;
	}
}
