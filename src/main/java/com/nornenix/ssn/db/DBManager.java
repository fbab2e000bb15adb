package com.nornenix.ssn.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/**
 * Table access over DBHelper's database. Where clauses use ? placeholders and take their values as
 * args.
 */
public class DBManager {
	private static DBManager dbManager = null;
	private DBHelper helper;

	private DBManager(Context context) {
		helper = DBHelper.getDBHelper(context);
	}

	public static DBManager getDBManager(Context context) {
		if (dbManager == null) {
			dbManager = new DBManager(context);
		}
		return dbManager;
	}

	private SQLiteDatabase db() {
		return helper.getWritableDatabase();
	}

	public Cursor query(String table, String where, String... args) {
		return db().query(table, null, where, args, null, null, null);
	}

	public Cursor queryByOrder(String table, String orderBy, String where, String... args) {
		return db().query(table, null, where, args, null, null, orderBy);
	}

	public Cursor queryAll(String table) {
		return db().query(table, null, null, null, null, null, null);
	}

	public Cursor queryCustom(String sql, String[] args) {
		return db().rawQuery(sql, args);
	}

	/**
	 * @return the new row id, or -1 on failure
	 */
	public long insert(String table, ContentValues values) {
		return db().insert(table, null, values);
	}

	/**
	 * Inserts, or replaces the row with the same primary key.
	 */
	public long replace(String table, ContentValues values) {
		return db().replace(table, null, values);
	}

	/**
	 * Deletes every row; returns how many.
	 */
	public int delete(String table) {
		return db().delete(table, null, null);
	}

	public int delete(String table, String where, String... args) {
		return db().delete(table, where, args);
	}

	public long count(String table) {
		return DatabaseUtils.queryNumEntries(db(), table);
	}

	/**
	 * The column's value in the first matching row, or "" when no row matches.
	 */
	public String getString(String table, String column, String where, String... args) {
		Cursor cursor = db().query(table, new String[] { column }, where, args, null, null, null, "1");
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : "";
		} finally {
			cursor.close();
		}
	}
}
