/*
 * Shows StanardSort items as rows with a checkbox and a button labelled with description plus id.
 * Selection is tracked in two maps: isSelected by row position, which restores checkbox state when
 * a row is bound again, and isStanardSort by item, which getCheck reads to collect the checked
 * ids. setCheck marks every item at once, and showInfo joins the checked ids into one string.
 */
package com.nornenix.ssn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.nornenix.ssn.base.BaseActivity;
import com.nornenix.ssn.view.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.nornenix.cssn.core.entity.StanardSort;

public class StandardVarietyListDataAdapter extends BaseAdapter {

	List<StanardSort> mList;
	/**
	 * Keyed by position, so it only stays correct while the list keeps the order and size it had
	 * when rows were checked.
	 */
	private HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
	BaseActivity mContext;
	public HashMap<StanardSort, Boolean> isStanardSort = new HashMap<StanardSort, Boolean>();

	public StandardVarietyListDataAdapter(List<StanardSort> mList,
			BaseActivity mContext) {
		super();
		this.mList = mList;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public StanardSort getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Fills both maps for every current item; checkboxes already on screen only show the new value
	 * when getView binds them again.
	 */
	public void setCheck(boolean isCheck) {
		for (int i = 0; i < mList.size(); i++) {
			StanardSort t = getItem(i);
			isSelected.put(i, isCheck);
			isStanardSort.put(t, isCheck);
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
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
		// Positions not seen before default to unchecked, so the Boolean unboxed by setChecked
		// below is never null.
		if (isSelected.get(position) == null) {
			isSelected.put(position, false);
		}
		final StanardSort t = getItem(position);
		viewHolder.title.setText(t.description +" "+ t.id );
		viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		// The new listener is attached before setChecked. A recycled checkbox's old listener still
		// points at another position and item, and setChecked would otherwise write this row's
		// state into that earlier row's entries.
		viewHolder.check
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						isSelected.put(position, isChecked);
						isStanardSort.put(t, isChecked);

					}

				});

		viewHolder.check.setChecked(isSelected.get(position));
		return convertView;
	}

	class ViewHolder {
		public Button title;
		public CheckBox check;
	}

	/**
	 * Only items that were bound or passed through setCheck are in the map, and HashMap iteration
	 * order means the ids need not come out in list order.
	 */
	public String[] getCheck() {

		Iterator<Map.Entry<StanardSort, Boolean>> iter = isStanardSort.entrySet()
				.iterator();
		List<String> arry = new ArrayList<String>();
		while (iter.hasNext()) {
			Map.Entry entry = iter.next();
			StanardSort key = (StanardSort) entry.getKey();
			boolean val = Boolean.valueOf(entry.getValue().toString());
			if (val) {
				arry.add(key.id);
			}
		}

		return arry.toArray(new String[arry.size()]);
	}

	/**
	 * For checked ids a and b this yields "a"+"b", with the quotes included; with nothing checked
	 * it returns an empty string.
	 */
	public String showInfo() {
		String[] arry = getCheck();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < arry.length; i++) {

			sb.append("\"");
			sb.append(arry[i]);
			sb.append("\"");
			if (i < arry.length - 1) {
				sb.append("+");
			}
		}
		return sb.toString();
	}
}
