/*
 * Shows the order confirmation screen: the cart items and discounted total passed in by the
 * caller's Intent are listed, and the clearing button submits them as one standard order through a
 * SimpleAsyncTask. When the reply carries an order id, cart deletion is requested and
 * PaymentActivity is started for a result. Whatever result that screen returns is passed back to
 * this screen's caller, and this screen closes. The back key and title bar button 2 both end the
 * screen with RESULT_CANCELED, handing back the Intent it was started with.
 */
package com.nornenix.ssn.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nornenix.ssn.adapter.OrdersListDataAdapter;
import com.nornenix.ssn.api.ApiClient;
import com.nornenix.ssn.application.MyApplication;
import com.nornenix.ssn.asynctask.DataLoader;
import com.nornenix.ssn.asynctask.SimpleAsyncTask;
import com.nornenix.ssn.base.BaseActivity;
import com.nornenix.ssn.model.Result;

import java.io.Serializable;
import java.util.List;

import org.nornenix.cssn.core.android.service.OrderService;
import org.nornenix.cssn.core.entity.OrderServFee;
import org.nornenix.cssn.core.entity.ThiOrderItemData;
import org.nornenix.cssn.core.entity.ThiOrderWrap;
import org.nornenix.cssn.core.entity.UserAccountInfo;
import org.nornenix.cssn.core.result.ResultObject;
import org.wcy.common.utils.StringUtil;

public class CheckOrderAcitivity extends BaseActivity {

	ListView listview;
	TextView total_money;
	Button clearing;
	OrdersListDataAdapter adapter;
	List<ThiOrderItemData> list;
	/**
	 * Discounted total read from the "totalMoney" extra, defaulting to 0 when absent; it is both
	 * displayed and sent as the order's actual price.
	 */
	Double totalMoney;
	LinearLayout submit_info;
	ImageView step;
	OrderService service;

	/**
	 * Logged-in account queried at creation; its accountDiscount is passed to the list adapter.
	 */
	UserAccountInfo user;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.check_orders, "核对订单", true, 0);

		listview = (ListView) findViewById(R.id.listview);
		total_money = (TextView) findViewById(R.id.total_money);
		clearing = (Button) findViewById(R.id.clearing);
		submit_info=(LinearLayout)findViewById(R.id.submit_info);

		step = (ImageView) findViewById(R.id.step);

		Intent intent = getIntent();
		totalMoney = intent.getDoubleExtra("totalMoney", 0);
		// The caller must supply the item list as a Serializable extra; this one list object is
		// displayed, submitted in the order and later forwarded to the payment screen.
		list = (List<ThiOrderItemData>) intent.getSerializableExtra("list");
		user = application.queryUser();
		adapter = new OrdersListDataAdapter(list, getApplicationContext(),user.accountDiscount);
		listview.setAdapter(adapter);

		service = new OrderService();
		MyApplication app = (MyApplication) getApplication();
		// A second, final copy of the user is taken because the anonymous loader below may only
		// capture final locals; its login name is the one sent with the order.
		final UserAccountInfo user = app.queryUser();

		clearing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SimpleAsyncTask<ResultObject<String>> task = new SimpleAsyncTask<ResultObject<String>>(CheckOrderAcitivity.this, "", new DataLoader<ResultObject<String>>() {

					@Override
					public ResultObject<String> dataLoad() {
						// Wraps the shown items, the total as text (for example 12.5 becomes
						// "12.5") and an empty service fee object, then submits them under the
						// user's login name.
						ThiOrderWrap tw = new ThiOrderWrap();
						tw.items = list;
						tw.actual_price = String.valueOf(totalMoney);
						tw.osfee = new OrderServFee();
						return service.createStandardOrder(user.userLoginName, tw);
					}

					@Override
					public void updateView(ResultObject<String> t) {
						// OrderService marks the "0" reply (balance too low) as failed but keeps it in data.
						if (t.state || "0".equals(t.data)) {
							// Within this branch, data of "0" or data with no text counts as
							// insufficient balance; any other data is taken as the new order id.
							if (t.data.equals("0")||(!StringUtil.hasText(t.data))){
								
								toast("你的余额不足，请先充值");
							
							} else {
								// Cart deletion is requested before the payment screen opens and
								// does not wait on what that screen later returns.
								ApiClient.deleteShoppingCart(list);
								 Intent intent = new Intent(CheckOrderAcitivity.this,
								 PaymentActivity.class);
								 intent.putExtra("orderid", t.data);
								 intent.putExtra("list", (Serializable) list);
								 startActivityForResult(intent, Result.Shopping);
							}
						} else {
							// Any other failure shows the service's own error message.
							toast(t.errorMsg);
						}
					}
				}, true);
				task.execute();
			}
		});

		setTotal_money(totalMoney);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Relays the returned resultCode with this screen's original Intent and closes, whatever
		// the requestCode; the returned data Intent is not used.
		setResult(resultCode, getIntent());
		finish();
	}

	/**
	 * Builds text such as "合计（折扣后）：¥ 25.0": the label is 8 characters, so "¥" sits at index 8, and
	 * the amount uses Double's default string form.
	 */
	public void setTotal_money(Double money) {
		StringBuffer sb = new StringBuffer();
		sb.append("合计（折扣后）：");
		sb.append("¥ ");
		sb.append(money);
		SpannableString spanableInfo1 = new SpannableString(sb.toString());
		// 从金额符号开始到末尾标红
		spanableInfo1.setSpan(new ForegroundColorSpan(Color.RED), 8, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		total_money.setText(spanableInfo1);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The cancelled result is set before finish, and super.onKeyDown still runs afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_CANCELED, getIntent());
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void HandleTitleBarEvent(int btnID) {
		// Only title bar button 2 is handled; other ids are ignored.
		if (btnID == 2) {
			setResult(RESULT_CANCELED, getIntent());
			finish();
		}
	}
}
