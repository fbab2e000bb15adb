/*
 * Holds one standard listed under a topic; categoryID refers to a topic id like
 * TTopicCategory.Uid, and the remaining fields copy the standard's number, name and dates.
 */
package org.nornenix.cssn.core.entity;

import java.io.Serializable;

/**
 * 描述:标准专题内容结构
 */
public class TTopicCatesult  implements Serializable    {
	
	private static final long serialVersionUID = 8146022342320847466L;

	/*标准专题内容id*/
	public String ID;
	/*专题id*/
	public String categoryID;
	/*标准号*/
	public String A100;
	/*标准简称*/
	public String A104;
	/*发布日期*/
	public String A298;
	/*实施日期*/
	public String A302;
	/*公告号*/
	public String A205;
}
