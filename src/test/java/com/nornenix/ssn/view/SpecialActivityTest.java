/*
 * Opens the topic screen for typeid 1 against the test server and waits for both the standards
 * list and the category tree. It then picks a category from the tree and checks that the list
 * narrows and that a row opens the details screen with that standard's number as the id extra.
 */
package com.nornenix.ssn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nornenix.ssn.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A topic lists its standards; the topic tree narrows them to one category. */
@RunWith(RobolectricTestRunner.class)
public class SpecialActivityTest {

	/**
	 * Reads the name text of an on-screen child, so row must be a visible position.
	 */
	private static String name(ListView list, int row) {
		return ((TextView) list.getChildAt(row).findViewById(R.id.name)).getText().toString();
	}

	/** Topic 1 (food safety) shows its 6 standards, the indented tree, and a picked category's 3. */
	@Test
	public void topicTreeNarrowsList() throws Exception {
		TestEnv.startServer();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialActivity.class).putExtra("typeid", 1);
		Activity topic = Robolectric.buildActivity(SpecialActivity.class, intent).setup().get();
		ListView rows = topic.findViewById(R.id.listview);
		ListView tree = topic.findViewById(R.id.standard_variety_listview);
		TestEnv.waitFor(() -> tree.getAdapter() != null);
		assertEquals("食品安全专题", ((TextView) topic.findViewById(R.id.title)).getText().toString());
		assertEquals(6, rows.getAdapter().getCount());

		// Clicking the typeid label opens the tree, which shows 4 entries.
		topic.findViewById(R.id.typeid).performClick();
		TestEnv.waitFor(() -> tree.getChildCount() == 4);
		assertEquals("食品安全 生产规范", name(tree, 0) + " " + name(tree, 3));
		// Deeper tree levels are indented with left padding, so row 3 sits further right than row
		// 0.
		assertTrue(tree.getChildAt(3).findViewById(R.id.name).getPaddingLeft()
				> tree.getChildAt(0).findViewById(R.id.name).getPaddingLeft());
		// Picking a category hides the tree, puts its name on the typeid label and reloads the
		// list.
		shadowOf(tree).performItemClick(3);
		assertEquals(View.GONE, tree.getVisibility());
		assertEquals("生产规范", ((TextView) topic.findViewById(R.id.typeid)).getText().toString());
		// The wait checks both the adapter count and the drawn children, so getChildAt(0) below
		// exists.
		TestEnv.waitFor(() -> rows.getAdapter().getCount() == 3 && rows.getChildCount() == 3);

		rows.getChildAt(0).performClick();
		Intent details = shadowOf(topic).getNextStartedActivity();
		assertEquals(ParticularsAcitivity.class.getName(), details.getComponent().getClassName());
		// The id extra here is the standard's number text.
		assertEquals("GB 14881-2013", details.getStringExtra("id"));
	}
}
