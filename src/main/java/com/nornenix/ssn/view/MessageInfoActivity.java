/*
 * Displays one message with title, content and date views. The back button (id 2) closes the
 * screen, and the other title-bar button only shows a "删除" toast.
 */
package com.nornenix.ssn.view;

import android.os.Bundle;
import android.widget.TextView;

import com.nornenix.ssn.base.BaseActivity;

public class MessageInfoActivity extends BaseActivity {

	TextView title,content,date;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.message_info, "我的消息", true, "删除");
		title = (TextView) findViewById(R.id.title);
		content = (TextView) findViewById(R.id.content);
		date = (TextView) findViewById(R.id.date);
	}
	@Override
	protected void HandleTitleBarEvent(int btnID) {
		// 2: 返回按钮
		if (btnID == 2) {
			finish();
		}else{
			toast("删除");
		}
	}

}
