// Stand-in for the wcy utility library's org.wcy.common.utils.DateUtil (only the members the app calls).
package org.wcy.common.utils;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

public class DateUtil {

	private static final DateTimeFormatter SPACED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss[.SSS]");

	/**
	 * Rewrites a date text in pattern. Reads an ISO date-time (with or without offset, which is
	 * kept as written), "yyyy-MM-dd HH:mm:ss", a plain "yyyy-MM-dd" or milliseconds since 1970.
	 * Gives "" for no text and the text itself when it is none of these.
	 */
	public static String toStrDate(String date, String pattern) {
		if (!StringUtil.hasText(date)) {
			return "";
		}
		String text = date.trim();
		LocalDateTime time;
		try {
			if (text.matches("\\d{9,}")) {
				time = LocalDateTime.ofInstant(Instant.ofEpochMilli(Long.parseLong(text)), ZoneId.systemDefault());
			} else if (text.length() == 10) {
				time = LocalDate.parse(text).atStartOfDay();
			} else if (text.indexOf('T') > 0) {
				try {
					time = OffsetDateTime.parse(text).toLocalDateTime();
				} catch (DateTimeParseException e) {
					time = LocalDateTime.parse(text);
				}
			} else {
				time = LocalDateTime.parse(text, SPACED);
			}
		} catch (DateTimeParseException e) {
			return date;
		}
		return time.format(DateTimeFormatter.ofPattern(pattern));
	}
}
