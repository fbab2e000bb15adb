/*
 * Client methods for end-user account operations on a remote SOAP service: checking a login name,
 * registering, validating a login, updating a profile, reading account details and listing
 * standard sorts. Each method builds an ordered parameter map and sends it to WebService.execute
 * under the operation's name. It then turns the raw reply into a boolean, an entity or a vector.
 * The class holds no state, so calls can come in any order. Network, interface and no-response
 * failures reach the caller as checked exceptions.
 */
package org.nornenix.cssn.core.service;

import java.util.LinkedHashMap;
import java.util.Vector;

import org.nornenix.cssn.core.entity.RegUserInfo;
import org.nornenix.cssn.core.entity.StanardSort;
import org.nornenix.cssn.core.entity.UpdateUserInfo;
import org.nornenix.cssn.core.entity.UserAccountInfo;
import org.nornenix.cssn.core.exception.ExceptionString;
import org.nornenix.cssn.core.exception.InterfaceException;
import org.nornenix.cssn.core.exception.NetworkException;
import org.nornenix.cssn.core.exception.NotResponseException;
import org.nornenix.cssn.core.utils.WebService;
import org.ksoap2.serialization.SoapObject;

public class EndUserManagementService {
	public EndUserManagementService() {
	}

	/**
	 * Asks the service whether checkname is in use. The reply text is parsed, not tested for a
	 * number code.
	 */
	public boolean loginNameCheck(String checkname) throws NetworkException, InterfaceException, NotResponseException {
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		// Every request here starts with the same four organization credential entries. A
		// LinkedHashMap keeps insertion order, so the parameters reach WebService.execute in
		// exactly the order they were put.
		data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
		data.put("password", "YOUR_PASSWORD");
		data.put("ukeyId", "");
		data.put("orgCode", "YOUR_ORG_CODE");
		data.put("loginNameCheck", checkname);
		Object object = WebService.execute("loginNameCheck", data);
		// Boolean.valueOf gives true only for the text "true", in any letter case. A reply such as
		// "1" or "yes" therefore yields false.
		return Boolean.valueOf(object.toString());
	}

	/**
	 * Sends every RegUserInfo field under a key with the reg_ prefix. The result depends on a
	 * numeric status reply, not on boolean text.
	 */
	public boolean register(RegUserInfo reguser) throws NetworkException, InterfaceException, NotResponseException {
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
		data.put("password", "YOUR_PASSWORD");
		data.put("ukeyId", "");
		data.put("orgCode", "YOUR_ORG_CODE");
		data.put("reg_loginName", reguser.reg_loginName);
		data.put("reg_password", reguser.reg_password);
		data.put("reg_realName", reguser.reg_realName);
		data.put("reg_orgName", reguser.reg_orgName);
		data.put("reg_email", reguser.reg_email);
		data.put("reg_province", reguser.reg_province);
		data.put("reg_city", reguser.reg_city);
		data.put("reg_address", reguser.reg_address);
		data.put("reg_postCode", reguser.reg_postCode);
		data.put("reg_telephone", reguser.reg_telephone);
		data.put("reg_fax", reguser.reg_fax);
		data.put("reg_cellphone", reguser.reg_cellphone);
		data.put("reg_identificationType", reguser.reg_identificationType);
		data.put("reg_identificationNum", reguser.reg_identificationNum);
		data.put("reg_userSex", reguser.reg_userSex);
		data.put("reg_userBirthday", reguser.reg_userBirthday);
		data.put("reg_educLevel", reguser.reg_educLevel);
		Object object = WebService.execute("register", data);
		boolean result;
		// Maps the status reply: "1" gives true and "0" gives false. Any other text, such as "2"
		// or an empty string, ends up in the else branch.
		if ("1".equals(object.toString()))
			result = true;
		else if ("0".equals(object.toString()))
			result = false;
		else {
			throw new NotResponseException(ExceptionString.NotResponse);
		}
		return result;
	}

	/**
	 * Checks a login name against its password. As in loginNameCheck, only a reply reading "true"
	 * in any case returns true.
	 */
	public boolean loginNameValidation(String loginname, String loginnamepassword) throws NetworkException,
			InterfaceException, NotResponseException {
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
		data.put("password", "YOUR_PASSWORD");
		data.put("ukeyId", "");
		data.put("orgCode", "YOUR_ORG_CODE");
		data.put("loginNameValidation", loginname);
		data.put("loginnamepasswordValidation", loginnamepassword);
		Object object = WebService.execute("loginNameValidation", data);
		return Boolean.valueOf(object.toString());
	}

	/**
	 * Sends every UpdateUserInfo field under a key with the update_ prefix, then applies the same
	 * "1"/"0" reply mapping as register.
	 */
	public boolean updateUserInfo(UpdateUserInfo updateuser) throws NetworkException, InterfaceException,
			NotResponseException {
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
		data.put("password", "YOUR_PASSWORD");
		data.put("ukeyId", "");
		data.put("orgCode", "YOUR_ORG_CODE");
		data.put("update_loginName", updateuser.update_loginName);
		data.put("update_password", updateuser.update_password);
		data.put("update_realName", updateuser.update_realName);
		data.put("update_orgName", updateuser.update_orgName);
		data.put("update_email", updateuser.update_email);
		data.put("update_province", updateuser.update_province);
		data.put("update_city", updateuser.update_city);
		data.put("update_address", updateuser.update_address);
		data.put("update_postCode", updateuser.update_postCode);
		data.put("update_telephone", updateuser.update_telephone);
		data.put("update_fax", updateuser.update_fax);
		data.put("update_cellphone", updateuser.update_cellphone);
		data.put("update_identificationType", updateuser.update_identificationType);
		data.put("update_identificationNum", updateuser.update_identificationNum);
		data.put("update_userSex", updateuser.update_userSex);
		data.put("update_userBirthday", updateuser.update_userBirthday);
		data.put("update_educLevel", updateuser.update_educLevel);
		Object object = WebService.execute("updateUserInfo", data);
		boolean result;
		// "1" gives true and "0" gives false. Any other reply throws NotResponseException instead
		// of being read as a failure.
		if ("1".equals(object.toString()))
			result = true;
		else if ("0".equals(object.toString()))
			result = false;
		else {
			throw new NotResponseException(ExceptionString.NotResponse);
		}

		return result;
	}

	/**
	 * Fetches account and profile details for one login name. Each property of the reply becomes a
	 * field of a new UserAccountInfo.
	 */
	public UserAccountInfo getUserAccountInfo(String userloginname) throws NetworkException, InterfaceException,
			NotResponseException {
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
		data.put("password", "YOUR_PASSWORD");
		data.put("ukeyId", "");
		data.put("orgCode", "YOUR_ORG_CODE");
		data.put("userLoginName", userloginname);
		Object object = WebService.execute("getUserAccountInfo", data);
		// The reply must be a SoapObject. Any other reply type fails here with ClassCastException,
		// which is not one of the declared exceptions.
		SoapObject soap = ((SoapObject) object);
		UserAccountInfo userAccountInfo = new UserAccountInfo();
		// Each field is filled through WebService.debar with the property name the service uses.
		// This first group holds account data: role, discount, mode, balance, overdraft, status
		// and creation date.
		userAccountInfo.accountId = WebService.debar(soap, "accountId");
		userAccountInfo.accountRole = WebService.debar(soap, "accountRole");
		userAccountInfo.accountDiscount = WebService.debar(soap, "accountDiscount");
		userAccountInfo.accountMode = WebService.debar(soap, "accountMode");
		userAccountInfo.accountBlance = WebService.debar(soap, "accountBlance");
		userAccountInfo.overdraft = WebService.debar(soap, "overdraft");
		userAccountInfo.accountStatus = WebService.debar(soap, "accountStatus");
		userAccountInfo.createDate = WebService.debar(soap, "createDate");

		// The second group copies the user's profile properties, which mirror the fields sent by
		// register and updateUserInfo.
		userAccountInfo.userLoginName = WebService.debar(soap, "userLoginName");
		userAccountInfo.userRealName = WebService.debar(soap, "userRealName");
		userAccountInfo.userOrgName = WebService.debar(soap, "userOrgName");
		userAccountInfo.userEmail = WebService.debar(soap, "userEmail");
		userAccountInfo.userProvince = WebService.debar(soap, "userProvince");
		userAccountInfo.userCity = WebService.debar(soap, "userCity");
		userAccountInfo.userAddress = WebService.debar(soap, "userAddress");
		userAccountInfo.userPostCode = WebService.debar(soap, "userPostCode");
		userAccountInfo.userTelephone = WebService.debar(soap, "userTelephone");
		userAccountInfo.userFax = WebService.debar(soap, "userFax");
		userAccountInfo.userCellphone = WebService.debar(soap, "userCellphone");
		userAccountInfo.userIdentificationType = WebService.debar(soap, "userIdentificationType");
		userAccountInfo.userIdentificationNum = WebService.debar(soap, "userIdentificationNum");
		userAccountInfo.userUserSex = WebService.debar(soap, "userUserSex");
		userAccountInfo.userUserBirthday = WebService.debar(soap, "userUserBirthday");
		userAccountInfo.userEducLevel = WebService.debar(soap, "userEducLevel");
		return userAccountInfo;
	}

	/**
	 * Lists the standard sorts available to the organization. Only the credential entries are
	 * sent, with no user name.
	 */
	public Vector<StanardSort> getUserStandardSortList() throws NetworkException, InterfaceException,
			NotResponseException {
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("orgLoginName", "YOUR_ORG_LOGIN_NAME");
		data.put("password", "YOUR_PASSWORD");
		data.put("ukeyId", "");
		data.put("orgCode", "YOUR_ORG_CODE");
		Vector<StanardSort> sorts = new Vector<StanardSort>();
		Object object = WebService.execute("getUserStandardSortList", data);
		// Unchecked cast. The elements are only checked as the loop reads them, and an empty reply
		// vector yields an empty result.
		Vector<SoapObject> soaps = (Vector<SoapObject>) object;
		// Each reply element becomes one StanardSort, in the order the reply gives.
		for (SoapObject stanardSoap : soaps) {
			StanardSort stanardSort = new StanardSort();
			stanardSort.id = WebService.debar(stanardSoap, "id");
			stanardSort.description = WebService.debar(stanardSoap, "description");
			stanardSort.domain = WebService.debar(stanardSoap, "domain");
			stanardSort.sub_type = WebService.debar(stanardSoap, "sub_type");
			stanardSort.orgcode = WebService.debar(stanardSoap, "orgcode");
			stanardSort.cn_abbr = WebService.debar(stanardSoap, "cn_abbr");
			sorts.add(stanardSort);
		}
		return sorts;
	}

}
