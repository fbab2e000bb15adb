/*
 * Wraps three calls of the SOAP service for a user's collected standards: add, remove and list one
 * page. Each builds an ordered parameter map, fixed org fields first and then the call's own
 * values, and passes it with the method name to WebService.execute. Replies are turned into an
 * Integer, a boolean or StandardWrap objects, and unexpected text becomes NotResponseException.
 */
package org.nornenix.cssn.core.service;

import java.util.LinkedHashMap;
import java.util.Vector;

import org.nornenix.cssn.core.entity.StandardWrap;
import org.nornenix.cssn.core.exception.ExceptionString;
import org.nornenix.cssn.core.exception.InterfaceException;
import org.nornenix.cssn.core.exception.NetworkException;
import org.nornenix.cssn.core.exception.NotResponseException;
import org.nornenix.cssn.core.utils.WebService;
import org.ksoap2.serialization.SoapObject;

/**
 * 收藏: the user's collected (tracked) standards.
 */
public class CollectionService {

	public CollectionService() {
	}

	/**
	 * 加入收藏. The reply is a number ("1" new, "2" already collected); other text raises
	 * NotResponseException.
	 */
	public Integer saveCollect(String userLoginName, String A001) throws NetworkException, InterfaceException,
			NotResponseException {
		// A LinkedHashMap keeps the parameters in the order they are put, which a plain HashMap
		// would not.
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
		data.put("password", "YOUR_PASSWORD");
		data.put("ukeyId", "");
		data.put("orgCode", "YOUR_ORG_CODE");
		data.put("userLoginName", userLoginName);
		data.put("A001", A001);
		Object object = WebService.execute("saveCollect", data);
		try {
			// The reply is trimmed before parsing, so " 1" still gives 1; any non-numeric text
			// lands in the catch.
			return Integer.valueOf(object.toString().trim());
		} catch (NumberFormatException e) {
			throw new NotResponseException(ExceptionString.NotResponse);
		}
	}

	/**
	 * 取消收藏. "1" deleted, "0" not; other text raises NotResponseException.
	 */
	public boolean delCollect(String userLoginName, String A001) throws NetworkException, InterfaceException,
			NotResponseException {
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
		data.put("password", "YOUR_PASSWORD");
		data.put("ukeyId", "");
		data.put("orgCode", "YOUR_ORG_CODE");
		data.put("userLoginName", userLoginName);
		data.put("A001", A001);
		Object object = WebService.execute("delCollect", data);
		// Compared exactly, without trimming: "1" and "0" are the only accepted replies.
		if ("1".equals(object.toString()))
			return true;
		else if ("0".equals(object.toString()))
			return false;
		else
			throw new NotResponseException(ExceptionString.NotResponse);
	}

	/**
	 * 收藏列表, one page. No reply (nothing collected, or past the last page) gives an empty list.
	 */
	public Vector<StandardWrap> getMyCollect(String userLoginName, String iPageIndex, String iPageSize)
			throws NetworkException, InterfaceException, NotResponseException {
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
		data.put("password", "YOUR_PASSWORD");
		data.put("ukeyId", "");
		data.put("orgCode", "YOUR_ORG_CODE");
		data.put("userLoginName", userLoginName);
		data.put("iPageIndex", iPageIndex);
		data.put("iPageSize", iPageSize);
		// Created before the call so a NotResponseException caught below still returns this empty
		// Vector rather than null.
		Vector<StandardWrap> standards = new Vector<StandardWrap>();
		try {
			Object object = WebService.execute("getMyCollect", data);
			// items accepts both a Vector and a single SoapObject, so one collected standard still
			// yields a one-element list.
			for (SoapObject soap : RetrievalService.items(object)) {
				StandardWrap standard = new StandardWrap();
				RetrievalService.readStandardWrap(soap, standard);
				standards.add(standard);
			}
		} catch (NotResponseException e) {
			// 无返回值时返回空列表
		}
		return standards;
	}
}
