package org.nornenix.cssn.core.entity;

import java.io.Serializable;

/**
 * 描述:ccs实体类
 */
public class Ccs implements Serializable {
	
	/**
	 * Keep this ID fixed so stored serialized instances still load.
	 */
	private static final long serialVersionUID = 2816308395276007887L;
	
	/*ccs id*/
	public String id;
	/*父节点id*/
	public String prt;
	/*ccs中文名字*/
	public String cn;
	/*ccs 编号*/
	public String cc;

}
