/*
 * Checks the launch flow against the test server. LoadingActivity is built and run. The test polls
 * until it starts another activity and confirms that the activity is MainActivity. By then every
 * QueryType must have at least one row in the local store, so fetching has finished before
 * MainActivity is started.
 */
package com.nornenix.ssn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.nornenix.ssn.TestEnv;
import com.nornenix.ssn.api.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.nornenix.cssn.core.entity.QueryType;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launch fetches the three feeds into the local table and opens MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
	@Before
	public void setUp() throws Exception {
		TestEnv.startServer();
	}

	@Test
	public void launchStoresFeedsAndOpensMain() throws Exception {
		Robolectric.buildActivity(LoadingActivity.class).setup();
		Intent[] next = new Intent[1];
		TestEnv.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity()) != null);
		assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
		for (QueryType type : QueryType.values()) {
			// The type code is the assertion message, so a failure names the feed that came back
			// empty.
			assertFalse(type.code, ApiClient.queryTDStockAvisoItem(type.code).isEmpty());
		}
	}
}
