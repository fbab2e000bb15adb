package com.nornenix.ssn.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.nornenix.ssn.asynctask.DataLoader;
import com.nornenix.ssn.asynctask.SimpleAsyncTask;
import com.nornenix.ssn.base.BaseActivity;

import org.nornenix.cssn.core.android.service.UserService;
import org.nornenix.cssn.core.entity.RegUserInfo;
import org.nornenix.cssn.core.result.ResultObject;
import org.wcy.android.utils.ActivityUtil;
import org.wcy.common.utils.StringUtil;

/**
 * 用户注册, opened from the login page. Success returns there.
 */
public class RegisterActivity extends BaseActivity {

	EditText name;
	EditText password;
	/**
	 * 确认密码
	 */
	EditText affirm_password;
	EditText email;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.register, "用户注册", true, 0);
		name = find(R.id.name);
		password = find(R.id.password);
		affirm_password = find(R.id.affirm_password);
		email = find(R.id.email);

		final UserService service = new UserService();
		find(R.id.register).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!StringUtil.hasText(ActivityUtil.EditString(name))) {
					toast("请输入用户名");
					name.requestFocus();
				} else if (!StringUtil.hasText(ActivityUtil.EditString(password))) {
					toast("请输入登录密码");
					password.requestFocus();
				} else if (!StringUtil.hasText(ActivityUtil.EditString(affirm_password))) {
					toast("请输入确认密码");
					affirm_password.requestFocus();
				} else if (!ActivityUtil.EditString(password).equals(ActivityUtil.EditString(affirm_password))) {
					toast("两次密码输入不一致，请重新输入！");
					password.setText("");
					affirm_password.setText("");
					password.requestFocus();
				} else if (!StringUtil.hasText(ActivityUtil.EditString(email))) {
					toast("请输入邮箱");
					email.requestFocus();
				} else {
					SimpleAsyncTask<ResultObject<Boolean>> task = new SimpleAsyncTask<ResultObject<Boolean>>(
							RegisterActivity.this, "", new DataLoader<ResultObject<Boolean>>() {

								@Override
								public ResultObject<Boolean> dataLoad() {
									// A taken name comes back with state false and its message.
									ResultObject<Boolean> check = service.loginNameCheck(ActivityUtil.EditString(name));
									if (!check.state) {
										return check;
									}
									// Lowercased because login sends the password lowercased.
									RegUserInfo info = new RegUserInfo(ActivityUtil.EditString(name),
											ActivityUtil.EditString(password).toLowerCase());
									info.reg_email = ActivityUtil.EditString(email);
									return service.register(info);
								}

								@Override
								public void updateView(ResultObject<Boolean> result) {
									if (result.state && result.data) {
										toast("注册成功，请登录");
										finish();
									} else {
										toast(result.errorMsg);
									}
								}
							}, true);
					task.execute();
				}
			}
		});
	}

	@Override
	protected void HandleTitleBarEvent(int btnID) {
		finish();
	}
}
