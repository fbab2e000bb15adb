/*
 * Checks two ApiClient helpers against Robolectric's database. The first is the result codes of
 * addShoppingCart for mixes of new, bought and already-carted items, including an insert the
 * database refuses. The second is Html2String's removal of markup.
 */
package com.nornenix.ssn.api;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.nornenix.ssn.db.DBHelper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.nornenix.cssn.core.entity.StandardElecInfo;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ApiClient's local cart rules and text cleanup. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
	/**
	 * Builds a cart item with only the id and the bought flag set; every other field keeps its
	 * default.
	 */
	private static StandardElecInfo elec(String id, boolean bought) {
		StandardElecInfo info = new StandardElecInfo();
		info.elecId = id;
		info.isBuy = bought;
		return info;
	}

	private static int add(StandardElecInfo... items) {
		return ApiClient.addShoppingCart(Arrays.asList(items));
	}

	/** Codes 0–6 for new, bought and already-carted items and a failed insert. */
	@Test
	public void addShoppingCartCodes() {
		// Empties the cart first, because every expected code depends on what is already stored.
		ApiClient.deleteShoppingCart();
		StandardElecInfo a = elec("a", false);
		StandardElecInfo b = elec("b", false);
		StandardElecInfo bought = elec("x", true);
		assertEquals(0, add(a));
		// Each call pins one combination of bought, new and already-carted items. Along the way a,
		// b and c get stored, as the final size check confirms.
		assertEquals(2, add(bought, b));
		assertEquals(3, add(a, elec("c", false)));
		assertEquals(4, add(a, b));
		assertEquals(5, add(bought));
		assertEquals(1, add(bought, a));
		SQLiteDatabase db = DBHelper.getDBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		// The trigger makes the database abort any insert of id e, forcing the failed-insert code
		// 6. The finally block drops it so later inserts are not refused.
		db.execSQL("CREATE TRIGGER t6_refuse BEFORE INSERT ON shoppingCart WHEN NEW.elecId = 'e'"
				+ " BEGIN SELECT RAISE(ABORT, 'refused'); END");
		try {
			assertEquals(6, add(elec("e", false)));
		} finally {
			db.execSQL("DROP TRIGGER t6_refuse");
		}
		// e was never stored, so only a, b and c remain.
		assertEquals(3, ApiClient.getShoppingCart().size());
	}

	/** Every tag goes, those with digits or quoted attributes too, and the text stays. */
	@Test
	public void html2StringStripsTags() {
		assertEquals("GB 3095 环境空气", ApiClient.Html2String(
				"<h1>GB 3095</h1> <a href=\"x.html\">环境<font color='red'>空气</font></a>"));
	}
}
