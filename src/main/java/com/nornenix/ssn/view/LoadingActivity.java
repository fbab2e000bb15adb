/*
 * A full-screen splash that prepares the app and then opens MainActivity. When the network is up,
 * a background task logs in with any stored credentials, clears the cached TDStockAvisoItem rows
 * and refetches up to 15 items for every QueryType. If the network is down or a step fails, a
 * one-button dialog lets the user leave. The task hands its outcome to skip() through the result
 * field. One dialog, dlg, serves every prompt, and skip() does nothing while it is showing.
 */
package com.nornenix.ssn.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.nornenix.ssn.api.ApiClient;
import com.nornenix.ssn.application.AppManager;
import com.nornenix.ssn.base.BaseActivity;

import org.nornenix.cssn.core.android.service.IndexService;
import org.nornenix.cssn.core.android.service.UserService;
import org.nornenix.cssn.core.entity.QueryType;
import org.nornenix.cssn.core.entity.TDStockAvisoItem;
import org.nornenix.cssn.core.entity.UserAccountInfo;
import org.nornenix.cssn.core.result.ResultList;
import org.nornenix.cssn.core.result.ResultObject;
import org.wcy.android.utils.ActivityUtil;
import org.wcy.common.utils.StringUtil;

/***
 * 加载欢迎页面
 */
public class LoadingActivity extends BaseActivity {
	/**
	 * This single dialog is reused by both exitLoading and exit, and skip() checks whether it is
	 * showing.
	 */
	AlertDialog dlg;
	/**
	 * Stays null until the task finishes, and skip() treats null as still loading.
	 */
	ResultObject<Boolean> result;
	/**
	 * 欢迎页面
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtil.hideTitleBar(this); 
		ActivityUtil.setFullScreen(this,true);
		setContentView(R.layout.loading);
		dlg = new AlertDialog.Builder(this).create();
		// Without a network the task is never started, so result stays null and only the exit
		// dialog can end the screen.
		boolean networkFlag = application.isNetworkConnected();
		if (networkFlag) {
			new loading().execute();
		} else {
			exitLoading("网络不可用,请先检查网络.", "退出",
					new View.OnClickListener() {
						public void onClick(View v) {
							dlg.cancel();
							AppManager.getAppManager().finishActivity(LoadingActivity.this);
						}
					});
		}
	}
	
	class loading extends AsyncTask<String, String, ResultObject<Boolean> > {
		@Override
		protected ResultObject<Boolean>  doInBackground(String... params) {
			//获取保存的用户信息
		    UserAccountInfo userinfo=application.queryUser();
		    // A login is attempted only when both the stored name and password are non-empty.
		    // Otherwise the data is fetched with the stored name as it is.
		    if(StringUtil.hasText(userinfo.userLoginName)&&StringUtil.hasText(userinfo.userLoginPassword)){
		    	UserService userservice=new UserService();
		    	ResultObject<Boolean> login=userservice.loginNameValidation(userinfo.userLoginName, userinfo.userLoginPassword);
		    	// A failed login ends the task early, and its errorMsg is what the dialog shows.
		    	if(!login.state){
		    		return login;
		    	}
		    	application.setloginState(true);
		    }
			IndexService service=new IndexService();
			ResultObject<Boolean> result=new ResultObject<>();
			//删除所有TDStockAvisoItem数据
		 	ApiClient.deleteTDStockAvisoItem();
		 	for (QueryType type : QueryType.values()) {
		 		 // Each type asks for offset 0 and a count of 15.
		 		 ResultList<TDStockAvisoItem> list = service.queryStandardDynamic(userinfo.userLoginName,type, 0, 15);
		 		 if(list.state){
		 			// An empty or null list for a type is not an error, and that type simply
		 			// stores nothing.
		 			if(list.data != null && list.data.size() > 0){
		 				ApiClient.addTDStockAvisoItem(list.data, type.code);
		 			}
		 		 }else{
		 			// The first type that fails stops the loop. Only a loop that runs to the end
		 			// reaches the state=true below.
		 			result.errorMsg=list.errorMsg;
		 			return result;
		 		 } 
			}
			result.state=true;
		    return result; 
		}
     	@Override 
		protected void onPostExecute(ResultObject<Boolean> r) {
			// The task always finishes on the UI thread, so skip() runs there.
			LoadingActivity.this.result=r;
			skip();
		}
	}
	/**
	 * 跳过欢迎页到主窗体 
	 */
	private void skip() {
		// While a prompt is open nothing happens. The back prompt's resume button cancels the
		// dialog and calls skip() again, which then acts on whatever the task has delivered.
		if (!dlg.isShowing()) {
			if (result!=null&&result.state) {
				startActivity(new Intent(LoadingActivity.this,MainActivity.class)); 
				AppManager.getAppManager().finishActivity(LoadingActivity.this);
			} else if (result!=null) {
				exitLoading(result.errorMsg, "退出",
						new View.OnClickListener() {
							public void onClick(View v) {
								dlg.cancel();
								AppManager.getAppManager().finishActivity(LoadingActivity.this);
							}
						});
			}
		}
	}

	@Override
	protected void HandleTitleBarEvent(int btnID) {
		
	}
	/**
	 * 监听退出键 退出程序
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Through exit's parameters, the button labelled "确定" closes the activity and the one
			// labelled "取消" resumes loading.
			exit("是否退出当前程序？", "确定", "取消",new View.OnClickListener() {
				public void onClick(View v) {
					dlg.cancel();
					AppManager.getAppManager().finishActivity(LoadingActivity.this);
				}
			}, new View.OnClickListener() {
				public void onClick(View v) {
					dlg.cancel();
					skip();
				}
			});
			// Returning true stops the default back handling from closing the activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void exitLoading(String title, String confirmText,
			View.OnClickListener confirmlListener) {
		// show() is called first so that the custom layout set on the window replaces the dialog's
		// default content.
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.loading_exit_dialog);
		TextView tilte = (TextView) window.findViewById(R.id.content);
		tilte.setText(title);
		Button confirm = (Button) window.findViewById(R.id.exit);
		confirm.setText(confirmText);
		confirm.setOnClickListener(confirmlListener);
	}

	/**
	 * This is the two-button form of exitLoading, reusing dlg with a different layout.
	 */
	public void exit(String title, String cannelText, String confirmText,
			View.OnClickListener cannelListener,
			View.OnClickListener confirmlListener) {
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.activity_exit_dialog);
		TextView tilte = (TextView) window.findViewById(R.id.content);
		tilte.setText(title);
		Button cannel = (Button) window.findViewById(R.id.cannel);
		cannel.setText(cannelText);
		Button confirm = (Button) window.findViewById(R.id.confirm);
		confirm.setText(confirmText);
		cannel.setOnClickListener(cannelListener);
		confirm.setOnClickListener(confirmlListener); 
	}
}
