/*
 * The second level of the organization picker. It shows the sort list passed in the "resultList"
 * extra through OrganizationAdapter in mode 2. The finish button returns result code 1 with the
 * checked items as "parameter" and their text as "values". Back returns RESULT_OK unchanged. A
 * positive result from a deeper screen is passed up under code 1, so the caller always sees the
 * same code.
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

import java.util.ArrayList;
import java.util.List;

import org.nornenix.cssn.core.entity.StanardSort;
import org.nornenix.cssn.core.result.ResultList;

public class OrganizationTwoActivity extends BaseActivity {
	ListView listview;
	TextView type, title;
	OrganizationAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_one);
		listview = find(R.id.listview);
		type = find(R.id.type);
		title = find(R.id.title);
		List<StanardSort> list = new ArrayList<StanardSort>();
		// The caller must put a ResultList under "resultList"; its rows are copied into a new list
		// for the adapter.
		ResultList<StanardSort> result = (ResultList<StanardSort>) getIntent().getSerializableExtra("resultList");
		list.addAll(result.data);
		adapter = new OrganizationAdapter(this, list, 2);
		listview.setAdapter(adapter);
		type.setVisibility(View.GONE);
		title.setVisibility(View.GONE);
		
		findViewById(R.id.view).setVisibility(View.GONE);
		findViewById(R.id.back).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setResult(RESULT_OK, getIntent());
				finish();
			}
		});
		findViewById(R.id.accomplish).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With nothing checked, it still returns code 1, but with empty values and a
				// one-slot parameter array whose only entry is null.
				if(adapter.getCheck().length > 0 ){
					setResult(1,getIntent().putExtra("values", adapter.showInfo()).putExtra("parameter", adapter.getCheck()));
					finish();
				}else{
					String[] param = new String[1];
					setResult(1,getIntent().putExtra("values", "").putExtra("parameter",param));
					finish();
				}
			}
		});
	}

	@Override
	protected void HandleTitleBarEvent(int btnID) {
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 1 from a deeper level is passed up as code 1 with the same two extras, so the
		// selection travels back through each screen.
		if(resultCode > 0){
			setResult(1,getIntent().putExtra("values", data.getStringExtra("values")).putExtra("parameter",data.getStringArrayExtra("parameter")));
			finish();
		}
		
	}
	
	// 设置返回键的返回
			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					// Returns RESULT_OK (-1), which the parent's resultCode > 0 check ignores.
					setResult(RESULT_OK, getIntent());
					finish();
				}
				return super.onKeyDown(keyCode, event);
			}
}
