/*
 * Lists topic search results by code, title and date. A tap opens ParticularsAcitivity for the
 * row's A100 with isCollect false. A long press shows a two-button dialog, and confirming it shows
 * the progress dialog and runs getStandardElecInfo for the row's ID. That task fetches the
 * standard's electronic files for username and adds them through ApiClient.addShoppingCart, then
 * toasts a message chosen by the returned state.
 */
package com.nornenix.ssn.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.nornenix.ssn.api.ApiClient;
import com.nornenix.ssn.ui.ProgressDialogUtil;
import com.nornenix.ssn.view.ParticularsAcitivity;
import com.nornenix.ssn.view.R;

import java.util.List;

import org.nornenix.cssn.core.android.service.StandardService;
import org.nornenix.cssn.core.entity.StandardElecInfo;
import org.nornenix.cssn.core.entity.TTopicCatesult;
import org.nornenix.cssn.core.result.ResultList;
import org.wcy.android.utils.Toast;
import org.wcy.common.utils.StringUtil;

public class SpecialListDataAdapter extends BaseAdapter {
	List<TTopicCatesult> mList;
	Activity mContext;
	private String username;
	public SpecialListDataAdapter(List<TTopicCatesult> list, Activity context,String user) {
		this.mList = list;
        this.mContext = context;
        username=user;
        // One cancelable progress dialog is shared by every row of this adapter.
        pd=new ProgressDialogUtil(context, "正在加入购物车,请稍候......");
		pd.setCanselable(true);
		service=new StandardService();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public TTopicCatesult getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder ;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.search_result_list_rows, null);
			holder.code=(TextView) convertView.findViewById(R.id.code);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.date  = (TextView) convertView.findViewById(R.id.date);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		final TTopicCatesult item = getItem(position);
		holder.code.setText(item.A100);
		holder.code.setTag(item);
		// Falls back to A302 when A298 has no text according to StringUtil.hasText.
		holder.title.setText(StringUtil.hasText(item.A298)?item.A298:item.A302);
		holder.date.setText(item.A205);
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mContext.startActivity(new Intent(mContext,ParticularsAcitivity.class).putExtra("id", item.A100).putExtra("isCollect", false));
			}
		});
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				// A new dialog for each long press; each button cancels it before doing anything
				// else.
				final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
				exit(dlg, "是否加入购物车？", "取消", "加入购物车", 
						new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dlg.cancel();
							}
						},
						new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dlg.cancel();
								pd.show();
								// Sends the row's ID, not its A100, and the fetch runs off the
								// main thread.
								new getStandardElecInfo().execute(new String[]{item.ID});
							}
						});
				// Returning true consumes the long press, so the row's click listener does not
				// also open the details screen.
				return true;
			}
		});
		return convertView;
	}
	class ViewHolder{
		public TextView code;
		public TextView title;
		public TextView date;
	}
	/**
	 * Shows the dialog, then replaces its window content with activity_exit_dialog and fills in
	 * the message, button texts and listeners; returns the same dialog.
	 */
	public AlertDialog exit(final AlertDialog dlgs,String title,String cannelText,String confirmText,View.OnClickListener cannelListener,View.OnClickListener confirmlListener){
		dlgs.show();
		Window window = dlgs.getWindow();
		window.setContentView(R.layout.activity_exit_dialog);
		TextView tilte = (TextView) window.findViewById(R.id.content);
		tilte.setText(title);
		Button cannel= (Button) window.findViewById(R.id.cannel);
		cannel.setText(cannelText);
		Button confirm= (Button) window.findViewById(R.id.confirm);
		confirm.setText(confirmText);
		cannel.setOnClickListener(cannelListener);
		confirm.setOnClickListener(confirmlListener);
		return dlgs;
	}
	private void toast(String message){
		Toast.show(mContext, message, 0);
	}
	public ProgressDialogUtil pd;
	StandardService service;
	class getStandardElecInfo extends AsyncTask<String, String, ResultList<StandardElecInfo>> {
		@Override
		protected ResultList<StandardElecInfo> doInBackground(String... params) {
			// Fetches the electronic files of the standard params[0] for the user given to the
			// constructor.
			return service.getStandardElec(username, params[0]);
		}

		@Override
		protected void onPostExecute(ResultList<StandardElecInfo> result) {
			// Each branch hides pd; on success it is hidden before the cart call.
			if(result.state){
				if(result.data != null && result.data.size()>0){
					pd.hide();
					int state = ApiClient.addShoppingCart(result.data);
					// Each state from 0 to 6 has its own message; any other value shows no toast.
					switch (state) {
					case 0:
						toast("成功添加到购物车");
						break;
					case 1:
						toast("已有部分电子文档购买过并以加入购物车中");
						break;
					case 2:
						toast("已有部分电子文档购买过");
						break;
					case 3:
						toast("已有部分电子文档以加入购物车中");
						break;
					case 4:
						toast("该标准已经添加到了购物车");
						break;
					case 5:
						toast("已经购买过该标准下的所有电子全文");
						break;
					case 6:
						toast("购物车添加异常");
						break;
					}
				}else{
					pd.hide();
					toast("该标准信息下无点子全文信息，无法加入购物车.");
				}
			}else{
				pd.hide();
				toast(result.errorMsg);
			}
		}
	}
}
