/*
 * Provides the Android-side order functions by forwarding to the core SubscriptionService.
 * createStandardOrder prepares the caller's order wrapper, sends it, and then judges the string
 * that comes back. getUserOrderList returns the service's own ResultPage unchanged. It builds a
 * failed page itself only when it catches a network or interface exception.
 */
package org.nornenix.cssn.core.android.service;

import org.nornenix.cssn.core.JConstant;
import org.nornenix.cssn.core.entity.OrderInfo;
import org.nornenix.cssn.core.entity.OrderServFee;
import org.nornenix.cssn.core.entity.ThiOrderItemData;
import org.nornenix.cssn.core.entity.ThiOrderWrap;
import org.nornenix.cssn.core.exception.InterfaceException;
import org.nornenix.cssn.core.exception.NetworkException;
import org.nornenix.cssn.core.exception.NotResponseException;
import org.nornenix.cssn.core.result.ResultObject;
import org.nornenix.cssn.core.result.ResultPage;
import org.nornenix.cssn.core.service.SubscriptionService;
import org.nornenix.cssn.core.utils.StringUtils;

/**
 * 订单相关功能
 */
public class OrderService {

    /**
     * 创建标准订单
     *
     * @param userLoginName 用户登录名
     * @param wrap          订单对象
     */
    public ResultObject<String> createStandardOrder(String userLoginName, ThiOrderWrap wrap) {
        ResultObject<String> result;

        try {
            // Every order gets a new OrderServFee and every item is typed STANDARD before sending,
            // which overwrites what the caller set on its own wrap object.
            wrap.osfee = new OrderServFee();
            for (ThiOrderItemData data : wrap.items) {
                data.Type = "STANDARD";
            }

            result = new ResultObject<String>(true, "");
            SubscriptionService subscriptionService = new SubscriptionService();
            result.data = subscriptionService.createStandardOrder(userLoginName, wrap);

            // A reply rejected by StringUtils.hasLength, or exactly "0" or "1", counts as a failed
            // creation; for example "1" gives state false with the create-failed message while
            // data keeps "1".
            if (!StringUtils.hasLength(result.data)) {
                result.state = false;
                result.errorMsg = "创建订单失败";
            } else if ("0".equals(result.data) || "1".equals(result.data)) {
                result.state = false;
                result.errorMsg = "创建订单失败";
            }
        } catch (InterfaceException e) {
            result = new ResultObject<String>(false, JConstant.interface_msg);
        } catch (NetworkException e) {
            result = new ResultObject<String>(false, JConstant.network_msg);
        } catch (NotResponseException e) {
            result = new ResultObject<String>(false, JConstant.notData_msg);
        }

        return result;
    }

    /**
     * 获取用户订单列表
     *
     * @param userLoginName 用户登录名
     * @param orderId       商家订单ID
     * @param orderStauts   订单状态
     * @param beginDate     申请订单的起始时间(yyyy-mm-dd)
     * @param endDate       申请订单的结束时间(yyyy-mm-dd)
     * @param striPageIndex 当前页
     * @param striPageSize  每页显示大小
     */
    public ResultPage<OrderInfo> getUserOrderList(String userLoginName, String orderId, String orderStauts, String beginDate, String endDate, String striPageIndex, String striPageSize) {
        ResultPage<OrderInfo> resultList;

        try {
            SubscriptionService subscriptionService = new SubscriptionService();
            // The service builds the page result itself, so its state and message pass through
            // here with no pre-built success result.
            resultList = subscriptionService.getUserOrderList(userLoginName, orderId, orderStauts, beginDate, endDate, striPageIndex, striPageSize);
        } catch (NetworkException e) {
            resultList = new ResultPage<OrderInfo>(false, JConstant.network_msg);
        } catch (InterfaceException e) {
            resultList = new ResultPage<OrderInfo>(false, JConstant.interface_msg);
        }

        return resultList;
    }
}
