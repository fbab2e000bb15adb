/*
 * Shows paged search results for a Filtrate passed in the intent. It loads 20 items per page on a
 * background task and appends them to the list the adapter displays. Pulling the header reloads
 * from page 1, and pulling the footer loads the next page. Returning from the filter screen with
 * result code 1 replaces the filtrate and reloads. pageNo, list and filtrate are shared between
 * these handlers and the loading task.
 */
package com.nornenix.ssn.view;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nornenix.ssn.adapter.CriterionListDataAdapter;
import com.nornenix.ssn.base.BaseActivity;
import com.nornenix.ssn.model.Filtrate;
import com.nornenix.ssn.ui.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.nornenix.cssn.core.android.service.SearchService;
import org.nornenix.cssn.core.entity.Standard;
import org.nornenix.cssn.core.result.QueryResult;
import org.nornenix.cssn.core.result.ResultObject;

public class AdvancedSearchResultActivity extends BaseActivity implements
		PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

	ListView listview;
	Button criterionbtn, back;
	SearchService service;
	CriterionListDataAdapter adapter;
	PullToRefreshView mPullToRefreshView;
	private RelativeLayout layout;
	List<Standard> list=null;
	Filtrate filtrate;
	int pageNo=1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result);
		service = new SearchService();
		listview = (ListView) mViewFinder.find(R.id.listview);
		criterionbtn=(Button)mViewFinder.find(R.id.criterionbtn);
		back=(Button)mViewFinder.find(R.id.back);

		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);

		// footer view of the pull-to-refresh container
		layout = (RelativeLayout) mPullToRefreshView.findViewById(11);
		// Hidden at start, and each finished load hides it again.
		layout.setVisibility(View.GONE);
		
		list=new ArrayList<Standard>();
		
		filtrate=(Filtrate) getIntent().getSerializableExtra("filtrate");
		
		// The adapter shows this same list object, so clearing or appending it in place and
		// calling notifyDataSetChanged keeps the view in step.
		adapter = new CriterionListDataAdapter(list, this,application.queryUser().userLoginName);
		listview.setAdapter(adapter);
		
	
		criterionbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(getApplicationContext(), FiltrateTermActivity.class).putExtra("filtrate", filtrate), 1);
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The progress dialog is shown only for the first load and for filter changes, but
		// onPostExecute hides it after every load.
		pd.show();
		new loading().execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The filter screen is started with request code 1. Only a result code of 1 replaces the
		// criteria; anything else, such as a cancel (0), keeps the current results.
		if(resultCode==1){
			filtrate=(Filtrate) data.getSerializableExtra("filtrate");
			pageNo=1;
			list.clear();
			adapter.notifyDataSetChanged();
			pd.show();
			new loading().execute();
		}
	}

	@Override
	protected void HandleTitleBarEvent(int btnID) {
		
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		pageNo=1;
		list.clear();
		adapter.notifyDataSetChanged();
		new loading().execute();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Advanced before the task runs; if that page fails, onPostExecute steps it back.
		pageNo++;
		new loading().execute();
	}

	class loading extends AsyncTask<String, String, ResultObject<QueryResult>>{
		
		@Override
		protected ResultObject<QueryResult> doInBackground(String... params) {
			ResultObject<QueryResult> res = null;
			if(filtrate.isAdvanced){
				// Page size is fixed at 20; the empty strings fill parameters that the form does
				// not set.
				res=service.searchAdvenced(filtrate.keyword,filtrate.code, filtrate.organization, filtrate.international, filtrate.china, "", "", "", filtrate.standardStatus, "", "",pageNo, 20);
			}else{
				res=service.searchSimple(filtrate.keyword, "", "",pageNo, 20);
			}
			return res;
		}
		@Override
		protected void onPostExecute(ResultObject<QueryResult> result) {
			pd.hide();
			// Both refresh states are closed because the task does not know which pull, if any,
			// started it.
			mPullToRefreshView.onFooterRefreshComplete();
			mPullToRefreshView.onHeaderRefreshComplete();
			layout.setVisibility(View.GONE);
			if(result.state){
				if(result.data!=null){
					list.addAll(result.data.data);
					adapter.notifyDataSetChanged();
				}
			}else{
				// Undoes the footer's increment so the next pull asks for the same page: a failed
				// page 3 leaves pageNo at 2, and the next pull retries 3. Page 1 is never lowered.
				if(pageNo>1){
					pageNo--;
				}
				toast(result.errorMsg);
			}
		}
	  }
	}
