/*
 * Lists the two order types, standard purchase and consulting service, each with a code and
 * Chinese label, plus lookup by code.
 */
package org.nornenix.cssn.core.type;

/**
 * -订单的类型
 * 
 *
 */
public enum OrderType {
	OT_STANDARD("OT_STANDARD","标准购买订单"),
	OT_SERVICE("OT_SERVICE","咨询服务订单");
	public String ecode;
	public String ename;
	private OrderType(String ecode, String ename){
		this.ecode = ecode;
		this.ename = ename;
	}
	
	/**
	 * Ignores case when comparing; returns null when nothing matches.
	 */
	public static OrderType formatting(String ecode){
		for (OrderType cc : values()) {
			if (cc.ecode.equalsIgnoreCase(ecode)) {
				return cc;
			}
		}
		return null;
	}
}
