/*
 * Exercises the home tab of MainActivity the way a real launch reaches it. setUp starts the test
 * server and runs LoadingActivity. It polls until that activity starts something, then builds
 * MainActivity from that exact intent and finds the fragment tagged "home". The tests click views
 * in that fragment and read the intents Robolectric records on the application. Each read pops one
 * intent, so the tests read once per click. The last test switches to the "myself" fragment to
 * share to Weibo.
 */
package com.nornenix.ssn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nornenix.ssn.TestEnv;
import com.nornenix.ssn.api.ApiClient;
import com.nornenix.ssn.application.MyApplication;
import com.nornenix.ssn.ui.ViewFlow;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.nornenix.cssn.core.android.service.UserService;
import org.nornenix.cssn.core.entity.QueryType;
import org.nornenix.cssn.core.entity.TDStockAvisoItem;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home tab and the account page's share to Weibo, in MainActivity as the launch opens it. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
	private Application app;
	private MainActivity main;
	private View home;

	@Before
	public void setUp() throws Exception {
		TestEnv.startServer();
		app = RuntimeEnvironment.getApplication();
		Robolectric.buildActivity(LoadingActivity.class).setup();
		Intent[] next = new Intent[1];
		// The one-element array lets the lambda keep the intent it polled, because a lambda may
		// capture only effectively final locals. Polling ends at the first started activity.
		TestEnv.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
		home = main.getSupportFragmentManager().findFragmentByTag("home").getView();
	}

	/**
	 * Pops the next started intent and returns its target class. It throws NullPointerException if
	 * the click started nothing.
	 */
	private String started() {
		return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
	}

	/** Each feed tab lists its stored rows; a row opens the details with its id. */
	@Test
	public void feedTabsListRowsAndRowOpensDetails() {
		ListView list = home.findViewById(R.id.listview);
		// tabs, types and screens below are parallel arrays: entry i of one must match entry i of
		// the other.
		int[] tabs = { R.id.new_publish, R.id.new_withdraw, R.id.new_implemewnt };
		QueryType[] types = { QueryType.NEW_PUBLISH, QueryType.NEW_WITHDRAW, QueryType.NEW_IMPLEMEWNT };
		List<TDStockAvisoItem> items = null;
		for (int i = 0; i < tabs.length; i++) {
			// Tab 0 is the one showing after launch, so it is checked without a click. Later tabs
			// need a click and a main-looper idle before the list rebinds.
			if (i > 0) {
				home.findViewById(tabs[i]).performClick();
				shadowOf(Looper.getMainLooper()).idle();
			}
			items = ApiClient.queryTDStockAvisoItem(types[i].code);
			assertEquals(items.size(), list.getAdapter().getCount());
			assertEquals(items.get(0).A100, ((TextView) list.getChildAt(0).findViewById(R.id.code)).getText().toString());
		}
		// After the loop, items holds the third tab's rows, so the clicked first row must carry
		// that tab's first A001 as the id extra.
		list.getChildAt(0).performClick();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(ParticularsAcitivity.class.getName(), next.getComponent().getClassName());
		assertEquals(items.get(0).A001, next.getStringExtra("id"));
	}

	/** The banner flows on by itself; a tap opens the topic of the image shown. */
	@Test
	public void bannerAutoFlowsAndOpensTopic() {
		ViewFlow flow = home.findViewById(R.id.viewflow);
		// Advancing the main looper by three seconds lets the banner's own timer move it on. The
		// tap goes to whichever view is selected at that point, and that view must open the topic
		// with typeid 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		flow.getSelectedView().performClick();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(SpecialActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("typeid", -1));
	}

	/** Tracking and library ask a logged-out user to log in; the shortcuts open their screens. */
	@Test
	public void shortcutsOpenScreens() {
		// While logged out, a tap on the library shortcut only toasts, so no activity is recorded
		// as started.
		home.findViewById(R.id.library).performClick();
		assertEquals("你还没有登录，请先登录！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
		((MyApplication) app).setloginState(true);
		int[] ids = { R.id.search, R.id.collect, R.id.library, R.id.message, R.id.service };
		Class<?>[] screens = { SearchActivity.class, MyTrackingActivity.class, MyLibraryActivity.class,
				MessageActivity.class, ContactsActivity.class };
		for (int i = 0; i < ids.length; i++) {
			home.findViewById(ids[i]).performClick();
			assertEquals(screens[i].getName(), started());
		}
	}

	/** The account page shares to Weibo and shows the success toast. */
	@Test
	public void accountPageSharesToWeibo() throws Exception {
		MyApplication my = (MyApplication) app;
		// The account comes from the user service for demo, so the page has a full account to
		// share from.
		my.setUser(new UserService().getUserAccountInfo("demo").data);
		my.setloginState(true);
		main.findViewById(R.id.myself).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.getSupportFragmentManager().findFragmentByTag("myself").getView().findViewById(R.id.share).performClick();
		// Sharing finishes asynchronously, so the test polls for the success toast instead of
		// asserting at once.
		TestEnv.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
	}
}
