/*
 * Lists the text kinds of a document: original, translation or attachment. Each has a code and a
 * Chinese label, and formatting looks a constant up by its code.
 */
package org.nornenix.cssn.core.type;

/**
 *功能性质：类型（附件、原文、译文）
 * 
 *
 */
public enum Transtype {
	TEXT("TEXT","原文"),
	TRANSLATION("TRANSLATION","译文"),
	ACCESSORIES("ACCESSORIES","附件");
	private Transtype(String ecode, String ename) {
		this.ecode = ecode;
		this.ename = ename;
	}
	
	public String ecode;
	public String ename;
	
	/**
	 * Only this enum's constants are searched, so "TEXT" gives Transtype.TEXT here even though
	 * Functype has the same code.
	 */
	public static Transtype formatting(String ecode){
		for (Transtype cc : values()) {
			if (cc.ecode.equalsIgnoreCase(ecode)) {
				return cc;
			}
		}
		return null;
	}
	
}
