/*
 * Lists ordered items with their A100 number, title and a button for the electronic full text. A
 * row whose fileName is empty hides the button and shows the no-electronic-text label instead.
 * Otherwise the button reads "阅读" when FileUtilOperation.checkFileExists returns a path and "下载"
 * when it doesn't. A tap checks again, opening a found file in MuPDFActivity or else calling load,
 * which downloads through DownLoadService in a SimpleAsyncTask, saves the file and then opens it
 * or shows the error.
 */
package com.nornenix.ssn.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.nornenix.ssn.asynctask.DataLoader;
import com.nornenix.ssn.asynctask.SimpleAsyncTask;
import com.nornenix.ssn.model.Result;
import com.nornenix.ssn.utils.FileUtilOperation;
import com.nornenix.ssn.view.R;

import java.util.List;

import org.nornenix.cssn.core.android.service.DownLoadService;
import org.nornenix.cssn.core.entity.OrderItem;
import org.nornenix.cssn.core.result.ResultFile;
import org.wcy.android.utils.Toast;
import org.wcy.common.utils.StringUtil;

public class LibraryListDataAdapter extends BaseAdapter {

	List<OrderItem> mList;
	Activity mContext;
	/**
	 * Sent with every download request made by load.
	 */
	String loginName;
	DownLoadService service;

	public LibraryListDataAdapter(List<OrderItem> list, Activity context,
			String loginName) {
		mList = list;
		mContext = context;
		service = new DownLoadService();
		this.loginName = loginName;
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
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.library_list_rows, null);
			viewHolder.number = (TextView) convertView
					.findViewById(R.id.number);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.download = (Button) convertView
					.findViewById(R.id.download);
			viewHolder.noElec = (TextView) convertView.findViewById(R.id.NoElect);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final OrderItem item = getItem(position);
	
		// The prefix "编号： " is 3 characters, so the span from 3 colours only the number; A100 "GB
		// 1" gives "编号： GB 1" with 3 to 7 coloured.
		StringBuffer numberText=new StringBuffer("编号： ");
		numberText.append(item.A100);
		SpannableString numberSpan=new SpannableString(numberText.toString());
		numberSpan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.home_top)), 3, numberText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
		viewHolder.number.setText(numberSpan);
		viewHolder.name.setText("题名：" + item.A298_A302);
		// Only an exactly empty fileName takes this branch.
		if ("".equals(item.fileName)) {
			viewHolder.download.setVisibility(View.INVISIBLE);
			viewHolder.noElec.setVisibility(View.VISIBLE);
		} else {
			viewHolder.download.setVisibility(View.VISIBLE);
			viewHolder.noElec.setVisibility(View.INVISIBLE);
			String path = FileUtilOperation.checkFileExists(item.fileName);
			if (StringUtil.hasText(path)) {
				viewHolder.download.setText("阅读");
			} else {
				viewHolder.download.setText("下载");
			}
		}
		viewHolder.download.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checked again at tap time rather than trusting the label from getView, so a file
				// saved after the row was drawn opens directly.
				String path = FileUtilOperation.checkFileExists(item.fileName);
				System.out.println(path);
				if (StringUtil.hasText(path)) {
					Uri uri = Uri.parse(path);
					Intent intent = new Intent(mContext, MuPDFActivity.class);
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(uri);
					// Opens the stored path with request code 1.
					mContext.startActivityForResult(intent, 1);
				} else {
					load(item);
				}
			}
		});
		return convertView;
	}

	/**
	 * 异步加载图书电子全文
	 * @param item 
	 */
	private void load(final OrderItem item) {
		// dataLoad runs first and its result is handed to updateView.
		SimpleAsyncTask<ResultFile> task = new SimpleAsyncTask<ResultFile>(
				mContext, "", new DataLoader<ResultFile>() {
					@Override
					public ResultFile dataLoad() {
						ResultFile result = service.getElecFileByOrder(
								loginName, item.A001, item.A100,
								item.fileName,item.orderID);
						// A failed download keeps its own message; there is nothing to save.
						if (!result.state) {
							// A failed download keeps the service's own errorMsg and skips saving.
							return result;
						}
						// On success filename becomes the text of r.data, which updateView parses
						// as the Uri to open.
						Result r = FileUtilOperation.savaFile(
								item.fileName, result.files);
						if (r.state) {
							result.filename = r.data.toString();
						} else {
							// A failed save turns the result into a failure with a storage message
							// and calls delFile on item.fileName.
							result.state = false;
							result.errorMsg = "由于没有足够的外部存储空间，电子全文保存失败";
							FileUtilOperation.delFile(item.fileName);
						}
						return result;
					}
					@Override
					public void updateView(ResultFile t) {
						if (t.state) {
							Uri uri = Uri.parse(t.filename);
							Intent intent = new Intent(mContext,
									MuPDFActivity.class);
							intent.setAction(Intent.ACTION_VIEW);
							intent.setData(uri);
							// Unlike a tap on an existing file, a freshly downloaded one is opened
							// without requesting a result.
							mContext.startActivity(intent);
						} else {
							Toast.show(mContext, t.errorMsg, 0);
						}

					}
				}, true);
		task.execute();
	}

	class ViewHolder {
		public Button download;
		public TextView noElec;
		public TextView name;
		public TextView number;
	}

}
