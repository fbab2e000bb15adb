/*
 * Shows a filter result list inside a pull-to-refresh container. Pulling up the footer increments
 * the page counter, redraws the adapter, hides the layout with id 11 and ends the refresh; no data
 * is fetched here. The accomplish and back buttons both just close the screen.
 */
package com.nornenix.ssn.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nornenix.ssn.adapter.FiltrateListDataAdapter;
import com.nornenix.ssn.base.BaseActivity;
import com.nornenix.ssn.model.Particulars;
import com.nornenix.ssn.ui.PullToRefreshView;

import java.util.List;

public class FiltrateActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener {

	ListView listview;
	Button accomplish, back;
	FiltrateListDataAdapter adapter;
	List<Particulars> list;
	/**
	 * Page counter starting at 1; each footer pull adds one.
	 */
	int pageno = 1;
	PullToRefreshView mPullToRefreshView;
	private RelativeLayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filtrate);

		listview = (ListView) findViewById(R.id.listview);
		accomplish = (Button) findViewById(R.id.accomplish);
		back = (Button) findViewById(R.id.back);

		adapter = new FiltrateListDataAdapter(list, getApplicationContext());
		listview.setAdapter(adapter);

		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		// The child of the refresh view with numeric id 11 is hidden here at start and again after
		// each footer refresh.
		layout = (RelativeLayout) mPullToRefreshView.findViewById(11);
		layout.setVisibility(View.GONE);

		accomplish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * Title bar events are ignored; only the accomplish and back buttons close this screen.
	 */
	@Override
	protected void HandleTitleBarEvent(int btnID) {
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		pageno++;
		adapter.notifyDataSetChanged();
		layout.setVisibility(View.GONE);
		// Ends the footer refresh state once the list has been redrawn.
		mPullToRefreshView.onFooterRefreshComplete();
	}
}
