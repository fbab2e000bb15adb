// Stand-in for the wcy utility library's org.wcy.common.utils.StringUtil (only the members the app calls).
package org.wcy.common.utils;

public class StringUtil {

	/** True when str is not null and holds at least one non-whitespace character. */
	public static boolean hasText(String str) {
		if (str == null) {
			return false;
		}
		for (int i = 0; i < str.length(); i++) {
			if (!Character.isWhitespace(str.charAt(i))) {
				return true;
			}
		}
		return false;
	}
}
