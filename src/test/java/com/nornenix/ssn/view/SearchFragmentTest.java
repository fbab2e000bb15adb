/*
 * Tests the search screen and the results list it opens. search() types a keyword, clicks the
 * button and returns the started intent, or null when nothing starts. Results activities are then
 * built from that intent and load from the test server. pull() scrolls the results to the end and
 * replays a drag on the PullToRefreshView to ask for the next page.
 */
package com.nornenix.ssn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.nornenix.ssn.TestEnv;
import com.nornenix.ssn.api.ApiClient;
import com.nornenix.ssn.model.Filtrate;
import com.nornenix.ssn.ui.PullToRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Simple search with its history, paged results and a row opening the details. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
	private Activity screen;
	private EditText text;

	@Before
	public void setUp() throws Exception {
		TestEnv.startServer();
		screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
		// History is cleared after the screen is set up, so keywords from earlier tests do not
		// show in the counts below.
		ApiClient.deleteSearchHistory();
		text = screen.findViewById(R.id.search_text);
	}

	private ListView history() {
		return screen.findViewById(R.id.listview);
	}

	private Intent search(String keyword) {
		text.setText(keyword);
		screen.findViewById(R.id.search_btn).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	/**
	 * The pull only counts at the foot of the list, so it first selects the last row and waits
	 * until the list cannot scroll further down.
	 */
	private static void pull(Activity results) throws Exception {
		ListView rows = results.findViewById(R.id.listview);
		rows.setSelection(rows.getCount() - 1);
		TestEnv.waitFor(() -> !rows.canScrollVertically(1));
		PullToRefreshView pull = results.findViewById(R.id.main_pull_refresh_view);
		// Each pair is an action and a y coordinate at x 50: down at 300, move to 100, up at 100,
		// so the finger travels 200 px upward.
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 300 }, { MotionEvent.ACTION_MOVE, 100 },
				{ MotionEvent.ACTION_UP, 100 } }) {
			pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 50, e[1], 0));
		}
	}

	/** A keyword lists its first page of 20, a pull at the foot adds the rest, a row opens details. */
	@Test
	public void searchPagesAndOpensDetails() throws Exception {
		Intent intent = search("GB");
		assertEquals(AdvancedSearchResultActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("GB", history().getAdapter().getItem(0));
		Activity results = Robolectric.buildActivity(AdvancedSearchResultActivity.class, intent).setup().get();
		ListView rows = results.findViewById(R.id.listview);
		// The first page holds 20 rows. There are 27 matches for GB, so the pull loads the last 7.
		TestEnv.waitFor(() -> rows.getAdapter().getCount() == 20);
		pull(results);
		TestEnv.waitFor(() -> rows.getAdapter().getCount() == 27);
		// Scrolls back to the top before clicking child 0, because child indexes count from the
		// first visible row.
		rows.setSelection(0);
		TestEnv.waitFor(() -> rows.getFirstVisiblePosition() == 0);
		rows.getChildAt(0).performClick();
		Intent details = shadowOf(results).getNextStartedActivity();
		assertEquals(ParticularsAcitivity.class.getName(), details.getComponent().getClassName());
		assertEquals("10001", details.getStringExtra("id"));
	}

	/** History: no duplicates, newest first, filtered as the user types, a row searches, clear empties. */
	@Test
	public void historyRules() {
		// An empty keyword shows a prompt and starts no activity.
		assertNull(search(""));
		assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
		search("GB 3095");
		search("ISO 9001");
		// Repeating a keyword neither duplicates it nor moves it up, so the list stays ISO 9001
		// then GB 3095.
		search("GB 3095");
		// An empty box makes the filter show the full history.
		text.setText("");
		assertEquals(2, history().getAdapter().getCount());
		assertEquals("ISO 9001", history().getAdapter().getItem(0));
		// The filter ignores case: "gb" matches GB 3095 only.
		text.setText("gb");
		assertEquals(1, history().getAdapter().getCount());
		// A keyword containing an apostrophe matches no entry.
		text.setText("it's");
		assertEquals(0, history().getAdapter().getCount());
		text.setText("");
		// Clicking a history row fills the box and searches at once, and the keyword travels in
		// the Filtrate extra.
		shadowOf(history()).performItemClick(0);
		assertEquals("ISO 9001", text.getText().toString());
		assertEquals("ISO 9001", ((Filtrate) shadowOf(screen).getNextStartedActivity()
				.getSerializableExtra("filtrate")).keyword);
		screen.findViewById(R.id.search_delete).performClick();
		assertEquals(0, history().getAdapter().getCount());
	}

	/** A pull that fails shows the error and keeps the page, so the next pull fetches page 2. */
	@Test
	public void failedPullRetriesSamePage() throws Exception {
		Activity results = Robolectric.buildActivity(AdvancedSearchResultActivity.class, search("GB")).setup().get();
		ListView rows = results.findViewById(R.id.listview);
		TestEnv.waitFor(() -> rows.getAdapter().getCount() == 20);
		String url = System.getProperty("webservice.url");
		// Nothing listens on port 1 of the loopback address, so the next request fails to connect.
		// The finally block restores the address even if the wait times out.
		System.setProperty("webservice.url", "http://127.0.0.1:1/services");
		try {
			pull(results);
			TestEnv.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		} finally {
			System.setProperty("webservice.url", url);
		}
		assertEquals("连接服务器失败，请稍后重试", ShadowToast.getTextOfLatestToast());
		// With the address restored, the repeated pull still reaches 27 rows, so the failed pull
		// did not advance the page.
		pull(results);
		TestEnv.waitFor(() -> rows.getAdapter().getCount() == 27);
	}
}
