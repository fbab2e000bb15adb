/*
 * Application subclass that keeps the signed-in account and a login flag in the default
 * SharedPreferences and reports network state. Its onCreate initialises ApiClient's database
 * access, so the static ApiClient helpers work from any screen once the process starts. setUser,
 * delteUser, setloginState and queryUser all read or write the same preference keys, and the login
 * flag is stored separately from the account fields.
 */
package com.nornenix.ssn.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.nornenix.ssn.api.ApiClient;

import org.nornenix.cssn.core.entity.UserAccountInfo;
import org.wcy.android.utils.NetworkUtil;

/**
 * 应用程序接口
 * 
 */
public class MyApplication extends Application {

	 // 网络类型
    public final int NETTYPE_WIFI = 0x01;
    public final int NETTYPE_CMWAP = 0x02;
    public final int NETTYPE_CMNET = 0x03;
	
	public SharedPreferences getSharedPreferences(){
		return PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	}
	
	/**
	 * Writes the seven account fields but not loginState, so callers set the login flag with
	 * setloginState.
	 */
	public void setUser(UserAccountInfo userAccountInfo){
		SharedPreferences sp = getSharedPreferences();
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("accountId", userAccountInfo.accountId);
		editor.putString("accountRole", userAccountInfo.accountRole);
		editor.putString("accountDiscount", userAccountInfo.accountDiscount);
		editor.putString("userLoginName", userAccountInfo.userLoginName);
		editor.putString("accountBlance", userAccountInfo.accountBlance);
		editor.putString("accountMode", userAccountInfo.accountMode);
		editor.putString("userLoginPassword", userAccountInfo.userLoginPassword);	
		editor.commit();
	}
	
	/**
	 * Blanks the same keys setUser writes and also clears loginState, so after this queryUser
	 * returns empty strings apart from the "1.0" discount default.
	 */
	public void delteUser() {
		SharedPreferences sp = getSharedPreferences();
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("accountId", "");
		editor.putString("accountRole", "");
		editor.putString("accountDiscount","");
		editor.putString("userLoginName", "");
		editor.putString("accountBlance", "");
		editor.putString("accountMode", "");
		editor.putString("userLoginPassword", "");	
		
		editor.putBoolean("loginState", false);
		editor.commit();
	}
	
	/**
	 * 当前用户是否处于登录状态
	 * @return 是否已登录
	 */
	public boolean loginState() {
		boolean loginState = false;
		// Any exception while reading preferences is swallowed and reported as logged out.
		try{
		SharedPreferences sp = getSharedPreferences();		
        loginState = sp.getBoolean("loginState", false);		 
		}catch(Exception ex){
			
		}
		return loginState;
	}
	
	public void setloginState(boolean loginState) {
		SharedPreferences sp = getSharedPreferences();
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("loginState", loginState);
		editor.commit();
	}
	/**
	 * 获取当前用户
	 * @return 当前用户信息
	 */
	public UserAccountInfo queryUser() {
		SharedPreferences sp = getSharedPreferences();	
		UserAccountInfo userAccountInfo = new UserAccountInfo();
		userAccountInfo.accountId =sp.getString("accountId", "");
		userAccountInfo.accountRole =sp.getString("accountRole", "");
		// Discount falls back to "1.0" while every other field falls back to an empty string.
		userAccountInfo.accountDiscount =sp.getString("accountDiscount", "1.0");
		userAccountInfo.userLoginName =sp.getString("userLoginName", "");
		userAccountInfo.accountBlance =sp.getString("accountBlance", "");
		userAccountInfo.accountMode =sp.getString("accountMode", "");
	    userAccountInfo.userLoginPassword=sp.getString("userLoginPassword", "");	    
	    return userAccountInfo;
		
	}
	
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Has to run before any ApiClient call, since ApiClient's database fields are set here.
		ApiClient.setDBmanager(getApplicationContext());
	}

	/**
	 * 检测网络是否可用
	 * 
	 * @return 网络是否已连接或正在连接
	 */
	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isConnectedOrConnecting();
	}

	/**
	 * 获取当前网络类型
	 * 
	 * @return 0：没有网络 1：WIFI网络 2：WAP网络 3：NET网络
	 */
	public int getNetworkType() {
		int netType = 0;
		netType = NetworkUtil.getNetworkType(getApplicationContext());		
		return netType;
	}


}
