/*
 * Wraps a SOAP web service for organization accounts: recharging a user, placing a standard order,
 * and reading a user's orders, audit entries and one audit's detail. Every method builds a
 * LinkedHashMap holding the same fixed organization login fields plus its own arguments. It passes
 * that map with an operation name to WebService.execute and maps the reply into entity objects one
 * field at a time through WebService.debar. List replies come back either as one SoapObject or as
 * a Vector of them, so the readers handle both shapes with duplicated mapping code.
 * NetworkException and InterfaceException always reach the caller, while the three readers turn
 * NotResponseException into an empty or null result.
 */
package org.nornenix.cssn.core.service;

import java.util.LinkedHashMap;
import java.util.Vector;

import org.nornenix.cssn.core.entity.OrderInfo;
import org.nornenix.cssn.core.entity.OrderItem;
import org.nornenix.cssn.core.entity.ThiOrderItemData;
import org.nornenix.cssn.core.entity.ThiOrderWrap;
import org.nornenix.cssn.core.entity.UserAudit;
import org.nornenix.cssn.core.entity.UserAuditItem;
import org.nornenix.cssn.core.exception.ExceptionString;
import org.nornenix.cssn.core.exception.InterfaceException;
import org.nornenix.cssn.core.exception.NetworkException;
import org.nornenix.cssn.core.exception.NotResponseException;
import org.nornenix.cssn.core.result.ResultPage;
import org.nornenix.cssn.core.utils.StringUtils;
import org.nornenix.cssn.core.utils.WebService;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * 订阅服务 
 */
public class SubscriptionService {

	/**
	 * 机构用户充值
	 * @return 充值成功否
	 * @throws NotResponseException 无返回值
	 */
	public boolean recharge(String userLoginName, String money) throws Exception
	{
		
		// The four organization fields come first in every request; LinkedHashMap keeps insertion
		// order, so the parameters reach WebService.execute in exactly the order they are put
		// here.
		LinkedHashMap<String, Object> inputs = new LinkedHashMap<String, Object>();
		inputs.put("orgLoginName", "demo$000000");
		inputs.put("password", "YOUR_PASSWORD");
		inputs.put("ukeyId", "");
		inputs.put("orgCode", "000000");
		inputs.put("userLoginName", userLoginName);
		inputs.put("money", money);		
		
		// The reply is judged only by its string form: "1" gives true, "0" gives false, and any
		// other text, an empty one included, raises NotResponseException instead of falling back
		// to a default.
		Object result = WebService.execute("recharge", inputs);
		boolean recharged = false;
		if("1".equals(result.toString())){
			recharged = true;
		}else if("0".equals(result.toString())){
			recharged = false;
		}else{
			throw new NotResponseException(ExceptionString.NotResponse);
		}
		return recharged;
	}
	
	/**
	 * 创建标准单订单
	 * @param userLoginName 用户登录名
	 * @param wrap 订单信息对象
	 * @return
	 * @throws InterfaceException 
	 * @throws NotResponseException 
	 */
	public String createStandardOrder(String userLoginName, ThiOrderWrap wrap) throws InterfaceException, NetworkException, NotResponseException
	{
		LinkedHashMap<String, Object> inputs = new LinkedHashMap<String, Object>();
		inputs.put("orgLoginName", "demo$000000");
		inputs.put("password", "YOUR_PASSWORD");
		inputs.put("ukeyId", "");
		inputs.put("orgCode", "000000");
		inputs.put("userLoginName", userLoginName);
		// wrapSoap becomes the value of the "wrap" parameter; its children are actual_price, one
		// "items" entry per order line, and a fixed osfee block.
		SoapObject wrapSoap = new SoapObject();
		wrapSoap.addProperty("actual_price", wrap.actual_price);
		// An empty wrap.items sends a wrap with no items children; a null items field throws
		// NullPointerException here before any request is made.
		for (ThiOrderItemData item : wrap.items)
		{
			SoapObject itemSoap = new SoapObject();
			itemSoap.addProperty("a001", item.A001);
			itemSoap.addProperty("a100", item.A100);
			itemSoap.addProperty("agioPrice", item.agioPrice);
			itemSoap.addProperty("entityId", item.entityId);
			itemSoap.addProperty("quantity", item.quantity);
			itemSoap.addProperty("title", item.Title);
			itemSoap.addProperty("type", item.Type);
			itemSoap.addProperty("unitPrice", item.unitPrice);
			// Every line is added under the same name "items", so the list travels as repeated
			// sibling elements in the order of wrap.items rather than inside one container.
			wrapSoap.addProperty("items", itemSoap);
		}
		// The fee block is the same on every order: each fee is "0" and orderId is a single space,
		// whatever the order holds.
		SoapObject osfee = new SoapObject();
		osfee.addProperty("costFee", "0");
		osfee.addProperty("orderId", " ");
		osfee.addProperty("otherFee", "0");
		osfee.addProperty("postFee", "0");
		osfee.addProperty("serviceFee", "0");
		osfee.addProperty("specPostFee", "0");
		osfee.addProperty("urgentFee", "0");
		wrapSoap.addProperty("osfee", osfee);		
		
		inputs.put("wrap", wrapSoap);	
		try
		{
			// Only a SoapPrimitive reply with text is returned as it stands; a SoapObject, a
			// Vector or blank text all yield "", so callers must read an empty string as no order
			// id.
			Object result = WebService.execute("createStandardOrder", inputs);
			if (result instanceof SoapPrimitive)
			{
				if (StringUtils.hasText(result.toString()))
					return result.toString();
				else
					return "";
			}
			else
				return "";
		}
		catch (NetworkException  e)
		{
			throw e;
		}
		catch (InterfaceException  e)
		{
			throw e;
		}
		catch(NotResponseException  e){
			throw e;
		}
		
	}
	
	/**
	 * 获取用户订单列表
	 * @param userLoginName
	 * @param orderId
	 * @param orderStauts
	 * @param beginDate
	 * @param endDate
	 * @param striPageIndex
	 * @param striPageSize
	 * @return
	 * @throws NetworkException 
	 * @throws InterfaceException 
	 */
	public ResultPage<OrderInfo> getUserOrderList(String userLoginName, String orderId, String orderStauts, String beginDate, String endDate, String striPageIndex, String striPageSize) throws NetworkException, InterfaceException
	{
		SoapObject soapObj;
		Object object;
		LinkedHashMap<String, Object> inputs = null;
		// data starts as an empty Vector, so a reply that is neither a Vector nor a SoapObject
		// still returns a page with no orders, and calculationTotalPage then runs on the page
		// fields ResultPage starts with.
		ResultPage<OrderInfo> orders = new ResultPage<OrderInfo>(true, "");
		try {
			
			orders.data = new Vector<OrderInfo>();
			inputs = new LinkedHashMap<String, Object>();
			inputs.put("orgLoginName", "demo$000000");
			inputs.put("password", "YOUR_PASSWORD");
			inputs.put("ukeyId", "");
			inputs.put("orgCode", "000000");
			inputs.put("userLoginName", userLoginName);
			inputs.put("orderId", orderId);
			inputs.put("orderStauts", orderStauts);
			inputs.put("beginDate", beginDate);
			inputs.put("endDate", endDate);
			inputs.put("striPageIndex", striPageIndex);
			inputs.put("striPageSize", striPageSize);
			
			object = WebService.execute("getUserOrderList", inputs);
			// Both branches run the same mapping, one per order in a Vector reply or once for a
			// lone SoapObject; a change to one branch must be copied to the other.
			if (object instanceof Vector)	// 多个
			{
				// The elements are assumed to be SoapObject; a primitive element throws
				// ClassCastException when the loop reaches it.
				Vector<SoapObject> soapObjects = (Vector<SoapObject>)object;
				for (SoapObject o : soapObjects)
				{
					OrderInfo orderInfo = new OrderInfo();
					orderInfo.ActualPrice = WebService.debar(o, "actualPrice");//订单实际价格
					orderInfo.confirmDate = WebService.debar(o, "confirmDate");//订单的确认时间
					orderInfo.createDate = WebService.debar(o, "createDate");//创建日期
					orderInfo.finishDate = WebService.debar(o, "finishDate");//订单的完成时间
					orderInfo.orderid = WebService.debar(o, "orderId");//订单ID号
					orderInfo.orderStatus = WebService.debar(o, "orderStatus");//订单状态
					orderInfo.orderType = WebService.debar(o, "orderType");//	定单类型
					orderInfo.orgLoginName = WebService.debar(o, "loginName");//登录名称       
					orderInfo.totalPrice = WebService.debar(o, "totalPrice");//原价额
					// details gathers every child whose name is orderItem by walking the property
					// indexes with getPropertyInfo, so repeated children with that name are all
					// kept, in reply order.
					Vector<SoapObject> details = new Vector<SoapObject>();
					Vector<OrderItem> orderItem = new Vector<OrderItem>();
					// 收集名为 orderItem 的子节点
					for(int i=0; i<o.getPropertyCount(); i++){
						Object property = o.getProperty(i);
						PropertyInfo  propertyInfo = new PropertyInfo();  
						o.getPropertyInfo(i, propertyInfo);  
						if("orderItem".equals(propertyInfo.getName())){
							// A child named orderItem that is not a SoapObject makes this cast
							// throw ClassCastException, and that exception is not caught in this
							// method.
							SoapObject detail = (SoapObject) property;
							details.add(detail);
						}
					}
					for(SoapObject detail : details){
						OrderItem item = new OrderItem();
						item.A001 = WebService.debar(detail, "a001");//条码
						item.A100 = WebService.debar(detail, "a100");//责任者
						item.A104 = WebService.debar(detail, "a104");//出版日期
						item.A298_A302 = WebService.debar(detail, "a298_A302");//文献名称
						item.elecId = WebService.debar(detail, "elecId");//电子库档案
						item.fileName = WebService.debar(detail, "fileName");//文件名称
						item.functype = WebService.debar(detail, "functype");//功能状态
						item.language = WebService.debar(detail, "language");//语言
						item.pageNum = WebService.debar(detail, "pageNum");//页码
						item.price = WebService.debar(detail, "price");//价格
						item.quantity = WebService.debar(detail, "quantity");//数量
						// The reply key literatueType fills standardType; keep the key as the
						// service spells it.
						item.standardType = WebService.debar(detail, "literatueType");//文献类型
						item.transtype = WebService.debar(detail, "transtype");//标准or数字化
						// Each item copies its parent's order id, so it still identifies its order
						// when used apart from the OrderInfo.
						item.orderID = orderInfo.orderid;
						orderItem.add(item);
					}
					orderInfo.OrderItem = orderItem;
					orders.data.add(orderInfo);
					// Pagination is read inside the loop, so every order overwrites pageNo,
					// pageSize and recTotal and the last one stands; with three orders only the
					// third order's values remain. Integer.parseInt throws NumberFormatException,
					// uncaught here, on non-numeric text.
					SoapObject pagination = (SoapObject)o.getProperty("pagination");
					orders.pageNo = Integer.parseInt(WebService.debar(pagination, "pageNo"));
					orders.pageSize = Integer.parseInt(WebService.debar(pagination, "pageSize"));
					orders.recTotal = Integer.parseInt(WebService.debar(pagination, "recTotal"));
				}
			}
			else if (object instanceof SoapObject)	// 单个
			{
				soapObj = (SoapObject)object;
				OrderInfo orderInfo = new OrderInfo();
				orderInfo.ActualPrice = WebService.debar(soapObj, "actualPrice");//订单实际价格
				orderInfo.confirmDate = WebService.debar(soapObj, "confirmDate");//订单的确认时间
				orderInfo.createDate = WebService.debar(soapObj, "createDate");//创建日期
				orderInfo.finishDate = WebService.debar(soapObj, "finishDate");//订单的完成时间
				orderInfo.orderid = WebService.debar(soapObj, "orderId");//订单ID号
				orderInfo.orderStatus = WebService.debar(soapObj, "orderStatus");//订单状态
				orderInfo.orderType = WebService.debar(soapObj, "orderType");//	定单类型
				orderInfo.orgLoginName = WebService.debar(soapObj, "loginName");//登录名称       
				orderInfo.totalPrice = WebService.debar(soapObj, "totalPrice");//原价额
				Vector<SoapObject> details = new Vector<SoapObject>();
				Vector<OrderItem> orderItem = new Vector<OrderItem>();
				// 收集名为 orderItem 的子节点
				for(int i=0; i<soapObj.getPropertyCount(); i++){
					Object property = soapObj.getProperty(i);
					PropertyInfo  propertyInfo = new PropertyInfo();  
					soapObj.getPropertyInfo(i, propertyInfo);  
					if("orderItem".equals(propertyInfo.getName())){
						SoapObject detail = (SoapObject) property;
						details.add(detail);
					}
				}
				for(SoapObject detail : details){
					OrderItem item = new OrderItem();
					item.A001 = WebService.debar(detail, "a001");//条码
					item.A100 = WebService.debar(detail, "a100");//责任者
					item.A104 = WebService.debar(detail, "a104");//出版日期
					item.A298_A302 = WebService.debar(detail, "a298_A302");//文献名称
					item.elecId = WebService.debar(detail, "elecId");//电子库档案
					item.fileName = WebService.debar(detail, "fileName");//文件名称
					item.functype = WebService.debar(detail, "functype");//功能状态
					item.language = WebService.debar(detail, "language");//语言
					item.pageNum = WebService.debar(detail, "pageNum");//页码
					item.price = WebService.debar(detail, "price");//价格
					item.quantity = WebService.debar(detail, "quantity");//数量
					item.standardType = WebService.debar(detail, "literatueType");//文献类型
					item.transtype = WebService.debar(detail, "transtype");//标准or数字化
					item.orderID = orderInfo.orderid;
					orderItem.add(item);
				}
				orderInfo.OrderItem = orderItem;
				orders.data.add(orderInfo);
				SoapObject pagination = (SoapObject)soapObj.getProperty("pagination");
				orders.pageNo = Integer.parseInt(WebService.debar(pagination, "pageNo"));
				orders.pageSize = Integer.parseInt(WebService.debar(pagination, "pageSize"));
				orders.recTotal = Integer.parseInt(WebService.debar(pagination, "recTotal"));
			}
			// Total pages are derived only after pageSize and recTotal are set, and only on this
			// success path; the NotResponseException path sets totalPage itself.
			orders.calculationTotalPage();			
		}
		catch (NetworkException  e)
		{
			throw e;
		}
		catch (InterfaceException  e)
		{
			throw e;
		}
		catch(NotResponseException  e){
			orders.pageNo = Integer.parseInt(striPageIndex);
			orders.pageSize = Integer.parseInt(striPageSize);
			orders.recTotal = 0;
			orders.totalPage = 0;
		}
		return orders;		
	}
	
	/**
	 * 获取用户消费、充值的简单清单
	 * @param userLoginName
	 * @return
	 * @throws NetworkException 
	 * @throws InterfaceException 
	 */
	public Vector<UserAudit> getUserAuditList(String userLoginName, String beginDate, String endDate) throws NetworkException, InterfaceException
	{
		LinkedHashMap<String, Object> inputs = new LinkedHashMap<String, Object>();
		inputs.put("orgLoginName", "demo$000000");
		inputs.put("password", "YOUR_PASSWORD");
		inputs.put("ukeyId", "");
		inputs.put("orgCode", "000000");
		inputs.put("userLoginName", userLoginName);
		inputs.put("beginDate", beginDate);
		inputs.put("endDate", endDate);		
		
		// Every path that does not throw returns this Vector, so callers get an empty list, never
		// null, when the reply is missing or of another shape.
		Vector<UserAudit> audits = new Vector<UserAudit>();
		try {
			Object object = WebService.execute("getUserAuditList", inputs);
			// A Vector reply returns at once; a single SoapObject falls through to the final
			// return with one entry.
			if (object instanceof Vector)	// 多个
			{
				// The elements are assumed to be SoapObject; any other element throws
				// ClassCastException during the loop.
				Vector<SoapObject> soapObjects = (Vector<SoapObject>)object;
				for(SoapObject soap : soapObjects){
					UserAudit audit = new UserAudit();
					// This reply uses the keys createdate, relatedid and relatedtype in lower
					// case; keep each key as written here.
					audit.ID = WebService.debar(soap, "id");//		审核id号
					audit.summary = WebService.debar(soap, "summary");//		摘要
					audit.createDate = WebService.debar(soap, "createdate");//		创建日期
					audit.keep = WebService.debar(soap, "keep");//		收入
					audit.pay =WebService.debar(soap, "pay");//		支出
					audit.balance = WebService.debar(soap, "balance");//		余额
					audit.relatedId = WebService.debar(soap, "relatedid");//		关联id
					audit.relatedType = WebService.debar(soap, "relatedtype");//		关联类型
					audit.remark = WebService.debar(soap, "remark");//		备注
					audits.add(audit);
				}
				return audits;
			}
			else if (object instanceof SoapObject)	// 单个
			{
				SoapObject soap = (SoapObject)object;
				UserAudit audit = new UserAudit();
				audit.ID = WebService.debar(soap, "id");//		审核id号
				audit.summary = WebService.debar(soap, "summary");//		摘要
				audit.createDate = WebService.debar(soap, "createdate");//		创建日期
				audit.keep = WebService.debar(soap, "keep");//		收入
				audit.pay =WebService.debar(soap, "pay");//		支出
				audit.balance = WebService.debar(soap, "balance");//		余额
				audit.relatedId = WebService.debar(soap, "relatedid");//		关联id
				audit.relatedType = WebService.debar(soap, "relatedtype");//		关联类型
				audit.remark = WebService.debar(soap, "remark");//		备注
				audits.add(audit);
			}
		}catch (NetworkException  e)
		{
			throw e;
		}
		catch (InterfaceException  e)
		{
			throw e;
		}
		catch(NotResponseException  e){
			// 无返回值时返回空列表
		}
		return audits;
	}
	
	/**
	 * 根据审核id查询用户审核详细清单
	 * @param userLoginName
	 * @param auditId
	 * @return
	 * @throws NetworkException 
	 * @throws InterfaceException 
	 */
	public UserAuditItem getUserAuditItem(String userLoginName, String auditId) throws NetworkException, InterfaceException
	{
		LinkedHashMap<String, Object> inputs = new LinkedHashMap<String, Object>();
		inputs.put("orgLoginName", "demo$000000");
		inputs.put("password", "YOUR_PASSWORD");
		inputs.put("ukeyId", "");
		inputs.put("orgCode", "000000");
		inputs.put("userLoginName", userLoginName);
		inputs.put("auditId", auditId);		
		try {
		// Only a SoapObject reply maps to an item; any other reply shape and NotResponseException
		// both return null, so callers must check for null.
		Object object = WebService.execute("getUserAuditItem", inputs);
		if (object instanceof SoapObject) {
			SoapObject soap = (SoapObject) object;
			UserAuditItem item = new UserAuditItem();
			item.Type  = WebService.debar(soap, "type");//		类型
			item.A001 = WebService.debar(soap, "a001");//		条码
			item.A100 = WebService.debar(soap, "a100");//		责任者
			item.Title = WebService.debar(soap, "title");//		标题（章节）
			// The key here is unitprice in lower case, while createStandardOrder sends unitPrice;
			// keep each key as its operation uses it.
			item.unitPrice = WebService.debar(soap, "unitprice");//		单价
			item.quantity = WebService.debar(soap, "quantity");//		数量
			item.consumeDate = WebService.debar(soap, "consumeDate");//		消费时间
			item.Remark = WebService.debar(soap, "remark");//		备注
			return item;
		}
		return null;
		}catch (NetworkException  e)
		{
			throw e;
		}
		catch (InterfaceException  e)
		{
			throw e;
		}
		catch(NotResponseException  e){
			return null;
		}
	}
	
}
