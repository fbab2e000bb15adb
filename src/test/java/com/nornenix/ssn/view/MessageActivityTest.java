/*
 * Tests MessageActivity, which lists the pushes kept locally for the logged-in user.
 * MyTrackingActivityTest.loginTracking registers the user, sets their tracking and logs them in.
 * The tests then copy the server's push list into local storage, or they insert pushes of their
 * own. Loads run asynchronously, so each check first waits for the adapter or for a count.
 */
package com.nornenix.ssn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nornenix.ssn.TestEnv;
import com.nornenix.ssn.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.nornenix.cssn.core.android.service.TrackingService;
import org.nornenix.cssn.core.entity.StandardPush;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The messages screen lists the stored pushes, opens one and clears them all. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
	@Before
	public void setUp() throws Exception {
		TestEnv.startServer();
	}

	/** A row opens its own push and marks that one seen; "清空" after confirming empties the list. */
	@Test
	public void rowOpensItsPushAndClearEmptiesTheList() throws Exception {
		// Tracking 10016 gives t5msg pushes on the server. Copying them into local storage is what
		// the screen reads.
		MainActivity main = MyTrackingActivityTest.loginTracking("t5msg", "10016");
		ApiClient.addStandardPush(new TrackingService().getUserStandardPushList("t5msg", "").data);
		main.findViewById(R.id.message).performClick();
		MessageActivity messages = Robolectric
				.buildActivity(MessageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ListView list = messages.findViewById(R.id.listview);
		TestEnv.waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("标准变更：GB 19301-2010", ((TextView) row.findViewById(R.id.title)).getText().toString());

		row.findViewById(R.id.title).performClick();
		Intent open = shadowOf(messages).getNextStartedActivity();
		StandardPush push = (StandardPush) open.getSerializableExtra("standardPush");
		// Building StandardPushActivtiy from the captured intent marks that push as seen. The flag
		// changes asynchronously, so the test polls the local copy until it reads 1.
		Robolectric.buildActivity(StandardPushActivtiy.class, open).setup();
		TestEnv.waitFor(() -> "1".equals(MyTrackingActivityTest.flag("t5msg", push.id)));

		// The clear control is found by the literal view id 4. The confirm button is in the window
		// of the latest alert dialog.
		messages.findViewById(4).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.confirm).performClick();
		TestEnv.waitFor(() -> list.getAdapter().getCount() == 0);
		// Clearing empties both the adapter and this user's local store.
		assertTrue(ApiClient.queryAllStandardPush("t5msg").isEmpty());
	}

	/** Of 22 pushes the first page shows 20 newest first; pull-up adds the other 2; past the end keeps them. */
	@Test
	public void pullUpAddsOnlyTheNextPage() throws Exception {
		MyTrackingActivityTest.loginTracking("t5page");
		List<StandardPush> pushes = new ArrayList<StandardPush>();
		for (int i = 0; i < 22; i++) {
			StandardPush p = new StandardPush();
			p.id = "t5page" + i;
			p.loginName = "t5page";
			p.oA100 = "GB " + i;
			// The seconds field from 00 to 21 orders the pushes, so newest first puts t5page21 at
			// position 0 of a 20-row first page.
			p.pushDate = String.format("2026-01-01 00:00:%02d", i);
			pushes.add(p);
		}
		ApiClient.addStandardPush(pushes);
		MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
		ListView list = messages.findViewById(R.id.listview);
		TestEnv.waitFor(() -> list.getAdapter() != null);
		assertEquals(20, list.getAdapter().getCount());
		assertEquals("t5page21", ((com.nornenix.ssn.model.Message) list.getAdapter().getItem(0)).code);
		// The pull handlers are called directly with a null view.
		messages.onFooterRefresh(null);
		// The wait is for any change rather than for 22, so a page that adds too many rows still
		// fails at the next assertion.
		TestEnv.waitFor(() -> list.getAdapter().getCount() != 20);
		assertEquals(22, list.getAdapter().getCount());
		// This pull-up asks past the end. The wait ends when pageNo reads 2, and the count must
		// still be 22.
		messages.onFooterRefresh(null);
		TestEnv.waitFor(() -> messages.pageNo == 2);
		assertEquals(22, list.getAdapter().getCount());
		// A pull-down empties the list synchronously, before the first page of 20 is loaded again.
		messages.onHeaderRefresh(null);
		assertEquals(0, list.getCount());
		TestEnv.waitFor(() -> list.getCount() == 20);
	}

	/** A pull-down while the first load is still running neither crashes nor loses that load. */
	@Test
	public void pullDownBeforeFirstLoad() throws Exception {
		MyTrackingActivityTest.loginTracking("t5early", "10016");
		ApiClient.addStandardPush(new TrackingService().getUserStandardPushList("t5early", "").data);
		// The paused executor holds every AsyncTask until runAll. That way the pull-down arrives
		// while the first load has not run yet.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
		messages.onHeaderRefresh(null);
		// Running both queued loads must leave a populated list.
		background.runAll();
		ListView list = messages.findViewById(R.id.listview);
		TestEnv.waitFor(() -> list.getAdapter() != null);
		assertTrue(list.getAdapter().getCount() > 0);
	}
}
