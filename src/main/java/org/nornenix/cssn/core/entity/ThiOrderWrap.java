/*
 * Groups an order's OrderServFee breakdown, its total price string and its list of
 * ThiOrderItemData lines into one order object.
 */
package org.nornenix.cssn.core.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:专家收费的定单面体
 */
public class ThiOrderWrap implements Serializable {

	private static final long serialVersionUID = 5941190152517441753L;

	/* 
	 * 用户定单费用结构
	 */
	 public OrderServFee osfee; 
	
	/* 
	 * 定单总费用
	 */
	 public String actual_price;
	
	 /*
	  * 定单中的标准数据
	  */
	 public List<ThiOrderItemData> items;
	
	
}
