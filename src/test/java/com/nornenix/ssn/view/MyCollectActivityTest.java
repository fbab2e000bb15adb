/*
 * Tests MyCollectActivity for a user whose server collections are 10001 and 10016. A local collect
 * mark is also set for 10001. The test checks two things. A delete that the server refuses toasts
 * and keeps the row. A delete that succeeds removes the row, empties the server list and clears
 * the local mark.
 */
package com.nornenix.ssn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nornenix.ssn.TestEnv;
import com.nornenix.ssn.api.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.nornenix.cssn.core.android.service.CollectionService;
import org.nornenix.cssn.core.entity.StandardWrap;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The collections screen lists the user's standards and deletes them. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {
	@Before
	public void setUp() throws Exception {
		TestEnv.startServer();
	}

	/** A refused delete toasts and keeps the row; an accepted one removes it here and on the server. */
	@Test
	public void listsCollectionsAndDeletesOne() throws Exception {
		MyTrackingActivityTest.loginTracking("t5coll", "10001", "10016");
		StandardWrap sw = new StandardWrap();
		sw.A001 = "10001";
		// This local mark is what the successful delete must clear.
		ApiClient.addCollect(sw);
		MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
		ListView list = collect.findViewById(R.id.listview);
		TestEnv.waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("编号： GB 19301-2010", ((TextView) row.findViewById(R.id.number)).getText().toString());

		// Deleting 10016 on the server first makes the screen's own delete of that row fail.
		assertTrue(new CollectionService().delCollect("t5coll", "10016").state);
		row.findViewById(R.id.collect_btn).performClick();
		// The failure is reported asynchronously, so the test waits for any toast before checking
		// its text.
		TestEnv.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("操作失败，请稍后重试", ShadowToast.getTextOfLatestToast());
		assertEquals(2, list.getAdapter().getCount());

		list.getAdapter().getView(0, null, list).findViewById(R.id.collect_btn).performClick();
		TestEnv.waitFor(() -> list.getAdapter().getCount() == 1);
		// Both entries are now gone from the server: 10016 was removed directly and 10001 through
		// the screen.
		assertTrue(new CollectionService().queeyCollectByLoginName("t5coll", "1", "20").data.isEmpty());
		assertFalse(ApiClient.queryCollect("10001"));
		// A pull-down empties the list at once, before any reload.
		collect.onHeaderRefresh(null);
		assertEquals(0, list.getCount());
	}
}
