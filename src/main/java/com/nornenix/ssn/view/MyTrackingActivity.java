/*
 * Shows the user's tracked standards in a paged list of twenty per page, and lets a row's tracking
 * be cancelled. The loading task fetches pages in the background. On its first run it also fetches
 * the user's push list and hands it to ApiClient. The list and its adapter are built only from the
 * first non-empty page; later pages are appended to them. Deleting a row runs a second task that
 * calls CollectionService, then removes the row locally on success, using the position the adapter
 * reported.
 */
package com.nornenix.ssn.view;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nornenix.ssn.adapter.TrackingListDataAdapter;
import com.nornenix.ssn.api.ApiClient;
import com.nornenix.ssn.asynctask.SSNNotification;
import com.nornenix.ssn.base.BaseActivity;
import com.nornenix.ssn.ui.PullToRefreshView;
import com.nornenix.ssn.ui.PullToRefreshView.OnFooterRefreshListener;
import com.nornenix.ssn.ui.PullToRefreshView.OnHeaderRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.nornenix.cssn.core.android.service.CollectionService;
import org.nornenix.cssn.core.android.service.TrackingService;
import org.nornenix.cssn.core.entity.StandardPush;
import org.nornenix.cssn.core.entity.StandardTracking;
import org.nornenix.cssn.core.result.ResultList;
import org.nornenix.cssn.core.result.ResultObject;
import org.nornenix.cssn.core.result.ResultPage;

public class MyTrackingActivity extends BaseActivity implements OnFooterRefreshListener, OnHeaderRefreshListener {
	Button back, criterionbtn;
	ListView listview;
	TrackingService service;
	TrackingListDataAdapter adapter;
	/**
	 * Stays null until a page with rows arrives, and the adapter is created at the same moment, so
	 * both are null or both are set.
	 */
	List<StandardTracking> list = null;
	PullToRefreshView mPullToRefreshView;
	int pageNo = 1;
	private RelativeLayout layout;
	/**
	 * Position of the row whose 取消跟踪 is in progress. A new request overwrites it.
	 */
	private int rows = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.collect, "我的跟踪定制", true, 0);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		layout = (RelativeLayout) mPullToRefreshView.findViewById(11);
		layout.setVisibility(View.GONE);
		listview = (ListView) findViewById(R.id.listview);
		service = new TrackingService();
		pd.show();
		// The progress dialog shown here is hidden by the first finished load.
		new loading().execute();
		SSNNotification.clearAllNotification();
	}

	class loading extends AsyncTask<String, String, ResultPage<StandardTracking>> {
		@Override
		protected ResultPage<StandardTracking> doInBackground(String... params) {
			// isload is true only until the first load has run, so the push list is fetched once
			// per activity.
			if(isload){
				
				// This local list hides the field of the same name; it holds push entries, not
				// tracking rows.
				ResultList<StandardPush>  list = service.getUserStandardPushList(application.queryUser().userLoginName,"");
				if(list != null && list.state)
					ApiClient.addStandardPush(list.data);
				// Cleared whatever the push result was, so a failed fetch is not retried on later
				// pages.
				isload = false;
			}
				// Asks for 20 rows of page pageNo; after one footer pull that is page 2, rows 21
				// to 40.
				ResultPage<StandardTracking> page = service.getUserStandardTracking(application.queryUser().userLoginName, pageNo + "", "20");
			
			return page;
		}

		@Override
		protected void onPostExecute(ResultPage<StandardTracking> page) {
			pd.hide();
			layout.setVisibility(View.GONE);
			mPullToRefreshView.onFooterRefreshComplete();
			mPullToRefreshView.onHeaderRefreshComplete();
			if (page.state) {
				if(page.data != null && page.data.size() >0){
					// On the first non-empty page the list and the adapter are built. The
					// adapter's delete hook is overridden to remember the row and start the
					// deleteCollect task.
					if (list == null) {
						list = new ArrayList<StandardTracking>();
						list.addAll(page.data);
						adapter = new TrackingListDataAdapter(list, MyTrackingActivity.this){
							@Override
							protected void deleteCollect(String id, int position) {
								// Kept so that deleteCollect's onPostExecute knows which row to
								// remove once the server replies.
								rows = position;
								MyTrackingActivity.this.pd.show();
								new deleteCollect().execute(id);
							}
						};
						listview.setAdapter(adapter);
					} else {
						list.addAll(page.data);
						adapter.notifyDataSetChanged();
					}
				}
			} else {
				// Undoing the increment makes the next footer pull ask for the same page again.
				pageNo--;
				toast(page.errorMsg);
			}

		}
	}

	class deleteCollect extends AsyncTask<String, String, ResultObject<Boolean>> {
		@Override
		protected ResultObject<Boolean> doInBackground(String... params) {
			// params[0] is the id passed in by the adapter's deleteCollect override.
			return new CollectionService().delCollect(application.queryUser().userLoginName, params[0]);
		}

		@Override
		protected void onPostExecute(ResultObject<Boolean> result) {
			pd.hide();
			if (result.state) {
				// As in MyCollectActivity: the row and the local Collect mark go only on success.
				ApiClient.deleteCollect(list.get(rows).A001);
				// Removing by index shifts the later rows up by one.
				list.remove(rows);
				adapter.notifyDataSetChanged();
			} else {
				toast(result.errorMsg);
			}
		}
	}

	@Override
	protected void HandleTitleBarEvent(int btnID) {
		finish();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		pageNo++;
		new loading().execute();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		pageNo = 1;
		// the list is only created once a page with data has arrived
		if (list != null) {
			list.clear();
			adapter.notifyDataSetChanged();
		}
		new loading().execute();
	}
	
	/**
	 * Starts as true so the first loading task also fetches the push list.
	 */
	boolean isload = true;

}
