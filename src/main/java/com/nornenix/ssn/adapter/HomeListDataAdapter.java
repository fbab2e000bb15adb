/*
 * Lists TDStockAvisoItem records with code, title and date columns. Tapping a row opens
 * ParticularsAcitivity for its A001 with isCollect false, except while the query type is
 * NEW_PUBLISH, when taps do nothing.
 */
package com.nornenix.ssn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nornenix.ssn.view.ParticularsAcitivity;
import com.nornenix.ssn.view.R;

import java.util.List;

import org.nornenix.cssn.core.entity.QueryType;
import org.nornenix.cssn.core.entity.TDStockAvisoItem;

/**
 * 首页适配器
 */
public class HomeListDataAdapter extends BaseAdapter {

	Context mContext;
	List<TDStockAvisoItem> mList;
	QueryType mType;

	public HomeListDataAdapter(List<TDStockAvisoItem> list, Context context,
			QueryType type) {
		mList = list;
		mContext = context;
		mType = type;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public TDStockAvisoItem getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Changes the type for later taps without rebinding rows, since each click listener reads
	 * mType when clicked rather than when bound.
	 */
	public void setType(QueryType type) {
		mType = type;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.home_list_rows, null);
			holder.code = (TextView) convertView.findViewById(R.id.code);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final TDStockAvisoItem news = getItem(position);
		// Fields are shown as given, with no HTML conversion.
		holder.code.setText(news.A100);
		holder.title.setText(news.A298);
		holder.date.setText(news.A101);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only NEW_PUBLISH is excluded; any other type, including a null mType, opens the
				// detail screen.
				if (mType != QueryType.NEW_PUBLISH)
					mContext.startActivity(new Intent(mContext,
							ParticularsAcitivity.class).putExtra("id", news.A001)
							.putExtra("isCollect", false));
			}
		});
		return convertView;
	}

	class ViewHolder {
		public TextView code;
		public TextView title;
		public TextView date;
	}

}
