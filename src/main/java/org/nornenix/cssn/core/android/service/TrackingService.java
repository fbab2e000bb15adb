/*
 * Adapts the core tracking service for the Android layer by turning its string, boolean and list
 * replies into result objects with a state flag and message. One delegate instance, created with
 * this object, serves every call. Network and parse exceptions, and for the single-result
 * operations also no-response exceptions, become failure results rather than propagating. Paged
 * tracking queries are the exception: they are returned from the delegate as is.
 */
package org.nornenix.cssn.core.android.service;

import org.nornenix.cssn.core.entity.StandardPush;
import org.nornenix.cssn.core.entity.StandardTracking;
import org.nornenix.cssn.core.exception.InterfaceException;
import org.nornenix.cssn.core.exception.NetworkException;
import org.nornenix.cssn.core.exception.NotResponseException;
import org.nornenix.cssn.core.result.Result;
import org.nornenix.cssn.core.result.ResultList;
import org.nornenix.cssn.core.result.ResultPage;

public class TrackingService {

    /**
     * Fully qualified because the delegate class has the same simple name as this class.
     */
    private org.nornenix.cssn.core.service.TrackingService service = new org.nornenix.cssn.core.service.TrackingService();

    /**
     * 标准定制
     */
    public Result setUserTracking(String userLoginName, String A001) {
        // Starts as a success and is downgraded below. A reply of "1" or "2" keeps success; any
        // other reply, null included, marks failure, since equals on a literal accepts null.
        Result result = new Result(true, "定制成功");
        try {
            String ret = service.setUserTracking(userLoginName, A001);
            if (!"2".equals(ret) && !"1".equals(ret)) {
                result.state = false;
                result.errorMsg = "定制失败";
            }
        } catch (NetworkException e) {
            result = new Result(false, "连接服务器失败，请稍后重试");
        } catch (InterfaceException e) {
            result = new Result(false, "数据解析异常，请稍后重试");
        } catch (NotResponseException e) {
            result = new Result(false, "未找到相关数据，请稍后重试");
        }
        return result;
    }

    /**
     * 用户已定制标准查询
     */
    public ResultPage<StandardTracking> getUserStandardTracking(String userLoginName, String iPageIndex, String iPageSize) {
        // Returned straight from the delegate, with no exception mapping and no paging defaults;
        // index and size stay strings.
        return service.getUserStandardTracking(userLoginName, iPageIndex, iPageSize);
    }

    /**
     * 购买跟踪信息
     */
    public Result paidTracking(String userLoginName, String[] A001, String orgName, String address, String contact, String email,
            String phone) {
        Result result = new Result(true, "付费成功");
        try {
            String ret = service.paidTracking(userLoginName, A001, orgName, address, contact, email, phone);
            // Only a "0" reply marks failure, with a balance message; any other reply, null
            // included, is reported as paid.
            if ("0".equals(ret)) {
                result.state = false;
                result.errorMsg = "付费失败，请检查账户余额!";
            }
        } catch (NetworkException e) {
            result = new Result(false, "连接服务器失败，请稍后重试");
        } catch (InterfaceException e) {
            result = new Result(false, "数据解析异常，请稍后重试");
        } catch (NotResponseException e) {
            result = new Result(false, "未找到相关数据，请稍后重试");
        }
        return result;
    }
    
    /**
     * 获取用户标准推送列表
     */
    public ResultList<StandardPush> getUserStandardPushList(String userLoginName, String pushType){
        ResultList<StandardPush> result = new ResultList<StandardPush>(true, "查询成功");
        try {
            // NotResponseException is not caught here, so only network and parse failures are
            // mapped for this list.
            result.data = service.getUserStandardPushList(userLoginName, pushType);
        } catch (NetworkException e) {
            result = new ResultList<StandardPush>(false, "连接服务器失败，请稍后重试");
        } catch (InterfaceException e) {
            result = new ResultList<StandardPush>(false, "数据解析异常，请稍后重试");
        }
        
        return result;
    }
    
    /**
     * 标记用户推送标准已查看
     */
    public Result setUserStandardPushFlag(String userLoginName, String[] pushId){
        Result result = new Result(true, "操作成功");
        try {
            // A false reply from the delegate marks the operation as failed; the pushId values are
            // forwarded as given.
            if(!service.setUserStandardPushFlag(userLoginName, pushId)){
                result.state = false;
                result.errorMsg = "操作失败";
            }
        } catch (NetworkException e) {
            result = new Result(false, "连接服务器失败，请稍后重试");
        } catch (InterfaceException e) {
            result = new Result(false, "数据解析异常，请稍后重试");
        } catch (NotResponseException e) {
            result = new Result(false, "未找到相关数据，请稍后重试");
        }
        return result;
    }
    
    /**
     * 获取用户标准推送列表(查看/未查看)
     */
    public ResultList<StandardPush> getUserStandardPushListByFlag(String userLoginName, String pushType, String beginDate, String endDate){
        ResultList<StandardPush> result = new ResultList<StandardPush>(true, "查询成功");
        try {
            // The date bounds are forwarded as strings without parsing, so their format is
            // whatever the delegate expects.
            result.data = service.getUserStandardPushListByFlag(userLoginName, pushType, beginDate, endDate);
        } catch (NetworkException e) {
            result = new ResultList<StandardPush>(false, "连接服务器失败，请稍后重试");
        } catch (InterfaceException e) {
            result = new ResultList<StandardPush>(false, "数据解析异常，请稍后重试");
        }
        return result;
    }
}
