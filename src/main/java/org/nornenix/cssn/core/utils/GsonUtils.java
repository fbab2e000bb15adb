/*
 * Creates one shared Gson instance on first use and returns that same instance on later calls.
 */
package org.nornenix.cssn.core.utils;

import com.google.gson.Gson;

public class GsonUtils {

	private static Gson gson = null;

	private static synchronized void init() {
			gson = new Gson();
	}

	public static Gson gson() {
		if (gson == null) {
			init();
		}
		return gson;
	}
}
