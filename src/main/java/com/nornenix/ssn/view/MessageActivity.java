/*
 * Shows the logged-in user's push messages in a pull-to-refresh list, 20 per page. Each loading
 * task fetches page pageNo and appends it to the shared list. A header pull resets to page 1, and
 * a footer pull advances one page. The title bar's right button asks for confirmation, clears all
 * messages on the server and reloads page 1. Opening the screen also clears all status-bar
 * notifications.
 */
package com.nornenix.ssn.view;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nornenix.ssn.adapter.MessageListDataAdapter;
import com.nornenix.ssn.api.ApiClient;
import com.nornenix.ssn.asynctask.SSNNotification;
import com.nornenix.ssn.base.BaseActivity;
import com.nornenix.ssn.model.Message;
import com.nornenix.ssn.ui.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.nornenix.cssn.core.android.service.TrackingService;
import org.nornenix.cssn.core.result.ResultPage;

public class MessageActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {


	/**
	 * Stays null until the first result arrives, so the adapter is created lazily in
	 * onPostExecute.
	 */
	List<com.nornenix.ssn.model.Message> list;
	TrackingService service;
	PullToRefreshView mPullToRefreshView;
	MessageListDataAdapter adapter;
	/**
	 * Page the next loading task requests. Footer pulls raise it before loading, and empty or
	 * failed pages step it back.
	 */
	int pageNo = 1;
	ListView listview;
	private RelativeLayout layout;
	boolean isload = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.collect, "我的消息", true, "清空");
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		// 下拉刷新控件底部的加载布局
		layout = (RelativeLayout) mPullToRefreshView.findViewById(11);
		layout.setVisibility(View.GONE);
		listview = (ListView) findViewById(R.id.listview);
		service = new TrackingService();
		// The progress dialog is hidden again in loading.onPostExecute.
		pd.show();
		new loading().execute();
		
		//从消息列表加载时判断是否有通知栏消息，有则清空
		SSNNotification.clearAllNotification();
	}
	@Override
	protected void HandleTitleBarEvent(int btnID) {
		// 2: 返回按钮
		if (btnID == 2) {
			finish();
		}else{
			// Any button other than id 2 is the "清空" button set in setView.
			AlertDialog dlg = new AlertDialog.Builder(MessageActivity.this).create();
			exit(dlg,"是否清空所有推送信息？","取消","确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dlg.cancel();
				}
			},new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// This call returns before the reload task starts, so page 1 is fetched after
					// the delete.
					ApiClient.deleteAllStandardPush(application.queryUser().userLoginName);
					pd.show();
					// After clearing, the list reloads from page 1.
					pageNo = 1;
					new loading().execute();
					dlg.cancel();
				}
			});
		}
	}

	
	   class loading extends AsyncTask<String,String,ResultPage<com.nornenix.ssn.model.Message>>{
		   @Override
		protected ResultPage<com.nornenix.ssn.model.Message> doInBackground(
				String... params) {
			// pageNo is read when the task runs, not when it is created.
			return ApiClient.queryAllMessage(application.queryUser().userLoginName, pageNo+"", "20");
		}
		   
			@Override
			protected void onPostExecute(ResultPage<com.nornenix.ssn.model.Message> result) {
				pd.hide();
				layout.setVisibility(View.GONE);
				mPullToRefreshView.onFooterRefreshComplete();
				mPullToRefreshView.onHeaderRefreshComplete();
				// A non-empty page is appended, creating the list and adapter on first use. An
				// empty page on a footer pull steps pageNo back. For example, a pull from page 2
				// asks for page 3 and, getting nothing, returns to 2. An empty page 1 clears the
				// list, as happens after "清空".
				if(result.state){
					if(result.data!=null&&result.data.size()>0){
						if(list==null){
							list = new ArrayList<com.nornenix.ssn.model.Message>();
							list.addAll(result.data);
							adapter = new MessageListDataAdapter(list, MessageActivity.this);
							listview.setAdapter(adapter);
							adapter.notifyDataSetChanged();
						}else{
							list.addAll(result.data);
							adapter.notifyDataSetChanged();
						}
					}else if(list==null){
						list = new ArrayList<com.nornenix.ssn.model.Message>();
						adapter = new MessageListDataAdapter(list, MessageActivity.this);
						listview.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}else if(pageNo>1){
						// A pull-up past the last page keeps the list and steps the page back.
						pageNo--;
					}else{
						list.clear();
						adapter.notifyDataSetChanged();
					}
				}else{
					// The next footer pull then asks for the same page again.
					pageNo--;
					toast(result.errorMsg);
				}
				
			}
	   }


		@Override
		public void onFooterRefresh(PullToRefreshView view) {
			// Increments before loading, so the task fetches the following page.
			pageNo++;
			new loading().execute();
		}
		
		@Override
		public void onHeaderRefresh(PullToRefreshView view) {
			pageNo = 1;
			// The list is emptied first so the page-1 result replaces the old content instead of
			// being appended. It is still null while the first load runs.
			if (list != null) {
				list.clear();
				adapter.notifyDataSetChanged();
			}
			new loading().execute();
		}
		
		/**
		 * show() runs first because the AlertDialog builds its own content when it is shown;
		 * setting the layout afterwards replaces that content. The same dialog is returned.
		 */
		public AlertDialog exit(AlertDialog dlgs,String title,String cannelText,String confirmText,View.OnClickListener cannelListener,View.OnClickListener confirmlListener){
			dlgs.show();
			Window window = dlgs.getWindow();
			window.setContentView(R.layout.activity_exit_dialog);
			TextView tilte = (TextView) window.findViewById(R.id.content);
			tilte.setText(title);
			
			
			Button cannel = (Button) window.findViewById(R.id.cannel);
			cannel.setText(cannelText);
			Button confirm = (Button) window.findViewById(R.id.confirm);
			confirm.setText(confirmText);
			
			
			cannel.setOnClickListener(cannelListener);
			confirm.setOnClickListener(confirmlListener);
		
			return dlgs;
			
		}
}
