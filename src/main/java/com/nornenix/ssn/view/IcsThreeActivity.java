/*
 * Shows a third-level ICS list handed over by the caller and returns the checked entries with
 * result code 1. The entries come from the "resultList" extra and are shown through
 * IcsListDataAdapter in mode 2. The header title comes from the prt field of the optional "ics"
 * extra. This screen does not override onActivityResult, so it does not forward results from any
 * screen it starts.
 */
package com.nornenix.ssn.view;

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

import org.nornenix.cssn.core.android.service.SearchService;
import org.nornenix.cssn.core.entity.Ics;
import org.nornenix.cssn.core.result.ResultList;

/**
 * 国际标准三级标准
 * 
 */
public class IcsThreeActivity extends BaseActivity {

	Button accomplish,back;
	ListView listview;
	SearchService service;
	IcsListDataAdapter adapter;
	TextView type,title;
	Ics ics;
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
        // If the "ics" extra is absent, the title keeps the text from the layout.
        ics=(Ics) this.getIntent().getSerializableExtra("ics");
        if(ics!=null){
        	title.setText(ics.prt);
        }
        
        accomplish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 // The adapter is only assigned at the end of onCreate. That still happens before
				 // any click can be delivered, so it is set by the time this runs.
				 if(adapter.getCheck().length>0){
					 setResult(1, getIntent().putExtra("values",adapter.showInfo()).putExtra("parameter",adapter.getCheck()));
					 finish(); 
				 }else{
					 // Nothing checked still gives code 1, with an empty "values" string and a
					 // single-null String array.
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
		SpannableString spanableInfo1 = new SpannableString("国际标准三级标准:");
		// The span covers characters 4 to 7, "三级标准", and leaves the colon uncoloured.
		spanableInfo1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.home_top)), 4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		type.setText(spanableInfo1);
		// The caller must supply "resultList". If it is missing, result is null and result.data
		// below throws.
		@SuppressWarnings("unchecked")
		ResultList<Ics> result= (ResultList<Ics>)this.getIntent().getSerializableExtra("resultList");
		// The entries are copied into a fresh ArrayList, so the adapter never holds the list
		// object that came out of the intent.
		List<Ics> list=new ArrayList<Ics>();
		list.addAll(result.data);
		adapter=new IcsListDataAdapter(list,this,2);
		listview.setAdapter(adapter);
	}

	/**
	 * Title-bar events are ignored here.
	 */
	@Override
	protected void HandleTitleBarEvent(int btnID) {
		
	}
}
