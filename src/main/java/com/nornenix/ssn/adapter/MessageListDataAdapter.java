/*
 * Shows messages as rows with a state icon, title and date. Tapping a title whose message carries
 * a StandardPush hides that row's icon and opens StandardPushActivtiy with the push. The icon is
 * shown when the push's flag is null and hidden when the flag is "1", and a true message.state
 * shows it again because that check runs last.
 */
package com.nornenix.ssn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornenix.ssn.model.Message;
import com.nornenix.ssn.view.R;
import com.nornenix.ssn.view.StandardPushActivtiy;

import java.util.List;

import org.nornenix.cssn.core.entity.StandardPush;

public class MessageListDataAdapter extends BaseAdapter{
	
     List<Message> mList;
     Context mContext;
     public MessageListDataAdapter(List<Message> list,Context context) {
    	 mList=list;
    	 mContext=context;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public  Message getItem(int position) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.message_list_rows,null);
			viewHolder.state=(ImageView)convertView.findViewById(R.id.state);
			viewHolder.title=(TextView)convertView.findViewById(R.id.title);
			viewHolder.date=(TextView)convertView.findViewById(R.id.date);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		final Message message=getItem(position);
		final StandardPush sp=message.sp;
		
		// A flag other than null or "1" leaves the icon as the recycled row last set it.
		if(sp.flag==null)
		{
			viewHolder.state.setVisibility(View.VISIBLE);
		}
		else
		{
			if(sp.flag.equals("1")){
				viewHolder.state.setVisibility(View.INVISIBLE);
			}
		}
		viewHolder.title.setText(message.title);
		viewHolder.date.setText(message.date);
		// Final copy so the click listener can hide this row's icon.
		final ViewHolder holder=viewHolder;
		viewHolder.title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(sp!=null)
				{
				    holder.state.setVisibility(View.INVISIBLE);
					mContext.startActivity(new Intent(mContext,StandardPushActivtiy.class).putExtra("standardPush", sp));
				}

			}
		});
		// Runs after the flag checks, so a true state shows the icon even when the flag is "1".
		if(message.state){
			viewHolder.state.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	class ViewHolder{
		public ImageView state;
		public TextView title;
		public TextView date;
	}

}
