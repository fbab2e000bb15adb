package org.nornenix.cssn.core.android.service;

import org.nornenix.cssn.core.result.ResultFile;
import org.nornenix.cssn.core.service.FullTextService;

/**
 * 下载全文相关业务类
 */
public class DownLoadService {

    /**
     * 根据标准ID获取文件在线阅读路径
     *
     * @param userLoginName 用户登录名
     * @param a100          标准ID
     * @param filename      文件名
     * @return ResultFile
     */
    public ResultFile getElecFileByView(String userLoginName, String a100, String filename) {
        // This method declares no checked exceptions, so FullTextService can report failure only
        // through the returned ResultFile or unchecked exceptions.
        FullTextService service = new FullTextService();
        return service.getElecFileByView(userLoginName, a100, filename);
    }

    /**
     * 根据标准ID获取文件预览路径
     *
     * @param userLoginName 用户登录名
     * @param a100          标准ID
     * @param filename      文件名
     * @return ResultFile
     */
    public ResultFile getElecFileByBefore(String userLoginName, String a100, String filename) {
        FullTextService service = new FullTextService();
        return service.getElecFileByBefore(userLoginName, a100, filename);
    }

    /**
     * 根据标准ID获取文件下载路径
     *
     * @param userLoginName 用户登录名
     * @param a001          标准唯一标识
     * @param a100          标准ID
     * @param filename      文件名
     * @return ResultFile
     */
    public ResultFile getElecFileByDown(String userLoginName, String a001, String a100, String filename) {
        // Download takes both a001 and a100, while view and preview take only a100.
        FullTextService service = new FullTextService();
        return service.getElecFileByDown(userLoginName, a001, a100, filename);
    }

    /**
     * 根据标准ID获取文件下载路径
     *
     * @param userLoginName 用户登录名
     * @param a001          标准唯一标识
     * @param a100          标准ID
     * @param filename      文件名
     * @param orderId       订单ID
     * @return ResultFile
     */
    public ResultFile getElecFileByOrder(String userLoginName, String a001, String a100, String filename, String orderId) {
        // Same arguments as getElecFileByDown, plus the order ID.
        FullTextService service = new FullTextService();
        return service.getElecFileByOrder(userLoginName, a001, a100, filename, orderId);
    }
}
