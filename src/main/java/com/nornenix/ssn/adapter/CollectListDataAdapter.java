/*
 * Binds saved StandardWrap records to rows that show a colored number, a title and a red price,
 * each with a delete button and a tappable info area. Deletion is left to subclasses through
 * deleteCollect, which receives the record's A001 and its row position. Tapping the info area
 * opens ParticularsAcitivity for that A001 with isCollect set to true.
 */
package com.nornenix.ssn.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nornenix.ssn.view.ParticularsAcitivity;
import com.nornenix.ssn.view.R;

import java.util.List;

import org.nornenix.cssn.core.entity.StandardWrap;

/**
 * 在采标收藏中的适配器 采标具体内容
 */
public abstract class CollectListDataAdapter extends BaseAdapter {

	Activity mContext;
	List<StandardWrap> mList;

	public CollectListDataAdapter(List<StandardWrap> list, Activity context) {
		mList = list;
		mContext = context;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public StandardWrap getItem(int position) {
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
					R.layout.collect_list_rows, null);
			holder.number = (TextView) convertView.findViewById(R.id.number);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.money = (TextView) convertView.findViewById(R.id.money);
			holder.collect_btn = (Button) convertView
					.findViewById(R.id.collect_btn);
			holder.info = (LinearLayout) convertView.findViewById(R.id.info);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// item and position are final so the listeners created below keep this row's record; a
		// recycled view gets fresh listeners on each bind.
		final StandardWrap item = getItem(position);
		StringBuffer numberText = new StringBuffer("编号： ");
		numberText.append(item.A100);
		SpannableString numberSpan = new SpannableString(numberText.toString());
		// The span runs from index 3 to the end; the prefix is 编号, a full-width colon and a space,
		// so it colors that space and the A100 value.
		numberSpan.setSpan(new ForegroundColorSpan(mContext.getResources()
				.getColor(R.color.home_top)), 3, numberText.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.number.setText(numberSpan);
		holder.name.setText("题名：" + item.A298);
		holder.money.setText("¥" + item.A850);
		holder.money.setTextColor(Color.RED);
		holder.collect_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteCollect(item.A001, position);
			}
		});
		holder.info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.startActivity(new Intent(mContext,
						ParticularsAcitivity.class)
						.putExtra("isCollect", true).putExtra("id", item.A001));

			}
		});
		return convertView;
	}

	class ViewHolder {
		public TextView number;
		public TextView name;
		public Button collect_btn;
		public TextView money;
		public LinearLayout info;
	}

	/**
	 * Called on a delete tap with the record's A001 and the row position it was bound at.
	 */
	protected abstract void deleteCollect(String A001, int position);

}
