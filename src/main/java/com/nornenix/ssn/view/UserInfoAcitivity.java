/*
 * Loads the logged-in user's account from UserService off the main thread and fills five text
 * views with it; two buttons open the password and e-mail screens. The login name is read from the
 * application once, before the task starts, and the loader uses that copy. A failed reply shows
 * the server's message instead.
 */
package com.nornenix.ssn.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nornenix.ssn.asynctask.DataLoader;
import com.nornenix.ssn.asynctask.SimpleAsyncTask;
import com.nornenix.ssn.base.BaseActivity;

import org.nornenix.cssn.core.android.service.UserService;
import org.nornenix.cssn.core.entity.UserAccountInfo;
import org.nornenix.cssn.core.result.ResultObject;

/**
 * 个人信息: the account details from the server, and the entries to change the password and the
 * e-mail.
 */
public class UserInfoAcitivity extends BaseActivity {

	TextView name, type, money, email, date;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.info, "个人信息", true, 0);
		name = find(R.id.name);
		type = find(R.id.type);
		money = find(R.id.money);
		email = find(R.id.email);
		date = find(R.id.date);

		find(R.id.update_password).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(UserInfoAcitivity.this, UpdatePasswordActivity.class));
			}
		});
		find(R.id.update_email).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(UserInfoAcitivity.this, UpdateEmailActivity.class));
			}
		});

		final UserService service = new UserService();
		// Final so the anonymous loader can use it; queryUser is read on the main thread before
		// the task runs.
		final String loginName = application.queryUser().userLoginName;
		SimpleAsyncTask<ResultObject<UserAccountInfo>> task = new SimpleAsyncTask<ResultObject<UserAccountInfo>>(
				this, "", new DataLoader<ResultObject<UserAccountInfo>>() {

					@Override
					public ResultObject<UserAccountInfo> dataLoad() {
						// dataLoad runs the request; updateView then receives its result, and both
						// state and data must hold before any field is written.
						return service.getUserAccountInfo(loginName);
					}

					@Override
					public void updateView(ResultObject<UserAccountInfo> result) {
						if (result.state && result.data != null) {
							UserAccountInfo info = result.data;
							name.setText("用户名：" + info.userLoginName);
							type.setText("账户类型：" + info.accountRole);
							money.setText("账户余额：¥" + info.accountBlance);
							email.setText("邮箱：" + info.userEmail);
							date.setText("注册日期：" + info.createDate);
						} else {
							toast(result.errorMsg);
						}
					}
				}, true);
		task.execute();
	}

	@Override
	protected void HandleTitleBarEvent(int btnID) {
		// Every title bar button closes the screen, whatever its id.
		finish();
	}
}
