/*
 * Covers the cart both as a MainActivity tab and as ShoppingCartActivity. Items are put into
 * ApiClient's cart before the screen opens. The static helpers fetch a standard's first electronic
 * document from the server, register and fund users, create orders and build an address with no
 * listener. Rows are found by their displayed price, not by position. Totals are read from the
 * summary text, which counts only ticked rows that can be bought and applies the logged-in user's
 * discount.
 */
package com.nornenix.ssn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.nornenix.ssn.TestEnv;
import com.nornenix.ssn.api.ApiClient;
import com.nornenix.ssn.application.MyApplication;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.nornenix.cssn.core.android.service.OrderService;
import org.nornenix.cssn.core.android.service.StandardService;
import org.nornenix.cssn.core.android.service.UserService;
import org.nornenix.cssn.core.entity.RegUserInfo;
import org.nornenix.cssn.core.entity.StandardElecInfo;
import org.nornenix.cssn.core.entity.ThiOrderItemData;
import org.nornenix.cssn.core.entity.ThiOrderWrap;
import org.nornenix.cssn.core.service.SubscriptionService;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The cart tab and screen list, select, delete, total at the discount and check out. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {
	private MyApplication app;

	@Before
	public void setUp() throws Exception {
		TestEnv.startServer();
		app = (MyApplication) RuntimeEnvironment.getApplication();
		// The cart is emptied before each test so counts and totals reflect only that test's
		// items.
		ApiClient.deleteShoppingCart();
	}

	/**
	 * Adds the first document the server returns for a001 and returns it, so callers can compare
	 * its elecId or alter it and add it again. Tests pass an empty user when nobody is logged in.
	 */
	static StandardElecInfo elec(String user, String a001) {
		StandardElecInfo e = new StandardService().getStandardElec(user, a001).data.get(0);
		ApiClient.addShoppingCart(Arrays.asList(e));
		return e;
	}

	static void login(MyApplication app, String user) {
		app.setUser(new UserService().getUserAccountInfo(user).data);
		app.setloginState(true);
	}

	/**
	 * Registers with a fixed password, recharges the given amount, then logs the user into the
	 * app.
	 */
	static void newUser(MyApplication app, String user, String money) throws Exception {
		new UserService().register(new RegUserInfo(user, "t2pass"));
		new SubscriptionService().recharge(user, money);
		login(app, user);
	}

	/**
	 * Builds one order line per standard, with quantity 1 and entityId set to that standard's
	 * first elecId, and returns the created order's data.
	 */
	static String buy(String user, String... a001s) {
		ThiOrderWrap wrap = new ThiOrderWrap();
		wrap.items = new ArrayList<ThiOrderItemData>();
		for (String a001 : a001s) {
			ThiOrderItemData item = new ThiOrderItemData();
			item.entityId = new StandardService().getStandardElec(user, a001).data.get(0).elecId;
			item.A001 = a001;
			item.quantity = "1";
			wrap.items.add(item);
		}
		return new OrderService().createStandardOrder(user, wrap).data;
	}

	/**
	 * Binds a free port and closes the socket when leaving the try, returning an address where
	 * nothing listens.
	 */
	static String downUrl() throws Exception {
		try (ServerSocket closed = new ServerSocket(0)) {
			return "http://127.0.0.1:" + closed.getLocalPort() + "/services";
		}
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Matches the money text exactly, for example "¥18.0". Only current children are searched, so
	 * the row must be on screen. With no match it fails, using the money as the message.
	 */
	private static View row(ListView list, String money) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (text(list.getChildAt(i), R.id.money).equals(money)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError(money);
	}

	/** Demo (discount 0.9) unticks, reticks all, deletes a row and checks out the rest. */
	@Test
	public void cartTabTotalsDeletesAndChecksOut() throws Exception {
		login(app, "demo");
		elec("demo", "10001");
		StandardElecInfo kept = elec("demo", "10003");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.shopping_cart).performClick();
		TestEnv.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("shopping_cart") != null);
		View cart = main.getSupportFragmentManager().findFragmentByTag("shopping_cart").getView();
		ListView list = cart.findViewById(R.id.listview);
		CheckBox all = cart.findViewById(R.id.check_all);
		assertEquals(2, list.getChildCount());
		assertEquals("编号： GB 3838-2002", text(row(list, "¥18.0"), R.id.number));
		// (27 + 18) × 0.9 = 40.5 shows as 41.0, so the discounted total is rounded up. Later
		// values follow the same rule: 27 × 0.9 = 24.3 shows 25.0, and 18 × 0.9 = 16.2 shows 17.0.
		assertEquals("合计（折扣后）：¥ 41.0", text(cart, R.id.total_money));
		row(list, "¥18.0").findViewById(R.id.check).performClick();
		assertEquals("合计（折扣后）：¥ 25.0", text(cart, R.id.total_money));
		assertFalse(all.isChecked());
		all.performClick();
		assertEquals("合计（折扣后）：¥ 41.0", text(cart, R.id.total_money));
		// Deleting a row also removes it from ApiClient's cart. The list only shrinks after a
		// wait.
		row(list, "¥27.0").findViewById(R.id._delete).performClick();
		TestEnv.waitFor(() -> list.getChildCount() == 1);
		assertEquals(1, ApiClient.getShoppingCart().size());
		assertEquals("合计（折扣后）：¥ 17.0", text(cart, R.id.total_money));
		cart.findViewById(R.id.clearing).performClick();
		// Checkout starts CheckOrderAcitivity for a result, passing the total as a double and the
		// order lines as a serializable list whose entityId is each document's elecId.
		Intent check = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(CheckOrderAcitivity.class.getName(), check.getComponent().getClassName());
		assertEquals(17.0, check.getDoubleExtra("totalMoney", 0), 0);
		List<ThiOrderItemData> items = (List<ThiOrderItemData>) check.getSerializableExtra("list");
		assertEquals(kept.elecId, items.get(0).entityId);
		assertEquals(1, items.size());
	}

	/** Rows without a file or with A001 from 100000000 never count; logged out pays full price and must log in. */
	@Test
	@Config(qualifiers = "h900dp")
	public void unbuyableRowsAndLoggedOutCheckout() throws Exception {
		StandardElecInfo noFile = elec("", "10004");
		noFile.elecId = "nofile";
		noFile.fileName = "";
		StandardElecInfo bigId = elec("", "10005");
		bigId.elecId = "bigid";
		bigId.A001 = "100000000";
		// The altered objects are added after the originals, giving four rows: 10004 and 10005 as
		// served, priced ¥42.0 and ¥60.0, plus a row without a file and a row with A001 100000000.
		ApiClient.addShoppingCart(Arrays.asList(noFile, bigId));
		// delteUser drops the stored user, so checkout below is refused with the login prompt.
		app.delteUser();
		ShoppingCartActivity s = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
		TestEnv.waitFor(() -> s.findViewById(R.id.total_money) != null);
		View a = s.getWindow().getDecorView();
		ListView list = a.findViewById(R.id.listview);
		// The h900dp qualifier makes the screen tall enough for all four rows to be children,
		// which row() relies on.
		assertEquals(4, list.getChildCount());
		assertFalse(row(list, "暂缺电子版").findViewById(R.id.check).isEnabled());
		// 42 + 60 = 102 at full price. The two altered rows add nothing, although check_all starts
		// ticked.
		assertEquals("合计（折扣后）：¥ 102.0", text(a, R.id.total_money));
		a.findViewById(R.id.clearing).performClick();
		assertEquals("你还没有登录，请先登录！", ShadowToast.getTextOfLatestToast());
		// Setting the login flag without a user lets checkout pass the login check while prices
		// stay undiscounted.
		app.setloginState(true);
		// check_all was ticked, so this click unticks every row and the total drops to 0.0.
		a.findViewById(R.id.check_all).performClick();
		assertEquals("合计（折扣后）：¥ 0.0", text(a, R.id.total_money));
		a.findViewById(R.id.clearing).performClick();
		assertEquals("请选择要结算的电子文档", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idle();
		row(list, "¥42.0").findViewById(R.id.check).performClick();
		row(list, "¥60.0").findViewById(R.id.check).performClick();
		// Ticking the two buyable rows leaves check_all unticked, since the other two rows cannot
		// be ticked.
		assertFalse(((CheckBox) a.findViewById(R.id.check_all)).isChecked());
		a.findViewById(R.id.clearing).performClick();
		Intent check = shadowOf(s).getNextStartedActivityForResult().intent;
		// Only the two buyable rows go into the order list, totalling 42 + 60 = 102.0.
		assertEquals(2, ((List<?>) check.getSerializableExtra("list")).size());
		assertEquals(102.0, check.getDoubleExtra("totalMoney", 0), 0);
	}

	/** Deleting the first row leaves the other rows' ticks on their own rows: only the ticked one counts. */
	@Test
	@Config(qualifiers = "h900dp")
	public void deleteKeepsOtherRowsTicks() throws Exception {
		elec("", "10001");
		elec("", "10003");
		elec("", "10007");
		ShoppingCartActivity s = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
		View a = s.getWindow().getDecorView();
		ListView list = a.findViewById(R.id.listview);
		TestEnv.waitFor(() -> list.getChildCount() == 3);
		// Unticks ¥48.0, then deletes ¥27.0. Nobody is logged in, so the total is just the ¥18.0
		// row at full price.
		row(list, "¥48.0").findViewById(R.id.check).performClick();
		row(list, "¥27.0").findViewById(R.id._delete).performClick();
		assertEquals("合计（折扣后）：¥ 18.0", text(a, R.id.total_money));
		TestEnv.waitFor(() -> list.getChildCount() == 2);
		// After the list rebinds, the tick stays with the ¥48.0 row and does not shift onto
		// whichever row moved into its position.
		assertFalse(((CheckBox) row(list, "¥48.0").findViewById(R.id.check)).isChecked());
	}

	/** An unticked row stays unticked, and out of the total, after scrolling recycles its view. */
	@Test
	public void untickSurvivesScrolling() throws Exception {
		// Ten items are more than the default screen shows, so scrolling to position 9 recycles
		// the view of the first row.
		for (String a001 : "10001 10003 10004 10005 10007 10008 10010 10011 10013 10014".split(" ")) {
			elec("", a001);
		}
		ShoppingCartActivity s = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
		View a = s.getWindow().getDecorView();
		ListView list = a.findViewById(R.id.listview);
		TestEnv.waitFor(() -> list.getChildCount() > 0);
		// Unticks the row at position 0 and records the total that results.
		list.getChildAt(0).findViewById(R.id.check).performClick();
		String total = text(a, R.id.total_money);
		list.setSelection(9);
		TestEnv.waitFor(() -> list.getLastVisiblePosition() == 9);
		list.setSelection(0);
		TestEnv.waitFor(() -> list.getFirstVisiblePosition() == 0);
		// Position 0 was rebound to a recycled view, so its unticked state must come from stored
		// state, not from the reused view.
		assertFalse(((CheckBox) list.getChildAt(0).findViewById(R.id.check)).isChecked());
		assertEquals(total, text(a, R.id.total_money));
	}

	/** MainActivity hands 1007 to the cart tab and 1005 to the advanced-search tab, whichever opened last. */
	@Test
	public void resultsReachTheTabThatAsked() throws Exception {
		login(app, "demo");
		elec("demo", "10001");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Cart, then advanced search, then cart again: both tabs exist, and the cart is showing
		// when clearing is clicked.
		main.findViewById(R.id.shopping_cart).performClick();
		main.findViewById(R.id.advanced_search).performClick();
		main.findViewById(R.id.shopping_cart).performClick();
		TestEnv.waitFor(() -> main.findViewById(R.id.clearing) != null);
		main.findViewById(R.id.clearing).performClick();
		Intent check = shadowOf(main).getNextStartedActivityForResult().intent;
		// The cart is emptied before the result is handed back, so an empty list shows the cart
		// tab reloaded when the result arrived.
		ApiClient.deleteShoppingCart();
		shadowOf(main).receiveResult(check, 1, check);
		assertEquals(0, ((ListView) main.findViewById(R.id.listview)).getAdapter().getCount());
		main.findViewById(R.id.advanced_search).performClick();
		TestEnv.waitFor(() -> main.findViewById(R.id.international_btn) != null);
		main.findViewById(R.id.international_btn).performClick();
		Intent ics = shadowOf(main).getNextStartedActivityForResult().intent;
		shadowOf(main).receiveResult(ics, 1, new Intent().putExtra("values", "\"11\"")
				.putExtra("parameter", new String[] { "11" }));
		// The advanced-search tab shows the values extra unchanged, quotes included.
		assertEquals("\"11\"", text(main.getWindow().getDecorView(), R.id.international_text));
	}
}
