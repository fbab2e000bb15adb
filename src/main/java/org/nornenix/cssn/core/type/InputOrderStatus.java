/*
 * Lists the states of an inbound order, each pairing a code with a Chinese label; formatting maps
 * a stored code back to its constant.
 */
package org.nornenix.cssn.core.type;

/**
 * -入库单状态
 * 
 *
 */
public enum InputOrderStatus {
	OS_UNPAID("OS_UNPAID","未付费"),
	OS_PAID("OS_PAID","已付费"),
	OS_FINISHED("OS_FINISHED","已完成"),
	OS_DISUSED("OS_DISUSED","已废弃");
	public String ecode;
	public String ename;
	private InputOrderStatus(String ecode, String ename){
		this.ecode = ecode;
		this.ename = ename;
	}
	
	/**
	 * Scans the constants in order and ignores case; an unmatched or null code gives null.
	 */
	public static InputOrderStatus formatting(String ecode){
		for (InputOrderStatus cc : values()) {
			if (cc.ecode.equalsIgnoreCase(ecode)) {
				return cc;
			}
		}
		return null;
	}
}
