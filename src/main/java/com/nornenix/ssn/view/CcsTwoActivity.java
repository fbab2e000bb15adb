/*
 * Shows the second-level China categories under a parent, taken from the "resultList" and "ccs"
 * extras, and returns the checked entries to its caller as result code 1. Its confirm, back and
 * onActivityResult paths work as on the first-level screen. A pick made here or on a deeper level
 * reaches the original caller, while back returns no result.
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

import java.util.ArrayList;
import java.util.List;

import org.nornenix.cssn.core.entity.Ccs;
import org.nornenix.cssn.core.result.ResultList;

public class CcsTwoActivity extends BaseActivity {

	Button accomplish, back;
	ListView listview;
	TextView title, type;
	CcsListDataAdapter adapter;
	List<Ccs> list;
	Ccs ccs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_one);

		listview = (ListView) findViewById(R.id.listview);
		accomplish = (Button) findViewById(R.id.accomplish);
		back = (Button) findViewById(R.id.back);
		type = (TextView) findViewById(R.id.type);
		title = (TextView) findViewById(R.id.title);
		list = new ArrayList<Ccs>();
		
		// ccs is optional; without it the title keeps its layout text. The title is the two fields
		// joined with no separator.
		ccs = (Ccs) getIntent().getSerializableExtra("ccs");
		if (ccs != null) {
			title.setText(ccs.cn + ccs.cc);
		}

		accomplish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// adapter is assigned only at the end of onCreate; the listener reads it at click
				// time, so it uses that instance.
				if (adapter.getCheck().length > 0) {
					setResult(
							1,
							getIntent()
									.putExtra("values", adapter.showInfo())
									.putExtra("parameter", adapter.getCheck()));
					finish();
				} else {
					setResult(
							1,
							getIntent().putExtra("values", "").putExtra(
									"parameter", new String[1]));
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

		SpannableString spanableInfo1 = new SpannableString("中国标准二级标准:");
		spanableInfo1.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.home_top)), 4, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		type.setText(spanableInfo1);

		// The caller must supply resultList; its data is copied into the local list that backs the
		// adapter.
		ResultList<Ccs> result = (ResultList<Ccs>) getIntent()
				.getSerializableExtra("resultList");
		list.addAll(result.data);
		adapter = new CcsListDataAdapter(list, this, 2);
		listview.setAdapter(adapter);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a positive code, which a deeper screen sets on a pick, is passed up; a back press
		// there gives 0 and leaves this screen open.
		if (resultCode > 0) {
			setResult(
					1,
					getIntent()
							.putExtra("values", data.getStringExtra("values"))
							.putExtra("parameter",
									data.getStringArrayExtra("parameter")));
			finish();
		}
	}

	@Override
	protected void HandleTitleBarEvent(int btnID) {

	}

}
