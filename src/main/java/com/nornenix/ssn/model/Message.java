/*
 * Data holder for one message entry plus its StandardPush entity in sp.
 */
package com.nornenix.ssn.model;

import org.nornenix.cssn.core.entity.StandardPush;

public class Message {
	public String	title;
	public String	content;
	public String	date;
	public String code;
	public boolean state;
	public StandardPush sp;
}
