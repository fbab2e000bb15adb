package org.nornenix.cssn.core.entity;

import java.io.Serializable;

/**
 * 描述:用户账户审计信息
 */
public class UserAudit implements Serializable  {

	/**
	 * Pay, voucher and balance amounts are strings, not numbers. Keep this ID fixed.
	 */
	private static final long serialVersionUID = -839385029328378801L;

	/*id*/
	public String ID;
	/*消费时间*/
	public String createDate;
	/*关联id*/
	public String relatedId;
	/*关联类型*/
	public String relatedType;
	/*摘要*/
	public String summary;
	/*充值*/
	public String pay;
	/*代金券*/
	public String keep;
	/*账户余额*/
	public String balance;
	/*备注*/
	public String remark;
	
}
