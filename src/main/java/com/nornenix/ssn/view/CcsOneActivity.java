/*
 * Lists the top-level China standard categories for selection and returns the pick to its caller
 * as result code 1, with a values text and a parameter code array. The categories are fetched from
 * SearchService in onCreate before the adapter is built. A pick made on a deeper screen started
 * from here comes back through onActivityResult and is passed straight up. The caller therefore
 * gets one result, whichever level the pick was made on.
 */
package com.nornenix.ssn.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.nornenix.ssn.adapter.CcsListDataAdapter;
import com.nornenix.ssn.base.BaseActivity;

import java.util.List;

import org.nornenix.cssn.core.android.service.SearchService;
import org.nornenix.cssn.core.entity.Ccs;

public class CcsOneActivity extends BaseActivity {
	
	Button accomplish,back;
	ListView listview;
	TextView title,type;
	CcsListDataAdapter adapter;
	SearchService service;
	List<Ccs> list;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_one);
		
		service=new SearchService();
		listview=(ListView)findViewById(R.id.listview);
		accomplish=(Button)findViewById(R.id.accomplish);
		back=(Button)findViewById(R.id.back);
		type=(TextView)findViewById(R.id.type);
		title=(TextView)findViewById(R.id.title);
		
		// Fetched synchronously in onCreate, before the adapter below is built from it.
		list=service.queryCcsBase().data;
		
		adapter=new CcsListDataAdapter(list,this,1);
		title.setVisibility(View.GONE);
		listview.setAdapter(adapter);
		
		accomplish.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With nothing checked the result still has code 1, with an empty values string
				// and a one-element array holding null.
				if(adapter.getCheck().length>0){
					setResult(1,getIntent().putExtra("values", adapter.showInfo()).putExtra("parameter",adapter.getCheck()));
					finish();
				}else{
					setResult(1,getIntent().putExtra("values", "").putExtra("parameter", new String[1]));
					finish();
				}
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		SpannableString spanableInfo1=new SpannableString("中国标准一级标准:");
		// Colors indices 4 to 7, the level words, and leaves the prefix and the colon in the
		// default color.
		spanableInfo1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.home_top)), 4, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		type.setText(spanableInfo1);
		
	}

	@Override
	protected void HandleTitleBarEvent(int btnID) {
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Going back on a deeper screen finishes with no result, which gives 0, so only a real
		// pick (code 1) closes this screen too; getIntent() is reused as the result data.
		if(resultCode>0){
			setResult(1,getIntent().putExtra("values", data.getStringExtra("values")).putExtra("parameter", data.getStringArrayExtra("parameter")));
			finish();
		}
	}
}
