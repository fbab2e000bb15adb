/*
 * Carries the user-profile fields sent through UserService.updateUserInfo, mirroring RegUserInfo
 * with update_ prefixes.
 */
package org.nornenix.cssn.core.entity;

import java.io.Serializable;

/**
 * 描述:修改用户信息
 */
public class UpdateUserInfo implements Serializable{    
	private static final long serialVersionUID = -7802090879638411617L;    
	
	/* 登录名 */    
	public String update_loginName;
	
	/* 登录密码 */    
	public String update_password;
	
	/* 真实姓名 */    
	public String update_realName;
	
	/* 性别 */    
	public String update_userSex;
	
	/* 生日 */    
	public String update_userBirthday;
	
	/* 身份证件 */    
	public String update_identificationType;
	
	/* 证件号码 */    
	public String update_identificationNum;
	
	/* 组织机构名称 */    
	public String update_orgName;
	
	/* 邮箱 */    
	public String update_email;
	
	/* 办公电话 */    
	public String update_telephone;
	
	/* 手机号码 */    
	public String update_cellphone;
	
	/* 传真 */    
	public String update_fax;
	
	/* 教育学历 */    
	public String update_educLevel;
	
	/* 省份区域 */    
	public String update_province;
	
	/* 城市区域 */    
	public String update_city;
	
	/* 邮寄地址 */   
	public String update_address;
	
	/* 邮政编码 */    
	public String update_postCode;
	
	/**
	 * The only constructor requires the login name, so no no-argument constructor exists; every
	 * other field starts null and is set directly before the update call.
	 */
	public UpdateUserInfo(String update_loginName){
		this.update_loginName=update_loginName;
	}
	
}
