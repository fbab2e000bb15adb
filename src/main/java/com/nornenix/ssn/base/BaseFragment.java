/*
 * Fragment counterpart of the activity base: onCreate registers the fragment with AppManager and
 * builds its helpers from the host activity. The setView overloads build a BaseLayout and wire its
 * title-bar listeners, but return it instead of installing it, so the caller must place the
 * returned view itself. Title-bar taps go to HandleTitleBarEvent.
 */
package com.nornenix.ssn.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.nornenix.ssn.application.AppManager;
import com.nornenix.ssn.application.MyApplication;
import com.nornenix.ssn.ui.BaseLayout;
import com.nornenix.ssn.ui.ProgressDialogUtil;
import com.nornenix.ssn.utils.ViewFinder;

import org.wcy.android.utils.Toast;
import org.wcy.common.utils.StringUtil;

public abstract class BaseFragment extends Fragment{
	protected BaseLayout bl;
	public ProgressDialogUtil pd;
	private Context context;
	protected ViewFinder mViewFinder;										// view查找器
	public MyApplication application;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addFragment(this);
		// getActivity is read here, so the fragment must already be attached when onCreate runs;
		// context then feeds every setView overload.
		context=getActivity();
		mViewFinder = new ViewFinder(getActivity());
		application=(MyApplication) getActivity().getApplication();
		pd=new ProgressDialogUtil(getActivity(), "正在加载,请稍候......");
	}
	// 弹出toast
	public void toast(Object obj) {
		// Blank text shows a fixed fallback message; the toast uses the host activity as its
		// context.
		if (StringUtil.hasText(obj.toString())) {
			Toast.show(getActivity(), obj.toString(), 0);
		} else {
			Toast.show(getActivity(), "服务提示错误", 0);
		}
	}

	public BaseLayout setView(int layoutID, String title, boolean showLeftButton, int right) {
		bl = new BaseLayout(context, layoutID);
		bl.setTitleBar(title, right);
		if (showLeftButton) {
			bl.getLeftButton().setVisibility(View.VISIBLE);
		}
		setLinner();
		return bl;
	}
	public BaseLayout setView(int layoutID, String title, boolean showLeftButton, String right) {
		bl = new BaseLayout(context, layoutID);
		bl.setTitleBar(title, right);
		if (showLeftButton) {
			bl.getLeftButton().setVisibility(View.VISIBLE);
		}
		setLinner();
		return bl;
	}
	public BaseLayout setView(int layoutID, String title, String right) {
		bl = new BaseLayout(context, layoutID);
		bl.setTitleBar(title, right);
		// This overload makes only the left button visible; the right button's visibility is left
		// untouched.
		bl.getLeftButton().setVisibility(View.VISIBLE);
		setLinner();
		return bl;
	}
	/**
	 * A left tap sends 2 and a right tap sends 4 to HandleTitleBarEvent.
	 */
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
	protected abstract void HandleTitleBarEvent(int event);
}
