package com.nornenix.ssn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nornenix.ssn.view.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.nornenix.cssn.core.entity.TTopicCategory;

/**
 * Topic tree rows: each category's name, indented by its depth in the list's tree (how many of its
 * ancestors, by parentUId, are in the list). The name TextView is tagged with its TTopicCategory.
 */
public class StandardVarietyTypeAdapter extends BaseAdapter {

	List<TTopicCategory> mList;
	Context mContext;
	Map<String, TTopicCategory> byUid = new HashMap<String, TTopicCategory>();

	public StandardVarietyTypeAdapter(Context context, List<TTopicCategory> list) {
		super();
		this.mContext = context;
		this.mList = list;
		for (TTopicCategory t : list) {
			byUid.put(t.Uid, t);
		}
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public TTopicCategory getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView name;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.standard_variety_list_rows, null);
		}
		name = (TextView) convertView.findViewById(R.id.name);
		TTopicCategory t = getItem(position);
		name.setText(t.name);
		name.setTag(t);
		float density = mContext.getResources().getDisplayMetrics().density;
		name.setPadding((int) ((10 + 20 * depth(t)) * density), name.getPaddingTop(),
				name.getPaddingRight(), name.getPaddingBottom());
		return convertView;
	}

	private int depth(TTopicCategory t) {
		int depth = 0;
		TTopicCategory parent = byUid.get(t.parentUId);
		// Bounded by the list size, in case the parent ids form a loop.
		while (parent != null && depth < mList.size()) {
			depth++;
			parent = byUid.get(parent.parentUId);
		}
		return depth;
	}

}
