/*
 * Drives the SSNNotification service against the local server. A user logged in with a tracked
 * standard schedules the service, which fetches that user's pushes, stores them through ApiClient
 * and posts one notification. The test then tracks another standard through the android
 * TrackingService and waits for a later run to store more pushes. Notifications are cleared in the
 * finally block so later tests start with none.
 */
package com.nornenix.ssn.asynctask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.nornenix.ssn.TestEnv;
import com.nornenix.ssn.api.ApiClient;
import com.nornenix.ssn.view.MainActivity;
import com.nornenix.ssn.view.MessageActivity;
import com.nornenix.ssn.view.MyTrackingActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.nornenix.cssn.core.android.service.TrackingService;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** The push service fetches the user's pushes periodically, stores them and notifies. */
@RunWith(RobolectricTestRunner.class)
public class SSNNotificationTest {
	@Before
	public void setUp() throws Exception {
		TestEnv.startServer();
	}

	/** The notification names the first change and opens MessageActivity; a later run fetches new pushes. */
	@Test
	public void fetchesStoresAndNotifies() throws Exception {
		MainActivity main = MyTrackingActivityTest.loginTracking("t5note", "10016");
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// Clears services started during login, so that getNextStartedService returns the one
		// started by addNotification.
		app.clearStartedServices();
		SSNNotification.addNotification(200, 10, "t5note");
		Intent start = app.getNextStartedService();
		// The captured start intent is used to build and start the service by hand, because
		// Robolectric only records started services and does not run them.
		SSNNotification service = Robolectric.buildService(SSNNotification.class, start).create().get();
		// Restarted after its process is killed, the service gets the same intent back.
		assertEquals(Service.START_REDELIVER_INTENT, service.onStartCommand(start, 0, 1));
		NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		try {
			TestEnv.waitFor(() -> shadowOf(nm).size() == 1);
			Notification n = shadowOf(nm).getAllNotifications().get(0);
			// The text names the first changed standard and counts two changes, matching the two
			// pushes then stored for this user.
			assertEquals("GB 19301-2010等2条标准发生变更", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
			assertEquals(MessageActivity.class.getName(),
					shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
			assertEquals(2, ApiClient.queryAllStandardPush("t5note").size());

			// Tracking a second standard gives the user more pushes on the server, and only a
			// later periodic fetch can store them.
			assertTrue(new TrackingService().setUserTracking("t5note", "10001").state);
			TestEnv.waitFor(() -> ApiClient.queryAllStandardPush("t5note").size() > 2);
		} finally {
			SSNNotification.clearAllNotification();
		}
	}
}
