/*
 * Lists the functional kinds of a subscribed document, each pairing a code string with a Chinese
 * display label; formatting turns a code back into its constant.
 */
package org.nornenix.cssn.core.type;

/**
 * 在线订阅
 * 
 * 功能性质：类型（补充件、修改件、附加件、勘误、正文）
 * 
 *
 */
public enum Functype {

	SUPPLEMENT("SUPPLEMENT","补充件"),
	MODIFICATION("MODIFICATION","修改件"),
	ATTACHMENT("ATTACHMENT","附加件"),
	CORRIGENDA("CORRIGENDA","勘误"),
	TEXT("TEXT","正文");
	private Functype(String ecode, String ename) {
		this.ecode = ecode;
		this.ename = ename;
	}
	
	public String ecode;
	public String ename;
	
	/**
	 * The match ignores case, so "text" finds TEXT; an unknown or null code returns null.
	 */
	public static Functype formatting(String ecode){
		for (Functype cc : values()) {
			if (cc.ecode.equalsIgnoreCase(ecode)) {
				return cc;
			}
		}
		return null;
	}
}
