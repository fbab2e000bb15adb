/*
 * Shows each order with its order id, finish date, a status button and a nested ListView of its
 * items backed by a new MyOrderParticularListDataAdapter. Because the nested list sits inside a
 * list row, getView measures every nested item and sets the nested list's height to their total
 * plus dividers. The status button shows the ename looked up from InterFace.ORDERS_STATE by
 * orderStatus, drawn gray on a transparent background and set not clickable after a listener
 * opening PaymentActivity is attached.
 */
package com.nornenix.ssn.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.nornenix.ssn.hand.InterFace;
import com.nornenix.ssn.view.PaymentActivity;
import com.nornenix.ssn.view.R;

import java.util.List;

import org.nornenix.cssn.core.entity.OrderInfo;

public class MyOrdersListDataAdapter extends BaseAdapter {

	List<OrderInfo> mList;
	Activity mContext;

	public MyOrdersListDataAdapter(List<OrderInfo> list, Activity context) {
		mList = list;
		mContext = context;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public OrderInfo getItem(int position) {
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
					R.layout.my_orders_list_rows, null);
			viewHolder.code = (TextView) convertView.findViewById(R.id.code);
			viewHolder.state = (Button) convertView.findViewById(R.id.state);
			viewHolder.date = (TextView) convertView.findViewById(R.id.date);
			viewHolder.listview = (ListView) convertView
					.findViewById(R.id.listview);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		OrderInfo order = getItem(position);
		// A new nested adapter is built on every bind, over this order's OrderItem list.
		MyOrderParticularListDataAdapter adapter = new MyOrderParticularListDataAdapter(
				order.OrderItem, mContext);
		
		StringBuffer orderIdText=new StringBuffer("订单号： ");
		orderIdText.append(order.orderid);
		SpannableString orderIdSpan=new SpannableString(orderIdText.toString());
		// "订单号： " is 4 characters, so the span starts at 4 and colours only the order id.
		orderIdSpan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.update_email)), 4, orderIdText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
		viewHolder.code.setText(orderIdSpan);
		viewHolder.date.setText(order.finishDate);
		viewHolder.listview.setAdapter(adapter);
		// Inside a list row the item list is measured one item tall, so it is sized to all of its
		// items at the row's inner width.
		int width = MeasureSpec.makeMeasureSpec(parent.getWidth() - convertView.getPaddingLeft()
				- convertView.getPaddingRight(), MeasureSpec.AT_MOST);
		// A divider is added after every item, including the last; three items 40 pixels tall with
		// 1-pixel dividers give 123.
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView makes the nested adapter inflate a new row, used here only for
			// measuring.
			View item = adapter.getView(i, null, viewHolder.listview);
			item.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			height += item.getMeasuredHeight() + viewHolder.listview.getDividerHeight();
		}
		viewHolder.listview.getLayoutParams().height = height;
		viewHolder.state.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mContext.startActivity(new Intent(mContext,
						PaymentActivity.class));
			}
		});
		// orderStatus is looked up by name in InterFace.ORDERS_STATE and its ename becomes the
		// label.
		viewHolder.state
				.setText(InterFace.ORDERS_STATE.valueOf(order.orderStatus).ename);
		viewHolder.state.setBackgroundResource(R.color.transparent);
		viewHolder.state.setTextColor(mContext.getResources().getColor(
				R.color.Gray));
		// Must follow setOnClickListener, which itself makes the view clickable; in the other
		// order the button would respond to taps.
		viewHolder.state.setClickable(false);
		return convertView;
	}

	class ViewHolder {
		public TextView code;
		public Button state;
		public TextView date;
		public ListView listview;
	}

}
