/*
 * Fetches a topic's standards and a category's subtree of topics from the SOAP web service. Both
 * methods build an ordered map of request parameters, with the organisation login fields first and
 * categoryID last, and pass it to WebService.execute with the operation name. They then walk
 * RetrievalService.items over the reply, copying each item's fields into a new entity through
 * WebService.debar. A NotResponseException is swallowed, so an empty reply yields an empty Vector,
 * while NetworkException and InterfaceException pass to the caller.
 */
package org.nornenix.cssn.core.service;

import java.util.LinkedHashMap;
import java.util.Vector;

import org.nornenix.cssn.core.entity.TTopicCategory;
import org.nornenix.cssn.core.entity.TTopicCatesult;
import org.nornenix.cssn.core.exception.InterfaceException;
import org.nornenix.cssn.core.exception.NetworkException;
import org.nornenix.cssn.core.exception.NotResponseException;
import org.nornenix.cssn.core.utils.WebService;
import org.ksoap2.serialization.SoapObject;

/**
 * 专题: topic contents and the topic tree. No reply gives an empty list.
 */
public class SpecialSubjectService {

	public SpecialSubjectService() {
	}

	/**
	 * 专题内容: the standards of a topic.
	 */
	public Vector<TTopicCatesult> getTopicCatesult(String categoryID) throws NetworkException, InterfaceException {
		// LinkedHashMap keeps insertion order, so WebService.execute sees the parameters in the
		// order they are put here.
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
		data.put("password", "YOUR_PASSWORD");
		data.put("ukeyId", "");
		data.put("orgCode", "YOUR_ORG_CODE");
		data.put("categoryID", categoryID);
		// Created before the call so that the NotResponseException path still returns a non-null,
		// empty list.
		Vector<TTopicCatesult> catesults = new Vector<TTopicCatesult>();
		try {
			Object object = WebService.execute("getTopicCatesult", data);
			// Each SoapObject becomes one entry, in reply order. The reply keys start lowercase
			// ("a100") while the entity fields are uppercase (A100).
			for (SoapObject soap : RetrievalService.items(object)) {
				TTopicCatesult catesult = new TTopicCatesult();
				catesult.ID = WebService.debar(soap, "id");
				catesult.categoryID = WebService.debar(soap, "categoryID");
				catesult.A100 = WebService.debar(soap, "a100");
				catesult.A104 = WebService.debar(soap, "a104");
				catesult.A298 = WebService.debar(soap, "a298");
				catesult.A302 = WebService.debar(soap, "a302");
				catesult.A205 = WebService.debar(soap, "a205");
				catesults.add(catesult);
			}
		} catch (NotResponseException e) {
			// 无返回值时返回空列表
		}
		return catesults;
	}

	/**
	 * 专题栏目树: the topics under a category.
	 */
	public Vector<TTopicCategory> getTopicCategoryOfTree(String categoryID) throws NetworkException,
			InterfaceException {
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
		data.put("password", "YOUR_PASSWORD");
		data.put("ukeyId", "");
		data.put("orgCode", "YOUR_ORG_CODE");
		data.put("categoryID", categoryID);
		// Items come back as a flat list, and each one carries both its own uid and its parent's
		// parentUId.
		Vector<TTopicCategory> categories = new Vector<TTopicCategory>();
		try {
			Object object = WebService.execute("getTopicCategoryOfTree", data);
			for (SoapObject soap : RetrievalService.items(object)) {
				TTopicCategory category = new TTopicCategory();
				category.Uid = WebService.debar(soap, "uid");
				category.name = WebService.debar(soap, "name");
				category.parentUId = WebService.debar(soap, "parentUId");
				categories.add(category);
			}
		} catch (NotResponseException e) {
			// 无返回值时返回空列表
		}
		return categories;
	}
}
