// Part of the SOAP web service stand-in (see SoapServer): the operations, computed from the data
// file stubserver/data.json and from what users do while the server runs (kept in memory).
package stubserver;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;

import com.google.gson.Gson;

import stubserver.SoapServer.El;
import stubserver.SoapServer.Fault;
import stubserver.SoapServer.Params;

class Operations {

	// The data file's records (field names as in data.json).
	static class Data {
		String trackingFee;
		List<Std> standards;
		List<Doc> documents;
		List<Feed> feeds;
		List<Ccs> ccs;
		List<Ics> ics;
		List<Sort> sorts;
		List<Topic> topics;
		List<TopicEntry> topicEntries;
		List<User> users;
	}

	static class Std {
		String id, number, sort, titleCn, titleEn, publisher, publishDate, implementDate, confirmDate, withdrawDate,
				status, language, ics, ccs, adopt, replaces, pages;
	}

	static class Doc {
		String elecId, standard, fileName, language, transType, funcType, pageFormat, elecType, pageNum, price,
				updateDate;
		List<String> text;
	}

	static class Feed {
		String id, type, standard, date, notice;
	}

	static class Ccs {
		String id, prt, cn, cc;
	}

	static class Ics {
		String id, prt, icsn, ename, cname, enote, cnote;
	}

	static class Sort {
		String id, description, domain, sub_type, orgcode, cn_abbr;
	}

	static class Topic {
		String uid, parentUId, name;
	}

	static class TopicEntry {
		String category, standard, date;
	}

	static class User {
		String loginName, password, realName, orgName, email, province, city, address, postCode, telephone, fax,
				cellphone, identificationType, identificationNum, userSex, userBirthday, educLevel, balance,
				discount, role, createDate, pushType;
		List<Tracked> tracked;
	}

	static class Tracked {
		String standard, date;
	}

	// What users do while the server runs.
	static class Account {
		User user;
		String id;
		double balance;
		double discount;
		/** One set per user for tracking and collections: standard id → date tracked. */
		final Map<String, String> tracked = new LinkedHashMap<String, String>();
		final Set<String> seenPushes = new HashSet<String>();
	}

	static class Order {
		String id, user, status, createDate;
		double total, actual;
		final List<Item> items = new ArrayList<Item>();
	}

	static class Item {
		String a001, type, quantity, unitPrice, agioPrice;
		Doc doc;
	}

	static class Audit {
		String id, user, date, summary, relatedId, relatedType, remark;
		double keep, pay, balance;
		/** The order's items, or for paid tracking the tracked standards' numbers. */
		List<Item> items;
		List<Std> standards;
	}

	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	private static final String[][] FEED_TYPES = { { "NEW_PUBLISH", "新发布" }, { "NEW_WITHDRAW", "新作废" },
			{ "NEW_IMPLEMEWNT", "新实施" } };

	private final Data data;
	private final Map<String, Std> standards = new LinkedHashMap<String, Std>();
	private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	private final List<Order> orders = new ArrayList<Order>();
	private final List<Audit> audits = new ArrayList<Audit>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private int sequence;

	Operations() {
		Reader reader = new InputStreamReader(Operations.class.getResourceAsStream("/stubserver/data.json"),
				StandardCharsets.UTF_8);
		data = new Gson().fromJson(reader, Data.class);
		for (Std s : data.standards) {
			standards.put(s.id, s);
		}
		for (User u : data.users) {
			Account a = newAccount(u);
			a.balance = Double.parseDouble(u.balance);
			a.discount = Double.parseDouble(u.discount);
			for (Tracked t : u.tracked) {
				a.tracked.put(t.standard, t.date);
			}
		}
	}

	synchronized List<El> call(String method, Params p) throws Fault {
		switch (method) {
		// users (EndUserManagementService)
		case "loginNameCheck":
			return text(hasText(p.get("loginNameCheck")) && !accounts.containsKey(p.get("loginNameCheck")));
		case "register":
			return register(p);
		case "loginNameValidation": {
			Account a = accounts.get(p.get("loginNameValidation"));
			return text(a != null && a.user.password.equals(p.get("loginnamepasswordValidation")));
		}
		case "updateUserInfo":
			return updateUserInfo(p);
		case "getUserAccountInfo":
			return accountInfo(accounts.get(p.get("userLoginName")));
		case "getUserStandardSortList":
			return sorts(null, null);
		// feeds (StandardDynamicService)
		case "getStandardAvisoByType":
			return feeds(p);
		// catalogue, search, details, documents (RetrievalService)
		case "getStandardDetail": {
			Std s = standard(p.get("A001"));
			return s == null ? none() : one(standardFields(new El("return"), s));
		}
		case "getCcsList":
			return ccsChildren(p.get("code"));
		case "getIcsList":
			return icsChildren(p.get("code"));
		case "getStandardSortList":
			return sorts(p.get("condition"), p.get("domain_sub"));
		case "simpleSearch":
		case "advencedSearch":
			return search(p);
		case "getStandardElec":
			return standardElec(p);
		// topics (SpecialSubjectService)
		case "getTopicCatesult":
			return topicContents(p.get("categoryID"), null);
		case "getTopicCategoryOfTree":
			return topicTree(p.get("categoryID"));
		// collections and tracking: one tracked set per user
		case "setUserTracking":
		case "saveCollect":
			return track(p);
		case "delCollect": {
			Account a = accounts.get(p.get("userLoginName"));
			Std s = standard(p.get("A001"));
			return text(a != null && s != null && a.tracked.remove(s.id) != null ? "1" : "0");
		}
		case "getMyCollect":
			return myCollect(p);
		case "getUserStandardTracking":
			return tracking(p);
		case "paidTracking":
			return paidTracking(p);
		case "getUserStandardPushList":
			return pushList(p, false);
		case "getUserStandardPushListByFlag":
			return pushList(p, true);
		case "setUserStandardPushFlag":
			return pushFlag(p);
		// files (FullTextService)
		case "getElecFileByView":
		case "getElecFileByBefore":
		case "getElecFileByDown":
		case "getElecFileByOrder":
			return file(method, p);
		case "getUserDownList":
			return downList(p);
		// orders and account (SubscriptionService)
		case "recharge":
			return recharge(p);
		case "createStandardOrder":
			return createOrder(p);
		case "getUserOrderList":
			return orderList(p);
		case "getUserAuditList":
			return auditList(p);
		case "getUserAuditItem":
			return auditItem(p);
		// deprecated ResourceUpdateService calls: what changed after lastDate
		case "replaceStandard":
		case "replaceStandardAviso":
		case "replaceStandardElec":
		case "replaceTopic":
			return changes(method, p);
		default:
			throw new Fault("Client", "unknown operation " + method);
		}
	}

	// ---- users

	private Account newAccount(User u) {
		Account a = new Account();
		a.user = u;
		a.id = String.format("AC%06d", accounts.size() + 1);
		accounts.put(u.loginName, a);
		return a;
	}

	private List<El> register(Params p) {
		String name = p.get("reg_loginName");
		String password = p.get("reg_password");
		if (!hasText(name) || !hasText(password) || accounts.containsKey(name)) {
			return text("0");
		}
		User u = new User();
		u.loginName = name;
		u.password = password;
		u.realName = p.get("reg_realName");
		u.orgName = p.get("reg_orgName");
		u.email = p.get("reg_email");
		u.province = p.get("reg_province");
		u.city = p.get("reg_city");
		u.address = p.get("reg_address");
		u.postCode = p.get("reg_postCode");
		u.telephone = p.get("reg_telephone");
		u.fax = p.get("reg_fax");
		u.cellphone = p.get("reg_cellphone");
		u.identificationType = p.get("reg_identificationType");
		u.identificationNum = p.get("reg_identificationNum");
		u.userSex = p.get("reg_userSex");
		u.userBirthday = p.get("reg_userBirthday");
		u.educLevel = p.get("reg_educLevel");
		u.role = "个人用户";
		u.pushType = "1";
		u.createDate = now();
		Account a = newAccount(u);
		a.balance = 0;
		a.discount = 1.0;
		return text("1");
	}

	private List<El> updateUserInfo(Params p) {
		Account a = accounts.get(p.get("update_loginName"));
		if (a == null) {
			return text("0");
		}
		User u = a.user;
		// Only the fields sent (not nil) change.
		u.password = or(p.get("update_password"), u.password);
		u.realName = or(p.get("update_realName"), u.realName);
		u.orgName = or(p.get("update_orgName"), u.orgName);
		u.email = or(p.get("update_email"), u.email);
		u.province = or(p.get("update_province"), u.province);
		u.city = or(p.get("update_city"), u.city);
		u.address = or(p.get("update_address"), u.address);
		u.postCode = or(p.get("update_postCode"), u.postCode);
		u.telephone = or(p.get("update_telephone"), u.telephone);
		u.fax = or(p.get("update_fax"), u.fax);
		u.cellphone = or(p.get("update_cellphone"), u.cellphone);
		u.identificationType = or(p.get("update_identificationType"), u.identificationType);
		u.identificationNum = or(p.get("update_identificationNum"), u.identificationNum);
		u.userSex = or(p.get("update_userSex"), u.userSex);
		u.userBirthday = or(p.get("update_userBirthday"), u.userBirthday);
		u.educLevel = or(p.get("update_educLevel"), u.educLevel);
		return text("1");
	}

	private List<El> accountInfo(Account a) {
		if (a == null) {
			return none();
		}
		User u = a.user;
		El e = new El("return").add("accountId", a.id).add("accountRole", u.role)
				.add("accountDiscount", String.valueOf(a.discount)).add("accountMode", "PREPAID")
				.add("accountBlance", money(a.balance)).add("overdraft", "0.0").add("accountStatus", "NORMAL")
				.add("createDate", u.createDate);
		e.add("userLoginName", u.loginName).add("userRealName", u.realName).add("userOrgName", u.orgName)
				.add("userEmail", u.email).add("userProvince", u.province).add("userCity", u.city)
				.add("userAddress", u.address).add("userPostCode", u.postCode).add("userTelephone", u.telephone)
				.add("userFax", u.fax).add("userCellphone", u.cellphone)
				.add("userIdentificationType", u.identificationType)
				.add("userIdentificationNum", u.identificationNum).add("userUserSex", u.userSex)
				.add("userUserBirthday", u.userBirthday).add("userEducLevel", u.educLevel);
		return one(e);
	}

	// ---- catalogues

	private List<El> sorts(String condition, String domainSub) {
		String domain = null;
		String sub = null;
		if (hasText(domainSub)) {
			String[] parts = domainSub.trim().split("-", 2);
			domain = parts[0];
			sub = parts.length > 1 ? parts[1] : null;
		}
		List<El> list = new ArrayList<El>();
		for (Sort s : data.sorts) {
			if (domain != null && !domain.equalsIgnoreCase(s.domain) || sub != null && !sub.equalsIgnoreCase(s.sub_type)) {
				continue;
			}
			if (hasText(condition) && !contains(s.id, condition) && !contains(s.description, condition)
					&& !contains(s.cn_abbr, condition)) {
				continue;
			}
			list.add(new El("return").add("id", s.id).add("domain", s.domain).add("orgcode", s.orgcode)
					.add("sub_type", s.sub_type).add("cn_abbr", s.cn_abbr).add("description", s.description));
		}
		return list;
	}

	/** The children of the CCS node whose code (or id) is given; no code gives the first level. */
	private List<El> ccsChildren(String code) {
		String parent = "0";
		if (hasText(code)) {
			Ccs node = ccsNode(code.trim());
			if (node == null) {
				return none();
			}
			parent = node.id;
		}
		List<El> list = new ArrayList<El>();
		for (Ccs c : data.ccs) {
			if (parent.equals(c.prt)) {
				list.add(new El("return").add("id", c.id).add("prt", c.prt).add("cn", c.cn).add("cc", c.cc));
			}
		}
		return list;
	}

	private List<El> icsChildren(String code) {
		String parent = "0";
		if (hasText(code)) {
			Ics node = icsNode(code.trim());
			if (node == null) {
				return none();
			}
			parent = node.id;
		}
		List<El> list = new ArrayList<El>();
		for (Ics c : data.ics) {
			if (parent.equals(c.prt)) {
				list.add(new El("return").add("id", c.id).add("prt", c.prt).add("ename", c.ename)
						.add("cname", c.cname).add("cnote", c.cnote).add("enote", c.enote).add("icsn", c.icsn));
			}
		}
		return list;
	}

	private Ccs ccsNode(String code) {
		for (Ccs c : data.ccs) {
			if (code.equalsIgnoreCase(c.cn) || code.equals(c.id)) {
				return c;
			}
		}
		return null;
	}

	private Ics icsNode(String code) {
		for (Ics c : data.ics) {
			if (code.equals(c.icsn) || code.equals(c.id)) {
				return c;
			}
		}
		return null;
	}

	/** Whether the standard's CCS code is the given code or lies under it in the tree. */
	private boolean underCcs(String leaf, String code) {
		Ccs node = hasText(leaf) ? ccsNode(leaf) : null;
		while (node != null) {
			if (code.equalsIgnoreCase(node.cn) || code.equals(node.id)) {
				return true;
			}
			Ccs parent = null;
			for (Ccs c : data.ccs) {
				if (c.id.equals(node.prt)) {
					parent = c;
				}
			}
			node = parent;
		}
		return false;
	}

	private boolean underIcs(String leaf, String code) {
		Ics node = icsNode(code);
		String icsn = node != null ? node.icsn : code;
		return hasText(leaf) && (leaf.equals(icsn) || leaf.startsWith(icsn + "."));
	}

	// ---- standards

	/** A standard by its id (A001), else by its number. */
	private Std standard(String key) {
		if (!hasText(key)) {
			return null;
		}
		Std s = standards.get(key.trim());
		if (s == null) {
			for (Std t : data.standards) {
				if (normal(t.number).equals(normal(key))) {
					return t;
				}
			}
		}
		return s;
	}

	private List<Doc> docs(Std s) {
		List<Doc> list = new ArrayList<Doc>();
		for (Doc d : data.documents) {
			if (d.standard.equals(s.id)) {
				list.add(d);
			}
		}
		return list;
	}

	/** The standard's price: its first electronic document's, "" without one. */
	private String price(Std s) {
		List<Doc> docs = docs(s);
		return docs.isEmpty() ? "" : docs.get(0).price;
	}

	private static String statusName(Std s) {
		return "zfk".equals(s.status) ? "作废" : "现行";
	}

	/**
	 * The StandardWrap fields as the screens read them: a298 the Chinese title, a302 the English
	 * title, a101 publish date, a205 implement date, a207 confirm date, a206 withdraw date, a826 ICS,
	 * a825 CCS, a104 publisher, a850 price.
	 */
	private El standardFields(El e, Std s) {
		return e.add("a100", s.number).add("a104", s.publisher).add("a001", s.id).add("a206", s.withdrawDate)
				.add("a207", s.confirmDate).add("is_dzwj", docs(s).isEmpty() ? "0" : "1").add("a298", s.titleCn)
				.add("a302", s.titleEn).add("a000", s.ics).add("a826", s.ics).add("a101", s.publishDate)
				.add("a300", s.language).add("a301", s.adopt).add("a825", s.ccs).add("a850", price(s))
				.add("a330", s.titleCn).add("a205", s.implementDate);
	}

	private List<El> search(Params p) {
		String keyword = p.get("keyword");
		String number = p.get("standard_id");
		List<String> sorts = p.all("standardSort");
		List<String> ics = p.all("ics_num");
		List<String> ccs = p.all("ccs_num");
		String adopt = p.get("adopt");
		String status = p.get("standardStatus");
		int yearFrom = toInt(p.get("pubYear_begin"), 0);
		int yearTo = toInt(p.get("pubYear_end"), 9999);
		List<El> found = new ArrayList<El>();
		for (Std s : data.standards) {
			if (hasText(keyword) && !contains(s.number, keyword) && !contains(s.titleCn, keyword)
					&& !contains(s.titleEn, keyword)) {
				continue;
			}
			if (hasText(number) && !contains(s.number, number)) {
				continue;
			}
			if (!sorts.isEmpty() && !containsIgnoreCase(sorts, s.sort)) {
				continue;
			}
			if (!ics.isEmpty() && !anyMatch(ics, s.ics, true)) {
				continue;
			}
			if (!ccs.isEmpty() && !anyMatch(ccs, s.ccs, false)) {
				continue;
			}
			if (hasText(adopt) && !contains(s.adopt, adopt)) {
				continue;
			}
			if (("xxk".equals(status) || "zfk".equals(status)) && !status.equals(s.status)) {
				continue;
			}
			int year = toInt(s.publishDate.substring(0, 4), 0);
			if (year < yearFrom || year > yearTo) {
				continue;
			}
			String a104 = s.number.replaceAll("[-:]\\d{4}(\\(\\d{4}\\))?$", "");
			found.add(standardFields(new El("return"), s).add("a104_CN", a104).add("price", price(s))
					.add("has_elec", docs(s).isEmpty() ? "0" : "1"));
		}
		order(found, p.get("orderBy"), p.get("ordering"));
		return paged(found, p, "iPageIndex", "iPageSize", true);
	}

	/** Sorts by the reply field that orderBy names; ordering "desc" reverses. */
	private static void order(List<El> list, String orderBy, String ordering) {
		if (hasText(orderBy)) {
			final String field = orderBy.trim();
			list.sort((a, b) -> a.field(field).compareTo(b.field(field)));
		}
		if ("desc".equalsIgnoreCase(ordering)) {
			Collections.reverse(list);
		}
	}

	private boolean anyMatch(List<String> codes, String leaf, boolean ics) {
		for (String code : codes) {
			if (hasText(code) && (ics ? underIcs(leaf, code.trim()) : underCcs(leaf, code.trim()))) {
				return true;
			}
		}
		return false;
	}

	private List<El> standardElec(Params p) {
		Std s = standard(p.get("A001"));
		if (s == null) {
			return none();
		}
		Account a = accounts.get(p.get("userLoginName"));
		List<El> list = new ArrayList<El>();
		for (Doc d : docs(s)) {
			list.add(elecFields(d, a));
		}
		return list;
	}

	private El elecFields(Doc d, Account a) {
		Std s = standards.get(d.standard);
		return new El("return").add("a100", s.number).add("fileName", d.fileName)
				.add("fileSize", fileBytes(d, false).length).add("elecId", d.elecId).add("a104", s.publisher)
				.add("pageNum", d.pageNum).add("a298", s.titleCn).add("a302", s.titleEn).add("language", d.language)
				.add("pageFormat", d.pageFormat).add("funcType", d.funcType).add("transType", d.transType)
				.add("price", d.price).add("elecType", d.elecType).add("a001", s.id)
				.add("isBuy", String.valueOf(bought(a, d)));
	}

	// ---- feeds and topics

	private List<El> feeds(Params p) {
		String type = p.get("type");
		List<Feed> list = new ArrayList<Feed>();
		for (Feed f : data.feeds) {
			if (!hasText(type) || type.trim().equals(f.type)) {
				list.add(f);
			}
		}
		// newest first
		list.sort((a, b) -> b.date.compareTo(a.date) != 0 ? b.date.compareTo(a.date) : b.id.compareTo(a.id));
		List<El> items = new ArrayList<El>();
		for (Feed f : list) {
			items.add(feedFields(f));
		}
		return paged(items, p, "iPageIndex", "iPageSize", false);
	}

	/** A TDStockAvisoItem: a101 is the date of the change (the home list's date column). */
	private El feedFields(Feed f) {
		Std s = standards.get(f.standard);
		String before = "NEW_WITHDRAW".equals(f.type) ? "现行" : "NEW_IMPLEMEWNT".equals(f.type) ? "即将实施" : "";
		return new El("return").add("id", f.id).add("a000", s.ics).add("a001", s.id).add("a100", s.number)
				.add("a101", f.date).add("a102", s.sort).add("a205", f.notice)
				.add("a206", "NEW_WITHDRAW".equals(f.type) ? "作废" : "现行").add("a210", s.titleCn)
				.add("a298", s.titleCn).add("a409", s.implementDate).add("a462", docs(s).isEmpty() ? "0" : "1")
				.add("a800", before).add("a863", s.adopt).add("singleid", s.id)
				.add("totalid", f.date.substring(0, 7).replace("-", "")).add("existflag", "1")
				.add("avisoid", f.notice).add("status", statusName(s));
	}

	/** The category and all categories under it. */
	private List<Topic> topicsUnder(String uid) {
		List<Topic> list = new ArrayList<Topic>();
		for (Topic t : data.topics) {
			if (t.uid.equals(uid)) {
				list.add(t);
				addChildren(t.uid, list);
			}
		}
		return list;
	}

	private void addChildren(String uid, List<Topic> list) {
		for (Topic t : data.topics) {
			if (uid.equals(t.parentUId)) {
				list.add(t);
				addChildren(t.uid, list);
			}
		}
	}

	/** The standards filed under the category or below it (one row per standard). */
	private List<El> topicContents(String uid, String since) {
		Set<String> categories = new HashSet<String>();
		for (Topic t : hasText(uid) ? topicsUnder(uid.trim()) : data.topics) {
			categories.add(t.uid);
		}
		List<El> list = new ArrayList<El>();
		Set<String> seen = new HashSet<String>();
		for (TopicEntry e : data.topicEntries) {
			if (categories.contains(e.category) && (since == null || e.date.compareTo(since) > 0)
					&& seen.add(e.standard)) {
				Std s = standards.get(e.standard);
				// id is the standard's id, which the topic list passes on as A001
				list.add(new El("return").add("id", s.id).add("categoryID", e.category).add("a100", s.number)
						.add("a104", s.publisher).add("a298", s.titleCn).add("a302", s.titleEn)
						.add("a205", s.implementDate));
			}
		}
		return list;
	}

	private List<El> topicTree(String uid) {
		List<El> list = new ArrayList<El>();
		if (hasText(uid)) {
			for (Topic t : topicsUnder(uid.trim())) {
				list.add(new El("return").add("uid", t.uid).add("name", t.name).add("parentUId", t.parentUId));
			}
		}
		return list;
	}

	// ---- tracking, collections, pushes

	private List<El> track(Params p) {
		Account a = accounts.get(p.get("userLoginName"));
		Std s = standard(p.get("A001"));
		if (a == null || s == null) {
			return text("0");
		}
		if (a.tracked.containsKey(s.id)) {
			return text("2");
		}
		a.tracked.put(s.id, now());
		return text("1");
	}

	private List<El> myCollect(Params p) {
		Account a = accounts.get(p.get("userLoginName"));
		List<El> list = new ArrayList<El>();
		if (a != null) {
			for (String id : a.tracked.keySet()) {
				list.add(standardFields(new El("return"), standards.get(id)));
			}
		}
		return paged(list, p, "iPageIndex", "iPageSize", false);
	}

	private List<El> tracking(Params p) {
		Account a = accounts.get(p.get("userLoginName"));
		List<El> list = new ArrayList<El>();
		if (a != null) {
			for (Map.Entry<String, String> t : a.tracked.entrySet()) {
				Std s = standards.get(t.getKey());
				list.add(new El("return").add("id", s.id).add("a100", s.number).add("status", statusName(s))
						.add("a000", s.ics).add("createDate", t.getValue()).add("a001", s.id)
						.add("a298_A302", s.titleCn));
			}
		}
		return paged(list, p, "iPageIndex", "iPageSize", true);
	}

	private List<El> paidTracking(Params p) {
		Account a = accounts.get(p.get("userLoginName"));
		List<Std> list = new ArrayList<Std>();
		for (String key : p.all("A001")) {
			Std s = standard(key);
			if (s != null && !list.contains(s)) {
				list.add(s);
			}
		}
		if (a == null || list.isEmpty()) {
			return none();
		}
		double cost = round(Double.parseDouble(data.trackingFee) * list.size() * a.discount);
		if (cost > a.balance) {
			return text("0");
		}
		a.balance = round(a.balance - cost);
		String date = now();
		for (Std s : list) {
			if (!a.tracked.containsKey(s.id)) {
				a.tracked.put(s.id, date);
			}
		}
		Audit audit = audit(a, "付费跟踪", "", "TRACKING", 0, cost);
		audit.standards = list;
		audit.remark = join(p.get("orgName"), p.get("contact"), p.get("address"), p.get("email"), p.get("phone"));
		return text("1");
	}

	/**
	 * The pushes of a user: every change notice of a tracked standard, or of a standard that
	 * replaces a tracked one. The old side is the tracked standard, the new side its replacement
	 * (for a withdrawal or a notice of the replacement) or itself.
	 */
	private List<El> pushes(Account a, String org) {
		List<El> list = new ArrayList<El>();
		for (Map.Entry<String, String> t : a.tracked.entrySet()) {
			Std old = standards.get(t.getKey());
			Std successor = null;
			for (Std s : data.standards) {
				if (old.id.equals(s.replaces)) {
					successor = s;
				}
			}
			for (Feed f : data.feeds) {
				Std current;
				if (f.standard.equals(old.id)) {
					current = successor != null && "NEW_WITHDRAW".equals(f.type) ? successor : old;
				} else if (successor != null && f.standard.equals(successor.id)) {
					current = successor;
				} else {
					continue;
				}
				String id = f.id + "-" + old.id;
				String relation = feedName(f.type);
				String remark = old.number + " " + old.titleCn + "：" + standards.get(f.standard).number + " " + relation
						+ (current != old ? "，由 " + current.number + " 代替" : "") + "（" + f.date + "）";
				list.add(new El("return").add("id", id).add("orgLoginName", org).add("loginName", a.user.loginName)
						.add("oA100", old.number).add("oA001", old.id).add("oA298_A302", old.titleCn)
						.add("oA206", old.withdrawDate).add("oA000", "zfk".equals(old.status) ? "D" : "X")
						.add("nA100", current.number).add("nA001", current.id).add("nA298_A302", current.titleCn)
						.add("nA000", "zfk".equals(current.status) ? "D" : "X").add("nA101", current.publishDate)
						.add("n205", f.notice).add("relation", relation).add("remark", remark).add("pushStatus", "1")
						.add("pushType", a.user.pushType).add("flag", a.seenPushes.contains(id) ? "1" : "0")
						.add("pushDate", f.date));
			}
		}
		list.sort((x, y) -> y.field("pushDate").compareTo(x.field("pushDate")));
		return list;
	}

	/**
	 * getUserStandardPushList: the pushes not yet seen. ByFlag: seen and unseen (flag tells),
	 * within beginDate..endDate.
	 */
	private List<El> pushList(Params p, boolean byFlag) {
		Account a = accounts.get(p.get("userLoginName"));
		if (a == null) {
			return none();
		}
		String type = p.get("pushType");
		String from = p.get("beginDate");
		String to = p.get("endDate");
		List<El> list = new ArrayList<El>();
		for (El e : pushes(a, p.get("orgLoginName"))) {
			String date = e.field("pushDate");
			if (hasText(type) && !type.trim().equals(e.field("pushType")) || !byFlag && "1".equals(e.field("flag"))
					|| byFlag && hasText(from) && date.compareTo(day(from)) < 0
					|| byFlag && hasText(to) && date.compareTo(day(to)) > 0) {
				continue;
			}
			list.add(e);
		}
		return list;
	}

	private List<El> pushFlag(Params p) {
		Account a = accounts.get(p.get("userLoginName"));
		List<String> ids = p.all("pushId");
		if (a == null || ids.isEmpty()) {
			return text("0");
		}
		Set<String> known = new HashSet<String>();
		for (El e : pushes(a, "")) {
			known.add(e.field("id"));
		}
		if (!known.containsAll(ids)) {
			return text("0");
		}
		a.seenPushes.addAll(ids);
		return text("1");
	}

	// ---- files

	/**
	 * Before: a preview (the first lines) for anyone. View and Down: the whole document for a user
	 * who bought it. Order: the whole document when that order of the user holds it. Refused →
	 * "0"; no such file → no reply.
	 */
	private List<El> file(String method, Params p) {
		Doc doc = null;
		String a100 = p.get("A100");
		for (Doc d : data.documents) {
			if (d.fileName.equals(p.get("filename"))
					&& (!hasText(a100) || normal(standards.get(d.standard).number).equals(normal(a100)))) {
				doc = d;
			}
		}
		if (doc == null) {
			return none();
		}
		Account a = accounts.get(p.get("userLoginName"));
		boolean allowed;
		if ("getElecFileByBefore".equals(method)) {
			allowed = true;
		} else if ("getElecFileByOrder".equals(method)) {
			Order o = order(p.get("orderId"));
			allowed = false;
			if (a != null && o != null && o.user.equals(a.user.loginName)) {
				for (Item i : o.items) {
					allowed |= i.doc.elecId.equals(doc.elecId);
				}
			}
		} else {
			allowed = bought(a, doc);
		}
		if (!allowed) {
			return text("0");
		}
		byte[] bytes = fileBytes(doc, "getElecFileByBefore".equals(method));
		return one(new El("return").add(
				new El("download").add("response", Base64.getEncoder().encodeToString(bytes))));
	}

	private boolean bought(Account a, Doc d) {
		if (a == null) {
			return false;
		}
		for (Order o : orders) {
			if (o.user.equals(a.user.loginName)) {
				for (Item i : o.items) {
					if (i.doc.elecId.equals(d.elecId)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/** The document's text as a one-page PDF; the preview holds its first lines only. */
	private byte[] fileBytes(Doc d, boolean preview) {
		String key = d.elecId + (preview ? "/preview" : "");
		byte[] bytes = files.get(key);
		if (bytes == null) {
			List<String> lines = new ArrayList<String>(d.text);
			if (preview) {
				lines = new ArrayList<String>(lines.subList(0, Math.min(7, lines.size())));
				lines.add("");
				lines.add("[Preview - buy the document for the full text]");
			}
			bytes = pdf(lines);
			files.put(key, bytes);
		}
		return bytes;
	}

	private static byte[] pdf(List<String> lines) {
		StringBuilder content = new StringBuilder("BT /F1 11 Tf 14 TL 56 790 Td\n");
		for (String line : lines) {
			content.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)"))
					.append(") Tj T*\n");
		}
		content.append("ET\n");
		String[] objects = { "<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >>"
						+ " /Contents 5 0 R >>",
				"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
				"<< /Length " + content.length() + " >>\nstream\n" + content + "endstream" };
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
		int[] offsets = new int[objects.length];
		for (int i = 0; i < objects.length; i++) {
			offsets[i] = pdf.length();
			pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
		}
		int xref = pdf.length();
		pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
		for (int offset : offsets) {
			pdf.append(String.format("%010d 00000 n \n", offset));
		}
		pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
				.append(xref).append("\n%%EOF\n");
		return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
	}

	/** The items of the user's orders (status and creation dates filter). */
	private List<El> downList(Params p) {
		String user = p.get("userLoginName");
		List<El> list = new ArrayList<El>();
		for (Order o : orders) {
			if (o.user.equals(user) && inOrderFilter(o, null, p.get("stauts"), p.get("beginDate"), p.get("endDate"))) {
				for (Item i : o.items) {
					list.add(itemFields(new El("return"), i).add("orderId", o.id).add("createDate", o.createDate));
				}
			}
		}
		return list;
	}

	// ---- orders and account

	private List<El> recharge(Params p) {
		Account a = accounts.get(p.get("userLoginName"));
		double amount = toDouble(p.get("money"));
		if (a == null || !(amount > 0)) {
			return text("0");
		}
		a.balance = round(a.balance + amount);
		audit(a, "账户充值", "", "RECHARGE", amount, 0);
		return text("1");
	}

	/**
	 * Stores the order as paid when the balance covers actual_price (else the sum of the items'
	 * prices at the user's discount) and replies its id; "0" when it does not. An unknown user or
	 * document gets an empty reply element.
	 */
	private List<El> createOrder(Params p) {
		Account a = accounts.get(p.get("userLoginName"));
		List<Element> wraps = p.nested("wrap");
		if (a == null || wraps.isEmpty()) {
			return one(new El("return"));
		}
		Params wrap = new Params(wraps.get(0));
		Order o = new Order();
		for (Element element : wrap.nested("items")) {
			Params ip = new Params(element);
			Item i = new Item();
			for (Doc d : data.documents) {
				if (d.elecId.equals(ip.get("entityId"))) {
					i.doc = d;
				}
			}
			if (i.doc == null) {
				return one(new El("return"));
			}
			i.a001 = or(ip.get("a001"), i.doc.standard);
			i.type = ip.get("type");
			i.quantity = hasText(ip.get("quantity")) ? ip.get("quantity").trim() : "1";
			i.unitPrice = or(ip.get("unitPrice"), i.doc.price);
			i.agioPrice = or(ip.get("agioPrice"), i.unitPrice);
			o.total += toDouble(i.unitPrice) * toDouble(i.quantity);
			o.items.add(i);
		}
		if (o.items.isEmpty()) {
			return one(new El("return"));
		}
		double sum = 0;
		for (Item i : o.items) {
			sum += toDouble(i.agioPrice) * toDouble(i.quantity);
		}
		double actual = toDouble(wrap.get("actual_price"));
		o.actual = round(actual >= 0 ? actual : Math.ceil(sum * a.discount));
		o.total = round(o.total);
		if (o.actual > a.balance) {
			return text("0");
		}
		a.balance = round(a.balance - o.actual);
		o.user = a.user.loginName;
		o.createDate = now();
		o.status = "OS_PAID";
		o.id = String.format("OD%s%04d", o.createDate.replaceAll("\\D", ""), ++sequence);
		orders.add(o);
		audit(a, "购买标准电子版", o.id, "ORDER", 0, o.actual).items = o.items;
		return text(o.id);
	}

	private Order order(String id) {
		for (Order o : orders) {
			if (o.id.equals(id)) {
				return o;
			}
		}
		return null;
	}

	private static boolean inOrderFilter(Order o, String id, String status, String from, String to) {
		return (!hasText(id) || o.id.equals(id.trim())) && (!hasText(status) || o.status.equals(status.trim()))
				&& (!hasText(from) || o.createDate.compareTo(day(from)) >= 0)
				&& (!hasText(to) || o.createDate.substring(0, 10).compareTo(day(to)) <= 0);
	}

	/** The user's orders, newest first, each with its items and the page's pagination. */
	private List<El> orderList(Params p) {
		String user = p.get("userLoginName");
		List<El> list = new ArrayList<El>();
		for (int n = orders.size() - 1; n >= 0; n--) {
			Order o = orders.get(n);
			if (!o.user.equals(user)
					|| !inOrderFilter(o, p.get("orderId"), p.get("orderStauts"), p.get("beginDate"), p.get("endDate"))) {
				continue;
			}
			El e = new El("return").add("actualPrice", money(o.actual)).add("confirmDate", o.createDate)
					.add("createDate", o.createDate).add("finishDate", o.createDate).add("orderId", o.id)
					.add("orderStatus", o.status).add("orderType", "OT_STANDARD").add("loginName", o.user)
					.add("totalPrice", money(o.total));
			for (Item i : o.items) {
				e.add(itemFields(new El("orderItem"), i));
			}
			list.add(e);
		}
		return paged(list, p, "striPageIndex", "striPageSize", true);
	}

	private El itemFields(El e, Item i) {
		Std s = standards.get(i.doc.standard);
		return e.add("a001", i.a001).add("a100", s.number).add("a104", s.publishDate)
				.add("a298_A302", s.titleCn).add("elecId", i.doc.elecId).add("fileName", i.doc.fileName)
				.add("functype", i.doc.funcType).add("language", i.doc.language).add("pageNum", i.doc.pageNum)
				.add("price", i.agioPrice).add("quantity", i.quantity).add("literatueType", i.doc.elecType)
				.add("transtype", i.doc.transType);
	}

	private Audit audit(Account a, String summary, String relatedId, String relatedType, double keep, double pay) {
		Audit audit = new Audit();
		audit.id = String.valueOf(90001 + audits.size());
		audit.user = a.user.loginName;
		audit.date = now();
		audit.summary = summary;
		audit.relatedId = relatedId;
		audit.relatedType = relatedType;
		audit.keep = keep;
		audit.pay = pay;
		audit.balance = a.balance;
		audit.remark = "";
		audits.add(audit);
		return audit;
	}

	private List<El> auditList(Params p) {
		String user = p.get("userLoginName");
		String from = p.get("beginDate");
		String to = p.get("endDate");
		List<El> list = new ArrayList<El>();
		for (Audit a : audits) {
			if (a.user.equals(user) && (!hasText(from) || a.date.compareTo(day(from)) >= 0)
					&& (!hasText(to) || a.date.substring(0, 10).compareTo(day(to)) <= 0)) {
				list.add(new El("return").add("id", a.id).add("summary", a.summary).add("createdate", a.date)
						.add("keep", money(a.keep)).add("pay", money(a.pay)).add("balance", money(a.balance))
						.add("relatedid", a.relatedId).add("relatedtype", a.relatedType).add("remark", a.remark));
			}
		}
		return list;
	}

	/** One element per movement; an order of several items joins their numbers and titles. */
	private List<El> auditItem(Params p) {
		Audit audit = null;
		for (Audit a : audits) {
			if (a.id.equals(p.get("auditId")) && a.user.equals(p.get("userLoginName"))) {
				audit = a;
			}
		}
		if (audit == null) {
			return none();
		}
		El e = new El("return").add("type", audit.relatedType);
		if (audit.items != null) {
			List<String> a001 = new ArrayList<String>();
			List<String> a100 = new ArrayList<String>();
			List<String> titles = new ArrayList<String>();
			int quantity = 0;
			for (Item i : audit.items) {
				Std s = standards.get(i.doc.standard);
				a001.add(i.a001);
				a100.add(s.number);
				titles.add(s.titleCn);
				quantity += toInt(i.quantity, 1);
			}
			e.add("a001", String.join(";", a001)).add("a100", String.join(";", a100))
					.add("title", String.join(";", titles))
					.add("unitprice", audit.items.size() == 1 ? audit.items.get(0).agioPrice : money(audit.pay))
					.add("quantity", quantity);
		} else if (audit.standards != null) {
			List<String> a001 = new ArrayList<String>();
			List<String> a100 = new ArrayList<String>();
			for (Std s : audit.standards) {
				a001.add(s.id);
				a100.add(s.number);
			}
			e.add("a001", String.join(";", a001)).add("a100", String.join(";", a100)).add("title", audit.summary)
					.add("unitprice", data.trackingFee).add("quantity", audit.standards.size());
		} else {
			e.add("a001", "").add("a100", "").add("title", audit.summary).add("unitprice", money(audit.keep))
					.add("quantity", "1");
		}
		return one(e.add("consumeDate", audit.date).add("remark", audit.remark));
	}

	// ---- deprecated ResourceUpdateService calls

	private List<El> changes(String method, Params p) {
		String since = day(p.get("lastDate"));
		List<El> list = new ArrayList<El>();
		if ("replaceStandard".equals(method)) {
			for (Std s : data.standards) {
				String changed = max(max(s.publishDate, s.implementDate), max(s.confirmDate, s.withdrawDate));
				if (changed.compareTo(since) > 0) {
					list.add(standardFields(new El("return"), s));
				}
			}
		} else if ("replaceStandardAviso".equals(method)) {
			for (Feed f : data.feeds) {
				if (f.date.compareTo(since) > 0) {
					list.add(feedFields(f));
				}
			}
		} else if ("replaceStandardElec".equals(method)) {
			Account a = accounts.get(p.get("userLoginName"));
			for (Doc d : data.documents) {
				if (d.updateDate.compareTo(since) > 0) {
					list.add(elecFields(d, a));
				}
			}
		} else {
			list = topicContents(null, since);
		}
		return list;
	}

	// ---- helpers

	private static List<El> text(Object value) {
		return one(new El("return", String.valueOf(value)));
	}

	private static List<El> one(El e) {
		List<El> list = new ArrayList<El>();
		list.add(e);
		return list;
	}

	/** No child: the client reads no reply. */
	private static List<El> none() {
		return new ArrayList<El>();
	}

	/**
	 * One page (index from 1, default 1; size default 10); with pagination each item also gets a
	 * pagination child (pageNo, pageSize, recTotal).
	 */
	private static List<El> paged(List<El> all, Params p, String indexName, String sizeName, boolean pagination) {
		int index = Math.max(1, toInt(p.get(indexName), 1));
		int size = toInt(p.get(sizeName), 10);
		if (size < 1) {
			size = 10;
		}
		List<El> page = new ArrayList<El>();
		for (int n = (index - 1) * size; n < all.size() && n < index * size; n++) {
			El e = all.get(n);
			if (pagination) {
				e.add(new El("pagination").add("pageNo", index).add("pageSize", size).add("recTotal", all.size()));
			}
			page.add(e);
		}
		return page;
	}

	private static String feedName(String type) {
		for (String[] t : FEED_TYPES) {
			if (t[0].equals(type)) {
				return t[1];
			}
		}
		return type;
	}

	private static String now() {
		return LocalDateTime.now().format(TIME);
	}

	/** The date part (yyyy-MM-dd) of a date text, "" for none. */
	private static String day(String date) {
		if (!hasText(date)) {
			return "";
		}
		String d = date.trim();
		return d.length() > 10 ? d.substring(0, 10) : d;
	}

	private static String max(String a, String b) {
		String x = a == null ? "" : a;
		String y = b == null ? "" : b;
		return x.compareTo(y) >= 0 ? x : y;
	}

	private static String money(double value) {
		return String.valueOf(round(value));
	}

	private static double round(double value) {
		return Math.round(value * 100) / 100.0;
	}

	private static boolean hasText(String s) {
		return s != null && !s.trim().isEmpty();
	}

	private static String or(String value, String other) {
		return value != null ? value : other;
	}

	private static String normal(String s) {
		return s == null ? "" : s.replaceAll("\\s", "").toLowerCase();
	}

	private static boolean contains(String text, String part) {
		return text != null && normal(text).contains(normal(part));
	}

	private static boolean containsIgnoreCase(List<String> list, String value) {
		for (String s : list) {
			if (s.trim().equalsIgnoreCase(value)) {
				return true;
			}
		}
		return false;
	}

	private static String join(String... parts) {
		List<String> list = new ArrayList<String>();
		for (String s : parts) {
			if (hasText(s)) {
				list.add(s.trim());
			}
		}
		return String.join(" ", list);
	}

	private static int toInt(String s, int otherwise) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	/** NaN when not a number. */
	private static double toDouble(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (RuntimeException e) {
			return Double.NaN;
		}
	}
}
