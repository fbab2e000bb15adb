/*
 * Carries the registration form as public strings for UserService.register; only the login name
 * and password can be set through a constructor.
 */
package org.nornenix.cssn.core.entity;

import java.io.Serializable;

/**
 * 描述:注册用户信息
 */
public class RegUserInfo implements Serializable {

	private static final long serialVersionUID = 3594675809649239829L;

	/* 登录名 */
	public String reg_loginName;
	
	/* 登录密码 */
	public String reg_password;
	
	/* 真实姓名 */
	public String reg_realName;
	
	/* 性别 */
	public String reg_userSex;
	
	/* 生日 */
	public String reg_userBirthday;
	
	/* 身份证件 */
	public String reg_identificationType;
	
	/* 证件号码 */
	public String reg_identificationNum;
	
	/* 组织机构名称 */
	public String reg_orgName;
	
	/* 邮箱 */
	public String reg_email;
	
	/* 办公电话 */
	public String reg_telephone;
	
	/* 手机号码 */
	public String reg_cellphone;
	
	/* 传真 */
	public String reg_fax;
	
	/* 教育学历 */
	public String reg_educLevel;
	
	/* 省份区域 */
	public String reg_province;
	
	/* 城市区域 */
	public String reg_city;
	
	/* 邮寄地址 */
	public String reg_address;
	
	/* 邮政编码 */
	public String reg_postCode;
	
	/**
	 * Sets only the credentials; every other field stays null until assigned directly.
	 */
	public RegUserInfo(String reg_loginName,String reg_password){
		this.reg_loginName=reg_loginName;
		this.reg_password=reg_password;
	}
	/**
	 * Leaves every field null, for callers that fill the fields one by one.
	 */
	public RegUserInfo(){
		
	}
}
