/*
 * The first level of an organization picker. It loads the base sort list from SearchService and
 * shows it through OrganizationAdapter in mode 1. The back button and the back key both return
 * RESULT_OK with the intent unchanged. A positive result from a child screen is passed up with its
 * values and parameter extras, under the code Result.StandardVarietyActivity.
 */
package com.nornenix.ssn.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.nornenix.ssn.adapter.OrganizationAdapter;
import com.nornenix.ssn.base.BaseActivity;
import com.nornenix.ssn.model.Result;

import java.util.List;

import org.nornenix.cssn.core.android.service.SearchService;
import org.nornenix.cssn.core.entity.StanardSort;

public class OrganizationOneActivity extends BaseActivity {
	SearchService service;
	ListView listview;
	OrganizationAdapter adapter;
	TextView type, title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.organization_one);
		service = new SearchService();
		listview = find(R.id.listview);
		type = find(R.id.type);
		title = find(R.id.title);
		// The sort list is fetched synchronously during onCreate, before anything is shown.
		List<StanardSort> list = service.querySortBase().data;
		adapter = new OrganizationAdapter(this,list, 1);
		listview.setAdapter(adapter);
		type.setVisibility(View.GONE);
		title.setVisibility(View.GONE);
		findViewById(R.id.view).setVisibility(View.GONE);
		findViewById(R.id.back).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Returns this activity's own intent, so the caller receives no selection.
				setResult(RESULT_OK, getIntent());
				finish();
			}
		});
	}
	
	// 设置返回键的返回
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				setResult(RESULT_OK, getIntent());
				finish();
			}
			return super.onKeyDown(keyCode, event);
		}
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// RESULT_OK is -1, so a child leaving by back is ignored and only positive codes, such
			// as the 1 from OrganizationTwoActivity, are passed up.
			if(resultCode > 0){
				setResult(Result.StandardVarietyActivity,getIntent().putExtra("values", data.getStringExtra("values")).putExtra("parameter",data.getStringArrayExtra("parameter")));
				finish();
			}
		}
		

		@Override
		protected void HandleTitleBarEvent(int btnID) {
			
		}
}
