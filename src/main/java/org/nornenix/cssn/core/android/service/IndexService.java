/*
 * Supports the home screen by forwarding requests to the core dynamic, retrieval and
 * special-subject services and wrapping their answers in ResultList or ResultObject. Each query
 * method creates its core service for the call and starts from a success result. If a network or
 * interface exception is caught, that result is replaced by a failed one carrying the matching
 * JConstant message. queryStandardDetails also maps a no-response outcome to its own not-found
 * message. The six topic shortcuts differ only in the fixed category ID they hand to
 * queryTopicCatesult, so they all share its error handling.
 */
package org.nornenix.cssn.core.android.service;

import org.nornenix.cssn.core.JConstant;
import org.nornenix.cssn.core.entity.QueryType;
import org.nornenix.cssn.core.entity.StandardWrap;
import org.nornenix.cssn.core.entity.TDStockAvisoItem;
import org.nornenix.cssn.core.entity.TTopicCategory;
import org.nornenix.cssn.core.entity.TTopicCatesult;
import org.nornenix.cssn.core.exception.InterfaceException;
import org.nornenix.cssn.core.exception.NetworkException;
import org.nornenix.cssn.core.exception.NotResponseException;
import org.nornenix.cssn.core.result.ResultList;
import org.nornenix.cssn.core.result.ResultObject;
import org.nornenix.cssn.core.service.RetrievalService;
import org.nornenix.cssn.core.service.SpecialSubjectService;
import org.nornenix.cssn.core.service.StandardDynamicService;

/**
 * 首页对应的相关业务类
 */
public class IndexService {

    /**
     * 获取QueryType枚举
     */
    public QueryType[] queryType() {
        // values() returns a new array on each call, so a caller may change it freely before
        // passing one constant back to queryStandardDynamic.
        return QueryType.values();
    }

    /**
     * 根据动态类型，获取动态列表
     *
     * @param userLoginName
     * @param type
     * @param iPageIndex
     * @param iPageSize
     * @return ResultList<TDStockAvisoItem></TDStockAvisoItem>
     */
    public ResultList<TDStockAvisoItem> queryStandardDynamic(String userLoginName, QueryType type, Integer iPageIndex, Integer iPageSize) {
        // A null type is sent as an empty string instead of failing; otherwise the enum's code
        // field is sent.
        String strType = "";
        if (type != null) {
            strType = type.code;
        }

        ResultList<TDStockAvisoItem> dynamic;
        try {
            // Missing or non-positive paging falls back to page 1 of 10 items, so index 0 and size
            // null reach the service as "1" and "10".
            if (iPageIndex == null || iPageIndex <= 0) {
                iPageIndex = 1;
            }
            if (iPageSize == null || iPageSize <= 0) {
                iPageSize = 10;
            }

            // The result is created only after paging is normalized; a thrown exception replaces
            // it with a failed result.
            dynamic = new ResultList<TDStockAvisoItem>(true, "");
            StandardDynamicService standardDynamicService = new StandardDynamicService();
            // The service takes strings, so the normalized Integers are converted with
            // String.valueOf.
            dynamic.data = standardDynamicService.getStandardAvisoByType(userLoginName, strType, String.valueOf(iPageIndex), String.valueOf(iPageSize));
        } catch (NetworkException e) {
            dynamic = new ResultList<TDStockAvisoItem>(false, JConstant.network_msg);
        } catch (InterfaceException e) {
            dynamic = new ResultList<TDStockAvisoItem>(false, JConstant.interface_msg);
        }

        return dynamic;
    }

    /**
     * 根据标准ID获取标准信息对象
     *
     * @param a001
     */
    public ResultObject<StandardWrap> queryStandardDetails(String a001) {
        ResultObject<StandardWrap> result;
        try {
            result = new ResultObject<StandardWrap>(true, "");
            RetrievalService retrievalService = new RetrievalService();
            // A null or unknown ID goes to the retrieval service as is, and only the exceptions
            // below are turned into failed results.
            result.data = retrievalService.getStandardDetail(a001);
        } catch (NetworkException e) {
            result = new ResultObject<StandardWrap>(false, JConstant.network_msg);
        } catch (InterfaceException e) {
            result = new ResultObject<StandardWrap>(false, JConstant.interface_msg);
        } catch (NotResponseException e) {
            // Here no response means the standard was not found, so this case gets a specific
            // message instead of notData_msg.
            result = new ResultObject<StandardWrap>(false, "未找到该标准信息");
        }
        return result;
    }

    /**
     * 根据房地产获取相应的标准集合
     *
     * @return ResultList<TTopicCatesult></TTopicCatesult>
     */
    public ResultList<TTopicCatesult> queryTopicCatesultByRealEstate() {
        // Fixed category ID for queryTopicCatesult; the five shortcuts below follow the same
        // pattern with different IDs.
        String categoryID = "00000000-0000-0000-0000-000000060000";
        return queryTopicCatesult(categoryID);
    }

    /**
     * 获取环境保护对应的标准
     *
     * @return ResultList<TTopicCatesult></TTopicCatesult>
     */
    public ResultList<TTopicCatesult> queryTopicCatesultByEnvironmentalProtection() {
        String categoryID = "00000000-0000-0000-0000-000000060001";
        return queryTopicCatesult(categoryID);
    }

    /**
     * 获取食品安全对应的标准
     *
     * @return ResultList<TTopicCatesult></TTopicCatesult>
     */
    public ResultList<TTopicCatesult> queryTopicCatesultByFoodSafety() {
        String categoryID = "00000000-0000-0000-0000-000000060002";
        return queryTopicCatesult(categoryID);
    }

    /**
     * 获取农产品安全对应的标准
     *
     * @return ResultList<TTopicCatesult></TTopicCatesult>
     */
    public ResultList<TTopicCatesult> queryTopicCatesultByFarmProduce() {
        String categoryID = "00000000-0000-0000-0000-000000060003";
        return queryTopicCatesult(categoryID);
    }

    /**
     * 获取预防传染病对应的标准
     *
     * @return ResultList<TTopicCatesult></TTopicCatesult>
     */
    public ResultList<TTopicCatesult> queryTopicCatesultByEpidemic() {
        String categoryID = "00000000-0000-0000-0000-000000060004";
        return queryTopicCatesult(categoryID);
    }

    /**
     * 获取抗震救灾对应的标准
     *
     * @return ResultList<TTopicCatesult></TTopicCatesult>
     */
    public ResultList<TTopicCatesult> queryTopicCatesultByEarthquakeRelief() {
        String categoryID = "00000000-0000-0000-0000-000000060005";
        // Same delegation as the shortcuts above, so the result state depends only on
        // queryTopicCatesult.
        return queryTopicCatesult(categoryID);
    }

    /**
     * 根据类型获取解读信息
     *
     * @param categoryID 类型ID
     * @return ResultList<TTopicCatesult></TTopicCatesult>
     */
    public ResultList<TTopicCatesult> queryTopicCatesult(String categoryID) {
        // Public, so a caller can pass any category ID directly; only network and interface
        // exceptions become failed results.
        ResultList<TTopicCatesult> result;
        try {
            result = new ResultList<TTopicCatesult>(true, "");

            SpecialSubjectService specialSubjectService = new SpecialSubjectService();
            result.data = specialSubjectService.getTopicCatesult(categoryID);
        } catch (NetworkException e) {
            result = new ResultList<TTopicCatesult>(false, JConstant.network_msg);
        } catch (InterfaceException e) {
            result = new ResultList<TTopicCatesult>(false, JConstant.interface_msg);
        }
        return result;
    }

    /**
     * 查询栏目
     *
     * @param categoryID 栏目ID
     * @return ResultList<TTopicCategory></TTopicCategory>
     */
    public ResultList<TTopicCategory> getTopicCategoryOfTree(String categoryID) {
        ResultList<TTopicCategory> result;
        try {
            result = new ResultList<TTopicCategory>(true, "");

            SpecialSubjectService specialSubjectService = new SpecialSubjectService();
            // Uses the same two-message error mapping as queryTopicCatesult but returns
            // TTopicCategory items from getTopicCategoryOfTree.
            result.data = specialSubjectService.getTopicCategoryOfTree(categoryID);
        } catch (NetworkException e) {
            result = new ResultList<TTopicCategory>(false, JConstant.network_msg);
        } catch (InterfaceException e) {
            result = new ResultList<TTopicCategory>(false, JConstant.interface_msg);
        }
        return result;
    }
}
