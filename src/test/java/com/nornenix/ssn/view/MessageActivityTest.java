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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.nornenix.cssn.core.android.service.TrackingService;
import org.nornenix.cssn.core.entity.StandardPush;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 20: the messages screen lists the stored pushes, opens one and clears them all. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
	@Before
	public void setUp() throws Exception {
		TestEnv.startServer();
	}

	/** A row opens its own push and marks that one seen; "清空" after confirming empties the list. */
	@Test
	public void rowOpensItsPushAndClearEmptiesTheList() throws Exception {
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
		Robolectric.buildActivity(StandardPushActivtiy.class, open).setup();
		TestEnv.waitFor(() -> "1".equals(MyTrackingActivityTest.flag("t5msg", push.id)));

		messages.findViewById(4).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.confirm).performClick();
		TestEnv.waitFor(() -> list.getAdapter().getCount() == 0);
		assertTrue(ApiClient.queryAllStandardPush("t5msg").isEmpty());
	}
}
