/*
 * Holds the SQL and column-name constants for the local database, one nested interface per table.
 * DBHelper runs each CREATESQL when the database is created and each DROPSQL before recreating it
 * on upgrade. searchhistory spells out its schema, while the other four derive their CREATE
 * statements from entity classes through CursorUtil.
 */
package com.nornenix.ssn.db;

import com.nornenix.ssn.utils.CursorUtil;

import org.nornenix.cssn.core.entity.StandardElecInfo;
import org.nornenix.cssn.core.entity.StandardWrap;
import org.nornenix.cssn.core.entity.TDStockAvisoItem;

public interface DataBaseUtil {
	// 搜索历史表
	public interface searchhistory {
		String	TABLENAME	= "searchhistory";				// 表名
		String	code		= "code";													// 标准号
		String	name		= "name";
		/**
		 * Builds CREATE TABLE IF NOT EXISTS searchhistory(code INTEGER PRIMARY KEY,name TEXT); so
		 * code must be unique per row.
		 */
		String	CREATESQL	= new StringBuffer( "CREATE TABLE IF NOT EXISTS " ).append( TABLENAME ).append( "(" )
				.append( code ).append( " INTEGER PRIMARY KEY," )
				.append( name ).append( " TEXT" )
				.append( ");" ).toString();
		String	DROPSQL		= new StringBuffer( "DROP TABLE IF EXISTS " ).append( TABLENAME ).toString();				// 删除语句
	}
	public interface shoppingCart {
		String	TABLENAME	= "shoppingCart";					// 表名
		String elecId = "elecId";                    //电子档案编号
		/**
		 * Generated from StandardElecInfo's fields when this interface is first initialized;
		 * existing databases keep the old table until a version bump drops and recreates it.
		 */
		String	CREATESQL	= CursorUtil.getCursorUtil().getSQLCreate( TABLENAME, StandardElecInfo.class);
		String	DROPSQL		= new StringBuffer( "DROP TABLE IF EXISTS " ).append( TABLENAME ).toString();
	}
	/**
	 * 标准推送内容（用于发布新规章新标准）
	 */
	public interface StandardPush {
		String	TABLENAME	= "StandardPush";	//表名
		String	A001		= "A001";	//标准号
		/**
		 * Fully qualified because the simple name StandardPush here means this nested interface.
		 */
		String	CREATESQL	= CursorUtil.getCursorUtil()
				.getSQLCreate( TABLENAME, "id", org.nornenix.cssn.core.entity.StandardPush.class );
		String	DROPSQL		= new StringBuffer( "DROP TABLE IF EXISTS " ).append( TABLENAME ).toString();
	}
	/**
	 * 标准关注记录
	 */
	public interface Collect {
		String	TABLENAME	= "Collect";	//标准关注记录表
		String	A001		= "A001";	//标准A001
		String	CREATESQL	= CursorUtil.getCursorUtil().getSQLCreate( TABLENAME, StandardWrap.class);
		String	DROPSQL		= new StringBuffer( "DROP TABLE IF EXISTS " ).append( TABLENAME ).toString();
	}
	/**
	 * 首页数据缓存
	 */
	public interface HomeData {
		String	TABLENAME	= "HomeData";	//缓存信息表
		String	A001		= "A001";	//标准A001
		String	A409="A409";
		String	status="status";
		String	CREATESQL	= CursorUtil.getCursorUtil().getSQLCreate( TABLENAME, TDStockAvisoItem.class);
		String	DROPSQL		= new StringBuffer( "DROP TABLE IF EXISTS " ).append( TABLENAME ).toString();
	}
}
