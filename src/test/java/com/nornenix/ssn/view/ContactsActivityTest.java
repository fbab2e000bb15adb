/*
 * Drives ContactsActivity under Robolectric and checks its category list and the dial buttons on
 * each number. setUp builds the activity to the resumed state and keeps its list view. The tests
 * take rows straight from the adapter, so they need no layout pass. dial clicks one number's
 * button and consumes the intent that Robolectric recorded as started, so each click should be
 * read exactly once.
 */
package com.nornenix.ssn.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The contact categories with their numbers; a number's dial button opens the dialer. */
@RunWith(RobolectricTestRunner.class)
public class ContactsActivityTest {
	private ContactsActivity activity;
	private ListView list;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(ContactsActivity.class).setup().get();
		list = activity.findViewById(R.id.listview);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Number rows are the children of the row's content group, and index picks one by its position
	 * within the category. Returns the next recorded started intent, or null if the click started
	 * nothing.
	 */
	private Intent dial(View row, int index) {
		((ViewGroup) row.findViewById(R.id.content)).getChildAt(index).findViewById(R.id.dial).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Ten categories; the first lists its eight numbers; dial opens ACTION_DIAL for that number. */
	@Test
	public void categoriesAndDial() {
		ListAdapter adapter = list.getAdapter();
		assertEquals(10, adapter.getCount());
		// The row is built with no convertView, so the test sees a fresh binding of category 0.
		View row = adapter.getView(0, null, list);
		assertEquals("咨询服务", text(row, R.id.title));
		ViewGroup numbers = row.findViewById(R.id.content);
		assertEquals(8, numbers.getChildCount());
		assertEquals("010-00000002", text(numbers.getChildAt(1), R.id.tel));
		assertEquals("Staff B", text(numbers.getChildAt(1), R.id.name));
		Intent intent = dial(row, 1);
		assertEquals(Intent.ACTION_DIAL, intent.getAction());
		assertEquals("tel:010-00000002", intent.getData().toString());
	}

	/** A recycled row shows only its new category's numbers, and dial calls the new number. */
	@Test
	public void recycledRowRebinds() {
		ListAdapter adapter = list.getAdapter();
		// The category-0 row is passed as convertView, so the adapter rebinds it for category 2. A
		// count of 3 then shows that the eight earlier number rows were dropped rather than kept
		// beside the new ones.
		View row = adapter.getView(2, adapter.getView(0, null, list), list);
		assertEquals("国内标准销售", text(row, R.id.title));
		assertEquals(3, ((ViewGroup) row.findViewById(R.id.content)).getChildCount());
		assertEquals("tel:010-00000009", dial(row, 0).getData().toString());
	}
}
