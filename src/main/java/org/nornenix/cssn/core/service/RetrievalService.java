/*
 * Sends standard lookups to the SOAP service through WebService.execute and turns each reply into
 * entity objects. Every public method builds an ordered parameter map starting with the same org
 * fields, then calls execute with the service method's name. The static helpers items,
 * readStandardWrap and list are shared with CollectionService: items turns a one-or-many reply
 * into a Vector, readStandardWrap fills the common standard fields, and list turns an array
 * parameter into a List. Calls differ in how they treat NotResponseException: details and CCS/ICS
 * lists let it propagate, while the others catch it and return an empty result.
 */
package org.nornenix.cssn.core.service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import org.nornenix.cssn.core.entity.Ccs;
import org.nornenix.cssn.core.entity.Ics;
import org.nornenix.cssn.core.entity.StanardSort;
import org.nornenix.cssn.core.entity.Standard;
import org.nornenix.cssn.core.entity.StandardElecInfo;
import org.nornenix.cssn.core.entity.StandardWrap;
import org.nornenix.cssn.core.exception.InterfaceException;
import org.nornenix.cssn.core.exception.NetworkException;
import org.nornenix.cssn.core.exception.NotResponseException;
import org.nornenix.cssn.core.result.QueryResult;
import org.nornenix.cssn.core.utils.WebService;
import org.ksoap2.serialization.SoapObject;

/**
 * Standard lookups: details, CCS/ICS/sort children, searches and electronic documents. Reply keys
 * are the field names with the first letter in lower case, as in the other services.
 */
public class RetrievalService {

	public RetrievalService() {
	}

	/**
	 * 标准详细信息. No reply (unknown id) raises NotResponseException.
	 */
	public StandardWrap getStandardDetail(String A001) throws NetworkException, InterfaceException,
			NotResponseException {
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		// The org fields are identical in every call; only the keys after orgCode change per
		// method.
		data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
		data.put("password", "YOUR_PASSWORD");
		data.put("ukeyId", "");
		data.put("orgCode", "YOUR_ORG_CODE");
		data.put("A001", A001);
		Object object = WebService.execute("getStandardDetail", data);
		// Cast directly rather than through items, since one id yields one standard; a reply of
		// another type would raise ClassCastException.
		SoapObject soap = (SoapObject) object;
		StandardWrap standard = new StandardWrap();
		readStandardWrap(soap, standard);
		return standard;
	}

	/**
	 * CCS 下级目录. No reply raises NotResponseException.
	 */
	public Vector<Ccs> getCcsList(String code) throws NetworkException, InterfaceException, NotResponseException {
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
		data.put("password", "YOUR_PASSWORD");
		data.put("ukeyId", "");
		data.put("orgCode", "YOUR_ORG_CODE");
		data.put("code", code);
		// Unlike the sort and search calls, there is no catch here: NotResponseException from
		// execute reaches the caller.
		Vector<Ccs> ccss = new Vector<Ccs>();
		Object object = WebService.execute("getCcsList", data);
		for (SoapObject soap : items(object)) {
			Ccs ccs = new Ccs();
			ccs.id = WebService.debar(soap, "id");
			ccs.prt = WebService.debar(soap, "prt");
			ccs.cn = WebService.debar(soap, "cn");
			ccs.cc = WebService.debar(soap, "cc");
			ccss.add(ccs);
		}
		return ccss;
	}

	/**
	 * ICS 下级目录. No reply raises NotResponseException.
	 */
	public Vector<Ics> getIcsList(String code) throws NetworkException, InterfaceException, NotResponseException {
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
		data.put("password", "YOUR_PASSWORD");
		data.put("ukeyId", "");
		data.put("orgCode", "YOUR_ORG_CODE");
		data.put("code", code);
		Vector<Ics> icss = new Vector<Ics>();
		Object object = WebService.execute("getIcsList", data);
		for (SoapObject soap : items(object)) {
			Ics ics = new Ics();
			ics.id = WebService.debar(soap, "id");
			ics.prt = WebService.debar(soap, "prt");
			ics.ename = WebService.debar(soap, "ename");
			ics.cname = WebService.debar(soap, "cname");
			ics.cnote = WebService.debar(soap, "cnote");
			ics.enote = WebService.debar(soap, "enote");
			ics.icsn = WebService.debar(soap, "icsn");
			icss.add(ics);
		}
		return icss;
	}

	/**
	 * 标准分类 二级目录. No reply gives an empty list.
	 */
	public Vector<StanardSort> getStandardSortList(String condition, String domain_sub) throws NetworkException,
			InterfaceException {
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
		data.put("password", "YOUR_PASSWORD");
		data.put("ukeyId", "");
		data.put("orgCode", "YOUR_ORG_CODE");
		data.put("condition", condition);
		data.put("domain_sub", domain_sub);
		// Built before the try, so a caught NotResponseException still returns this empty Vector.
		Vector<StanardSort> sorts = new Vector<StanardSort>();
		try {
			Object object = WebService.execute("getStandardSortList", data);
			for (SoapObject soap : items(object)) {
				StanardSort sort = new StanardSort();
				sort.id = WebService.debar(soap, "id");
				sort.domain = WebService.debar(soap, "domain");
				sort.orgcode = WebService.debar(soap, "orgcode");
				sort.sub_type = WebService.debar(soap, "sub_type");
				sort.cn_abbr = WebService.debar(soap, "cn_abbr");
				sort.description = WebService.debar(soap, "description");
				sorts.add(sort);
			}
		} catch (NotResponseException e) {
			// 无返回值时返回空列表
		}
		return sorts;
	}

	/**
	 * 简单检索. No reply gives an empty page.
	 */
	public QueryResult simpleSearch(String keyword, String orderBy, String ordering, String iPageIndex,
			String iPageSize) throws NetworkException, InterfaceException {
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
		data.put("password", "YOUR_PASSWORD");
		data.put("ukeyId", "");
		data.put("orgCode", "YOUR_ORG_CODE");
		data.put("keyword", keyword);
		data.put("orderBy", orderBy);
		data.put("ordering", ordering);
		data.put("iPageIndex", iPageIndex);
		data.put("iPageSize", iPageSize);
		// The page index and size go both into the map for the service and separately, so search
		// can fill an empty page.
		return search("simpleSearch", data, iPageIndex, iPageSize);
	}

	/**
	 * 高级检索. Each array goes out as repeated elements of the same name; null sends none.
	 */
	public QueryResult advencedSearch(String keyword, String standard_id, String[] standardSort, String[] ics_num,
			String[] ccs_num, String adopt, String pubYear_begin, String pubYear_end, String standardStatus,
			String orderBy, String ordering, String iPageIndex, String iPageSize) throws NetworkException,
			InterfaceException {
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
		data.put("password", "YOUR_PASSWORD");
		data.put("ukeyId", "");
		data.put("orgCode", "YOUR_ORG_CODE");
		data.put("keyword", keyword);
		data.put("standard_id", standard_id);
		// list never returns null: a null array becomes an empty List, so the key is always
		// present in the map.
		data.put("standardSort", list(standardSort));
		data.put("ics_num", list(ics_num));
		data.put("ccs_num", list(ccs_num));
		data.put("adopt", adopt);
		data.put("pubYear_begin", pubYear_begin);
		data.put("pubYear_end", pubYear_end);
		data.put("standardStatus", standardStatus);
		data.put("orderBy", orderBy);
		data.put("ordering", ordering);
		data.put("iPageIndex", iPageIndex);
		data.put("iPageSize", iPageSize);
		// Same shared search helper as simpleSearch, so both return pages of the same shape.
		return search("advencedSearch", data, iPageIndex, iPageSize);
	}

	/**
	 * 电子标准查阅: the standard's electronic documents, isBuy for this user. No reply gives an
	 * empty list.
	 */
	public Vector<StandardElecInfo> getStandardElec(String userLoginName, String A001) throws NetworkException,
			InterfaceException {
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
		data.put("password", "YOUR_PASSWORD");
		data.put("ukeyId", "");
		data.put("orgCode", "YOUR_ORG_CODE");
		data.put("userLoginName", userLoginName);
		data.put("A001", A001);
		// Each child is one electronic document of the standard; a single document still arrives
		// as a one-element list through items.
		Vector<StandardElecInfo> elecs = new Vector<StandardElecInfo>();
		try {
			Object object = WebService.execute("getStandardElec", data);
			for (SoapObject soap : items(object)) {
				StandardElecInfo elec = new StandardElecInfo();
				elec.A100 = WebService.debar(soap, "a100");
				elec.fileName = WebService.debar(soap, "fileName");
				elec.fileSize = WebService.debar(soap, "fileSize");
				elec.elecId = WebService.debar(soap, "elecId");
				elec.A104 = WebService.debar(soap, "a104");
				elec.pageNum = WebService.debar(soap, "pageNum");
				elec.A298 = WebService.debar(soap, "a298");
				elec.A302 = WebService.debar(soap, "a302");
				elec.language = WebService.debar(soap, "language");
				elec.pageFormat = WebService.debar(soap, "pageFormat");
				elec.funcType = WebService.debar(soap, "funcType");
				elec.transType = WebService.debar(soap, "transType");
				elec.price = WebService.debar(soap, "price");
				elec.elecType = WebService.debar(soap, "elecType");
				// ShoppingCartFragment tests this value against 100000000 when deciding which cart
				// rows can be selected.
				elec.A001 = WebService.debar(soap, "a001");
				// "true" (any case) means bought; anything else false, never null
				elec.isBuy = Boolean.valueOf(WebService.debar(soap, "isBuy"));
				elecs.add(elec);
			}
		} catch (NotResponseException e) {
			// 无返回值时返回空列表
		}
		return elecs;
	}

	/**
	 * Shared by both searches: one element per standard, each with a pagination child (pageNo,
	 * pageSize, recTotal) as in getUserOrderList.
	 */
	private QueryResult search(String methodName, LinkedHashMap<String, Object> data, String iPageIndex,
			String iPageSize) throws NetworkException, InterfaceException {
		QueryResult result = new QueryResult();
		// data is set before the call, so the empty-reply path and callers always get a Vector,
		// not null.
		result.data = new Vector<Standard>();
		try {
			// methodName selects simpleSearch or advencedSearch; both replies share the item
			// layout read below.
			Object object = WebService.execute(methodName, data);
			for (SoapObject soap : items(object)) {
				Standard standard = new Standard();
				// readStandardWrap takes the Standard as a StandardWrap, filling the shared
				// fields; the three extra keys below are search-only.
				readStandardWrap(soap, standard);
				// Reply keys keep their underscores: a104_CN fills A104_CN and has_elec fills
				// Has_elec.
				standard.A104_CN = WebService.debar(soap, "a104_CN");
				standard.Price = WebService.debar(soap, "price");
				standard.Has_elec = WebService.debar(soap, "has_elec");
				result.data.add(standard);
				// Every item carries its own pagination child and each pass overwrites the three
				// page fields, so the values of the last item are the ones kept.
				SoapObject pagination = (SoapObject) soap.getProperty("pagination");
				result.pageIndex = Integer.parseInt(WebService.debar(pagination, "pageNo"));
				result.pageSize = Integer.parseInt(WebService.debar(pagination, "pageSize"));
				result.recordCount = Integer.parseInt(WebService.debar(pagination, "recTotal"));
			}
		} catch (NotResponseException e) {
			// With no reply the page echoes the request: iPageIndex "2", iPageSize "10" gives
			// pageIndex 2, pageSize 10 and recordCount 0.
			result.pageIndex = Integer.parseInt(iPageIndex);
			result.pageSize = Integer.parseInt(iPageSize);
			result.recordCount = 0;
		}
		// Ceiling division guarded against a zero page size: recordCount 21, pageSize 10 gives (21
		// + 9) / 10 = 3; with pageSize 0, totalPage is left unassigned.
		if (result.pageSize > 0) {
			result.totalPage = (result.recordCount + result.pageSize - 1) / result.pageSize;
		}
		return result;
	}

	/**
	 * Reads the StandardWrap fields; details, searches and collections share them.
	 */
	static void readStandardWrap(SoapObject soap, StandardWrap standard) {
		// Package-private and static so CollectionService can fill a StandardWrap without an
		// instance; the caller creates and owns the target object.
		standard.A100 = WebService.debar(soap, "a100");
		standard.A104 = WebService.debar(soap, "a104");
		standard.A001 = WebService.debar(soap, "a001");
		standard.A206 = WebService.debar(soap, "a206");
		standard.A207 = WebService.debar(soap, "a207");
		standard.is_dzwj = WebService.debar(soap, "is_dzwj");
		standard.A298 = WebService.debar(soap, "a298");
		standard.A302 = WebService.debar(soap, "a302");
		standard.A000 = WebService.debar(soap, "a000");
		standard.A826 = WebService.debar(soap, "a826");
		standard.A101 = WebService.debar(soap, "a101");
		standard.A300 = WebService.debar(soap, "a300");
		standard.A301 = WebService.debar(soap, "a301");
		standard.A825 = WebService.debar(soap, "a825");
		standard.A850 = WebService.debar(soap, "a850");
		standard.A330 = WebService.debar(soap, "a330");
		standard.A205 = WebService.debar(soap, "a205");
	}

	/**
	 * A list reply: several items come as a Vector, one as a single SoapObject.
	 */
	@SuppressWarnings("unchecked")
	static Vector<SoapObject> items(Object object) {
		// A Vector reply is returned as is through an unchecked cast, so a non-SoapObject element
		// fails later in the caller's loop.
		if (object instanceof Vector) {
			return (Vector<SoapObject>) object;
		}
		Vector<SoapObject> soaps = new Vector<SoapObject>();
		// Anything else, including null, gives an empty Vector, so callers can loop without a null
		// check.
		if (object instanceof SoapObject) {
			soaps.add((SoapObject) object);
		}
		return soaps;
	}

	/**
	 * An array parameter as a List, which WebService sends as repeated elements.
	 */
	static List<Object> list(String[] values) {
		// A fresh ArrayList each call; Arrays.asList alone would be fixed-size and tied to the
		// caller's array.
		List<Object> list = new ArrayList<Object>();
		if (values != null) {
			list.addAll(Arrays.asList(values));
		}
		return list;
	}
}
