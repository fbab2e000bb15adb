/*
 * Shows the static help layout under a title bar set up by BaseActivity.setView, and any title-bar
 * button closes it.
 */
package com.nornenix.ssn.view;

import android.os.Bundle;

import com.nornenix.ssn.base.BaseActivity;

/**
 * 用户帮助
 * 
 */
public class InstructionsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.instructions, "用户帮助", true,0);
	}

	@Override
	protected void HandleTitleBarEvent(int btnID) {
		finish();
	}

}
