package com.nornenix.ssn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nornenix.ssn.model.Tel;
import com.nornenix.ssn.view.R;

import java.util.List;
import java.util.Map;

/**
 * One row per contact category: its name, then its numbers as TelListDataAdapter rows (each with
 * its dial button), stacked in the row so every number shows.
 */
public class ContactsListDataAdapter extends BaseAdapter {

	List<String> mList;
	Map<String, List<Tel>> mMap;
	Context mContext;

	public ContactsListDataAdapter(Context context, List<String> list, Map<String, List<Tel>> map) {
		super();
		this.mContext = context;
		this.mList = list;
		this.mMap = map;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public String getItem(int position) {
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
					R.layout.contacts_list_rows, null);
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			viewHolder.tels = (LinearLayout) convertView.findViewById(R.id.content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		String category = getItem(position);
		viewHolder.title.setText(category);
		// A recycled row drops the numbers of the category it showed before.
		viewHolder.tels.removeAllViews();
		List<Tel> tels = mMap.get(category);
		if (tels != null) {
			TelListDataAdapter adapter = new TelListDataAdapter(tels, mContext);
			for (int i = 0; i < adapter.getCount(); i++) {
				viewHolder.tels.addView(adapter.getView(i, null, viewHolder.tels));
			}
		}
		return convertView;
	}

	class ViewHolder {
		public TextView title;
		public LinearLayout tels;
	}

}
