/*
 * Runs the app end to end under Robolectric. It starts LoadingActivity, waits for the activity
 * that one launches, and sets it up as MainActivity with that intent. It then queries the home
 * feed for every QueryType and prints each row's A100, A298 and A101. When no webservice.url
 * property is given, TestEnv first starts the local SOAP server and sets the property.
 */
package com.nornenix.ssn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;


import com.nornenix.ssn.api.ApiClient;
import com.nornenix.ssn.view.LoadingActivity;
import com.nornenix.ssn.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.nornenix.cssn.core.entity.QueryType;
import org.nornenix.cssn.core.entity.TDStockAvisoItem;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host: Robolectric runs the launcher activity against the web service named
 * by -Dwebservice.url until MainActivity shows, then prints the rows of the home feed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
	@Test
	public void launch() throws Exception {
		// Starting the server sets webservice.url, so a value supplied beforehand makes the run
		// use that service instead.
		if (System.getProperty("webservice.url") == null) {
			TestEnv.startServer();
		}
		Robolectric.buildActivity(LoadingActivity.class).setup();
		Application app = RuntimeEnvironment.getApplication();
		Intent[] next = new Intent[1];
		// The one-element array lets the lambda keep the intent it found, since a local captured
		// by a lambda must be effectively final.
		TestEnv.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		System.out.println("started " + next[0].getComponent().getClassName());
		Robolectric.buildActivity(MainActivity.class, next[0]).setup();
		for (QueryType type : QueryType.values()) {
			System.out.println("== " + type);
			for (TDStockAvisoItem item : ApiClient.queryTDStockAvisoItem(type.code)) {
				System.out.println(item.A100 + "  " + item.A298 + "  " + item.A101);
			}
		}
	}
}
