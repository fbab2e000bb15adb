/*
 * Holds one electronic-edition line of an order, with a type code of B, L or P, the quantity and
 * the prices as strings; A001 here holds the linked file id.
 */
package org.nornenix.cssn.core.entity;

import java.io.Serializable;

/**
 * 描述:标准电子版定单资料
 */
public class ThiOrderItemData implements Serializable {

	private static final long serialVersionUID = -2135269771283370051L;
	/* 
	 *所属定单id
	 */
	public String entityId;
	/* 
	 *类型：B-电子书签/L-电子阅览/P-PDF下载
	 */
	public String Type;
	/* 
	 *标准号
	 */
	public String A100;
	/* 
	 * 标准名称
	 */
	public String Title;
	/* 
	 * 购买数量
	 */
	public String quantity;
	/* 
	 *标准单价
	 */
	public String unitPrice;
	/* 
	 *标准参加活动后价格
	 */
	public String agioPrice;
	/* 
	 *标准关联电子版FileId
	 */
	public String A001;
	
	

}
