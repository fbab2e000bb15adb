/*
 * Fills the form of a fresh RegisterActivity and clicks register, then checks the toast and
 * whether the screen closes. Password mismatch and a missing e-mail are answered at once without
 * waiting. The name check and registration go through the test server, so those steps poll for
 * their toast. Outcomes are confirmed directly through UserService.
 */
package com.nornenix.ssn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.nornenix.ssn.TestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.nornenix.cssn.core.android.service.UserService;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Registration checks the name, then registers a user who can log in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
	private RegisterActivity activity;

	@Before
	public void setUp() throws Exception {
		TestEnv.startServer();
		activity = Robolectric.buildActivity(RegisterActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)).setup().get();
	}

	private EditText field(int id) {
		return activity.findViewById(id);
	}

	/**
	 * All four fields are set before every click, so each attempt is judged on new values and not
	 * on what an earlier refusal left behind.
	 */
	private void fill(String name, String password, String affirm, String email) {
		field(R.id.name).setText(name);
		field(R.id.password).setText(password);
		field(R.id.affirm_password).setText(affirm);
		field(R.id.email).setText(email);
		activity.findViewById(R.id.register).performClick();
	}

	/** A taken name is refused; a free one registers, closes the screen and can log in. */
	@Test
	public void takenNameThenRegister() throws Exception {
		// demo already exists on the test server, so this attempt is refused and the screen stays
		// open.
		fill("demo", "Pw1", "Pw1", "r@mail.example");
		TestEnv.waitFor(() -> "该用户名已经存在".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(activity.isFinishing());
		fill("t3_register", "Pw1", "Pw1", "r@mail.example");
		TestEnv.waitFor(() -> "注册成功，请登录".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(activity.isFinishing());
		// Validation succeeds with the lower-case pw1 although Pw1 was typed.
		assertTrue(new UserService().loginNameValidation("t3_register", "pw1").state);
	}

	/** Mismatched passwords clear both fields; a missing e-mail is asked for; nothing registers. */
	@Test
	public void refusals() throws Exception {
		fill("t3_refused", "a1", "a2", "r@mail.example");
		// Asserted with no wait: the mismatch is caught on the screen, and both password fields
		// are emptied.
		assertEquals("两次密码输入不一致，请重新输入！", ShadowToast.getTextOfLatestToast());
		assertEquals("", field(R.id.password).getText().toString());
		assertEquals("", field(R.id.affirm_password).getText().toString());
		// A single space counts as no e-mail.
		fill("t3_refused", "a1", "a1", " ");
		assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
		// loginNameCheck still reports true for t3_refused, meaning neither refused attempt took
		// the name.
		assertTrue(new UserService().loginNameCheck("t3_refused").state);
	}
}
