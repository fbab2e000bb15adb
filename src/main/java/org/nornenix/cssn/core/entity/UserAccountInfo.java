package org.nornenix.cssn.core.entity;

import java.io.Serializable;

/**
 * 描述:用户账户信息
 */
public class UserAccountInfo implements Serializable {

	/**
	 * All fields are strings as the reply gives them; userLoginPassword is kept by the app, not
	 * read from the reply.
	 */
	private static final long serialVersionUID = 1L;

	/*账户id*/
	public String accountId;
	/*账户角色*/
	public String accountRole;
	/*账户折扣*/
	public String accountDiscount;
	/*账户模式*/
	public String accountMode;
	/*账户余额*/
	public String accountBlance;
	/*透支额*/
	public String overdraft;
	/*账户状态*/
	public String accountStatus;
	/*创建日期*/
	public String createDate;

	/*登录名*/
	public String userLoginName;
	/*登录密码*/
	public String userLoginPassword;
	/*真实姓名*/
	public String userRealName;
	/*单位名称*/
	public String userOrgName;
	/*邮箱*/
	public String userEmail;
	/*省份*/
	public String userProvince;
	/*城市*/
	public String userCity;
	/*地址*/
	public String userAddress;
	/*邮编*/
	public String userPostCode;
	/*电话*/
	public String userTelephone;
	/*传真*/
	public String userFax;
	/*手机*/
	public String userCellphone;
	/*证件类型*/
	public String userIdentificationType;
	/*证件号码*/
	public String userIdentificationNum;
	/*性别*/
	public String userUserSex;
	/*生日*/
	public String userUserBirthday;
	/*学历*/
	public String userEducLevel;

}
