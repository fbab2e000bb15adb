package com.nornenix.ssn.ui;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A loading dialog with a message; it can be shown and hidden again any number of times.
 */
public class ProgressDialogUtil {
	private ProgressDialog dialog;

	public ProgressDialogUtil(Context context, String msg) {
		dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		dialog.setCancelable(false);
	}

	public void setCanselable(boolean cancelable) {
		dialog.setCancelable(cancelable);
	}

	public void setMsg(String msg) {
		dialog.setMessage(msg);
	}

	public void show() {
		dialog.show();
	}

	public void hide() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
