// Stand-in for the wcy utility library's org.wcy.android.utils.ActivityUtil (only the members the app calls).
package org.wcy.android.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

public class ActivityUtil {

	/** Drops the title bar; call before setContentView. */
	public static void hideTitleBar(Activity activity) {
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public static void setFullScreen(Activity activity, boolean fullScreen) {
		if (fullScreen) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	/** The field's text, trimmed. */
	public static String EditString(EditText editText) {
		return editText.getText().toString().trim();
	}

	/** Despite the name: true when the field HAS text (LoginActivity relies on this). */
	public static boolean isEditTextNull(EditText editText) {
		return EditString(editText).length() > 0;
	}
}
