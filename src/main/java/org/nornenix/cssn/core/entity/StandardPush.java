package org.nornenix.cssn.core.entity;

import java.io.Serializable;

/**
 * 描述:标准推送表
 */
public class StandardPush implements Serializable {

	/**
	 * Status and push type are numeric codes held as strings, so compare "-1", "1" or "3" as text.
	 * Keep this ID fixed.
	 */
	private static final long serialVersionUID = -18457138549168589L;
	
	/*标准推送表id*/
	public String id;
	/*成员单位loginName*/
	public String orgLoginName;
	/*推送人员loginName*/
	public String loginName;
	/*推送者对这条监测标准的旧标准标准号*/
	public String oA100;
	/*推送者对这条监测标准的旧标准页数*/
	public String oA001;
	/*推送者对这条监测标准的旧标准发布日期*/
	public String oA298_A302;
	/*推送者对这条监测标准的旧标准标准状态*/
	public String oA206;
	/*推送者对这条监测标准的旧标准ICS分类号*/
	public String oA000;
	/*被这条推送监测标准的新标准标准号*/
	public String nA100;
	/*被这条推送监测标准的新标准页数*/
	public String nA001;
	/*被这条推送监测标准的新标准发布日期*/
	public String nA298_A302;
	/*被这条推送监测标准的新标准ICS分类号*/
	public String nA000;
	/*被这条推送监测标准的新标准分类号*/
	public String nA101;
	/*被这条推送监测标准的新标准公告号*/
	public String  n205;
	/*推送关系：推送监测,推送标准，推送公告*/
	public String relation;
	/*备注*/
	public String remark;
	/*推送状态  -1被拒绝    -2未审核    1已审核*/
	public String pushStatus;
	/*推送方式：1邮件 2短信 3邮件和短信*/
	public String pushType;
	/*推送标准库标志  1为已推送*/
	public String flag;
	/*被推送日期*/
	public String pushDate;
	
	
	
}
