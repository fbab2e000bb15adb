/*
 * Holds an order's fee breakdown as strings, with each fee defaulting to "0" and the id and
 * explanation to empty.
 */
package org.nornenix.cssn.core.entity;

/**
 * 描述:定单费用信息结构（包容所有类型订单）
 */
public class OrderServFee {
	public String order_id="";
	public String cost_fee="0";//定单费用
	public String service_fee="0";//技术服务费
	public String post_fee="0";//邮寄费
	public String spec_post_fee="0";//特快专递费 
	public String urgent_fee="0";//加急费
	public String other_fee="0";//其它费用
	public String other_fee_explain="";
	
	
}
