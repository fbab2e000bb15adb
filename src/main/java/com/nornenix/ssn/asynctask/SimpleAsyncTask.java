package com.nornenix.ssn.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.nornenix.ssn.ui.ProgressDialogUtil;

import org.wcy.android.utils.NetworkUtil;
import org.wcy.android.utils.Toast;
import org.wcy.common.utils.StringUtil;

/**
 * AsyncTask that optionally shows a progress dialog, runs DataLoader.dataLoad in the background
 * and hands the result to updateView on the UI thread. Network availability is checked twice:
 * before loading, when no network skips dataLoad and yields null, and again after, when no network
 * replaces updateView with a toast. Because the checks are separate, updateView can receive null
 * if the network returned between them.
 */
public class SimpleAsyncTask<T> extends AsyncTask<Void, Integer, T> {

	private ProgressDialogUtil dialog;

	private Context context;

	private DataLoader<T> dataLoader;

	boolean isProgressDialog;

	public SimpleAsyncTask(Context context, String info, DataLoader<T> dl,
			boolean isProgressDialog) {
		super();
		this.context = context;
		this.isProgressDialog = isProgressDialog;
		// The dialog exists only when isProgressDialog is true, which is why onPreExecute and
		// onPostExecute test the same flag before touching it.
		if (isProgressDialog) {
			dialog = new ProgressDialogUtil(context, "正在加载,请稍候......");
			if (StringUtil.hasText(info)) {
				dialog.setMsg(info);
			}

		}
		this.dataLoader = dl;
	}

	/**
	 * Always shows a dialog; a resId of 0 or less keeps the default loading text.
	 */
	public SimpleAsyncTask(Context context, int resId, DataLoader<T> dl) {
		super();
		this.context = context;
		this.isProgressDialog = true;
		if (isProgressDialog) {
			dialog = new ProgressDialogUtil(context, "正在加载,请稍候......");
			if (resId > 0) {
				String info = context.getString(resId);
				dialog.setMsg(info);
			}
		}
		this.dataLoader = dl;

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// 不是后台操作
		if (isProgressDialog) {
			dialog.show();
		}
	}

	@Override
	protected T doInBackground(Void... params) {
		boolean isNetwork = NetworkUtil.isNetworkAvailable(context);
		if(isNetwork){
			return dataLoader.dataLoad();
		}
		return null;
		
	}

	@Override
	protected void onPostExecute(T result) {
		if (isProgressDialog) {
			dialog.hide();
		}
		boolean isNetwork = NetworkUtil.isNetworkAvailable(context);
		if (isNetwork){
		    // Reached whenever the network is up now, even if dataLoad was skipped, so result may
		    // be null here.
		    dataLoader.updateView(result);
		}else{
		    Toast.show(context, "网络未连接", 0);
		}
	}

}
