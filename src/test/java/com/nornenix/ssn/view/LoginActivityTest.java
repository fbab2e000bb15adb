/*
 * Drives LoginActivity against the test server by typing into its two fields and clicking its
 * button. The outcome is checked on the shared MyApplication: the login state, the stored user and
 * the activity's result. Validation of empty fields runs synchronously, and the server check runs
 * asynchronously.
 */
package com.nornenix.ssn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.nornenix.ssn.TestEnv;
import com.nornenix.ssn.application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.nornenix.cssn.core.entity.UserAccountInfo;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Login prompts for empty fields, refuses a wrong password and stores the user on success. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	private MyApplication app;
	private LoginActivity activity;

	@Before
	public void setUp() throws Exception {
		TestEnv.startServer();
		app = (MyApplication) RuntimeEnvironment.getApplication();
		activity = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
	}

	/**
	 * Fills both fields and clicks the button whose id is longin. It does not wait, so callers
	 * poll for any result that comes from the server.
	 */
	private void login(String name, String password) {
		((EditText) activity.findViewById(R.id.name)).setText(name);
		((EditText) activity.findViewById(R.id.password)).setText(password);
		activity.findViewById(R.id.longin).performClick();
	}

	/** A valid login (password typed in capitals) stores the user lowercased and returns 1001. */
	@Test
	public void successStoresUser() throws Exception {
		login("test", "TEST123");
		// A successful login finishes the activity, so isFinishing is the signal to stop waiting.
		// The result code and the stored user are read only after that.
		TestEnv.waitFor(activity::isFinishing);
		assertEquals(1001, shadowOf(activity).getResultCode());
		assertTrue(app.loginState());
		UserAccountInfo user = app.queryUser();
		assertEquals("test", user.userLoginName);
		assertEquals("test123", user.userLoginPassword);
		assertFalse(user.accountId.isEmpty());
	}

	/** Empty fields prompt without a call; a wrong password shows its message and stores nobody. */
	@Test
	public void emptyFieldsAndWrongPassword() throws Exception {
		// A name that is a single space is treated as empty. The name is checked before the
		// password, so its prompt comes first.
		login(" ", "");
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		login("demo", "");
		assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
		// Only this attempt reaches the server, so it is the only one the test has to poll for.
		login("demo", "wrong");
		TestEnv.waitFor(() -> "用户登录验证失败，请检查用户名或密码!".equals(ShadowToast.getTextOfLatestToast()));
		// After the failure the button reads 登录 and the activity stays open for another try.
		assertEquals("登录", ((Button) activity.findViewById(R.id.longin)).getText().toString());
		assertFalse(activity.isFinishing());
		assertFalse(app.loginState());
		// With no user stored, queryUser returns an account whose login name is the empty string
		// rather than null.
		assertEquals("", app.queryUser().userLoginName);
	}
}
