/*
 * Fetches one page of standard notice items of a given type and maps each reply element onto a
 * TDStockAvisoItem. Network and interface errors are rethrown to the caller. A no-response error
 * is swallowed, and the method then returns an empty vector.
 */
package org.nornenix.cssn.core.service;

import java.util.LinkedHashMap;
import java.util.Vector;

import org.nornenix.cssn.core.entity.TDStockAvisoItem;
import org.nornenix.cssn.core.exception.InterfaceException;
import org.nornenix.cssn.core.exception.NetworkException;
import org.nornenix.cssn.core.exception.NotResponseException;
import org.nornenix.cssn.core.utils.WebService;
import org.ksoap2.serialization.SoapObject;

public class StandardDynamicService {

	public StandardDynamicService() {
	}

	/**
	 * iPageIndex and iPageSize are passed through as strings, unparsed and unchecked.
	 */
	public Vector<TDStockAvisoItem> getStandardAvisoByType(String userloginname, String type, String iPageIndex,
			String iPageSize) throws NetworkException, InterfaceException {
		Vector<TDStockAvisoItem> standards;
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
		data.put("password", "YOUR_PASSWORD");
		data.put("ukeyId", "");
		data.put("orgCode", "YOUR_ORG_CODE");
		data.put("type", type);
		data.put("iPageIndex", iPageIndex);
		data.put("iPageSize", iPageSize);
		// The vector is created before the call, so a swallowed NotResponseException still returns
		// an empty, non-null vector rather than null.
		standards = new Vector<TDStockAvisoItem>();
		try {
			Object object = WebService.execute("getStandardAvisoByType", data);
			// Unchecked cast to a vector of SoapObject. An element of another type fails inside
			// the loop, not here.
			Vector<SoapObject> stanardSoapList = (Vector<SoapObject>) object;
			for (SoapObject stanardSoap : stanardSoapList) {
				TDStockAvisoItem standard = new TDStockAvisoItem();
				// The reply uses lowercase property names such as a000, which are copied into the
				// item's uppercase fields.
				standard.ID = WebService.debar(stanardSoap, "id");
				standard.A000 = WebService.debar(stanardSoap, "a000");
				standard.A001 = WebService.debar(stanardSoap, "a001");
				standard.A100 = WebService.debar(stanardSoap, "a100");
				standard.A101 = WebService.debar(stanardSoap, "a101");
				standard.A102 = WebService.debar(stanardSoap, "a102");
				standard.A205 = WebService.debar(stanardSoap, "a205");
				standard.A206 = WebService.debar(stanardSoap, "a206");
				standard.A210 = WebService.debar(stanardSoap, "a210");
				standard.A298 = WebService.debar(stanardSoap, "a298");
				standard.A409 = WebService.debar(stanardSoap, "a409");
				standard.A462 = WebService.debar(stanardSoap, "a462");
				standard.A800 = WebService.debar(stanardSoap, "a800");
				standard.A863 = WebService.debar(stanardSoap, "a863");
				standard.singleid = WebService.debar(stanardSoap, "singleid");
				standard.totalid = WebService.debar(stanardSoap, "totalid");
				standard.existflag = WebService.debar(stanardSoap, "existflag");
				standard.avisoid = WebService.debar(stanardSoap, "avisoid");
				standard.status = WebService.debar(stanardSoap, "status");
				standards.add(standard);
			}
		} catch (NetworkException e) {
			throw e;
		} catch (InterfaceException e) {
			throw e;
		} catch (NotResponseException e) {
			// 不做处理
		}
		return standards;
	}

}
