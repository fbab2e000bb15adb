/*
 * Describes one standard topic category; parentUId points to the parent's Uid, linking categories
 * into a tree.
 */
package org.nornenix.cssn.core.entity;

import java.io.Serializable;

/**
 * 描述:标准专题分类
 */
public class TTopicCategory  implements Serializable  {

	private static final long serialVersionUID = 5573103958130375279L;
	
	/*专题id*/
	public String Uid;
	/*专题名称*/
	public String name;
	/*专题父id*/
	public String parentUId;

}
