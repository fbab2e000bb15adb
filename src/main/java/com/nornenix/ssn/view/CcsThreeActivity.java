/*
 * Lists the third-level China categories under the parent from the "ccs" extra, using the entries
 * in the "resultList" extra. It returns the checked entries to the caller as result code 1, with
 * values text and parameter codes. Confirming or going back are its only exits; nothing is relayed
 * from a deeper screen.
 */
package com.nornenix.ssn.view;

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

import java.util.ArrayList;
import java.util.List;

import org.nornenix.cssn.core.android.service.SearchService;
import org.nornenix.cssn.core.entity.Ccs;
import org.nornenix.cssn.core.result.ResultList;

public class CcsThreeActivity extends BaseActivity {
	
	Button accomplish,back;
	ListView listview;
	TextView title,type;
	CcsListDataAdapter adapter;
	SearchService service;
	List<Ccs> list;
	Ccs ccs;
	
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
		
		ccs=(Ccs) getIntent().getSerializableExtra("ccs");
		
		list=new ArrayList<Ccs>();
		
		// This first adapter, built with 3, is shown until the end of onCreate, where it is
		// replaced by one built with 2 over the same list.
		adapter=new CcsListDataAdapter(list,this,3);
		listview.setAdapter(adapter);
		
		if(ccs!=null){
			title.setText(ccs.cn+ccs.cc);
		}
		
		accomplish.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An empty selection still returns code 1, with an empty values string and a
				// one-element array holding null.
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
		
		// The span from 4 to 8 colors the level words at indices 4 to 7 and leaves the prefix and
		// the colon plain.
		SpannableString spanableInfo1=new SpannableString("中国标准三级标准:");
		spanableInfo1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.home_top)), 4, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		type.setText(spanableInfo1);
		
		// Unchecked cast of the caller's resultList; it must be present, because its data is read
		// at once.
		ResultList<Ccs> result=(ResultList<Ccs>) getIntent().getSerializableExtra("resultList");
		list.addAll(result.data);
		adapter=new CcsListDataAdapter(list,this,2);
		listview.setAdapter(adapter);
		
	}

	@Override
	protected void HandleTitleBarEvent(int btnID) {
		
	}
	
}
