/*
 * Shows the top-level ICS categories and returns the user's checked entries to the caller with
 * result code 1. The list is loaded on the UI thread from SearchService.queryIcsBase() and shown
 * through IcsListDataAdapter in mode 1. Entries picked on deeper screens also come back here: any
 * child result with a positive code is copied into this activity's own result, and the activity
 * then finishes. That passes a deeper pick up to the original caller.
 */
package com.nornenix.ssn.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.nornenix.ssn.adapter.IcsListDataAdapter;
import com.nornenix.ssn.base.BaseActivity;

import java.util.List;

import org.nornenix.cssn.core.android.service.SearchService;
import org.nornenix.cssn.core.entity.Ics;

/**
 * 国际标准一级标准
 * 
 */
public class IcsOneActivity extends BaseActivity {

	Button accomplish,back;
	ListView listview;
	SearchService service;
	IcsListDataAdapter adapter;
	int pageno=1;
	TextView type,title;
	List<Ics> list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_one);
		service=new SearchService();
       
        listview=(ListView) findViewById(R.id.listview);
        accomplish=(Button) findViewById(R.id.accomplish);
        back=(Button) findViewById(R.id.back);
        type=(TextView) findViewById(R.id.type);
        title=(TextView) findViewById(R.id.title);
		// The query runs synchronously inside onCreate. The list it returns is held in the field
		// and also backs the adapter.
		list=service.queryIcsBase().data;
		adapter=new IcsListDataAdapter(list, this,1);
		title.setVisibility(View.GONE);
		listview.setAdapter(adapter);
		accomplish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 // Even with nothing checked, the caller still gets result code 1. It receives an
				 // empty "values" string and a one-element String array whose only slot is null.
				 if(adapter.getCheck().length>0){
					 setResult(1, getIntent().putExtra("values",adapter.showInfo()).putExtra("parameter",adapter.getCheck()));
					 finish(); 
				 }else{
					 setResult(1, getIntent().putExtra("values","").putExtra("parameter",new String[1]));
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
		SpannableString spanableInfo1 = new SpannableString("国际标准一级标准:");
		// The string's characters 0 to 3 are "国际标准" and 4 to 7 are "一级标准". The span from 4 to 8,
		// end exclusive, therefore colours only "一级标准" and leaves the colon plain.
		spanableInfo1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.home_top)),4,8,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		type.setText(spanableInfo1);

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		  // A positive code means a child screen returned a selection, so its "values" and
		  // "parameter" extras are forwarded unchanged. This needs data to be non-null.
		  if (resultCode > 0) { 
			  setResult(1, getIntent().putExtra("values",data.getStringExtra("values")).putExtra("parameter",data.getStringArrayExtra("parameter")));
				finish();
		   }
	}
	@Override
	protected void HandleTitleBarEvent(int btnID) {
		// Every title-bar button except id 4 closes the screen.
		if (btnID != 4) {
			finish();
		}
	}
}
