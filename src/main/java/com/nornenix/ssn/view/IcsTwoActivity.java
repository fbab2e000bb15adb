/*
 * Shows a second-level ICS list passed in by the caller and returns the checked entries with
 * result code 1. The entries come from the "resultList" extra and are shown through
 * IcsListDataAdapter in mode 2. The header joins the icsn and cname of the optional "ics" extra. A
 * positive result from any child screen replaces this screen's own result, and the screen then
 * finishes, so a selection made further down reaches the caller.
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

import java.util.ArrayList;
import java.util.List;

import org.nornenix.cssn.core.entity.Ics;
import org.nornenix.cssn.core.result.ResultList;

/**
 * 国际标准二级标准
 * 
 */
public class IcsTwoActivity extends BaseActivity {

	Button accomplish,back;
	ListView listview;
	IcsListDataAdapter adapter;
	TextView type,title;
	Ics ics;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_one);
		listview=(ListView) findViewById(R.id.listview);
        accomplish=(Button) findViewById(R.id.accomplish);
        back=(Button) findViewById(R.id.back);
        type=(TextView) findViewById(R.id.type);
        title=(TextView) findViewById(R.id.title);
        ics=(Ics) getIntent().getSerializableExtra("ics");
        if(ics!=null){
        	// icsn and cname are joined with no separator between them. Without an "ics" extra,
        	// the layout's default title stays.
        	title.setText(ics.icsn+ics.cname);
        }
        accomplish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 if(adapter.getCheck().length>0){
					 setResult(1, getIntent().putExtra("values",adapter.showInfo()).putExtra("parameter",adapter.getCheck()));
					 finish();
				 }else{
					 // An empty selection still reports code 1, with "" and a String array holding
					 // one null.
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
		SpannableString spanableInfo1 = new SpannableString("国际标准二级标准:");
		// Indices 4 to 8, end exclusive, colour "二级标准" and leave the trailing colon plain.
		spanableInfo1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.home_top)), 4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		type.setText(spanableInfo1);
		
		@SuppressWarnings("unchecked") 
		ResultList<Ics> result= (ResultList<Ics>)getIntent().getSerializableExtra("resultList");
		List<Ics> list=new ArrayList<Ics>();
		list.addAll(result.data);
		// Mode 2 matches the third-level screen, whereas the top level uses mode 1.
		adapter=new IcsListDataAdapter(list,this,2);
		listview.setAdapter(adapter);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//避免在子页面点到按钮不能返回主页面
		if (resultCode > 0) { 
			// The child's extras are copied as they are. This relies on the child always attaching
			// data when it returns a positive code.
			setResult(1, getIntent().putExtra("values",data.getStringExtra("values")).putExtra("parameter",data.getStringArrayExtra("parameter")));
			finish();
		}
	}

	/**
	 * Title-bar events are ignored.
	 */
	@Override
	protected void HandleTitleBarEvent(int btnID) {
		
	}
}
