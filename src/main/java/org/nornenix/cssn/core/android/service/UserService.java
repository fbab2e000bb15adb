/*
 * Wraps each remote user-account call of EndUserManagementService in a ResultObject that carries a
 * success flag, an error message and the returned data, so callers get a result rather than a
 * checked exception. Each method builds a new EndUserManagementService per call and keeps no
 * shared state. NetworkException, InterfaceException and NotResponseException each become a failed
 * ResultObject with a fixed Chinese message. In the four Boolean methods a false remote answer
 * also becomes a failed result with a method-specific message, while getUserAccountInfo passes its
 * returned object through unchanged.
 */
package org.nornenix.cssn.core.android.service;

import org.nornenix.cssn.core.entity.RegUserInfo;
import org.nornenix.cssn.core.entity.UpdateUserInfo;
import org.nornenix.cssn.core.entity.UserAccountInfo;
import org.nornenix.cssn.core.exception.InterfaceException;
import org.nornenix.cssn.core.exception.NetworkException;
import org.nornenix.cssn.core.exception.NotResponseException;
import org.nornenix.cssn.core.result.ResultObject;
import org.nornenix.cssn.core.service.EndUserManagementService;

/**
 * 描述:用户相关服务
 */
public class UserService {
	
	/**                  
	 * 描述:用户名是否存在校验
	 * @param loginName
	 * @return ResultObject<Boolean>
	 */
	public ResultObject<Boolean> loginNameCheck(String loginName) {
		// Every handled path assigns result before returning: the try sets it first, and each
		// catch replaces it, which drops any data already stored.
		ResultObject<Boolean> result=null;
		try {
			result=new ResultObject<Boolean>(true, "");
			result.data=(new EndUserManagementService().loginNameCheck(loginName));
			
			if(result.state){
				// The remote Boolean becomes the overall success flag; here false means the name
				// already exists, so state false with that message, while true leaves state true
				// and the message empty.
				result.state=result.data;
				
				if(!result.data){
					result.errorMsg="该用户名已经存在";
				}
			}
		} catch (NetworkException e) {
			// On a connection failure the result becomes state false with a "connection to server
			// failed, try again later" message and no data.
			result=new ResultObject<Boolean>(false, "连接服务器失败，请稍后重试");
		} catch (InterfaceException e) {
			result=new ResultObject<Boolean>(false, "数据解析异常，请稍后重试");
		}catch (NotResponseException e) {
			result=new ResultObject<Boolean>(false, "未找到相关数据，请稍后重试");
		}
	
		return result;
	}
	
	/**
	 * 描述: 校验用户登录信息是否有效  true 有效 ，false 无效
	 * @param loginName
	 * @param loginNamePassword
	 * @return ResultObject<Boolean>
	 */
	public ResultObject<Boolean> loginNameValidation(String loginName, String loginNamePassword) {
		ResultObject<Boolean> result=null;
		try {
			result=new ResultObject<Boolean>(true, "");
			// True means the name and password are valid; false yields state false with a "check
			// your username or password" message.
			result.data=(new EndUserManagementService().loginNameValidation(loginName,loginNamePassword));
			
			if(result.state){
				result.state=result.data;
				
				if(!result.data){
					result.errorMsg="用户登录验证失败，请检查用户名或密码!";
				}
			}
		} catch (NetworkException e) {
			result=new ResultObject<Boolean>(false, "连接服务器失败，请稍后重试");
		} catch (InterfaceException e) {
			result=new ResultObject<Boolean>(false, "数据解析异常，请稍后重试");
		}catch (NotResponseException e) {
			result=new ResultObject<Boolean>(false, "未找到相关数据，请稍后重试");
		}
	
		return result;
	}
	
	/**                  
	 * 描述: 注册用户信息
	 * @param info
	 * @return ResultObject<Boolean>
	 */
	public ResultObject<Boolean> register(RegUserInfo info) {
		ResultObject<Boolean> result=null;
		try {
			result=new ResultObject<Boolean>(true, "");
			// A false answer yields state false with a "registration failed, try again later"
			// message.
			result.data=(new EndUserManagementService().register(info));
			
			if(result.state){
				result.state=result.data;
				
				if(!result.data){
					result.errorMsg="注册失败,请稍候重试";
				}
			}
		} catch (NetworkException e) {
			result=new ResultObject<Boolean>(false, "连接服务器失败，请稍后重试");
		} catch (InterfaceException e) {
			result=new ResultObject<Boolean>(false, "数据解析异常，请稍后重试");
		}catch (NotResponseException e) {
			result=new ResultObject<Boolean>(false, "未找到相关数据，请稍后重试");
		}
	
		return result;
	}
	
	/**                  
	 * 描述:修改用户信息
	 * @param info
	 * @return ResultObject<Boolean>
	 */
	public ResultObject<Boolean> updateUserInfo(UpdateUserInfo info) {
		ResultObject<Boolean> result=null;
		try {
			result=new ResultObject<Boolean>(true, "");
			// A false answer yields state false with a "failed to modify user information"
			// message.
			result.data=(new EndUserManagementService().updateUserInfo(info));
			
			if(result.state){
				result.state=result.data;
				
				if(!result.data){
					result.errorMsg="用户修改信息失败，请稍后重试";
				}
			}
		} catch (NetworkException e) {
			result=new ResultObject<Boolean>(false, "连接服务器失败，请稍后重试");
		} catch (InterfaceException e) {
			result=new ResultObject<Boolean>(false, "数据解析异常，请稍后重试");
		}catch (NotResponseException e) {
			result=new ResultObject<Boolean>(false, "未找到相关数据，请稍后重试");
		}
	
		return result;
	}
	
	/**                  
	 * 描述: 获取用户账户信息
	 * @param userLoginName
	 * @return ResultObject<UserAccountInfo>
	 */
	public ResultObject<UserAccountInfo> getUserAccountInfo(String userLoginName) {
		ResultObject<UserAccountInfo> result=null;
		try {
			result=new ResultObject<UserAccountInfo>(true, "");
			// There is no false branch here: state stays true whatever object comes back, so
			// callers must check data themselves.
			result.data= new EndUserManagementService().getUserAccountInfo(userLoginName);
		} catch (NetworkException e) {
			result=new ResultObject<UserAccountInfo>(false, "连接服务器失败，请稍后重试");
		} catch (InterfaceException e) {
			result=new ResultObject<UserAccountInfo>(false, "数据解析异常，请稍后重试");
		}catch (NotResponseException e) {
			result=new ResultObject<UserAccountInfo>(false, "未找到相关数据，请稍后重试");
		}
		
		return result;
	
	}
	
}
