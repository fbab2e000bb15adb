/*
 * Deprecated update calls that send a user name and a lastDate value to four remote operations.
 * Each method prints the raw reply to standard output and returns false whatever the reply, so its
 * return value carries no information. Errors from WebService.execute reach the caller.
 */
package org.nornenix.cssn.core.service;

import java.util.LinkedHashMap;

import org.nornenix.cssn.core.utils.WebService;

public class ResourceUpdateService {
	
	public ResourceUpdateService(){
	}
	
	/**
	 * Requests the standard updates made since time. The reply is only printed.
	 */
	@Deprecated
	public boolean replaceStandard(String userloginname,String time) throws Exception{
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
		data.put("password", "YOUR_PASSWORD");
		data.put("ukeyId", "");
		data.put("orgCode", "YOUR_ORG_CODE");
		data.put("userLoginName", userloginname);
		data.put("lastDate", time);
		Object object = WebService.execute("replaceStandard", data);
		System.out.println(object);
		return false;
	}
	
	/**
	 * Same request shape as replaceStandard, sent to the replaceStandardAviso operation.
	 */
	@Deprecated
	public boolean replaceStandardAviso(String userloginname,String time) throws Exception{
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
		data.put("password", "YOUR_PASSWORD");
		data.put("ukeyId", "");
		data.put("orgCode", "YOUR_ORG_CODE");
		data.put("userLoginName", userloginname);
		data.put("lastDate", time);
		Object object = WebService.execute("replaceStandardAviso", data);
		System.out.println(object);
		return false;
	}
	
	/**
	 * Same request shape, sent to replaceStandardElec. The result is always false.
	 */
	@Deprecated
	public boolean replaceStandardElec(String userloginname,String time) throws Exception{
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
		data.put("password", "YOUR_PASSWORD");
		data.put("ukeyId", "");
		data.put("orgCode", "YOUR_ORG_CODE");
		data.put("userLoginName", userloginname);
		data.put("lastDate", time);
		Object object = WebService.execute("replaceStandardElec", data);
		System.out.println(object);
		return false;
	}
	
	/**
	 * Same request shape, sent to replaceTopic. The reply goes to standard output only.
	 */
	@Deprecated
	public boolean replaceTopic(String userloginname,String time) throws Exception{
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
		data.put("password", "YOUR_PASSWORD");
		data.put("ukeyId", "");
		data.put("orgCode", "YOUR_ORG_CODE");
		data.put("userLoginName", userloginname);
		data.put("lastDate", time);
		Object object = WebService.execute("replaceTopic", data);
		System.out.println(object);
		return false;
	}
}
