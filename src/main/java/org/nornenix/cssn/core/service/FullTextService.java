/*
 * Fetches electronic standard files from the remote service in four modes: view, before, download
 * and order. Each mode sends the organization credentials and the file identifiers to
 * WebService.execute. Each reads the Base64 text found at the reply's download/response property
 * and decodes it into ResultFile.files. These methods never throw. Every failure becomes a
 * ResultFile whose state is false and whose message names the failure kind. The deprecated listing
 * method at the end is the exception: it lets errors propagate.
 */
package org.nornenix.cssn.core.service;

import java.util.LinkedHashMap;

import org.nornenix.cssn.core.exception.InterfaceException;
import org.nornenix.cssn.core.exception.NetworkException;
import org.nornenix.cssn.core.exception.NotResponseException;
import org.nornenix.cssn.core.result.ResultFile;
import org.nornenix.cssn.core.utils.FileUtils;
import org.nornenix.cssn.core.utils.WebService;
import org.ksoap2.serialization.SoapObject;

public class FullTextService {

	public FullTextService() {
	}

	/**
	 * Fetches a file in view mode, identified by user, A100 and filename.
	 */
	public ResultFile getElecFileByView(String userloginname, String a100, String filename) {
		ResultFile resultFile;
		try {
			LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
			data.put("password", "YOUR_PASSWORD");
			data.put("ukeyId", "");
			data.put("orgCode", "YOUR_ORG_CODE");
			data.put("userLoginName", userloginname);
			data.put("A100", a100);
			data.put("filename", filename);
			Object object = WebService.execute("getElecFileByView", data);
			// A reply that is not a SoapObject becomes a failed result with a data-error message
			// and is never decoded.
			if (object instanceof SoapObject) {
				SoapObject soap = ((SoapObject) object);
				// The file content sits two levels deep: the download child holds a response
				// property with the Base64 text.
				SoapObject download = (SoapObject) soap.getProperty("download");
				String base64 = download.getPropertySafelyAsString("response");

				// A success result is built with an empty message, and the decoded bytes and the
				// requested filename are then attached to it.
				resultFile = new ResultFile(true, "");
				resultFile.files = FileUtils.base64ToBytes(base64);
				resultFile.filename = filename;
			} else {
				resultFile = new ResultFile(false, "数据错误");
			}
		} catch (NetworkException e) {
			resultFile = new ResultFile(false, "连接服务器失败，请稍后重试");
		} catch (InterfaceException e) {
			resultFile = new ResultFile(false, "数据解析异常，请稍后重试");
		} catch (NotResponseException e) {
			resultFile = new ResultFile(false, "未找到相关数据，请稍后重试");
		} catch (Exception e) {
			resultFile = new ResultFile(false, "返回文件错误");
		}
		return resultFile;
	}

	/**
	 * Same flow as getElecFileByView; only the operation name sent to the service differs.
	 */
	public ResultFile getElecFileByBefore(String userloginname, String a100, String filename) {
		ResultFile resultFile;
		try {
			LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
			data.put("password", "YOUR_PASSWORD");
			data.put("ukeyId", "");
			data.put("orgCode", "YOUR_ORG_CODE");
			data.put("userLoginName", userloginname);
			data.put("A100", a100);
			data.put("filename", filename);
			Object object = WebService.execute("getElecFileByBefore", data);
			if (object instanceof SoapObject) {
				SoapObject soap = ((SoapObject) object);
				SoapObject download = (SoapObject) soap.getProperty("download");
				String base64 = download.getPropertySafelyAsString("response");
				resultFile = new ResultFile(true, "");
				resultFile.files = FileUtils.base64ToBytes(base64);
				resultFile.filename = filename;
			} else {
				resultFile = new ResultFile(false, "数据错误");
			}
		} catch (NetworkException e) {
			resultFile = new ResultFile(false, "连接服务器失败，请稍后重试");
		} catch (InterfaceException e) {
			resultFile = new ResultFile(false, "数据解析异常，请稍后重试");
		} catch (NotResponseException e) {
			resultFile = new ResultFile(false, "未找到相关数据，请稍后重试");
		} catch (Exception e) {
			resultFile = new ResultFile(false, "返回文件错误");
		}
		return resultFile;
	}

	/**
	 * Download mode also sends A001 ahead of A100. The reply handling and error mapping match the
	 * view mode.
	 */
	public ResultFile getElecFileByDown(String userloginname, String a001, String a100, String filename) {
		ResultFile resultFile;
		try {
			LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
			data.put("password", "YOUR_PASSWORD");
			data.put("ukeyId", "");
			data.put("orgCode", "YOUR_ORG_CODE");
			data.put("userLoginName", userloginname);
			data.put("A001", a001);
			data.put("A100", a100);
			data.put("filename", filename);
			Object object = WebService.execute("getElecFileByDown", data);
			if (object instanceof SoapObject) {
				SoapObject soap = ((SoapObject) object);
				SoapObject download = (SoapObject) soap.getProperty("download");
				String base64 = download.getPropertySafelyAsString("response");
				resultFile = new ResultFile(true, "");
				resultFile.files = FileUtils.base64ToBytes(base64);
				resultFile.filename = filename;
			} else {
				resultFile = new ResultFile(false, "数据错误");
			}
		} catch (NetworkException e) {
			resultFile = new ResultFile(false, "连接服务器失败，请稍后重试");
		} catch (InterfaceException e) {
			resultFile = new ResultFile(false, "数据解析异常，请稍后重试");
		} catch (NotResponseException e) {
			resultFile = new ResultFile(false, "未找到相关数据，请稍后重试");
		} catch (Exception e) {
			resultFile = new ResultFile(false, "返回文件错误");
		}
		return resultFile;
	}

	/**
	 * Order mode adds orderId to the download-mode parameters, and the reply is handled the same
	 * way.
	 */
	public ResultFile getElecFileByOrder(String userloginname, String a001, String a100, String filename, String orderid) {
		ResultFile resultFile;
		try {
			LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
			data.put("password", "YOUR_PASSWORD");
			data.put("ukeyId", "");
			data.put("orgCode", "YOUR_ORG_CODE");
			data.put("userLoginName", userloginname);
			data.put("A001", a001);
			data.put("A100", a100);
			data.put("filename", filename);
			data.put("orderId", orderid);
			Object object = WebService.execute("getElecFileByOrder", data);
			if (object instanceof SoapObject) {
				SoapObject soap = ((SoapObject) object);
				SoapObject download = (SoapObject) soap.getProperty("download");
				String base64 = download.getPropertySafelyAsString("response");
				resultFile = new ResultFile(true, "");
				resultFile.files = FileUtils.base64ToBytes(base64);
				resultFile.filename = filename;
			} else {
				resultFile = new ResultFile(false, "数据错误");
			}
		} catch (NetworkException e) {
			resultFile = new ResultFile(false, "连接服务器失败，请稍后重试");
		} catch (InterfaceException e) {
			resultFile = new ResultFile(false, "数据解析异常，请稍后重试");
		} catch (NotResponseException e) {
			resultFile = new ResultFile(false, "未找到相关数据，请稍后重试");
		} catch (Exception e) {
			resultFile = new ResultFile(false, "返回文件错误");
		}
		return resultFile;
	}

	/**
	 * Sends a status code and a date range, prints the raw reply to standard output and always
	 * returns false. Service errors reach the caller as exceptions.
	 */
	@Deprecated
	public boolean getUserDownList(String userloginname, String orderstatus, String orderbegin, String orderend)
			throws Exception {
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
		data.put("password", "YOUR_PASSWORD");
		data.put("ukeyId", "");
		data.put("orgCode", "YOUR_ORG_CODE");
		data.put("userLoginName", userloginname);
		data.put("stauts", orderstatus);
		data.put("beginDate", orderbegin);
		data.put("endDate", orderend);
		Object object = WebService.execute("getUserDownList", data);
		System.out.println(object);
		return false;
	}

}
