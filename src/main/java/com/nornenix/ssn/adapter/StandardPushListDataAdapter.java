/*
 * Feeds a list view with StandardPush rows. getView inflates R.layout.standard_push when no
 * recycled row is available and caches its nine TextViews in a ViewHolder stored as the view's
 * tag. It then copies the matching fields of the item at that position into those TextViews. The
 * list is kept by reference, so the caller's later edits show up the next time the view asks for
 * counts or rows.
 */
package com.nornenix.ssn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nornenix.ssn.view.R;

import java.util.List;

import org.nornenix.cssn.core.entity.StandardPush;

public class StandardPushListDataAdapter extends BaseAdapter {

	List<StandardPush> mList;
	Context mContext;

	public StandardPushListDataAdapter(List<StandardPush> mList,
			Context mContext) {
		super();
		this.mList = mList;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public StandardPush getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order and shift when items are
		// inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means there is no recycled row; otherwise the holder saved in its tag
		// is reused and only the texts are rewritten.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.standard_push, null);
			viewHolder.oA001 = (TextView) convertView.findViewById(R.id.oA100);
			viewHolder.oA298_A302 = (TextView) convertView
					.findViewById(R.id.oA298_A302);
			viewHolder.oA000 = (TextView) convertView.findViewById(R.id.oA000);

			viewHolder.oA206 = (TextView) convertView.findViewById(R.id.oA206);

			viewHolder.nA298_A302 = (TextView) convertView
					.findViewById(R.id.nA298_A302);
			viewHolder.nA100 = (TextView) convertView.findViewById(R.id.nA100);

			viewHolder.nA000 = (TextView) convertView.findViewById(R.id.nA000);
			viewHolder.nA101 = (TextView) convertView.findViewById(R.id.nA101);

			viewHolder.relation = (TextView) convertView
					.findViewById(R.id.btn_message);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// All nine holder fields are set on every call, including on a recycled view, so no text
		// from a previously shown item is left behind.
		StandardPush sp = getItem(position);
		viewHolder.oA001.setText(sp.oA001);
		viewHolder.oA298_A302.setText(sp.oA298_A302);
		viewHolder.oA000.setText(sp.oA000);
		viewHolder.oA206.setText(sp.oA206);
		viewHolder.nA298_A302.setText(sp.nA298_A302);
		viewHolder.nA100.setText(sp.nA100);
		viewHolder.nA000.setText(sp.nA000);
		viewHolder.nA101.setText(sp.nA101);
		viewHolder.relation.setText(sp.relation);
		return convertView;
	}

	class ViewHolder {
		public TextView oA001;
		public TextView oA298_A302;
		public TextView oA000;
		public TextView oA206;
		public TextView nA298_A302;
		public TextView nA100;
		public TextView nA000;
		public TextView relation;
		public TextView nA101;
	}

}
