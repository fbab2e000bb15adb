/*
 * Lists Ccs entries for one level of a category tree, each row with a checkbox and a button.
 * Tapping a button shows the activity's progress dialog, stores the tapped item in the shared ccs
 * field and queries that item's children in the background. When the query finishes, the result
 * and the stored item go to the next level's activity. Check state is kept twice: by position to
 * restore recycled rows, and by item for getCheck and showInfo.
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
import com.nornenix.ssn.view.CcsThreeActivity;
import com.nornenix.ssn.view.CcsTwoActivity;
import com.nornenix.ssn.view.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.nornenix.cssn.core.android.service.SearchService;
import org.nornenix.cssn.core.entity.Ccs;
import org.nornenix.cssn.core.result.ResultList;

/**
 * 国标类目数据
 */
public class CcsListDataAdapter extends BaseAdapter {

	BaseActivity mContext;
	List<Ccs> mList;
	int level;// 标识每次需要加载的级别
	SearchService service;
	/**
	 * Written on each button tap and read later in onPostExecute, so it holds the most recently
	 * tapped item.
	 */
	Ccs ccs;
	/**
	 * Check state per row position, used only to restore the checkbox when a recycled row is bound
	 * again.
	 */
	private HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
	// 用来控制CheckBox的选中状况
	// 用来导入数据
	public  HashMap<Ccs, Boolean> isCcsChecked = new HashMap<Ccs, Boolean>();

	public CcsListDataAdapter(List<Ccs> list, BaseActivity context, int level) {
		mList = list;
		mContext = context;
		this.level = level;
		service = new SearchService();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Ccs getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.searching_list_rows, null);
			holder.check = (CheckBox) convertView.findViewById(R.id.check);
			holder.title = (Button) convertView.findViewById(R.id.level_down);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A position's first bind defaults it to unchecked, so the setChecked call below never
		// unboxes null.
		if (isSelected.get(position) == null) {
			isSelected.put(position, false);
		}
		final Ccs item = getItem(position);
		// Shows cn, a space, then cc; String.valueOf turns a null cn into the text "null".
		holder.title
				.setText(new StringBuilder(String.valueOf(item.cn)).append(" ").append(item.cc)
						.toString());
		// Level 3 rows lose their compound drawables; taps still run the query, but onPostExecute
		// opens a screen only at levels 1 and 2.
		if (level == 3) {
			holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		holder.title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is made non-cancelable before the query starts, and onPostExecute
				// hides it first, whatever the result.
				mContext.pd.setCanselable(false);
				mContext.pd.show();
				ccs = item;
				new loading().execute(item.cn);

			}
		});
		// The new listener is attached before setChecked, so when a recycled row changes state the
		// callback writes to this position and item, not the row's previous one; this can also
		// leave false entries in isCcsChecked.
		holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				isSelected.put(position, isChecked);
				isCcsChecked.put(item, isChecked);
			}
		});
		holder.check.setChecked(isSelected.get(position));
		return convertView;
	}

	/**
	 * Returns the cn of each item whose stored value is true, in HashMap iteration order; entries
	 * set to false are skipped.
	 */
	public String[] getCheck() {
		Iterator<Map.Entry<Ccs, Boolean>> iter = isCcsChecked.entrySet()
				.iterator();
		List<String> arry = new ArrayList<String>();
		while (iter.hasNext()) {
			Map.Entry entry = iter.next();
			Ccs key = (Ccs) entry.getKey();
			boolean val =Boolean.valueOf( entry.getValue().toString());
			if (val) {
				arry.add(key.cn);
			}
		}
		return arry.toArray(new String[arry.size()]);
	}
	
	/**
	 * Wraps the cn of each checked item in double quotes and follows it with a plus sign, so items
	 * A and B build "A"+"B"+ before the last character is cut.
	 */
	public String showInfo() {
		StringBuffer sb = new StringBuffer();
		Iterator<Map.Entry<Ccs, Boolean>> iter = isCcsChecked.entrySet()
				.iterator();
		while (iter.hasNext()) {
			Map.Entry entry = iter.next();
			Ccs key = (Ccs) entry.getKey();
			boolean val =Boolean.valueOf( entry.getValue().toString());
			if (val) {
				sb.append("\"");
				sb.append(key.cn);
				sb.append("\"");
				sb.append("+");
			}
		}
		// Drops the trailing plus sign, so the example above returns "A"+"B".
		return sb.substring(0, sb.length()-1);
	}

	class ViewHolder {
		public Button title;
		public CheckBox check;
	}

	/**
	 * 加载下一级国标类目
	 * 
	 */
	class loading extends AsyncTask<String, String, ResultList<Ccs>> {
		@Override
		protected ResultList<Ccs> doInBackground(String... params) {
			return service.queryCcsList(params[0]);
		}

		@Override
		protected void onPostExecute(ResultList<Ccs> result) {
			mContext.pd.hide();
			if (result.state) {
				if (result.data != null && result.data.size() > 0) {
					// Both levels start the next screen with request code 1, carrying the whole
					// ResultList and the tapped item as extras.
					if (level == 1) {
						mContext.startActivityForResult(
								new Intent(mContext, CcsTwoActivity.class)
										.putExtra("resultList", result).putExtra(
												"ccs", ccs), 1);
					} else if (level == 2) {
						mContext.startActivityForResult(
								new Intent(mContext, CcsThreeActivity.class)
										.putExtra("resultList", result).putExtra(
												"ccs", ccs), 1);
					}
				} else {
					mContext.toast("暂无子数据");
				}
			} else {
				mContext.toast(result.errorMsg);
			}
		}
	}

}
