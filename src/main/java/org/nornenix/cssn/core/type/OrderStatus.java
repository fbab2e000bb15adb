/*
 * Lists the states an order moves through, each pairing a code with a Chinese label; formatting
 * recovers the constant from a stored code.
 */
package org.nornenix.cssn.core.type;

/**
 * -订单的状态
 * 
 *
 */
public enum OrderStatus {
	OMS_NEW("OMS_NEW","新订单（"),
	OMS_TRANSACTING("OMS_TRANSACTING","处理中"),
	OMS_FINISHED("OMS_FINISHED","处理完成"),
	OMS_DISUSED("OMS_DISUSED","订单废弃");
	public String ecode;
	public String ename;
	private OrderStatus(String ecode, String ename){
		this.ecode = ecode;
		this.ename = ename;
	}
	
	/**
	 * Case-insensitive scan of the constants; a null or unknown code returns null rather than
	 * throwing.
	 */
	public static OrderStatus formatting(String ecode){
		for (OrderStatus cc : values()) {
			if (cc.ecode.equalsIgnoreCase(ecode)) {
				return cc;
			}
		}
		return null;
	}
}
