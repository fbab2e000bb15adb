/*
 * Changes the logged-in user's password after checking the form locally, then logs the user out.
 * The confirm button runs its checks in a fixed order and stops at the first failure, showing a
 * message and putting focus on the field to correct. Only when all checks pass does a
 * SimpleAsyncTask send the update through UserService. On a successful update the stored user is
 * deleted, the login state is cleared, and MainActivity is opened in place of this screen.
 */
package com.nornenix.ssn.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.nornenix.ssn.application.MyApplication;
import com.nornenix.ssn.asynctask.DataLoader;
import com.nornenix.ssn.asynctask.SimpleAsyncTask;
import com.nornenix.ssn.base.BaseActivity;

import org.nornenix.cssn.core.android.service.UserService;
import org.nornenix.cssn.core.entity.UpdateUserInfo;
import org.nornenix.cssn.core.entity.UserAccountInfo;
import org.nornenix.cssn.core.result.ResultObject;
import org.wcy.android.utils.ActivityUtil;
import org.wcy.common.utils.StringUtil;

/**
 * 个人设置
 *
 */
public class UpdatePasswordActivity extends BaseActivity {

	/**
	 * 原密码
	 */
	EditText original;
	/**
	 * 新密码
	 */
	EditText new_;
	/**
	 * 确认
	 */
	EditText confirm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.update_password, "修改密码", true, 0);
		final MyApplication app = (MyApplication) getApplication();
		final UserAccountInfo user = app.queryUser();
		original = (EditText) mViewFinder.find(R.id.original);
		new_ = (EditText) mViewFinder.find(R.id.new_);
		confirm = (EditText) mViewFinder.find(R.id.confirm);

		final UserService service = new UserService();
		mViewFinder.find(R.id.confirm_btn).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Empty fields are reported before the mismatch check, and the original
						// password is compared with the stored one last. A mismatch between the
						// new and confirm fields is therefore shown even when the original is also
						// wrong.
						if (!StringUtil.hasText(ActivityUtil
								.EditString(original))) {
							toast("请输入原密码");
							original.requestFocus();
						} else if (!StringUtil.hasText(ActivityUtil
								.EditString(new_))) {
							toast("请输入新密码");
							new_.requestFocus();
						} else if (!StringUtil.hasText(ActivityUtil
								.EditString(confirm))) {
							toast("请输入确认密码");
							confirm.requestFocus();
						} else if (!ActivityUtil.EditString(new_).equals(
								ActivityUtil.EditString(confirm))) {
							toast("两次密码输入不一致，请重新输入！");
							// On a mismatch both new-password fields are cleared, so the user
							// retypes both.
							new_.setText("");
							confirm.setText("");
							new_.requestFocus();
						} else if (!user.userLoginPassword
								.equalsIgnoreCase(ActivityUtil
										.EditString(original))) {
							toast("原密码输入错误");
							original.setText("");
							original.requestFocus();
						} else {
							SimpleAsyncTask<ResultObject<Boolean>> task = new SimpleAsyncTask<ResultObject<Boolean>>(
									UpdatePasswordActivity.this, "",
									new DataLoader<ResultObject<Boolean>>() {

										@Override
										public ResultObject<Boolean> dataLoad() {
											UpdateUserInfo update = new UpdateUserInfo(
													user.userLoginName);
											// The new password is taken from confirm, which equals
											// new_ at this point, and is sent lower-cased, so
											// typing "NewPass" stores "newpass".
											update.update_password = ActivityUtil
													.EditString(confirm).toLowerCase();
											return service
													.updateUserInfo(update);
										}

										@Override
										public void updateView(
												ResultObject<Boolean> result) {
											// Only a true state together with true data counts as
											// success. Anything else shows errorMsg and leaves the
											// user logged in.
											if (result.state
													&& result.data) {
												toast("密码修改成功");
												// Clears the stored user and the login state before
												// opening MainActivity and closing this screen.
												app.delteUser();
												app.setloginState(false);
												startActivity(new Intent(
														UpdatePasswordActivity.this,
														MainActivity.class));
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
