/*
 * Lists Standard search results, converting HTML in each field to plain text before display. A tap
 * opens ParticularsAcitivity for the record's A001, while a long press asks in a custom dialog
 * whether to add it to the shopping cart. Confirming shows the progress dialog and runs
 * getStandardElecInfo, which fetches the record's electronic documents for the stored username. It
 * then passes them to ApiClient.addShoppingCart, whose status code picks the toast shown.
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
import org.nornenix.cssn.core.entity.Standard;
import org.nornenix.cssn.core.entity.StandardElecInfo;
import org.nornenix.cssn.core.result.ResultList;
import org.wcy.android.utils.Toast;
import org.wcy.common.utils.StringUtil;

/**
 * 在采标搜索页面的适配器 采标具体内容
 */
public class CriterionListDataAdapter extends BaseAdapter {

	Activity mContext;
	List<Standard> mList;
	StandardService service;
	public ProgressDialogUtil pd;
	private String username ;

	public CriterionListDataAdapter(List<Standard> list, Activity context,String username) {
		mList = list;
		mContext = context;
		this.username = username;
		// One cancelable progress dialog is shared by every task this adapter starts.
		pd = new ProgressDialogUtil(context, "正在加入购物车,请稍候......");
		pd.setCanselable(true);
		service = new StandardService();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Standard getItem(int position) {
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
					R.layout.search_result_list_rows, null);
			holder.code = (TextView) convertView.findViewById(R.id.code);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Standard item = getItem(position);
		holder.code.setText(ApiClient.Html2String(item.A100));
		holder.code.setTag(item);
		// Falls back to A302 when the converted A298 has no text according to StringUtil.hasText.
		holder.title.setText(StringUtil.hasText(ApiClient.Html2String(item.A298))?ApiClient.Html2String(item.A298):ApiClient.Html2String(item.A302));
		holder.date.setText(ApiClient.Html2String(item.A101));
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.startActivity(new Intent(mContext,
						ParticularsAcitivity.class).putExtra("id", item.A001)
						.putExtra("isCollect", false));

			}
		});
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				final AlertDialog dlg = new AlertDialog.Builder(mContext)
						.create();
				exit(dlg, "是否加入购物车？", "取消", "加入购物车",
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dlg.cancel();
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The confirmation dialog is closed before the progress dialog
								// appears and the fetch starts.
								dlg.cancel();
								pd.show();
								new getStandardElecInfo().execute(item.A001);
							}
						});
				// Returning true consumes the long press, so the plain click listener does not
				// also open the detail screen.
				return true;
			}
		});
		return convertView;
	}

	/**
	 * 获取点击这一项的电子信息
	 * */
	class getStandardElecInfo extends
			AsyncTask<String, String, ResultList<StandardElecInfo>> {

		@Override
		protected ResultList<StandardElecInfo> doInBackground(String... params) {
			// Runs off the UI thread with the username given to the constructor and the A001 of
			// the long-pressed row.
			return service.getStandardElec(username,params[0]);
		}

		@Override
		protected void onPostExecute(ResultList<StandardElecInfo> result) {
			// Every branch hides the progress dialog; only a successful, non-empty result reaches
			// the cart.
			if (result.state) {
				if (result.data != null && result.data.size() > 0) {
					pd.hide();
					int state = ApiClient.addShoppingCart(result.data);
					// Codes 0 to 6 each map to a message; any other code shows nothing.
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
					default:
						break;
					}
				} else {
					pd.hide();
					toast("该标准信息下无点子全文信息，无法加入购物车.");
				}
			} else {
				pd.hide();
				toast(result.errorMsg);
			}
		}

	}

	/**
	 * 弹出框
	 * */
	public AlertDialog exit(final AlertDialog dlgs, String title,
			String cannelText, String confirmText,
			View.OnClickListener cannelListener, View.OnClickListener confirmlListener) {
		// The dialog is shown before its window content is set, and the text and buttons are then
		// looked up in that window; the same dialog object is returned.
		dlgs.show();
		Window window = dlgs.getWindow();
		window.setContentView(R.layout.activity_exit_dialog);

		TextView tilte = (TextView) window.findViewById(R.id.content);
		tilte.setText(title);

		Button cannel = (Button) window.findViewById(R.id.cannel);
		cannel.setText(cannelText);

		Button confirm = (Button) window.findViewById(R.id.confirm);
		confirm.setText(confirmText);

		cannel.setOnClickListener(cannelListener);
		confirm.setOnClickListener(confirmlListener);
		return dlgs;
	}

	private void toast(String text) {
		Toast.show(mContext, text, 0);
	}

	class ViewHolder {
		public TextView code;
		public TextView title;
		public TextView date;
	}

}
