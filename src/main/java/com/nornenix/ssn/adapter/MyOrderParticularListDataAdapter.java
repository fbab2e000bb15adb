/*
 * Builds read-only rows for the items of one order, showing number, title and price, with no click
 * handling. MyOrdersListDataAdapter creates one for each order and also calls getView itself to
 * measure the rows.
 */
package com.nornenix.ssn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nornenix.ssn.view.R;

import java.util.List;

import org.nornenix.cssn.core.entity.OrderItem;
import org.wcy.common.utils.DoubleUtil;

public class MyOrderParticularListDataAdapter extends BaseAdapter {

	List<OrderItem> mList;
	Context mContext;

	public MyOrderParticularListDataAdapter(List<OrderItem> list,
			Context context) {
		mList = list;
		mContext = context;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public OrderItem getItem(int position) {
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
			convertView = LayoutInflater
					.from(mContext)
					.inflate(R.layout.my_order_list_rows_particularinfo, null);
			viewHolder.number = (TextView) convertView
					.findViewById(R.id.number);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.money = (TextView) convertView.findViewById(R.id.money);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		OrderItem item=getItem(position);
		
		// "编号： " is 3 characters, so the span from 3 colours only A100; A100 "ISO 9" gives "编号：
		// ISO 9" with 3 to 8 coloured.
		StringBuffer numberText=new StringBuffer("编号： ");
		numberText.append(item.A100);
		SpannableString numberSpan=new SpannableString(numberText.toString());
		numberSpan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.home_top)), 3, numberText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
		viewHolder.number.setText(numberSpan);
		viewHolder.name.setText("题名："+item.A298_A302);
		// Logs each bound title at warn level.
		Log.w("----------------------------------", item.A298_A302);
		// The price is formatted by DoubleUtil with 2 as its second argument, placed after a yuan
		// sign and drawn in red.
		viewHolder.money.setText("¥"+DoubleUtil.getString(item.price, 2));
		viewHolder.money.setTextColor(Color.RED);
		
		return convertView;
	}

	class ViewHolder {
		public TextView number;
		public TextView name;
		public TextView money;
	}
	
}
