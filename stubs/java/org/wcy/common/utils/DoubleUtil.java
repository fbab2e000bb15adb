// Stand-in for the wcy utility library's org.wcy.common.utils.DoubleUtil (only the members the app calls):
// decimal arithmetic on doubles through BigDecimal.
package org.wcy.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DoubleUtil {

	public static double add(double v1, double v2) {
		return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
	}

	public static double mul(double v1, double v2) {
		return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
	}

	/** v rounded half up to scale decimal places. */
	public static double round(double v, int scale) {
		return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}

	/** The number in value written with exactly scale decimal places ("25.5", 2 gives "25.50"); "" for no text. */
	public static String getString(String value, int scale) {
		if (!StringUtil.hasText(value)) {
			return "";
		}
		return new BigDecimal(value.trim()).setScale(scale, RoundingMode.HALF_UP).toPlainString();
	}
}
