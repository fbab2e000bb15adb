/*
 * Lists the forms in which an inbound standard can be held: copy, electronic or original book.
 * formatting resolves a code.
 */
package org.nornenix.cssn.core.type;

/**
 * -入库标准号类型
 * 
 *
 */
public enum StandardType {
	IT_PAPER("IT_PAPER","复印版"),
	IT_ELEC("IT_ELEC","电子版"),
	IT_BOOK("IT_BOOK","原版图书");
	public String ecode;
	public String ename;
	private StandardType(String ecode, String ename){
		this.ecode = ecode;
		this.ename = ename;
	}
	
	/**
	 * The comparison ignores case, and any unmatched or null code yields null.
	 */
	public static StandardType formatting(String ecode){
		for (StandardType cc : values()) {
			if (cc.ecode.equalsIgnoreCase(ecode)) {
				return cc;
			}
		}
		return null;
	}
}
