/*
 * Sends SOAP calls to the configured web service through ksoap2 and returns the parsed response.
 * The public execute overloads retry a call up to a configured count. Each attempt gets its own
 * copy of the parameter map, because the private execute clears the map it is given. That private
 * method builds the request and sends it. It turns empty replies and transport or parse failures
 * into the application's own exception types, which the retry loop uses to decide whether to try
 * again. Two static flags control how much of each exchange is logged.
 */
package org.nornenix.cssn.core.utils;

import android.util.Log;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.LinkedHashMap;
import java.util.List;

import org.nornenix.cssn.core.JConstant;
import org.nornenix.cssn.core.exception.ExceptionString;
import org.nornenix.cssn.core.exception.InterfaceException;
import org.nornenix.cssn.core.exception.NetworkException;
import org.nornenix.cssn.core.exception.NotResponseException;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpResponseException;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * WebService 的实现，需要指定命名空间，web服务器地址，方法名，调用参数等。
 */
public class WebService {


	/**
	 * When set, the request object and response text of every call are written to the log.
	 */
	private static boolean debug = false;

	/**
	 * Makes the transport record the raw request and response XML. The dumps are logged only when
	 * debug is also on.
	 */
	private static boolean showXML = false;

	public static void setDebug(boolean debug) {
		WebService.debug = debug;
	}

	public static void showXML(boolean show) {
		showXML = show;
	}

	/**
	 * Reads a property as text and returns an empty string when that text is exactly "anyType{}";
	 * every other value is returned unchanged.
	 */
	public static String debar(SoapObject rpc, String key) {
		String data = rpc.getPropertySafelyAsString(key);
		if ("anyType{}".equals(data)) {
			return "";
		} else {
			return data;
		}
	}

	public static String debar(String data) {
		if ("anyType{}".equals(data)) {
			return "";
		} else {
			return data;
		}
	}

	/**
	 * 执行webService
	 * 
	 * @param methodName
	 *            : 方法名
	 * @param param
	 *            : 参数值 List键值对
	 * @return 结果
	 * @throws NetworkException
	 * @throws NotResponseException 
	 */
	public static Object execute(String methodName,
			LinkedHashMap<String, Object> param) throws NetworkException,
			InterfaceException, NotResponseException {
		// Passes true, so an empty response is retried like a network or interface failure.
		return execute(methodName, param, true);
	}
	
	/**
	 * 执行webService
	 * 
	 * @param methodName
	 *            : 方法名
	 * @param param
	 *            : 参数值 List键值对
	 * @param notResponseRun
	 *            : 接口无返回值是否重试(true:接口无返回值则默认：重试;false:接口无返回值则不重试，在exception中返回值)
	 * @return 结果
	 * @throws NetworkException
	 * @throws NotResponseException 
	 */
	@SuppressWarnings("unchecked")
	public static Object execute(String methodName,
			LinkedHashMap<String, Object> param, boolean notResponseRun) throws NetworkException,
			InterfaceException, NotResponseException {     
		// The system property "webservice.url" overrides the built-in address when it is set.
		String webServiceUrl = System.getProperty("webservice.url", JConstant.webServiceUrl);
		String namespace = JConstant.namespace;
		int timeout = JConstant.timeout; // 设置超时
		// testCount is the total number of attempts. With 3, failures on attempts 1 and 2 are
		// logged and retried, and a failure on attempt 3 is rethrown.
		int testCount = JConstant.again_number;
		for (int i=1;i<=testCount;i++){
			try {
				// Each attempt works on its own shallow copy, because the private execute clears
				// the map it receives. This keeps the full parameters for the next retry and
				// leaves the caller's map untouched.
				LinkedHashMap<String, Object> pr = (LinkedHashMap<String, Object>) param.clone();
				return execute(webServiceUrl, namespace, methodName, timeout, pr);
			} catch (NetworkException e) {
				Log.e("webservice_again", "第"+i+"次重试");
				if(i==testCount){
					throw e;
				}
			}catch (InterfaceException e){
				Log.e("webservice_again", "第"+i+"次重试");
				if(i==testCount){
					throw e;
				}
			}catch (NotResponseException e){
				// With notResponseRun false, an empty reply is thrown at once without further
				// attempts.
				if(!notResponseRun){
					throw e;
				}
				Log.e("webservice_again", "第"+i+"次重试");
				if(i==testCount){
					throw e;
				}
			}
		}
		// Reached only when testCount is zero or negative, since the last attempt either returns
		// or rethrows.
		throw new InterfaceException("服务器网络异常，请稍后重试");
	}

	/**
	 * 执行WebService.
	 * 
	 * @param webServiceUrl
	 *            : WebService服务器地址
	 * @param namespace
	 *            : 命名空间
	 * @param methodName
	 *            : 方法名
	 * @param timeout
	 *            : 超时
	 * @param param
	 *            : 参数值 Map 键值对
	 * @throws NetworkException
	 * @throws NotResponseException 
	 */
	@SuppressWarnings("unchecked")
	private static Object execute(String webServiceUrl, String namespace,
			String methodName, int timeout, LinkedHashMap<String, Object> param)
			throws NetworkException, InterfaceException, NotResponseException {
		// The request body is an element named methodName in the given namespace, filled from the
		// map in insertion order.
		SoapObject rpc = new SoapObject(namespace, methodName);
		if (param != null) {
			for (String key : param.keySet()) {
				Object item = param.get(key);
				// A List value becomes repeated properties under the same key, one per element in
				// list order. For example, "ids" with [1, 2] adds two "ids" entries.
				if (item instanceof List) {
					List<Object> list = (List<Object>) item;
					for (Object c : list) {
						rpc.addProperty(key, c);
					}
				} else {
					rpc.addProperty(key, item);
				}
			}
		}
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				110);
		if (debug) {
			Log.i("WebService." + methodName + ".request", rpc.toString());
		}
		envelope.bodyOut = rpc;

		HttpTransportSE ht = new HttpTransportSE(webServiceUrl, timeout);
		try {
			// Set before the call so the transport keeps requestDump and responseDump for the
			// logging below.
			ht.debug = showXML;
			// The namespace is sent as the SOAP action.
			ht.call(namespace, envelope);
			if (debug && showXML) {
				Log.i("WebService." + methodName + ".requestDump",
						ht.requestDump);
			}
			Object result = envelope.getResponse();
			if (debug && showXML) {
				Log.i("WebService." + methodName + ".responseDump",
						ht.responseDump);
			}
			// A null result, or one whose text fails StringUtils.hasText, is treated as no
			// response, so the caller can retry it or give up.
			if (result == null || !StringUtils.hasText(result.toString())){
				throw new NotResponseException(ExceptionString.NotResponse);
			}
			if (debug && result != null) {
				Log.i("WebService." + methodName + ".response",
						result.toString());
			}
			return result;
		} catch (SocketTimeoutException e) {
			throw new NetworkException(ExceptionString.Timeout, e);
		} catch (ConnectException e) {
			throw new NetworkException(ExceptionString.Connect, e);
		} catch (SoapFault e) {
			throw new InterfaceException(e);
		} catch (HttpResponseException e) {
			throw new NetworkException(e);
		} catch (IOException e) {
			throw new NetworkException(e);
		} catch (XmlPullParserException e) {
			throw new InterfaceException(e);
		} catch (NotResponseException e) {
			throw e;
		} finally {
			// Runs on success and on every failure, leaving the passed map empty; this is why the
			// public overload clones before each attempt.
			param.clear();
		}
	}
}
