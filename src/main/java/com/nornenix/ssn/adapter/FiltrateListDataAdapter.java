/*
 * Shows Particulars rows as a checkbox labelled with the number beside a name, remembering each
 * row's check state by position so recycled views show the right state.
 */
package com.nornenix.ssn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.nornenix.ssn.model.Particulars;
import com.nornenix.ssn.view.R;

import java.util.HashMap;
import java.util.List;

/**
 * 采标详细信息列表
 */
public class FiltrateListDataAdapter extends BaseAdapter {

	Context mContext;
	List<Particulars> mList;
	/**
	 * Keyed by row position; a position is set to false on its first bind and then follows the
	 * checkbox.
	 */
	private HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
	// 用来控制CheckBox的选中状况

	public FiltrateListDataAdapter(List<Particulars> list, Context context) {
		mList = list;
		mContext = context;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Particulars getItem(int position) {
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
					R.layout.filtrate_list_rows, null);
			holder.code = (CheckBox) convertView.findViewById(R.id.code);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (isSelected.get(position) == null) {
			isSelected.put(position, false);
		}
		final Particulars item = getItem(position);
		holder.code.setText(item.number);
		holder.title.setText(item.name);
		// The listener is replaced before setChecked, so restoring a recycled row's state writes
		// to this position rather than to the one the view showed before.
		holder.code.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				isSelected.put(position, isChecked);
			}
		});
		// Restores this position's state; safe to unbox because the check above fills in false for
		// unseen positions.
		holder.code.setChecked(isSelected.get(position));
		return convertView;
	}

	class ViewHolder {
		public CheckBox code;
		public TextView title;
	}

}
