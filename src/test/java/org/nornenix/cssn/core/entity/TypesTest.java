/*
 * Runs every constant of QueryType and StanardSortType through its format method with its own
 * code, then probes the fallbacks. QueryType.format matches exactly and gives null for anything
 * else. StanardSortType.format ignores case and gives ALL for blank, null or unknown input.
 */
package org.nornenix.cssn.core.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The code-to-type formats of QueryType and StanardSortType. */
public class TypesTest {

	/** QueryType: each code gives its type; other case, unknown and null give null. */
	@Test
	public void queryTypeFormat() {
		for (QueryType type : QueryType.values()) {
			assertEquals(type, QueryType.format(type.code));
		}
		assertNull(QueryType.format("new_publish"));
		assertNull(QueryType.format("NEW_IMPLEMENT"));
		assertNull(QueryType.format(null));
	}

	/** StanardSortType: each code gives its type, case ignored; blank, null and unknown give ALL. */
	@Test
	public void sortTypeFormat() {
		for (StanardSortType type : StanardSortType.values()) {
			assertEquals(type, StanardSortType.format(type.code));
		}
		// A lower-case spelling still finds the constant, which is what shows case is ignored.
		assertEquals(StanardSortType.D_NATIVE_ST_N_DB, StanardSortType.format("d_native-st_n_db"));
		// A single space counts as blank.
		assertEquals(StanardSortType.ALL, StanardSortType.format(" "));
		assertEquals(StanardSortType.ALL, StanardSortType.format(null));
		// An unknown code gives ALL, not an error.
		assertEquals(StanardSortType.ALL, StanardSortType.format("D_NATIVE-ST_X"));
	}
}
