/*
 * Shows the items of an order that has just been submitted, passed as a serializable list in the
 * intent, together with the order number, and reports back to its caller through result codes. The
 * download button returns result 2, and the back key returns result 1, each carrying the original
 * intent.
 */
package com.nornenix.ssn.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nornenix.ssn.adapter.OrdersListDataAdapter;
import com.nornenix.ssn.base.BaseActivity;

import java.util.List;

import org.nornenix.cssn.core.entity.ThiOrderItemData;
import org.nornenix.cssn.core.entity.UserAccountInfo;

public class PaymentActivity extends BaseActivity {
	
	LinearLayout submit_info;
	TextView order_id;
	ImageView step;
	Button download;
	List<ThiOrderItemData> list;
	OrdersListDataAdapter adapter;
	ListView listview;
	UserAccountInfo user ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.payment, "付款", true, 0);
		listview = (ListView) findViewById(R.id.listview);
		order_id = (TextView) mViewFinder.find(R.id.order_id);
		submit_info = (LinearLayout) findViewById(R.id.submit_info);
		step = (ImageView) findViewById(R.id.step);
		download = (Button) mViewFinder.find(R.id.download);
		Intent intent = getIntent();
		list = (List<ThiOrderItemData>) intent.getSerializableExtra("list");
		user = application.queryUser();
		// The adapter prices the items using the logged-in user's accountDiscount.
		adapter = new OrdersListDataAdapter(list, getApplicationContext(),user.accountDiscount);
		listview.setAdapter(adapter);
		// The prefix before the order id has 7 characters, which is why setting starts its colour
		// span at index 7.
		setting("你的订单号为：" + intent.getStringExtra("orderid"));
		download.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PaymentActivity.this.setResult(2,getIntent());
				finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(1,getIntent());
		    finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	private void setting(String orderid) {
		// Colours from index 7 to the end in yellow. For example, with the prefix plus an id such
		// as 12345, the span covers indexes 7 to 12, which is exactly the id.
		SpannableString spanableOrderId = new SpannableString(orderid);
		spanableOrderId.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 7,
				orderid.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		order_id.setText(spanableOrderId);
	}
	
	@Override
	protected void HandleTitleBarEvent(int btnID) {
		// Only title-bar button 2 is handled; it closes the screen without setting a result.
		switch (btnID) {
		case 2:
			finish();
			break;
		}
	}
}
