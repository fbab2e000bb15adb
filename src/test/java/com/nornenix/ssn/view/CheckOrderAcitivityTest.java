/*
 * Runs checkout from ShoppingCartActivity through CheckOrderAcitivity and PaymentActivity against
 * the local server, using ShoppingCartTest helpers to create the user and the cart entry. Each
 * step builds the next activity from the intent the previous one started, and results are passed
 * back by hand with receiveResult. The first test pays after a recharge and follows the results
 * back to the cart. The second checks that an order the server does not answer leaves the cart as
 * it was.
 */
package com.nornenix.ssn.view;

import static com.nornenix.ssn.view.ShoppingCartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.nornenix.ssn.TestEnv;
import com.nornenix.ssn.api.ApiClient;
import com.nornenix.ssn.application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.nornenix.cssn.core.service.SubscriptionService;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Check order refuses an order above the balance and pays one within it. */
@RunWith(RobolectricTestRunner.class)
public class CheckOrderAcitivityTest {
	private MyApplication app;

	@Before
	public void setUp() throws Exception {
		TestEnv.startServer();
		app = (MyApplication) RuntimeEnvironment.getApplication();
		// Empties the local cart, so each test's item counts start from nothing.
		ApiClient.deleteShoppingCart();
	}

	/** No balance gives its toast; after a recharge the order id shows and the library opens. */
	@Test
	public void refusedThenPaidOpensPaymentAndLibrary() throws Exception {
		// The new user starts with a balance of 0, so the first attempt to pay must be refused.
		ShoppingCartTest.newUser(app, "t2check", "0");
		ShoppingCartTest.elec("t2check", "10001");
		ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
		cart.findViewById(R.id.clearing).performClick();
		Intent toCheck = shadowOf(cart).getNextStartedActivity();
		CheckOrderAcitivity check = Robolectric.buildActivity(CheckOrderAcitivity.class, toCheck).setup().get();
		View root = check.getWindow().getDecorView();
		assertEquals("合计（折扣后）：¥ 27.0", text(root, R.id.total_money));
		check.findViewById(R.id.clearing).performClick();
		TestEnv.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("你的余额不足，请先充值", ShadowToast.getTextOfLatestToast());
		// A refused order neither starts payment nor removes the item from the cart.
		assertNull(shadowOf(check).getNextStartedActivity());
		assertEquals(1, ApiClient.getShoppingCart().size());
		// Recharging 27 makes the balance equal the discounted total of 27.0, which is enough for
		// the order to go through.
		new SubscriptionService().recharge("t2check", "27");
		check.findViewById(R.id.clearing).performClick();
		Intent[] pay = new Intent[1];
		TestEnv.waitFor(() -> (pay[0] = shadowOf(check).getNextStartedActivity()) != null);
		String id = pay[0].getStringExtra("orderid");
		assertTrue(id, id.startsWith("OD"));
		// A paid order empties the local cart.
		assertTrue(ApiClient.getShoppingCart().isEmpty());
		PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay[0]).setup().get();
		assertEquals("你的订单号为：" + id, text(payment.getWindow().getDecorView(), R.id.order_id));
		payment.findViewById(R.id.download).performClick();
		// The download button's result reaches CheckOrderAcitivity, which finishes. Its own result
		// then reaches the cart, which opens MyLibraryActivity and shows a total of 0.0.
		shadowOf(check).receiveResult(pay[0], shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
		assertTrue(check.isFinishing());
		shadowOf(cart).receiveResult(toCheck, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
		assertEquals(MyLibraryActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
		assertEquals("合计（折扣后）：¥ 0.0", text(cart.getWindow().getDecorView(), R.id.total_money));
	}

	/** An order the server leaves unanswered (no such user) shows the failure and keeps the cart. */
	@Test
	public void unansweredOrderKeepsCart() throws Exception {
		// Only the login state is set and no user is created, so the server has no account for the
		// cart item's owner.
		app.setloginState(true);
		ShoppingCartTest.elec("", "10003");
		ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
		cart.findViewById(R.id.clearing).performClick();
		CheckOrderAcitivity check = Robolectric.buildActivity(CheckOrderAcitivity.class,
				shadowOf(cart).getNextStartedActivity()).setup().get();
		check.findViewById(R.id.clearing).performClick();
		TestEnv.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// The failure shows its toast, starts no payment and keeps the single cart item.
		assertEquals("创建订单失败", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(check).getNextStartedActivity());
		assertEquals(1, ApiClient.getShoppingCart().size());
	}
}
