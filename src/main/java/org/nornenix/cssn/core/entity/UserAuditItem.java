/*
 * Holds one purchased item of a consumption record, with every field a string, so quantity and
 * unitPrice need parsing before any arithmetic; A001 holds the linked file id.
 */
package org.nornenix.cssn.core.entity;

import java.io.Serializable;

/**
 * 描述:消费审计项
 */
public class UserAuditItem  implements Serializable  {

	private static final long serialVersionUID = 7391904639598085055L;

	/*购买资料的标题*/
	public String Title;
	/*购买资料的标准号*/
	public String A100;
	/*购买资料的类型*/
	public String Type;
	/*购买资料的数量*/
	public String quantity;
	/*购买资料的单价*/
	public String unitPrice;
	/*购买资料的消费日期*/
	public String consumeDate;
	/*购买资料的关联FILEID*/
	public String A001;
	/*备注*/
	public String Remark;
	
}
