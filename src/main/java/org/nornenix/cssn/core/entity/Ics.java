package org.nornenix.cssn.core.entity;

import java.io.Serializable;

/**
 * 描述:ICS实体类
 */
public class Ics implements Serializable {


	/**
	 * Keep this ID fixed so serialized ICS nodes still deserialize after edits.
	 */
	private static final long serialVersionUID = -149710122124574305L;
	/*ICS id*/
	public String id;
	/*父级ICS id*/
	public String prt;
	/*英文名称*/
	public String ename;
	/*中文名称*/
	public String cname;
	/*备注*/
	public String cnote;
	/*英文备注*/
	public String enote;
	/*ICS分类号*/
	public String icsn;
	
	
	
}
