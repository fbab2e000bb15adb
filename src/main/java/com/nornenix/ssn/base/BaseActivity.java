/*
 * Abstract base for the app's activities: onCreate registers the activity with AppManager and
 * prepares shared helpers, then a subclass calls a setView overload to wrap its layout in a
 * BaseLayout with a title bar. setView installs that layout as content and wires both title-bar
 * buttons to HandleTitleBarEvent, which each subclass implements.
 */
package com.nornenix.ssn.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.nornenix.ssn.application.AppManager;
import com.nornenix.ssn.application.MyApplication;
import com.nornenix.ssn.ui.BaseLayout;
import com.nornenix.ssn.ui.ProgressDialogUtil;
import com.nornenix.ssn.utils.ViewFinder;

import org.wcy.android.utils.Toast;
import org.wcy.common.utils.StringUtil;

public abstract class BaseActivity extends Activity {
	protected BaseLayout bl;
	// 当前activity的上下文
	private Context context;
	public ProgressDialogUtil pd;
	/**
	 * The generic return avoids casts; a wrong target type fails with ClassCastException at the
	 * assignment.
	 */
	public <T extends View> T find(int id) {
		return findViewById(id);
	}
	public <T extends View> T find(View view, int id) {
		return view.findViewById(id);
	}
	protected ViewFinder mViewFinder;	// view查找器
	public MyApplication application;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		application=(MyApplication) getApplication();
		context = this;
		mViewFinder = new ViewFinder(this);
		pd=new ProgressDialogUtil(this, "正在加载,请稍候......");
		pd.setCanselable(true);
	}
	// 弹出toast
	public void toast(Object obj) {
		// Blank text falls back to a fixed message rather than an empty toast.
		if (StringUtil.hasText(obj.toString())) {
			Toast.show(getApplicationContext(), obj.toString(), 0);
		} else {
			Toast.show(getApplicationContext(), "服务连接失败", 0);
		}
	}
	/**
	 * showLeftButton can only make the left button visible; it never hides it.
	 */
	protected void setView(int layoutID, String title, boolean showLeftButton, int right) {
		bl = new BaseLayout(this, layoutID);
		bl.setTitleBar(title, right);
		if (showLeftButton) {
			bl.getLeftButton().setVisibility(View.VISIBLE);
		}
		setContentView(bl);
		// Runs after bl is assigned, since setLinner dereferences it.
		setLinner();
	}
	protected void setView(int layoutID, String title, boolean showLeftButton, String right) {
		bl = new BaseLayout(context, layoutID);
		bl.setTitleBar(title, right);
		if (showLeftButton) {
			bl.getLeftButton().setVisibility(View.VISIBLE);
		}
		setContentView(bl);
		setLinner();
	}
	protected void setView(int layoutID, String title, String right) {
		bl = new BaseLayout(context, layoutID);
		bl.setTitleBar(title, right);
		bl.getLeftButton().setVisibility(View.VISIBLE);
		// Unlike the other overloads, this one shows both buttons unconditionally.
		bl.getRightButton().setVisibility(View.VISIBLE);
		setContentView(bl);
		setLinner();
	}
	private void setLinner() {
		bl.getLeftButton().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				HandleTitleBarEvent(2);
			}
		});
		bl.getRightButton().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				HandleTitleBarEvent(4);
			}
		});
	}
	/**
	 * Receives 2 for a left-button tap and 4 for a right-button tap, on the main thread.
	 */
	protected abstract void HandleTitleBarEvent(int event);
}
