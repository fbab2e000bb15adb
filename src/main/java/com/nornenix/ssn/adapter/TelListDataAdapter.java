/*
 * Lists Tel entries as rows showing phone and name, reusing row views through a ViewHolder kept in
 * each view's tag. Each row's dial view opens the phone dialer for that row's entry.
 */
package com.nornenix.ssn.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nornenix.ssn.model.Tel;
import com.nornenix.ssn.view.R;

import java.util.List;

public class TelListDataAdapter extends BaseAdapter {

	List<Tel> mList;
	Context mContext;

	public TelListDataAdapter(List<Tel> mList, Context mContext) {
		super();
		this.mList = mList;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Tel getItem(int position) {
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
					R.layout.contacts_list_rows_list, null);
			viewHolder.phone = (TextView) convertView.findViewById(R.id.tel);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.dial = (TextView) convertView.findViewById(R.id.dial);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final Tel t = getItem(position);
		viewHolder.phone.setText(t.phone);
		viewHolder.name.setText(t.name);
		// A fresh listener is set on every bind, so a recycled row dials the number of its current
		// item, captured as t, not the one it showed before.
		viewHolder.dial.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("tel:" +t.phone);
				// ACTION_DIAL opens the dialer with the number from the tel: URI filled in, but
				// does not place the call.
				Intent intent = new Intent(Intent.ACTION_DIAL, uri);
				mContext.startActivity(intent);
				
			}
		});
		return convertView;
	}

	class ViewHolder {
		public TextView phone;
		public TextView name;
		public TextView dial;
	}

}
