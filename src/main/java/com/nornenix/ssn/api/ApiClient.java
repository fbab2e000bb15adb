/*
 * Keeps the app's local SQLite data behind static helpers: pushed standard-change records per
 * user, a shopping cart, collected standards, home-page review items and search history. Every
 * method goes through the shared db and cursorutil fields, which stay null until setDBmanager
 * runs, so MyApplication.onCreate must call it before any other method here. Rows come back
 * through CursorUtil.convert/converts into entity objects, and entities go back in through
 * getContentValues.
 */
package com.nornenix.ssn.api;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.nornenix.ssn.db.DBManager;
import com.nornenix.ssn.model.Message;
import com.nornenix.ssn.utils.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.nornenix.cssn.core.entity.StandardElecInfo;
import org.nornenix.cssn.core.entity.StandardPush;
import org.nornenix.cssn.core.entity.StandardWrap;
import org.nornenix.cssn.core.entity.TDStockAvisoItem;
import org.nornenix.cssn.core.entity.ThiOrderItemData;
import org.nornenix.cssn.core.result.ResultPage;
import org.wcy.common.utils.StringUtil;

public class ApiClient {
	/**
	 * Shared by every method; assigned only in setDBmanager.
	 */
	private static DBManager db = null;
	private static CursorUtil cursorutil;
	
	//根据标准编号查找StandardPush中的标准
	public static StandardPush queryStandardPush(String username ,String id){
		Cursor cursor = db.query("StandardPush", "loginName=? and oA100=?", new String[]{username,id });
		return cursorutil.convert(StandardPush.class, cursor);
	}
	
	//从StandardPush中查找该用户的所有标准
	public static List<StandardPush> queryAllStandardPush(String username){
		Cursor cursor = db.query("StandardPush", "loginName=?", username);
		return cursorutil.converts(StandardPush.class, cursor);
	}
	
	
	public static void deleteStandardPush(String id){
		db.delete("StandardPush", "oA100=?", id);
	}
	
	
	public static void markStandardPush(String username, String id){
		// This looks the row up by loginName and id, not by oA100, then writes it back with flag
		// "1" through replace.
		StandardPush sp = cursorutil.convert(StandardPush.class, db.query("StandardPush", "loginName=? and id=?", username, id));
		sp.flag = "1";
		db.replace("StandardPush", cursorutil.getContentValues(sp));
	}
	
	//添加消息
	public static void addStandardPush(List<StandardPush> list){
		for(StandardPush standardPush:list){
			db.replace("StandardPush", cursorutil.getContentValues(standardPush));
		}
	}
	
	public static void deleteAllStandardPush(String username ){
		db.delete("StandardPush", "loginName=?", username);
	}
	
	//获取一页消息，按推送时间倒序
	public static ResultPage<Message> queryAllMessage(String username, String iPageIndex, String iPageSize) {
	    // pageNo counts from 1, so it must be at least 1; a non-numeric index or size string makes
	    // Integer.valueOf throw. Example: 25 rows, page 2, size 10 gives from = 10 and the rows 10
	    // to 19, newest first; page 4 gives from = min(30, 25) = 25, an empty sublist.
	    ResultPage<Message> resultPage = new ResultPage<Message>(true, "");
	    resultPage.data = new Vector<Message>();
	    resultPage.pageNo = Integer.valueOf(iPageIndex);
	    resultPage.pageSize = Integer.valueOf(iPageSize);
	    List<StandardPush> pushMessage = cursorutil.converts(StandardPush.class,
	    		db.queryByOrder("StandardPush", "pushDate DESC", "loginName=?", username));
	    // Only page pageNo (from 1) of pageSize rows; a page past the end is empty.
	    int from = Math.min((resultPage.pageNo - 1) * resultPage.pageSize, pushMessage.size());
	    for(StandardPush sp : pushMessage.subList(from, Math.min(from + resultPage.pageSize, pushMessage.size()))){
	    	Message item = new Message();
	    	item.code = sp.id;
	    	item.title = "标准变更：" + sp.oA100;
	    	item.date = sp.pushDate;
	    	item.content = sp.remark;
	    	item.sp = sp; //helpful information for getting related item for marked previousely
	    	resultPage.data.add(item);
	    }
	    return resultPage;
	  }

	

	/**
	 * True as soon as the cart table holds at least one row.
	 */
	public static boolean ShoppingCart() {
		return db.count("shoppingCart") > 0;
	}
	
	/**
	 * 从购物车删除商品
	 * @param list 删除的商品对象集合
	 */
	public static void deleteShoppingCart(List<ThiOrderItemData> list) {
		for(ThiOrderItemData ti:list){
			db.delete("shoppingCart", "elecId=?", ti.entityId);
		}
		
	}
	
	public static void deleteShoppingCart(String... id) {
		for(String string:id){
			db.delete("shoppingCart", "elecId=?", string);	
		}
	}
	
	public static void deleteShoppingCart() {		
			db.delete("shoppingCart");
	}

	
	/**
	 * 从数据库获取购物车中的单据
	 * @return 购物车中单据的集合
	 */
	public static List<StandardElecInfo> getShoppingCart() {
		return cursorutil.converts(StandardElecInfo.class, db.queryAll("shoppingCart"));
	}
	
	/**
	 * 添加单据到购物车
	 * @param list 要添加的数据对象集合
	 * @return 0:全部添加成功 1:部分已经购买，部分已经在购物车 2:部分添加成功，部分已经购买 3:部分添加成功，部分已经在购物车 4:全部已经在购物车 5:全部已经购买 6:其他
	 */
	public static int addShoppingCart(List<StandardElecInfo> list) {
		// Bought items are never inserted, and an item whose elecId is already in the cart is
		// skipped. An empty list returns 0 because addedCount equals list.size() at 0.
		int addedCount=0;
		String str="";
		boolean someBought=false;//是否部分购买
		boolean someInCart=false;//是否部分在购物车
		for(StandardElecInfo standardElecInfo:list){
			if(!standardElecInfo.isBuy){
			str=db.getString("shoppingCart","elecId","elecId=?",standardElecInfo.elecId);
			if(!StringUtil.hasText(str)){
				long code=db.insert("shoppingCart", cursorutil.getContentValues(standardElecInfo));			
				if(code>0) addedCount++;
			}else {
				someInCart=true;
			}
			}else {
				someBought=true;
			}
		}
		
		if(addedCount==list.size()){
			return 0;
		}
		// This test runs before any addedCount check, so a batch with one bought, one already in
		// the cart and one newly added still returns 1.
		if(someBought&&someInCart) {
			return 1;
		}
		if(someBought&&!someInCart&&addedCount>0) {
			return 2;
		}
		if(!someBought&&someInCart&&addedCount>0) {
			return 3;
		}
		if(!someBought&&someInCart&&addedCount==0) {
			return 4;
		}
		if(someBought&&!someInCart&&addedCount==0) {
			return 5;
		}
		if(!someBought&&!someInCart&&addedCount>0) {
			//全部添加
			return 0;
		}
		// Reached when some inserts returned a row id of 0 or less with no bought or in-cart item
		// to explain it, for example a single item whose insert fails.
		return 6;
	}
	
	/**
	 * 收藏标准
	 * @param sw 标准原创单据
	 */
	public static boolean addCollect(StandardWrap sw) {
		// An already-collected standard counts as success without a second insert; otherwise
		// success means insert returned a positive row id.
		if(queryCollect(sw.A001)){
			return true;
		}
		else {
			Long row = db.insert("Collect", cursorutil.getContentValues(sw));
			return row>0;
		}
	}
	
	/**
	 * 从收藏中删除标准单据
	 * @param id 标准单据Id
	 */
	public static void deleteCollect(String id) {
		// A null id clears the whole Collect table instead of a single row.
		if(id==null) db.delete("Collect");
		else db.delete("Collect", "A001=?", id);
	}
	
	
	/**
	 * 查找该标准单据是否已经收藏
	 * @param id 标准单据Id
	 * @return 是否已经收藏
	 */
	public static boolean queryCollect(String id) {
		String code = db.getString("Collect", "A001", "A001=?", new String[]{id});
		// An empty string from getString is read as not collected.
		return !code.equals("");
	}
	
	
	
	public static void setDBmanager(Context context){
		db = DBManager.getDBManager(context);
		cursorutil = CursorUtil.getCursorUtil();
		
	}
	
	
	//添加待审项或已审项
    public static void addTDStockAvisoItem(List<TDStockAvisoItem> list, String status){
    	for(TDStockAvisoItem tdStockAvisoItem: list){
    		// The caller's objects are changed in place, so the same status can later be passed to
    		// queryTDStockAvisoItem to read them back.
    		tdStockAvisoItem.status = status;
    		db.insert("HomeData", cursorutil.getContentValues(tdStockAvisoItem));
    	}
    }
    
    //删除所有已审项和待审项
    public static void deleteTDStockAvisoItem(){
    	db.delete("HomeData");
    }

    //查找待审项或已审项
    public static List<TDStockAvisoItem> queryTDStockAvisoItem(String status){
    	Cursor cursor = db.query("HomeData", "status=?", status);
    	return cursorutil.converts(TDStockAvisoItem.class, cursor);
    }
    
	/** 
	 * 获取消息内容
	 * @param code 消息编号
	 * @return 消息
	 */
	public static Message queryMessage(String code) {
		Message m = new Message();
		m.title = "消息标题";
		m.date = "2014-23-56 15:23:00";
		m.content = "大量的飞机阿拉丁飞机拉萨的解放啦随即大幅拉升大家菲拉斯大幅拉升的了飞机拉萨的菲拉斯的弗拉蒂斯菲拉斯的发暗示疗法as大事发生地方";
		return m;
	}
	
	
    public static long deleteSearchHistory(){
	    return db.delete("searchhistory");
    }
	
	public static long addSearchHistory(String name){
		String searchname = "";
		Cursor result = db.query("searchhistory", "name=?",name);
		// The loop keeps the name from the last matching row; the insert happens only when no row
		// matched, and the method returns 1 in both cases.
		while(result.moveToNext()){			
			searchname = result.getString(result.getColumnIndex("name"));			
		  }  
		result.close();
		if(searchname == null || searchname.equals("")){	
	    	ContentValues contentValues = new ContentValues();
	    	contentValues.put("name", name);
	    	db.insert("searchhistory", contentValues);	
	    	return 1;
		}			 
		return 1;
	}
	

	
	/**
	 * The list passed in is cleared and refilled, or a new one is made when it is null, so callers
	 * can keep one list across searches. Names are matched as a substring and ordered by the code
	 * column, highest first.
	 */
	public static List<String> getListSearchHistory(List<String> historyname,String searchtext) {
		if(historyname==null){
			historyname =  new ArrayList<String>(); 
		}else
		{
			historyname.clear();
		}
		StringBuffer str = new StringBuffer("select * from ");
		str.append("searchhistory");
		str.append(" where ");
		// 单引号转义，防止SQL注入
		str.append("name").append(" like '%").append(searchtext == null ? null : searchtext.replace("'", "''")).append("%'");
		str.append(" order by ");
		str.append("code"); 
		str.append(" DESC ");
		
		Cursor result = db.queryCustom(str.toString(), null);
		while(result.moveToNext()){
			historyname.add(result.getString(result.getColumnIndex("name")));	
		}
		result.close();
    	
    	return historyname;
	}
	
	

    public static String Html2String(String content){
    	 if(content == null){
    		 return "";
    	 }
    	 // Removes every run from < to the next > that holds no angle bracket, e.g. "<b>A</b>"
    	 // becomes "A"; text is otherwise untouched.
    	 String regEx = "<[^<>]*>";
    	 content = content.replaceAll(regEx, "");
    	 return content;
    }
	
}
