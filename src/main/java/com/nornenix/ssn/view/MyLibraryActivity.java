package com.nornenix.ssn.view;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nornenix.ssn.adapter.LibraryListDataAdapter;
import com.nornenix.ssn.base.BaseActivity;
import com.nornenix.ssn.ui.PullToRefreshView;
import com.nornenix.ssn.utils.FileUtilOperation;

import java.util.ArrayList;
import java.util.List;

import org.nornenix.cssn.core.android.service.OrderService;
import org.nornenix.cssn.core.entity.OrderInfo;
import org.nornenix.cssn.core.entity.OrderItem;
import org.nornenix.cssn.core.entity.UserAccountInfo;
import org.nornenix.cssn.core.result.ResultPage;

public class MyLibraryActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {


	OrderService service;
	UserAccountInfo userinfo;
	List<OrderItem> list;
	PullToRefreshView mPullToRefreshView;
	LibraryListDataAdapter adapter;
	int pageNo = 1;
	ListView listview;
	private RelativeLayout layout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.library, "我的文库", true, 0);
		service = new OrderService();
		listview = (ListView) findViewById(R.id.listview);
		userinfo = application.queryUser();
		// Created before the adapter so both exist before any load.
		list = new ArrayList<OrderItem>();
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);

		// 下拉刷新控件底部的加载布局
		layout = (RelativeLayout) mPullToRefreshView.findViewById(11);
		layout.setVisibility(View.GONE);
		adapter = new LibraryListDataAdapter(list, MyLibraryActivity.this, userinfo.userLoginName);
		listview.setAdapter(adapter);
		
		pd.show();
		new loading().execute();
	}

	   class loading extends AsyncTask<String,String,ResultPage<OrderInfo>>{
		   @Override
		protected ResultPage<OrderInfo> doInBackground(
				String... params) {
			// The empty strings leave the order filters blank. "15" counts orders, not rows.
			return service.getUserOrderList(userinfo.userLoginName, "", "", "", "",pageNo+"", "15");
		}
		   
			@Override
			protected void onPostExecute(ResultPage<OrderInfo> result) {
				pd.hide();
				layout.setVisibility(View.GONE);
				mPullToRefreshView.onFooterRefreshComplete();
				mPullToRefreshView.onHeaderRefreshComplete();
				if(result.state){
					if(result.data!=null&&result.data.size()>0){
						if(result.state){
							// One order can add several rows. For example, 15 orders with 2 items
							// each give 30 rows.
							for (OrderInfo order:result.data) {
								list.addAll(order.OrderItem);
								adapter.notifyDataSetChanged();
							}
						}else{
							toast(result.errorMsg);
						}
					}
				}else{
					// Steps the page back so the next footer pull retries it.
					pageNo--;
					toast(result.errorMsg);
				}
				
			}
	   }


	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		pageNo = 1;
		// The list is never null here, so it is cleared without a check.
		list.clear();
		adapter.notifyDataSetChanged();
		new loading().execute();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		pageNo++;
		new loading().execute();
	}


	@Override
	protected void HandleTitleBarEvent(int btnID) {
		// 2: 返回按钮
		if(btnID==2){
			finish();
		}else{
			// The string returned by createDirectory is shown as a toast.
			toast(FileUtilOperation.createDirectory());
		}
		
	}
	
	
	
	@Override
	  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	      super.onActivityResult(requestCode, resultCode, data);
	      // 1: pdf文件打开失败
	      if(resultCode == 1){
	    	  // The intent's data URI string is used as the file path to delete.
	    	  String url = data.getData().toString();
	    	  FileUtilOperation.delFullPathFile(url);
	    	  toast("pdf文件无法读取，请重新下载。");
	    	  adapter.notifyDataSetChanged();
	      }
	      
	      
	}
}
