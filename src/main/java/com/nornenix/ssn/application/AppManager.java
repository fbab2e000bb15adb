package com.nornenix.ssn.application;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.Stack;

/**
 * Keeps every activity (and fragment) the app has opened, so the app can close them all on exit.
 */
public class AppManager {
	private static AppManager instance;
	private static Stack<Activity> activityStack = new Stack<Activity>();
	private static Stack<Fragment> fragmentStack = new Stack<Fragment>();

	private AppManager() {
	}

	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public void addFragment(Fragment fragment) {
		fragmentStack.add(fragment);
	}

	/**
	 * Removes the activity from the stack and finishes it.
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			activity.finish();
		}
	}

	/**
	 * Finishes every activity on the stack. The process itself is left running.
	 */
	public void AppExit(Context context) {
		for (Activity activity : activityStack) {
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		activityStack.clear();
		fragmentStack.clear();
	}
}
