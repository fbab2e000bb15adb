/*
 * Lists the standards the user tracks, 20 per page, with pull-to-refresh. Pages are appended by
 * loading. The adapter's deleteCollect hook stores the row position and starts a deleteCollect
 * task. On success, that task clears the local mark and removes the row.
 */
package com.nornenix.ssn.view;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nornenix.ssn.adapter.CollectListDataAdapter;
import com.nornenix.ssn.api.ApiClient;
import com.nornenix.ssn.base.BaseActivity;
import com.nornenix.ssn.ui.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.nornenix.cssn.core.android.service.CollectionService;
import org.nornenix.cssn.core.entity.StandardWrap;
import org.nornenix.cssn.core.result.ResultList;
import org.nornenix.cssn.core.result.ResultObject;

public class MyCollectActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

	List<StandardWrap> list = null;
	CollectionService service;
	PullToRefreshView mPullToRefreshView;
	CollectListDataAdapter adapter;
	int pageNo = 1;
	ListView listview;
	private RelativeLayout layout;
	/**
	 * Position of the row whose deletion is pending. It is set before each delete task and read in
	 * its onPostExecute, so one delete at a time is assumed.
	 */
	private int rows=0;

	Button criterionbtn,back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.collect, "我的跟踪定制", true, 0);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);

		// 下拉刷新控件底部的加载布局
		layout = (RelativeLayout) mPullToRefreshView.findViewById(11);
		layout.setVisibility(View.GONE);

		listview = (ListView) findViewById(R.id.listview);
		service = new CollectionService();

		pd.show();
		new loading().execute();
	}

	@Override
	protected void HandleTitleBarEvent(int btnID) {
		// Every title-bar button closes the screen.
		finish();
	}

	
	   class loading extends AsyncTask<String,String,ResultList<StandardWrap>>{

		@Override
		protected ResultList<StandardWrap> doInBackground(
				String... params) {
			return service.queeyCollectByLoginName(application.queryUser().userLoginName, pageNo+"", "20");
		}
		   
			@Override
			protected void onPostExecute(ResultList<StandardWrap> result) {
				pd.hide();
				layout.setVisibility(View.GONE);
				mPullToRefreshView.onFooterRefreshComplete();
				mPullToRefreshView.onHeaderRefreshComplete();
				if(result.state){
					// An empty page leaves the list as it was. If the first load is empty, list
					// stays null and no adapter is set.
					if(result.data!=null&&result.data.size()>0){
						if(list==null){
							list = new ArrayList<StandardWrap>();
							list.addAll(result.data);
							// The adapter is created only with the first non-empty page. Later
							// pages reuse it.
							adapter = new CollectListDataAdapter(list, MyCollectActivity.this) {
								@Override
								protected void deleteCollect(String id, int position) {
									rows=position;
									pd.show();
									new deleteCollect().execute(id);
								}
							};
							listview.setAdapter(adapter);
						}else{
							list.addAll(result.data);
							adapter.notifyDataSetChanged();
						}
					}
				}else{
					// Steps the page back so the next footer pull retries it.
					pageNo--;
					toast(result.errorMsg);
				}
				
			}
	   }

	   class deleteCollect extends AsyncTask<String,String,ResultObject<Boolean>>{

			@Override
			protected ResultObject<Boolean> doInBackground(
					String... params) {
				// params[0] is the id passed in by the adapter's deleteCollect.
				return service.delCollect(application.queryUser().userLoginName, params[0]);
			}
			   
				@Override
				protected void onPostExecute(ResultObject<Boolean> result) {
					pd.hide();
					if(result.state){
						// The row and the standard's local Collect mark are removed only after the
						// server reports success, using the stored position.
						ApiClient.deleteCollect(list.get(rows).A001);
						list.remove(rows);
						adapter.notifyDataSetChanged();
					}else{
						toast(result.errorMsg);
					}
					
				}
		   }

		@Override
		public void onHeaderRefresh(PullToRefreshView view) {
			// Clears before reloading so page 1 replaces the content rather than being appended.
			// The null check covers refreshes before any data has arrived.
			pageNo = 1;
			if (list != null) {
				list.clear();
				adapter.notifyDataSetChanged();
			}
			new loading().execute();
		}

		@Override
		public void onFooterRefresh(PullToRefreshView view) {
			pageNo++;
			new loading().execute();
		}


}
