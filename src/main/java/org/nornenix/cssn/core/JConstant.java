/*
 * Holds the constants shared by the web-service client, all implicitly public static final: the
 * timeout in milliseconds (10 * 1000 = 10000), the debug switch, the service namespace, address
 * and name, the error texts that the Android services put into failed results, the guest account
 * settings and a retry count.
 */
package org.nornenix.cssn.core;

public interface JConstant {

    /**默认超时时间 毫秒*/
    int timeout = 10*1000 ;

    /**调试模式*/
    boolean debug = false;

    /**命名空间 即接口分组*/
    String namespace = "http://ws.cssn.cnis.gov.cn";

    /**接口URL*/
    String webServiceUrl = "http://www.cssn.net.cn/services/cniswsbase?wsdl";

    /**接口内的服务名*/
    String webserviceName = "cniswsbase";

    /** 网络错误 提示信息**/
    String network_msg = "连接服务器失败，请稍后重试";

    /** 数据解析异常提示信息**/
    String interface_msg = "数据解析异常，请稍后重试";

    /**空数据提示信息**/
    String notData_msg = "未找到相关数据，请稍后重试";

    /**
     * Used when a call returns normally but the server answers false, as in delCollect.
     */
    String handle_msg = "操作失败，请稍后重试";

    /**游客应用授权账号**/
    public final static String loginName = "YOUR_LOGIN_NAME";

    /**游客应用授权密码**/
    public final static String password = "YOUR_PASSWORD";

    /**游客应用注册的机构代码**/
    public final static String orgCode = "YOUR_ORG_CODE";

    /**无UKey标识**/
    public final static String ukeyId = "";

    /**重试次数**/
    public final static int again_number = 3;
}
