/*
 * Opens the app's SQLite database via SQLiteOpenHelper: a missing file triggers onCreate, which
 * builds five tables from DataBaseUtil's SQL, and a version rise triggers onUpgrade.
 */
package com.nornenix.ssn.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	private static DBHelper dbhelper = null;

	private static final String DATABASENAME = "SSN.db";

	/**
	 * Raising this number makes onUpgrade run on existing installs.
	 */
	private static final int DATABASEVERSION = 18;

	/**
	 * Lazily creates one shared helper; the context from the first call is kept and later contexts
	 * are ignored.
	 */
	public static DBHelper getDBHelper( Context context ) {
		if( dbhelper == null ) {
			dbhelper = new DBHelper( context );
		}
		return dbhelper;
	}

	public DBHelper( Context context ) {
		super( context, DATABASENAME, null, DATABASEVERSION );
	}

	/**
	 * 一旦本地没有数据库文件时，执行创建数据库操作，建表
	 */
	@Override
	public void onCreate( SQLiteDatabase db ) {
		db.execSQL( DataBaseUtil.searchhistory.CREATESQL );
		db.execSQL( DataBaseUtil.StandardPush.CREATESQL);
		db.execSQL( DataBaseUtil.shoppingCart.CREATESQL);
		db.execSQL( DataBaseUtil.Collect.CREATESQL );
		db.execSQL( DataBaseUtil.HomeData.CREATESQL);
	}

	/**
	 * 当数据库更新时，无需对数据表的关系进行刷新，只需要将表删除并且建新表即可 查询修改，增加字段，新建表只需要修改create语句即可
	 */
	@Override
	public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion ) {
		// All rows are discarded; onCreate then rebuilds empty tables.
		db.execSQL( DataBaseUtil.searchhistory.DROPSQL );
		db.execSQL( DataBaseUtil.StandardPush.DROPSQL );
		db.execSQL( DataBaseUtil.shoppingCart.DROPSQL );
		db.execSQL( DataBaseUtil.Collect.DROPSQL );
		db.execSQL( DataBaseUtil.HomeData.DROPSQL );
		onCreate( db );
	}
}
