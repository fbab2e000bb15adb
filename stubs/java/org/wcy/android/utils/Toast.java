// Stand-in for the wcy utility library's org.wcy.android.utils.Toast: shows an android.widget.Toast.
package org.wcy.android.utils;

import android.content.Context;

public class Toast {

	/** Shows text for duration (0 short, 1 long, as android.widget.Toast). */
	public static void show(Context context, String text, int duration) {
		android.widget.Toast.makeText(context, text, duration).show();
	}
}
