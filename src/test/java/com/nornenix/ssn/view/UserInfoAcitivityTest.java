/*
 * Covers the account details screen and the password change it leads to. The first test registers
 * a user with an e-mail, stores the fetched account in MyApplication with its password filled in,
 * and follows the update-email and update-password buttons. It then drives the password form to
 * success, which logs the user out. The second test uses a user that exists only in MyApplication,
 * so each refusal comes from the screen's own checks.
 */
package com.nornenix.ssn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.nornenix.ssn.TestEnv;
import com.nornenix.ssn.application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.nornenix.cssn.core.android.service.UserService;
import org.nornenix.cssn.core.entity.RegUserInfo;
import org.nornenix.cssn.core.entity.UserAccountInfo;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account details, then change e-mail and change password from there. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoAcitivityTest {
	private MyApplication app;

	@Before
	public void setUp() throws Exception {
		TestEnv.startServer();
		app = (MyApplication) RuntimeEnvironment.getApplication();
	}

	/**
	 * Fills the original, new_ and confirm fields, then submits.
	 */
	private static void fill(Activity a, String original, String new_, String confirm) {
		((EditText) a.findViewById(R.id.original)).setText(original);
		((EditText) a.findViewById(R.id.new_)).setText(new_);
		((EditText) a.findViewById(R.id.confirm)).setText(confirm);
		a.findViewById(R.id.confirm_btn).performClick();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Shows the user's details; the new password (typed with capitals) logs in as login sends it. */
	@Test
	public void detailsThenChangeEmailAndPassword() throws Exception {
		UserService service = new UserService();
		RegUserInfo reg = new RegUserInfo("t3_info", "old1");
		reg.reg_email = "info@mail.example";
		assertTrue(service.register(reg).state);
		UserAccountInfo user = service.getUserAccountInfo("t3_info").data;
		// The password is set by hand because the original typed on the password screen is checked
		// against this stored value.
		user.userLoginPassword = "old1";
		app.setUser(user);
		app.setloginState(true);

		UserInfoAcitivity info = Robolectric.buildActivity(UserInfoAcitivity.class).setup().get();
		// Details load asynchronously, so the wait keys on the name line.
		TestEnv.waitFor(() -> text(info, R.id.name).equals("用户名：t3_info"));
		assertEquals("邮箱：info@mail.example", text(info, R.id.email));

		info.findViewById(R.id.update_email).performClick();
		Intent next = shadowOf(info).getNextStartedActivity();
		Activity email = Robolectric.buildActivity(UpdateEmailActivity.class, next).setup().get();
		assertTrue(text(email, R.id.current_email).startsWith("当前邮箱："));

		info.findViewById(R.id.update_password).performClick();
		next = shadowOf(info).getNextStartedActivity();
		Activity update = Robolectric.buildActivity(UpdatePasswordActivity.class, next).setup().get();
		// OLD1 is accepted against the stored old1, so the original is compared ignoring case.
		fill(update, "OLD1", "New1", "New1");
		TestEnv.waitFor(update::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals(MainActivity.class.getName(),
				shadowOf(update).getNextStartedActivity().getComponent().getClassName());
		// Success clears the login flag and the stored user, then starts MainActivity, the same
		// end state as logout from the account page.
		assertFalse(app.loginState());
		assertEquals("", app.queryUser().userLoginName);
		assertTrue(service.loginNameValidation("t3_info", "new1").state);
	}

	/** Empty, mismatched or wrong original passwords are refused on the screen, no call made. */
	@Test
	public void passwordRefusals() throws Exception {
		UserAccountInfo user = new UserAccountInfo();
		user.userLoginName = "t3_local";
		user.userLoginPassword = "old1";
		app.setUser(user);
		// Started with no extras and without setting the login flag, so the screen works from the
		// stored user alone.
		Activity update = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
		fill(update, "", "a1", "a1");
		assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
		fill(update, "old1", "a1", "a2");
		assertEquals("两次密码输入不一致，请重新输入！", ShadowToast.getTextOfLatestToast());
		// A mismatch empties both new-password fields.
		assertEquals("", text(update, R.id.new_) + text(update, R.id.confirm));
		fill(update, "old2", "a1", "a1");
		assertEquals("原密码输入错误", ShadowToast.getTextOfLatestToast());
		// A wrong original empties the original field.
		assertEquals("", text(update, R.id.original));
		assertFalse(update.isFinishing());
		// None of the three refusals started another screen.
		assertNull(shadowOf(update).getNextStartedActivity());
	}
}
