/*
 * Tests MyTrackingActivity and holds two helpers that the other test classes reuse. loginTracking
 * registers a user, tracks the given ids on the server, logs that user in and returns a built
 * MainActivity. flag reads the seen flag of one push from local storage. The tests check two
 * things. Opening a tracked row's push marks it seen both locally and on the server. Untracking
 * removes the row, the server entry and the local collect mark.
 */
package com.nornenix.ssn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nornenix.ssn.TestEnv;
import com.nornenix.ssn.api.ApiClient;
import com.nornenix.ssn.application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.nornenix.cssn.core.android.service.TrackingService;
import org.nornenix.cssn.core.android.service.UserService;
import org.nornenix.cssn.core.entity.RegUserInfo;
import org.nornenix.cssn.core.entity.StandardPush;
import org.nornenix.cssn.core.entity.StandardWrap;
import org.nornenix.cssn.core.entity.UserAccountInfo;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tracking page lists the tracked standards and opens their pushes. */
@RunWith(RobolectricTestRunner.class)
public class MyTrackingActivityTest {
	@Before
	public void setUp() throws Exception {
		TestEnv.startServer();
	}

	/**
	 * The password is "pw" plus the name, and every server call is asserted to succeed. The
	 * logged-in user carries only its login name, so each test passes its own name.
	 */
	public static MainActivity loginTracking(String name, String... ids) {
		RegUserInfo reg = new RegUserInfo();
		reg.reg_loginName = name;
		reg.reg_password = "pw" + name;
		assertTrue(new UserService().register(reg).state);
		for (String id : ids) {
			assertTrue(new TrackingService().setUserTracking(name, id).state);
		}
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		UserAccountInfo user = new UserAccountInfo();
		user.userLoginName = name;
		app.setUser(user);
		app.setloginState(true);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Scans the user's local pushes for the id and returns its flag, or null if no push matches.
	 */
	static String flag(String user, String id) {
		for (StandardPush p : ApiClient.queryAllStandardPush(user)) {
			if (p.id.equals(id)) {
				return p.flag;
			}
		}
		return null;
	}

	/** The home shortcut opens the page: the tracked row with its push; the row opens it and marks it seen. */
	@Test
	public void trackedRowOpensItsPushAndMarksItSeen() throws Exception {
		MainActivity main = loginTracking("t5track", "10016");
		main.findViewById(R.id.collect).performClick();
		Intent start = shadowOf(main).getNextStartedActivity();
		MyTrackingActivity tracking = Robolectric.buildActivity(MyTrackingActivity.class, start).setup().get();
		ListView list = tracking.findViewById(R.id.listview);
		TestEnv.waitFor(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("编号： GB 19301-2010", ((TextView) row.findViewById(R.id.number)).getText().toString());
		// Loading the page stored the user's two pushes locally, because this test adds none
		// itself.
		assertEquals(2, ApiClient.queryAllStandardPush("t5track").size());
		// Index 2 of the compound drawables is the right-hand one, and it must be set on a row
		// that has a push.
		assertNotNull(((TextView) row.findViewById(R.id.number)).getCompoundDrawables()[2]);

		row.findViewById(R.id.info).performClick();
		Intent open = shadowOf(tracking).getNextStartedActivity();
		StandardPush push = (StandardPush) open.getSerializableExtra("standardPush");
		assertEquals("GB 19301-2010", push.oA100);
		StandardPushActivtiy page = Robolectric.buildActivity(StandardPushActivtiy.class, open).setup().get();
		assertEquals("原标准号：" + push.oA100, ((TextView) page.findViewById(R.id.oA100)).getText().toString());
		// Opening the push sets its local flag to 1 asynchronously. After that, the server's list
		// for the user holds one push.
		TestEnv.waitFor(() -> "1".equals(flag("t5track", push.id)));
		assertEquals(1, new TrackingService().getUserStandardPushList("t5track", "").data.size());
		// A pull-down empties the list at once, then reloads the one tracked row.
		tracking.onHeaderRefresh(null);
		assertEquals(0, list.getCount());
		TestEnv.waitFor(() -> list.getCount() == 1);
	}

	/** 取消跟踪 removes the row, the server's tracking and the local mark that ticks the details screen. */
	@Test
	public void untrackRemovesRowServerEntryAndLocalMark() throws Exception {
		loginTracking("t5untrack", "10017");
		StandardWrap sw = new StandardWrap();
		sw.A001 = "10017";
		// This local collect mark for 10017 is what untracking must clear.
		ApiClient.addCollect(sw);
		MyTrackingActivity tracking = Robolectric.buildActivity(MyTrackingActivity.class).setup().get();
		ListView list = tracking.findViewById(R.id.listview);
		TestEnv.waitFor(() -> list.getAdapter() != null);
		list.getAdapter().getView(0, null, list).findViewById(R.id.collect_btn).performClick();
		TestEnv.waitFor(() -> list.getAdapter().getCount() == 0);
		// Untracking clears the server's tracking list and also the local mark.
		assertTrue(new TrackingService().getUserStandardTracking("t5untrack", "1", "20").data.isEmpty());
		assertFalse(ApiClient.queryCollect("10017"));
	}
}
