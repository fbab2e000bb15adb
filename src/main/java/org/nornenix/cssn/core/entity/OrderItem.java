package org.nornenix.cssn.core.entity;

import java.io.Serializable;

/**
 * 描述:订单中标准对象
 */
public class OrderItem implements Serializable {
	
	/**
	 * All fields, counts and prices included, are strings. Keep this ID fixed so serialized order
	 * items still load.
	 */
	private static final long serialVersionUID = 4591700916186232208L;

	/*所属订单id*/
	public String orderID;
	
	/*标准号*/
	public String A100;
	
	/*标准号简称*/
	public String A104;
	
	/*标准状态*/
	public String standardType;
	
	public String pageNum;
	
	/*发布日期-实施日期*/
	public String A298_A302;
	
	/*页数*/
	public String A001;
	
	/*语言*/
	public String language;
	
	/*格式类型*/
	public String transtype;
	
	/*电子版功能类型*/
	public String functype;
	
	/*份数*/
	public String quantity;
	
	/*单价*/
	public String price;
	
	/*电子版标准id*/
	public String elecId;
	
	/*电子版标准文件名*/
	public String fileName;
	

}
