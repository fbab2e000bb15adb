/*
 * Shows the about screen with the about layout and the title "关于我们", and closes it when any
 * title-bar button is pressed.
 */
package com.nornenix.ssn.view;

import android.os.Bundle;

import com.nornenix.ssn.base.BaseActivity;

/** 关于界面操作 **/
public class AboutActivity extends BaseActivity{
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);				
		setView(R.layout.about, "关于我们", true, 0);
	}


	@Override
	protected void HandleTitleBarEvent(int btnID) {
		// 响应标题栏 button 的点击事件
		finish();
	}


 

}
