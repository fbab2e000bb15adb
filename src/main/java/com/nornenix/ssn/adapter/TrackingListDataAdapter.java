/*
 * Lists StandardTracking records for the current user and leaves removal to subclasses through
 * deleteCollect. getView formats each row's number, title and creation time. It then asks
 * ApiClient.queryStandardPush for a StandardPush matching the user's login name and the record's
 * A100. When a push comes back, the number shows an update icon, and tapping the info area clears
 * the icon and opens StandardPushActivtiy with that push as the standardPush extra.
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

import com.nornenix.ssn.api.ApiClient;
import com.nornenix.ssn.application.MyApplication;
import com.nornenix.ssn.view.R;
import com.nornenix.ssn.view.StandardPushActivtiy;

import java.util.List;

import org.nornenix.cssn.core.entity.StandardPush;
import org.nornenix.cssn.core.entity.StandardTracking;
import org.nornenix.cssn.core.entity.UserAccountInfo;
import org.wcy.common.utils.DateUtil;

public abstract class TrackingListDataAdapter extends BaseAdapter {

	List<StandardTracking> mList;
	Activity mContext;
	public MyApplication application;

	public TrackingListDataAdapter(List<StandardTracking> mList,
			Activity context) {
		super();
		this.mList = mList;
		this.mContext = context;
		// The Activity's application must be a MyApplication, or this cast fails; getView takes
		// the logged-in user from it.
		this.application = ((MyApplication)context.getApplication());

	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public StandardTracking getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Called from a row's collect button with the record's A001 and its row position; the subclass
	 * carries out the removal and any refresh.
	 */
	protected abstract void deleteCollect(String A001,int position);

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Fetched on every bind because its userLoginName is needed for the push query below.
		UserAccountInfo userInfo = application.queryUser();
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.tracking_list_rows, null);
			viewHolder.number = (TextView) convertView
					.findViewById(R.id.number);
			viewHolder.date = (TextView) convertView.findViewById(R.id.date);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.money = (TextView) convertView.findViewById(R.id.money);
			viewHolder.collect_btn = (Button) convertView
					.findViewById(R.id.collect_btn);
			
			viewHolder.info = (LinearLayout) convertView
					.findViewById(R.id.info);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final  StandardTracking tracking = getItem(position);

		StringBuffer numberText = new StringBuffer("编号： ");
		numberText.append(tracking.A100);

		SpannableString numberSpan = new SpannableString(numberText.toString());
		// The colour span runs from index 3 to the end. The first three characters of the label
		// prefix keep the default colour, while the rest, including A100, is tinted with
		// R.color.home_top.
		numberSpan.setSpan(
				new ForegroundColorSpan(mContext.getResources().getColor(
						R.color.home_top)), 3, numberText.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		viewHolder.number.setText(numberSpan);
		viewHolder.name.setText("题名：" + tracking.A298_A302);
		viewHolder.money.setTextColor(Color.RED);
		viewHolder.date.setText(DateUtil.toStrDate(tracking.CreateDate,
				"yyyy-MM-dd HH:mm:ss"));
		final StandardPush sp = ApiClient.queryStandardPush(
				userInfo.userLoginName, tracking.A100);
		// Both branches set the drawable, so a recycled row does not keep the icon from an item it
		// showed earlier.
		if (sp != null) {
			viewHolder.number.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					(R.drawable.update_ico), 0);
		} else {
			viewHolder.number.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					0, 0);
		}

		viewHolder.collect_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteCollect(tracking.A001, position);
			}
		});

		viewHolder.info.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// sp is fixed when the row is bound, and the cleared icon only lasts until the row
				// is bound again and the query runs anew.
				if (sp != null) {
					viewHolder.number.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							0, 0);
					mContext.startActivity(new Intent(mContext,
							StandardPushActivtiy.class).putExtra(
							"standardPush",sp));

				}
			}
		});
		return convertView;

	}

	class ViewHolder {
		public TextView number;
		public TextView date;
		public TextView name;
		public TextView money;
		public Button collect_btn;
		public LinearLayout info;
	}

}
