/*
 * Lists the signed-in user's orders, fetched from OrderService fifteen at a time into one list
 * that the adapter also displays. onCreate wires the pull-to-refresh callbacks and the adapter,
 * then starts the first load. A footer pull asks for the next page. A header pull resets to page 1
 * and empties the list first. Each load calls the service on a background thread, then appends the
 * rows and ends the refresh spinners on the UI thread, and pageNo is the state they share.
 */
package com.nornenix.ssn.view;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nornenix.ssn.adapter.MyOrdersListDataAdapter;
import com.nornenix.ssn.base.BaseActivity;
import com.nornenix.ssn.ui.PullToRefreshView;
import com.nornenix.ssn.ui.PullToRefreshView.OnFooterRefreshListener;
import com.nornenix.ssn.ui.PullToRefreshView.OnHeaderRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.nornenix.cssn.core.android.service.OrderService;
import org.nornenix.cssn.core.entity.OrderInfo;
import org.nornenix.cssn.core.result.ResultPage;

public class MyOrdersActivity extends BaseActivity implements OnFooterRefreshListener, OnHeaderRefreshListener {
	OrderService service;
	ListView listview;
	List<OrderInfo> list;
	MyOrdersListDataAdapter adapter;
	/**
	 * 1-based page number sent with each request: footer pulls raise it, header pulls reset it,
	 * and a failed load lowers it by one.
	 */
	int pageNo = 1;
	PullToRefreshView mPullToRefreshView;
	private RelativeLayout layout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.my_orders, "我的订单", true, 0);
		service = new OrderService();
		listview = (ListView) findViewById(R.id.listview);
		list = new ArrayList<OrderInfo>();
		
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		// Looks up a child of the refresh view by a fixed id and hides it; every finished load
		// hides it again.
		layout = (RelativeLayout) mPullToRefreshView.findViewById(11);
		layout.setVisibility(View.GONE);
		adapter = new MyOrdersListDataAdapter(list, this);
		listview.setAdapter(adapter);
		// The progress dialog shown here is hidden by the first onPostExecute.
		pd.show();
		new loading().execute();
	}
	
	

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The page is advanced before the load, so the request asks for the next 15 rows;
		// onPostExecute steps it back if the call fails.
		pageNo++;
		new loading().execute();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		pageNo = 1;
		// The list is emptied before the reload, otherwise page 1 would be appended after the rows
		// already shown.
		list.clear();
		adapter.notifyDataSetChanged();
		new loading().execute();
	}



	@Override
	protected void HandleTitleBarEvent(int btnID) {
		finish();
	}
	
	class loading extends AsyncTask<String, String, ResultPage<OrderInfo>> {
		@Override
		protected ResultPage<OrderInfo> doInBackground(String... params) {
			ResultPage<OrderInfo> page;
			// pageNo is read when the task runs: after two footer pulls it asks for page 3, which
			// is rows 31 to 45 at 15 per page.
			page = service.getUserOrderList(application.queryUser().userLoginName, "", "", "", "", String.valueOf(pageNo), "15");
			return page;
		}

		@Override
		protected void onPostExecute(ResultPage<OrderInfo> page) {
				pd.hide();
				layout.setVisibility(View.GONE);
				// Both spinners are stopped because the task does not know which pull started it.
				mPullToRefreshView.onFooterRefreshComplete();
				mPullToRefreshView.onHeaderRefreshComplete();
				if (page.state) {
					if(page.data != null && page.data.size()>0){
						list.addAll(page.data);
						// The adapter wraps this same list, so the appended rows show below those
						// in view. An empty page leaves the list as it was.
						adapter.notifyDataSetChanged();
					}
				} else {
					// Undoing the increment makes the next footer pull ask for the same page
					// again.
					pageNo--;
					toast(page.errorMsg);
				}

		}
	}
	

}
