/*
 * Builds read-only rows for ThiOrderItemData entries, showing number, title and unit price; the
 * constructor stores discount but getView never reads it.
 */
package com.nornenix.ssn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nornenix.ssn.view.R;

import java.util.List;

import org.nornenix.cssn.core.entity.ThiOrderItemData;

public class OrdersListDataAdapter extends BaseAdapter{
	
     List<ThiOrderItemData> mList;
     Context mContext;
     String discount;
     public OrdersListDataAdapter(List<ThiOrderItemData> list,Context context,String discount) {
    	 mList=list;
    	 mContext=context;
    	 this.discount=discount;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public  ThiOrderItemData getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ordres_list_rows,null);
			viewHolder.number=(TextView)convertView.findViewById(R.id.number);
			viewHolder.name=(TextView)convertView.findViewById(R.id.name);
			viewHolder.money=(TextView)convertView.findViewById(R.id.money);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		ThiOrderItemData item=getItem(position);
		// "编号： " is 3 characters, so the span from 3 colours only A100; A100 "GB 12" gives "编号： GB
		// 12" with 3 to 8 coloured.
		StringBuffer numberText=new StringBuffer("编号： ");
		numberText.append(item.A100);
		SpannableString spannable=new SpannableString(numberText.toString());
		spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.home_top)), 3, numberText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
		viewHolder.number.setText(spannable);
		viewHolder.name.setText("题名："+item.Title);
		// unitPrice is appended after the yuan sign in its plain string form, with no rounding or
		// formatting.
		StringBuffer sb = new StringBuffer("¥"+item.unitPrice);
		viewHolder.money.setText(sb);
		viewHolder.money.setTextColor(Color.RED);
		return convertView;
	}
	
	class ViewHolder{
		public TextView number;
		public TextView name;
		public TextView money;
	}

}
