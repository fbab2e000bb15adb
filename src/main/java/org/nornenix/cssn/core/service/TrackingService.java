/*
 * Wraps the tracking operations of the SOAP web service: tracking a standard, listing a user's
 * tracked standards page by page, buying tracking, and listing or marking the pushes sent for
 * tracked standards. Every method fills an ordered parameter map that starts with the same four
 * organisation login fields, then calls WebService.execute with the operation name. Single-value
 * operations return the reply text, or a boolean read from it, and let every exception through.
 * The two push lists share the private pushes mapper, which turns no reply into an empty list. The
 * paged tracking list reports failures inside its ResultPage instead of throwing them.
 */
package org.nornenix.cssn.core.service;

import java.util.LinkedHashMap;
import java.util.Vector;

import org.nornenix.cssn.core.JConstant;
import org.nornenix.cssn.core.entity.StandardPush;
import org.nornenix.cssn.core.entity.StandardTracking;
import org.nornenix.cssn.core.exception.ExceptionString;
import org.nornenix.cssn.core.exception.InterfaceException;
import org.nornenix.cssn.core.exception.NetworkException;
import org.nornenix.cssn.core.exception.NotResponseException;
import org.nornenix.cssn.core.result.ResultPage;
import org.nornenix.cssn.core.utils.WebService;
import org.ksoap2.serialization.SoapObject;

/**
 * 标准跟踪: tracking, paid tracking and the pushes of tracked standards.
 */
public class TrackingService {

	public TrackingService() {
	}

	/**
	 * 标准定制. Returns the reply text: "1" tracked now, "2" already tracked.
	 */
	public String setUserTracking(String userLoginName, String A001) throws NetworkException, InterfaceException,
			NotResponseException {
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
		data.put("password", "YOUR_PASSWORD");
		data.put("ukeyId", "");
		data.put("orgCode", "YOUR_ORG_CODE");
		data.put("userLoginName", userLoginName);
		data.put("A001", A001);
		// The reply is returned as text without being checked, so a NotResponseException from
		// execute reaches the caller.
		Object object = WebService.execute("setUserTracking", data);
		return object.toString();
	}

	/**
	 * 用户已定制标准, one page. Failures come back in the result, as in FullTextService; no reply
	 * gives an empty page.
	 */
	public ResultPage<StandardTracking> getUserStandardTracking(String userLoginName, String iPageIndex,
			String iPageSize) {
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
		data.put("password", "YOUR_PASSWORD");
		data.put("ukeyId", "");
		data.put("orgCode", "YOUR_ORG_CODE");
		data.put("userLoginName", userLoginName);
		data.put("iPageIndex", iPageIndex);
		data.put("iPageSize", iPageSize);
		// Starts as a success with an empty message and an empty data list, so a reply with no
		// items still yields a usable page.
		ResultPage<StandardTracking> page = new ResultPage<StandardTracking>(true, "");
		page.data = new Vector<StandardTracking>();
		try {
			Object object = WebService.execute("getUserStandardTracking", data);
			for (SoapObject soap : RetrievalService.items(object)) {
				StandardTracking tracking = new StandardTracking();
				tracking.ID = WebService.debar(soap, "id");
				tracking.A100 = WebService.debar(soap, "a100");
				tracking.Status = WebService.debar(soap, "status");
				tracking.A000 = WebService.debar(soap, "a000");
				tracking.CreateDate = WebService.debar(soap, "createDate");
				tracking.A001 = WebService.debar(soap, "a001");
				tracking.A298_A302 = WebService.debar(soap, "a298_A302");
				page.data.add(tracking);
				// The pagination block is read from every item, so the last item's values are the
				// ones that stand. With zero items, pageNo, pageSize and recTotal stay as the
				// ResultPage constructor set them.
				SoapObject pagination = (SoapObject) soap.getProperty("pagination");
				page.pageNo = Integer.parseInt(WebService.debar(pagination, "pageNo"));
				page.pageSize = Integer.parseInt(WebService.debar(pagination, "pageSize"));
				page.recTotal = Integer.parseInt(WebService.debar(pagination, "recTotal"));
			}
			// Derives totalPage from the parsed counts. It runs only when a reply arrived without
			// an exception.
			page.calculationTotalPage();
		} catch (NetworkException e) {
			// A fresh page replaces the partly filled one, so any items already added are dropped
			// and the message comes from JConstant.
			page = new ResultPage<StandardTracking>(false, JConstant.network_msg);
		} catch (InterfaceException e) {
			page = new ResultPage<StandardTracking>(false, JConstant.interface_msg);
		} catch (NotResponseException e) {
			// No reply counts as an empty result, not a failure. The page keeps state true and its
			// empty data, echoes the requested index and size, and reports zero records and pages.
			// For example, index "2" and size "10" give pageNo 2, pageSize 10, recTotal 0,
			// totalPage 0.
			page.pageNo = Integer.parseInt(iPageIndex);
			page.pageSize = Integer.parseInt(iPageSize);
			page.recTotal = 0;
			page.totalPage = 0;
		}
		return page;
	}

	/**
	 * 购买跟踪信息. Each A001 goes out as its own element. Returns the reply text; "0" means the
	 * balance was too low.
	 */
	public String paidTracking(String userLoginName, String[] A001, String orgName, String address, String contact,
			String email, String phone) throws NetworkException, InterfaceException, NotResponseException {
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
		data.put("password", "YOUR_PASSWORD");
		data.put("ukeyId", "");
		data.put("orgCode", "YOUR_ORG_CODE");
		data.put("userLoginName", userLoginName);
		// Unlike the scalar parameters, this value is the RetrievalService.list result built from
		// the whole array.
		data.put("A001", RetrievalService.list(A001));
		data.put("orgName", orgName);
		data.put("address", address);
		data.put("contact", contact);
		data.put("email", email);
		data.put("phone", phone);
		// Returns the raw reply text; checking for "0" or other codes is left to the caller.
		Object object = WebService.execute("paidTracking", data);
		return object.toString();
	}

	/**
	 * 用户标准推送列表. No reply gives an empty list.
	 */
	public Vector<StandardPush> getUserStandardPushList(String userLoginName, String pushType)
			throws NetworkException, InterfaceException {
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
		data.put("password", "YOUR_PASSWORD");
		data.put("ukeyId", "");
		data.put("orgCode", "YOUR_ORG_CODE");
		data.put("userLoginName", userLoginName);
		data.put("pushType", pushType);
		// The parameter map is complete here; pushes only adds the call and the mapping of the
		// reply.
		return pushes("getUserStandardPushList", data);
	}

	/**
	 * 标记推送已查看. Each push id goes out as its own element; "1" done, "0" not, other text raises
	 * NotResponseException.
	 */
	public boolean setUserStandardPushFlag(String userLoginName, String[] pushId) throws NetworkException,
			InterfaceException, NotResponseException {
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
		data.put("password", "YOUR_PASSWORD");
		data.put("ukeyId", "");
		data.put("orgCode", "YOUR_ORG_CODE");
		data.put("userLoginName", userLoginName);
		data.put("pushId", RetrievalService.list(pushId));
		Object object = WebService.execute("setUserStandardPushFlag", data);
		// Both comparisons use the reply's toString, so any text other than exactly "1" or "0",
		// including one with surrounding whitespace, falls through to the exception.
		if ("1".equals(object.toString()))
			return true;
		else if ("0".equals(object.toString()))
			return false;
		else
			throw new NotResponseException(ExceptionString.NotResponse);
	}

	/**
	 * 用户标准推送列表(查看/未查看), within the dates. No reply gives an empty list.
	 */
	public Vector<StandardPush> getUserStandardPushListByFlag(String userLoginName, String pushType,
			String beginDate, String endDate) throws NetworkException, InterfaceException {
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
		data.put("password", "YOUR_PASSWORD");
		data.put("ukeyId", "");
		data.put("orgCode", "YOUR_ORG_CODE");
		data.put("userLoginName", userLoginName);
		data.put("pushType", pushType);
		data.put("beginDate", beginDate);
		data.put("endDate", endDate);
		// beginDate and endDate are passed on unchecked, in whatever text form the caller
		// supplies.
		return pushes("getUserStandardPushListByFlag", data);
	}

	/**
	 * Shared by both push-list methods: it executes the named operation with the caller's prepared
	 * map and maps each reply item to a StandardPush. Fields prefixed o and n are copied from
	 * reply keys of the same name. A NotResponseException leaves the list empty, while network and
	 * interface errors propagate.
	 */
	private Vector<StandardPush> pushes(String methodName, LinkedHashMap<String, Object> data)
			throws NetworkException, InterfaceException {
		// Built before the call so that the swallowed NotResponseException still yields a
		// non-null, empty list.
		Vector<StandardPush> pushes = new Vector<StandardPush>();
		try {
			Object object = WebService.execute(methodName, data);
			for (SoapObject soap : RetrievalService.items(object)) {
				StandardPush push = new StandardPush();
				push.id = WebService.debar(soap, "id");
				push.orgLoginName = WebService.debar(soap, "orgLoginName");
				push.loginName = WebService.debar(soap, "loginName");
				push.oA100 = WebService.debar(soap, "oA100");
				push.oA001 = WebService.debar(soap, "oA001");
				push.oA298_A302 = WebService.debar(soap, "oA298_A302");
				push.oA206 = WebService.debar(soap, "oA206");
				push.oA000 = WebService.debar(soap, "oA000");
				push.nA100 = WebService.debar(soap, "nA100");
				push.nA001 = WebService.debar(soap, "nA001");
				push.nA298_A302 = WebService.debar(soap, "nA298_A302");
				push.nA000 = WebService.debar(soap, "nA000");
				push.nA101 = WebService.debar(soap, "nA101");
				push.n205 = WebService.debar(soap, "n205");
				push.relation = WebService.debar(soap, "relation");
				push.remark = WebService.debar(soap, "remark");
				push.pushStatus = WebService.debar(soap, "pushStatus");
				push.pushType = WebService.debar(soap, "pushType");
				push.flag = WebService.debar(soap, "flag");
				push.pushDate = WebService.debar(soap, "pushDate");
				pushes.add(push);
			}
		} catch (NotResponseException e) {
			// 无返回值时返回空列表
		}
		return pushes;
	}
}
