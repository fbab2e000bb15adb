package com.nornenix.ssn.utils;

import android.app.Activity;
import android.view.View;

/**
 * Looks views up by id in the given activity's content.
 */
public class ViewFinder {
	private Activity activity;

	public ViewFinder(Activity activity) {
		this.activity = activity;
	}

	public View find(int id) {
		return activity.findViewById(id);
	}
}
