/*
 * Signs the user in and reports the outcome to the caller through a result code. The fields start
 * filled with the stored account. Tapping login checks that neither field is empty, then a
 * background task validates the credentials and fetches the account info. It stores that info with
 * the lower-cased password and records the app's login state. On success the activity returns
 * logingResultCode_succeed. On failure it re-enables the button and shows the error, and the back
 * key returns logingResultCode_error.
 */
package com.nornenix.ssn.view;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.nornenix.ssn.base.BaseActivity;

import org.nornenix.cssn.core.android.service.CollectionService;
import org.nornenix.cssn.core.android.service.UserService;
import org.nornenix.cssn.core.entity.UserAccountInfo;
import org.nornenix.cssn.core.result.ResultObject;
import org.wcy.android.utils.ActivityUtil;

/**
 * 登录页面
 * 
 */
public class LoginActivity extends BaseActivity {
	Button login;
	EditText name;
	EditText password;
	UserService service;
	CollectionService collectionService;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setView(R.layout.login,getResources().getString(R.string.login), false,0);
		service=new UserService();
		collectionService=new CollectionService();
		name=find(R.id.name);
		
		login=find(R.id.longin);
		password=(EditText) findViewById(R.id.password);
		//设置用户的用户名和密码
		UserAccountInfo info=application.queryUser();
		// Without a stored account the fields stay empty.
		if(info!=null){
		    name.setText(info.userLoginName);
		    password.setText(info.userLoginPassword);		
		}
		setListener();
	}
	private void setListener(){
		findViewById(R.id.immediately_register).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),RegisterActivity.class));
			}
		});
		login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// isEditTextNull works as a has-text check here, and a false result prompts for
				// that field.
				if (!ActivityUtil.isEditTextNull(name)) { 
					toast("请输入用户名");
					name.requestFocus();
				} else if (!ActivityUtil.isEditTextNull(password)) {
					toast("请输入登录密码");
					password.requestFocus(); 
				} else {
					login.setText("正在登录......"); 
					// The button stays unclickable while the task runs, so no second login can
					// start. onPostExecute re-enables it only on failure.
					login.setClickable(false);
					new login().execute(); 
				}
			}
		});
	}
	
	class login extends AsyncTask<String, String, com.nornenix.ssn.model.Result> {
		@Override
		protected com.nornenix.ssn.model.Result doInBackground(String... params) {
			com.nornenix.ssn.model.Result result=new com.nornenix.ssn.model.Result();
			// The password is lower-cased both for validation and for storage, so this screen
			// treats passwords that differ only in case as the same.
			ResultObject<Boolean> loginResult= service.loginNameValidation(ActivityUtil.EditString(name), ActivityUtil.EditString(password).toLowerCase());
			// Both the call state and its Boolean data must be true. A successful call that
			// returns false falls to the else branch, which shows loginResult.errorMsg.
			if(loginResult.state&&loginResult.data){
				ResultObject<UserAccountInfo> userinfo=  service.getUserAccountInfo(ActivityUtil.EditString(name));
				if(userinfo.state){	
					UserAccountInfo info=userinfo.data;
					// The stored info keeps the password as it was typed, lower-cased, so the next
					// visit can fill the field and log in again.
					info.userLoginPassword= ActivityUtil.EditString(password).toLowerCase();
					LoginActivity.this.application.setUser(info);
					result.state=true;
				}else{
					result.msg=userinfo.errorMsg;
				}
			}else{
				result.msg=loginResult.errorMsg;
			}
			// The login state is written on every attempt, so a failed attempt also clears an
			// earlier logged-in flag.
			LoginActivity.this.application.setloginState(result.state);
			return result; 
		}

		@Override
		protected void onPostExecute(com.nornenix.ssn.model.Result result) {
			if(!result.state){
				login.setText(getResources().getString(R.string.login));
				login.setClickable(true);
				toast(result.msg);
			}else{
				// On success the caller's own intent is returned unchanged, with no extras added.
				setResult(com.nornenix.ssn.model.Result.logingResultCode_succeed, LoginActivity.this.getIntent() );
				finish();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		// Back always reports the error code, so the caller can tell cancellation from success.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			setResult(com.nornenix.ssn.model.Result.logingResultCode_error, LoginActivity.this.getIntent() );
			finish();
			return true; 
		}else 
			return super.onKeyDown(keyCode, event); 
	} 
	/**
	 * Title-bar events are ignored here.
	 */
	@Override
	protected void HandleTitleBarEvent(int btnID) {
		
	}
}
