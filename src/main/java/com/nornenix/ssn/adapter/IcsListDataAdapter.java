/*
 * Backs a list of Ics entries with rows that each hold a checkbox and a button labelled with the
 * entry's icsn and cname. Tapping the button shows the activity's progress dialog, stores the
 * tapped entry in the shared ics field and runs loading to query that entry's children in the
 * background. On success the results and the stored entry go to a deeper activity chosen by level.
 * Checkbox changes are kept by row position and by Ics object, and getCheck and showInfo read the
 * object map to report the checked icsn values.
 */
package com.nornenix.ssn.adapter;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.nornenix.ssn.base.BaseActivity;
import com.nornenix.ssn.view.IcsThreeActivity;
import com.nornenix.ssn.view.IcsTwoActivity;
import com.nornenix.ssn.view.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.nornenix.cssn.core.android.service.SearchService;
import org.nornenix.cssn.core.entity.Ics;
import org.nornenix.cssn.core.result.ResultList;

public class IcsListDataAdapter extends BaseAdapter {

	List<Ics> mList;
	BaseActivity mContext;
	/**
	 * Entry whose button was tapped last; loading.onPostExecute reads it when it passes "ics" on,
	 * so a second tap before the first query returns replaces it.
	 */
	Ics ics;
	/**
	 * Check state by row position; getView fills a missing position with false so setChecked below
	 * never receives null.
	 */
	private HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
	/**
	 * Check state by entry object; an entry appears here only after its checkbox has changed, and
	 * getCheck keeps only those mapped to true.
	 */
	public HashMap<Ics, Boolean> isIcsChecked = new HashMap<Ics, Boolean>();
	SearchService service;
	int level;// 记录当前的层级
	public IcsListDataAdapter(List<Ics> list, BaseActivity context,int level) {
		mList = list;
		mContext = context;
		this.level=level;
		service = new SearchService();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Ics getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.searching_list_rows, null);
			viewHolder.check = (CheckBox) convertView.findViewById(R.id.check);
			viewHolder.title = (Button) convertView
					.findViewById(R.id.level_down);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// A position seen for the first time starts unchecked.
		if (isSelected.get(position) == null) {
			isSelected.put(position, false);
		}

		final Ics item = getItem(position);// 单签对象

		viewHolder.title.setText(new StringBuilder(String.valueOf(item.icsn)).append(" ").append(item.cname).toString());
		if(level==3)
		{
			// At level 3 the button's compound drawables are cleared, and loading opens no
			// activity for this level.
			viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(0,0, 0,0); 
		}
		viewHolder.title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mContext.pd.setCanselable(false);
				mContext.pd.show();
				ics=item;
				new loading().execute(item.icsn);
			}
		});
		// Attached before setChecked below, so any change that call makes on a recycled row is
		// written back under this row's position and item, not the row it showed before.
		viewHolder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						isSelected.put(position, isChecked);
						isIcsChecked.put(item, isChecked);
					}
				});

		viewHolder.check.setChecked(isSelected.get(position));
		return convertView;
	}
	/**
	 * 得到已选中的条目
	 * @return
	 */
	public String[] getCheck() {
		// Order follows HashMap iteration, not list order; for example {A=true, B=false} yields
		// only A's icsn.
		Iterator<Map.Entry<Ics, Boolean>> iter = IcsListDataAdapter.this.isIcsChecked.entrySet().iterator();
		List<String> arry = new ArrayList<String>();

		while (iter.hasNext()) {
			Map.Entry entry = iter.next();
			Ics key = (Ics) entry.getKey();
			boolean val = Boolean.valueOf(entry.getValue().toString());
			if (val) {
				arry.add(key.icsn);
			}
		}
		return arry.toArray(new String[arry.size()]);
	}
	/**
	 * Quotes each checked icsn and joins them with "+", so codes 01 and 03 give "01"+"03", and no
	 * checked entries give an empty string.
	 */
	public String showInfo(){
		String[] arry = getCheck();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < arry.length; i++) {
			sb.append("\"");
			sb.append(arry[i]);
			sb.append("\"");
			if(i< arry.length-1){
				sb.append("+");
			}
		}
		return sb.toString();
	}

	class ViewHolder {
		public CheckBox check;
		public Button title;
	}

	/**
	 * 加载下一级分类
	 * 
	 */
	class loading extends AsyncTask<String, String, ResultList<Ics>> {

		@Override
		protected ResultList<Ics> doInBackground(String... params) {
			// params[0] is the icsn passed from the button's click handler.
			return service.queryIcsList(params[0]);
		}

		@Override
		protected void onPostExecute(ResultList<Ics> result) {
			// Hidden before any result check so the dialog closes on data, empty data and error
			// alike.
			mContext.pd.hide();
			if (result.state) {
				if (result.data != null && result.data.size()>0) {
					// Level 1 opens IcsTwoActivity and level 2 opens IcsThreeActivity, both with
					// request code 1; any other level shows nothing even when data comes back.
					if(level==1){
						mContext.startActivityForResult(new Intent(mContext,
								IcsTwoActivity.class).putExtra("resultList", result).putExtra("ics", ics),1);
					}else if(level==2){
						mContext.startActivityForResult(new Intent(mContext,
								IcsThreeActivity.class).putExtra("resultList", result).putExtra("ics", ics),1);
					}
				} else {
					// A successful query with null or empty data only shows a toast.
					mContext.toast("暂无子数据");
				}

			} else {
				mContext.toast(result.errorMsg);
			}
		}
	}
}
