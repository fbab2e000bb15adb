/*
 * Round-trips entities through CursorUtil and DBManager on Robolectric's database.
 * getContentValues turns an entity into a row, DBManager inserts, replaces or queries it, and
 * converts or convert maps the cursor back. Both tables are emptied before each test, so row
 * counts are those of the test alone.
 */
package com.nornenix.ssn.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.nornenix.ssn.db.DBManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.nornenix.cssn.core.entity.StandardElecInfo;
import org.nornenix.cssn.core.entity.StandardPush;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** CursorUtil maps entities to rows of DataBaseUtil's tables and back. */
@RunWith(RobolectricTestRunner.class)
public class CursorUtilTest {
	private final CursorUtil util = CursorUtil.getCursorUtil();
	private DBManager db;

	@Before
	public void setUp() {
		db = DBManager.getDBManager(RuntimeEnvironment.getApplication());
		db.delete("shoppingCart");
		db.delete("StandardPush");
	}

	/** Strings, null strings and the Boolean isBuy (true, false, null) come back as they went in. */
	@Test
	public void cartRowsRoundTrip() {
		// The three isBuy cases check that the Boolean column keeps true, false and null apart,
		// rather than reading null back as false.
		Boolean[] buys = { true, false, null };
		for (int i = 0; i < buys.length; i++) {
			StandardElecInfo e = new StandardElecInfo();
			e.elecId = "e" + i;
			e.price = "12.5";
			e.isBuy = buys[i];
			db.insert("shoppingCart", util.getContentValues(e));
		}
		// The loop below relies on rows coming back in insertion order, so that index i matches
		// the i-th insert.
		List<StandardElecInfo> back = util.converts(StandardElecInfo.class, db.queryAll("shoppingCart"));
		assertEquals(3, back.size());
		for (int i = 0; i < buys.length; i++) {
			assertEquals("e" + i, back.get(i).elecId);
			assertEquals("12.5", back.get(i).price);
			assertEquals(buys[i], back.get(i).isBuy);
			// fileName was never set, so a null string must come back as null, not as empty text.
			assertNull(back.get(i).fileName);
		}
	}

	/** Pushes are keyed by id: a replace with the same id updates, another id adds; no row gives null. */
	@Test
	public void pushReplaceUpdatesById() {
		StandardPush p = new StandardPush();
		p.id = "p1";
		p.loginName = "t5cursor";
		p.flag = "0";
		// The second replace with id p1 must overwrite the first row, and the third, with p2, adds
		// one. That leaves two rows, with p1's flag at "1".
		db.replace("StandardPush", util.getContentValues(p));
		p.flag = "1";
		db.replace("StandardPush", util.getContentValues(p));
		p.id = "p2";
		db.replace("StandardPush", util.getContentValues(p));
		List<StandardPush> all = util.converts(StandardPush.class, db.query("StandardPush", "loginName=?", "t5cursor"));
		assertEquals(2, all.size());
		assertEquals("1", util.convert(StandardPush.class, db.query("StandardPush", "id=?", "p1")).flag);
		assertNull(util.convert(StandardPush.class, db.query("StandardPush", "id=?", "p3")));
	}
}
