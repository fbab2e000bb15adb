/*
 * Wraps the electronic-standard lookup for the Android layer. It forwards the login name and A001
 * to a new RetrievalService, returns its rows in a ResultList, and turns network and parse
 * exceptions into failure results with fixed messages.
 */
package org.nornenix.cssn.core.android.service;

import org.nornenix.cssn.core.entity.StandardElecInfo;
import org.nornenix.cssn.core.exception.InterfaceException;
import org.nornenix.cssn.core.exception.NetworkException;
import org.nornenix.cssn.core.result.ResultList;
import org.nornenix.cssn.core.service.RetrievalService;

public class StandardService {

	/**
	 * 电子标准查阅
	 */
	public ResultList<StandardElecInfo> getStandardElec(String userLoginName, String A001) {
		ResultList<StandardElecInfo> resultList;
		try {
			resultList = new ResultList<StandardElecInfo>(true, "");
			// On success the message stays empty and data holds whatever the retrieval call
			// returned.
			resultList.data = new RetrievalService().getStandardElec(userLoginName, A001);
		} catch (NetworkException e) {
			resultList = new ResultList<StandardElecInfo>(false, "连接服务器失败，请稍后重试");
		} catch (InterfaceException e) {
			resultList = new ResultList<StandardElecInfo>(false, "数据解析异常，请稍后重试");
		}
		return resultList;
	}
}
