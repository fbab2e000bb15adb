/*
 * Drives the account tab of the main screen under Robolectric: it stores a logged-in user in
 * MyApplication, opens the tab, checks the two info lines, and then runs the logout dialog twice,
 * cancelling first and confirming second. MyApplication is the shared state here, since the page
 * text comes from the stored user and logout clears both the user and the login flag.
 */
package com.nornenix.ssn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.nornenix.ssn.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.nornenix.cssn.core.entity.UserAccountInfo;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The account page shows the user; cancel keeps them, confirm logs out and reopens main. */
@RunWith(RobolectricTestRunner.class)
public class MyselfFragmentTest {
	@Test
	public void logoutFromAccountPage() {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		UserAccountInfo user = new UserAccountInfo();
		user.userLoginName = "t3_me";
		user.accountRole = "个人用户";
		user.accountBlance = "12.50";
		app.setUser(user);
		app.setloginState(true);

		main.findViewById(R.id.myself).performClick();
		// Idle the main looper so the fragment transaction started by the tab click commits before
		// the fragment is looked up by its tag.
		shadowOf(Looper.getMainLooper()).idle();
		View page = main.getSupportFragmentManager().findFragmentByTag("myself").getView();
		// Name and role are joined with full-width parentheses. The balance string appears exactly
		// as stored after the currency sign, so "12.50" stays "12.50".
		assertEquals("t3_me（个人用户）", ((TextView) page.findViewById(R.id.userinfo_top)).getText().toString());
		assertEquals("当前账户余额：¥12.50", ((TextView) page.findViewById(R.id.userinfo_buttom)).getText().toString());

		page.findViewById(R.id.exit).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否退出当前登录？", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
		// Clicking R.id.cannel only dismisses the dialog: the login flag stays true and no
		// activity is started.
		dialog.findViewById(R.id.cannel).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(app.loginState());
		// Nothing may be queued at this point, so the MainActivity intent checked at the end can
		// only come from the confirm click.
		assertNull(shadowOf(main).getNextStartedActivity());

		// Each exit click builds a new dialog, so the latest one is fetched again instead of
		// reusing the dismissed instance.
		page.findViewById(R.id.exit).performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.findViewById(R.id.confirm).performClick();
		assertFalse(app.loginState());
		// Logout does not null the stored user. queryUser still returns an object, but its login
		// name is now empty.
		assertEquals("", app.queryUser().userLoginName);
		assertEquals(MainActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
