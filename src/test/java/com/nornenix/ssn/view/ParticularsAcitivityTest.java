/*
 * Exercises the standard details screen against the local test server that TestEnv starts. Each
 * test opens the activity with an id extra, waits for the asynchronous load, then clicks collect,
 * share or add to cart and polls for the resulting toast. A fixed user is registered before every
 * test. login() copies that server account into MyApplication so the screen treats it as logged
 * in. Tracking and cart state are read back through TrackingService and ApiClient to confirm what
 * the clicks changed.
 */
package com.nornenix.ssn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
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
import org.nornenix.cssn.core.entity.UserAccountInfo;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** The details screen shows a standard, tracks it, shares it and fills the cart. */
@RunWith(RobolectricTestRunner.class)
public class ParticularsAcitivityTest {
	private static final String USER = "t1user";
	private static final String PASSWORD = "t1pass";
	private MyApplication app;

	@Before
	public void setUp() throws Exception {
		TestEnv.startServer();
		app = (MyApplication) RuntimeEnvironment.getApplication();
		// The result of register is not checked.
		new UserService().register(new RegUserInfo(USER, PASSWORD));
	}

	/**
	 * Waits until either the number field has text or the activity is finishing, so one helper
	 * covers both a successful load and the not-found path that closes the screen. isCollect is
	 * always passed as false.
	 */
	private ParticularsAcitivity open(String id) throws Exception {
		ParticularsAcitivity a = Robolectric.buildActivity(ParticularsAcitivity.class, new Intent(app,
				ParticularsAcitivity.class).putExtra("id", id).putExtra("isCollect", false)).setup().get();
		TestEnv.waitFor(() -> text(a, R.id.number).length() > 0 || a.isFinishing());
		return a;
	}

	private static String text(ParticularsAcitivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Fetches the account from the server rather than building one locally, so the stored user
	 * matches the server's record for USER.
	 */
	private void login() {
		app.setUser(new UserService().getUserAccountInfo(USER).data);
		app.setloginState(true);
	}

	/**
	 * Polls the latest toast instead of sleeping, because the add finishes asynchronously. The
	 * expected text selects which outcome the caller is checking.
	 */
	private void addToCart(ParticularsAcitivity a, String toast) throws Exception {
		a.findViewById(R.id.add_shopping_cart).performClick();
		TestEnv.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The fields of queryStandardDetails show on screen. */
	@Test
	public void detailsShowStandardFields() throws Exception {
		ParticularsAcitivity a = open("10001");
		assertEquals("GB 3095-2012", text(a, R.id.number));
		assertEquals("环境空气质量标准", text(a, R.id.name));
		assertEquals("Ambient air quality standard", text(a, R.id.english_name));
		assertEquals("发布日期：2012-02-29", text(a, R.id.publish_date));
		assertEquals("实施日期：2016-01-01", text(a, R.id.implement_date));
		assertEquals("中国标准分类号：Z50", text(a, R.id.china_classify));
		assertEquals("发布单位: 环境保护部 国家质量监督检验检疫总局", text(a, R.id.A104));
	}

	/** An unknown id shows the not-found message and closes the screen. */
	@Test
	public void unknownIdToastsAndCloses() throws Exception {
		assertTrue(open("99999").isFinishing());
		assertEquals("未找到该标准信息", ShadowToast.getTextOfLatestToast());
	}

	/** Logged out, collect opens login (back clears the box); after login it tracks and marks it. */
	@Test
	public void collectLogsInFirstThenTracks() throws Exception {
		ApiClient.deleteCollect(null);
		ParticularsAcitivity a = open("10003");
		CheckBox collect = a.findViewById(R.id.collect);
		collect.performClick();
		IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		// Feeding back result code 1002 with no data must leave the box unticked even though the
		// click ticked it.
		shadowOf(a).receiveResult(login.intent, 1002, null);
		assertFalse(collect.isChecked());
		collect.performClick();
		login = shadowOf(a).getNextStartedActivityForResult();
		// The real LoginActivity is built from the captured intent and driven through its fields.
		// The code and data handed back below are whatever that screen sets when login succeeds.
		LoginActivity l = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
		((EditText) l.findViewById(R.id.name)).setText(USER);
		((EditText) l.findViewById(R.id.password)).setText(PASSWORD);
		l.findViewById(R.id.longin).performClick();
		TestEnv.waitFor(l::isFinishing);
		// Robolectric does not pass results between activities by itself, so the login screen's
		// result is delivered by hand.
		shadowOf(a).receiveResult(login.intent, shadowOf(l).getResultCode(), shadowOf(l).getResultIntent());
		TestEnv.waitFor(() -> "定制成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(collect.isChecked());
		assertTrue(ApiClient.queryCollect("10003"));
		// The server's tracking list for USER now starts with 10003, which shows the click reached
		// the server and did not only set the local mark.
		assertEquals("10003", new TrackingService().getUserStandardTracking(USER, "1", "10").data.get(0).A001);
		// A fresh screen opened with isCollect false still shows the box ticked, so the screen
		// works out the tracked state itself.
		assertTrue(((CheckBox) open("10003").findViewById(R.id.collect)).isChecked());
	}

	/** Tracking an already tracked standard (reply "2") succeeds; reply "0" clears the box with its message. */
	@Test
	public void collectRepliesTwoAndZero() throws Exception {
		ApiClient.deleteCollect(null);
		login();
		// Tracking 10004 directly first means the screen's own request hits an already tracked
		// standard, and the screen still reports success.
		new TrackingService().setUserTracking(USER, "10004");
		open("10004").findViewById(R.id.collect).performClick();
		TestEnv.waitFor(() -> "定制成功".equals(ShadowToast.getTextOfLatestToast()));
		// This user exists only locally and was never registered, so the server refuses the track
		// request: the box is cleared and nothing is recorded.
		UserAccountInfo ghost = new UserAccountInfo();
		ghost.userLoginName = "t1ghost";
		app.setUser(ghost);
		CheckBox collect = open("10005").findViewById(R.id.collect);
		collect.performClick();
		TestEnv.waitFor(() -> "定制失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(collect.isChecked());
		assertFalse(ApiClient.queryCollect("10005"));
	}

	/** Sharing the details to Weibo shows the success toast. */
	@Test
	public void shareToWeibo() throws Exception {
		open("10001").findViewById(R.id.share).performClick();
		TestEnv.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The documents go into the cart and the cart opens; a second add is refused and disables it. */
	@Test
	public void addToCartOpensCart() throws Exception {
		// The cart is emptied first so the size checks count only this test's additions.
		ApiClient.deleteShoppingCart();
		login();
		ParticularsAcitivity a = open("10008");
		addToCart(a, "成功添加到购物车");
		assertEquals(ShoppingCartActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Standard 10008 has two documents, so one add puts two entries in the cart.
		assertEquals(2, ApiClient.getShoppingCart().size());
		ParticularsAcitivity again = open("10008");
		// The second add is refused on the screen, leaves the button unclickable and keeps the
		// count at 2.
		addToCart(again, "该标准已经添加到了购物车");
		assertFalse(again.findViewById(R.id.add_shopping_cart).isClickable());
		assertEquals(2, ApiClient.getShoppingCart().size());
	}

	/** Logged out, add to cart opens login; a standard without documents only shows its message. */
	@Test
	public void addToCartNeedsLoginAndDocuments() throws Exception {
		// Opened while logged out, so the click starts LoginActivity for a result instead of
		// adding anything.
		ParticularsAcitivity a = open("10002");
		a.findViewById(R.id.add_shopping_cart).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
		login();
		// Once logged in, 10002 is reopened and its add stops at the no-documents message.
		addToCart(open("10002"), "该标准信息下无点子全文信息，无法加入购物车.");
	}
}
