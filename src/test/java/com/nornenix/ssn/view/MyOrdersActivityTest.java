/*
 * Tests MyOrdersActivity with the ShoppingCartTest helpers, which create a user and buy standards.
 * open builds the screen and waits until two order rows are laid out. The tests read the
 * package-visible listview, pageNo and mPullToRefreshView fields directly, and they call the pull
 * handlers without a gesture.
 */
package com.nornenix.ssn.view;

import static com.nornenix.ssn.view.ShoppingCartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.nornenix.ssn.TestEnv;
import com.nornenix.ssn.application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My orders lists the user's orders with their items and status. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersActivityTest {
	private MyApplication app;

	@Before
	public void setUp() throws Exception {
		TestEnv.startServer();
		app = (MyApplication) RuntimeEnvironment.getApplication();
	}

	private MyOrdersActivity open() throws Exception {
		MyOrdersActivity a = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
		// It waits for two child views, so open suits only users who have exactly two orders on
		// the first page.
		TestEnv.waitFor(() -> a.listview.getChildCount() == 2);
		return a;
	}

	/** Two orders show newest first, each with its items, prices and paid status. */
	@Test
	public void ordersShowItemsAndStatus() throws Exception {
		ShoppingCartTest.newUser(app, "t2orders", "100");
		String first = ShoppingCartTest.buy("t2orders", "10001");
		// The second order holds two items, and item 1 of that order is 10016.
		String second = ShoppingCartTest.buy("t2orders", "10003", "10016");
		ListView list = open().listview;
		View row = list.getChildAt(0);
		// Row 0 is the order placed last.
		assertEquals("订单号： " + second, text(row, R.id.code));
		assertEquals("已付费", text(row, R.id.state));
		ListView items = row.findViewById(R.id.listview);
		assertEquals(2, items.getAdapter().getCount());
		View item = items.getAdapter().getView(1, null, items);
		assertEquals("编号： GB 19301-2010", text(item, R.id.number));
		assertEquals("¥10.00", text(item, R.id.money));
		assertEquals("订单号： " + first, text(list.getChildAt(1), R.id.code));
		// Once laid out, the row is tall enough to show both items of the order.
		assertEquals(2, items.getChildCount());
		assertTrue(items.getChildAt(1).getBottom() <= items.getHeight());
	}

	/** A pull-up that fails keeps the rows, shows the message and asks for the same page again. */
	@Test
	public void failedPullUpKeepsPage() throws Exception {
		ShoppingCartTest.newUser(app, "t2ordfail", "100");
		ShoppingCartTest.buy("t2ordfail", "10001");
		ShoppingCartTest.buy("t2ordfail", "10003");
		MyOrdersActivity a = open();
		String url = System.getProperty("webservice.url");
		// The finally block restores webservice.url even when the wait fails, so the tests that
		// follow still reach the server.
		System.setProperty("webservice.url", ShoppingCartTest.downUrl());
		try {
			a.onFooterRefresh(a.mPullToRefreshView);
			TestEnv.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		} finally {
			System.setProperty("webservice.url", url);
		}
		assertEquals("连接服务器失败，请稍后重试", ShadowToast.getTextOfLatestToast());
		// pageNo must stay at 1, its value before the failed pull.
		assertEquals(1, a.pageNo);
		assertEquals(2, a.listview.getChildCount());
	}

	/** A pull-up appends below the rows in view; a pull-down empties the list view in step with its rows. */
	@Test
	public void pullsKeepTheListInStep() throws Exception {
		ShoppingCartTest.newUser(app, "t2ordpage", "500");
		// Sixteen orders give a first page of 15 rows and one more row on the next page.
		for (int i = 0; i < 16; i++) {
			ShoppingCartTest.buy("t2ordpage", "10001");
		}
		MyOrdersActivity a = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
		ListView list = a.listview;
		TestEnv.waitFor(() -> list.getCount() == 15);
		// Scrolling to position 5 before the pull-up shows that appending keeps the scroll
		// position instead of jumping back to the top.
		list.setSelection(5);
		TestEnv.waitFor(() -> list.getFirstVisiblePosition() == 5);
		a.onFooterRefresh(a.mPullToRefreshView);
		TestEnv.waitFor(() -> list.getCount() == 16);
		assertEquals(5, list.getFirstVisiblePosition());
		a.onHeaderRefresh(a.mPullToRefreshView);
		// The list is empty synchronously before the first 15 rows reload.
		assertEquals(0, list.getCount());
		TestEnv.waitFor(() -> list.getCount() == 15);
	}
}
