/*
 * Wraps the core collection service for the Android layer and turns its network, interface and
 * no-response exceptions into failed results rather than passing them on. Each method creates a
 * fresh core service for the call and forwards its arguments unchanged. It returns a ResultObject
 * or ResultList whose state is true and whose data holds the server's answer. On failure the state
 * is false and the message is network_msg, interface_msg or notData_msg, chosen by exception type.
 * No state is kept between calls.
 */
package org.nornenix.cssn.core.android.service;

import org.nornenix.cssn.core.JConstant;
import org.nornenix.cssn.core.entity.StandardWrap;
import org.nornenix.cssn.core.exception.InterfaceException;
import org.nornenix.cssn.core.exception.NetworkException;
import org.nornenix.cssn.core.exception.NotResponseException;
import org.nornenix.cssn.core.result.ResultList;
import org.nornenix.cssn.core.result.ResultObject;

/**
 * 收藏相关接口
 *
 */
public class CollectionService {

    /**
     * 加入收藏
     *
     * @param userLoginName    用户登录名
     * @param A001    标准ID
     *
     * @return result ResultObject<Integer></Integer>
     */
    public ResultObject<Integer> saveCollect(String userLoginName, String A001) {
        ResultObject<Integer> result;

        try {
            // The success result is built before the call, so a normal return only has to fill in
            // data; a caught exception replaces the whole object.
            result = new ResultObject<Integer>(true, "");

            // The fully qualified name is required because this class has the same simple name as
            // the core service.
            org.nornenix.cssn.core.service.CollectionService collectionService = new org.nornenix.cssn.core.service.CollectionService();
            result.data = collectionService.saveCollect(userLoginName, A001);
        } catch (NetworkException e) {
            result = new ResultObject<Integer>(false, JConstant.network_msg);
        } catch (InterfaceException e) {
            result = new ResultObject<Integer>(false, JConstant.interface_msg);
        } catch (NotResponseException e) {
            result = new ResultObject<Integer>(false, JConstant.notData_msg);
        }
        return result;
    }

    /**
     * 取消收藏
     *
     * @param userLoginName    用户登录名
     * @param A001    标准ID
     *
     * @return result ResultObject<Boolean></Boolean>
     */
    public ResultObject<Boolean> delCollect(String userLoginName, String A001) {
        ResultObject<Boolean> result;

        try {
            result = new ResultObject<Boolean>(true, "");

            org.nornenix.cssn.core.service.CollectionService collectionService = new org.nornenix.cssn.core.service.CollectionService();
            result.data = collectionService.delCollect(userLoginName, A001);
            // The call can complete yet report false, and the server's boolean then becomes the
            // overall state: false gives state false with handle_msg, and true leaves state true
            // with an empty message.
            if (result.state) {
                result.state = result.data;
                if (!result.state) {
                    result.errorMsg = JConstant.handle_msg;
                }
            }
        } catch (NetworkException e) {
            result = new ResultObject<Boolean>(false, JConstant.network_msg);
        } catch (InterfaceException e) {
            result = new ResultObject<Boolean>(false, JConstant.interface_msg);
        } catch (NotResponseException e) {
            result = new ResultObject<Boolean>(false, JConstant.notData_msg);
        }

        return result;
    }

    /**
     * 获取收藏列表
     *
     * @param userLoginName    用户登陆名
     * @param iPageIndex 当前页数
     * @param iPageSize  每页显示数
     *
     * @return result ResultList<StandardWrap></StandardWrap>
     */
    public ResultList<StandardWrap> queeyCollectByLoginName(String userLoginName, String iPageIndex, String iPageSize) {
        ResultList<StandardWrap> result;
        try {
            result = new ResultList<StandardWrap>(true, "");

            org.nornenix.cssn.core.service.CollectionService collectionService = new org.nornenix.cssn.core.service.CollectionService();
            // Paging strings are passed through as given; no default page or size is applied here,
            // unlike queryStandardDynamic.
            result.data = collectionService.getMyCollect(userLoginName, iPageIndex, iPageSize);
        } catch (NetworkException e) {
            result = new ResultList<StandardWrap>(false, JConstant.network_msg);
        } catch (InterfaceException e) {
            result = new ResultList<StandardWrap>(false, JConstant.interface_msg);
        } catch (NotResponseException e) {
            result = new ResultList<StandardWrap>(false, JConstant.notData_msg);
        }
        return result;
    }
}
