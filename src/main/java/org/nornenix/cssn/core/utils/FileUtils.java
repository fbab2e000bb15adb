/*
 * Converts Base64 text received as a file's content into raw bytes with Android's Base64 decoder.
 */
package org.nornenix.cssn.core.utils;

import android.util.Base64;

/**
 * File helpers used by the core library.
 */
public class FileUtils {

	/**
	 * Decodes Base64 text (line breaks allowed) into the file's bytes.
	 */
	public static byte[] base64ToBytes(String base64) {
		return Base64.decode(base64, Base64.DEFAULT);
	}
}
