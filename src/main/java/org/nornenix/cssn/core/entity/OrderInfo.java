package org.nornenix.cssn.core.entity;

import java.io.Serializable;
import java.util.Vector;

/**
 * 描述:订单信息
 */
public class OrderInfo implements Serializable {

	/**
	 * Prices and dates are strings as the reply gives them.
	 */
	private static final long serialVersionUID = 1L;

	/*订单ID号*/
	public String orderid;
	/*订单实际价格*/
	public String ActualPrice;
	/*原价额*/
	public String totalPrice;
	/*订单状态*/
	public String orderStatus;
	/*定单类型*/
	public String orderType;
	/*登录名称*/
	public String orgLoginName;
	/*创建日期*/
	public String createDate;
	/*订单的确认时间*/
	public String confirmDate;
	/*订单的完成时间*/
	public String finishDate;
	/*订单中的标准*/
	public Vector<OrderItem> OrderItem;

}
