/*
 * Walks the advanced search form in MainActivity through its picker activities and result screen
 * against the local server. The helpers take the intent the current activity started for a result,
 * build the target activity, tick a row, press done, and feed the picker's result back by hand.
 * This is needed because Robolectric does not pass results between separately built activities.
 * The first test covers the chosen codes, the single result, re-filtering and reset. The second
 * points webservice.url at a failing address to reach the sort picker's empty-choice toast.
 */
package com.nornenix.ssn.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.nornenix.ssn.TestEnv;
import com.nornenix.ssn.model.Filtrate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Advanced search with the ICS, CCS and sort pickers, re-filter and reset. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedSearchFragmentTest {

	/**
	 * Loads the started activity's class by name, so any picker type can be built from its intent.
	 */
	private static Activity open(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void back(Activity to, Activity from) {
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	/**
	 * Waits until the list has at least row+1 children, clicks that row's checkbox and then done,
	 * and sends the result back. The picker is returned so that a nested picker can be opened from
	 * it.
	 */
	private static Activity pick(Activity from, int row) throws Exception {
		Activity picker = open(from);
		ListView list = picker.findViewById(R.id.listview);
		TestEnv.waitFor(() -> list.getChildCount() > row);
		list.getChildAt(row).findViewById(R.id.check).performClick();
		picker.findViewById(R.id.accomplish).performClick();
		back(from, picker);
		return picker;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Waits until the last visible row shows the expected code, then asserts that the adapter
	 * holds exactly one result.
	 */
	private static void shows(Activity results, String code) throws Exception {
		ListView rows = results.findViewById(R.id.listview);
		TestEnv.waitFor(() -> rows.getChildCount() > 0 && code.equals(((TextView) rows
				.getChildAt(rows.getChildCount() - 1).findViewById(R.id.code)).getText().toString()));
		assertEquals(1, rows.getAdapter().getCount());
	}

	/** ICS 11, CCS C and sort WS come back into the form, find one standard; zfk re-filters; reset clears. */
	@Test
	public void pickRefilterReset() throws Exception {
		TestEnv.startServer();
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.advanced_search).performClick();
		TestEnv.waitFor(() -> main.findViewById(R.id.reset) != null);
		main.findViewById(R.id.international_btn).performClick();
		// Row 3 of the ICS picker and row 4 of the CCS picker give the codes 11 and C checked
		// below.
		pick(main, 3);
		main.findViewById(R.id.china_btn).performClick();
		pick(main, 4);
		main.findViewById(R.id.organization).performClick();
		// The sort picker has a second level. Clicking row 3's title starts another picker for a
		// result, and row 3 is ticked there. Its result goes back to sorts, and sorts' result goes
		// back to main.
		Activity sorts = open(main);
		((ListView) sorts.findViewById(R.id.listview)).getChildAt(3).findViewById(R.id.title).performClick();
		pick(sorts, 3);
		back(main, sorts);
		// Each chosen code is shown in quotes; joining them with spaces checks all three at once.
		assertEquals("\"11\" \"C\" \"WS\"", text(main, R.id.international_text) + " " + text(main, R.id.china_text)
				+ " " + text(main, R.id.organization_text));

		main.findViewById(R.id.search).performClick();
		Activity results = Robolectric.buildActivity(AdvancedSearchResultActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		shows(results, "WS/T 311-2023");
		results.findViewById(R.id.criterionbtn).performClick();
		Activity filter = open(results);
		// The filter screen opens with the current sort already filled in.
		assertEquals("\"WS\"", text(filter, R.id.organization_text));
		filter.findViewById(R.id.zfk).performClick();
		filter.findViewById(R.id.search).performClick();
		back(results, filter);
		// Re-filtering clears the list at once; the new search then fills it with the one matching
		// standard.
		assertEquals(0, ((ListView) results.findViewById(R.id.listview)).getCount());
		shows(results, "WS/T 311-2009");
		((AdvancedSearchResultActivity) results).onHeaderRefresh(null);
		// After the header refresh the list is empty at once, and then it refills with the single
		// result.
		ListView rows = results.findViewById(R.id.listview);
		assertEquals(0, rows.getCount());
		TestEnv.waitFor(() -> rows.getCount() == 1);

		main.findViewById(R.id.reset).performClick();
		assertEquals("", text(main, R.id.organization_text) + text(main, R.id.international_text));
		main.findViewById(R.id.search).performClick();
		// After reset, the search carries standard status xxk and empty ICS, CCS and sort arrays.
		Filtrate f = (Filtrate) shadowOf(main).getNextStartedActivity().getSerializableExtra("filtrate");
		assertEquals("xxk 0 0 0", f.standardStatus + " " + f.international.length + " " + f.china.length
				+ " " + f.organization.length);
	}

	/** Done on the sort picker whose list failed to load asks for a choice. */
	@Test
	public void sortPickerDoneWithoutRows() throws Exception {
		TestEnv.startServer();
		String url = System.getProperty("webservice.url");
		// ShoppingCartTest.downUrl gives an address whose calls fail, so the sort list cannot
		// load. The previous URL is restored in the finally block for other tests.
		System.setProperty("webservice.url", ShoppingCartTest.downUrl());
		try {
			Activity picker = Robolectric.buildActivity(StandardVarietyActivity.class,
					new Intent().putExtra("stanardSortType", "WS")).setup().get();
			// The load failure shows its own toast first. Waiting for it ensures the load attempt
			// has ended before done is pressed.
			TestEnv.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			picker.findViewById(R.id.accomplish).performClick();
		} finally {
			System.setProperty("webservice.url", url);
		}
		assertEquals("你还没有添加任何选项", ShadowToast.getTextOfLatestToast());
	}
}
