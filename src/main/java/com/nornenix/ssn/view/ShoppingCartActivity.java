/*
 * Hosts ShoppingCartFragment and forwards to it the adapter's total refreshes and the order-check
 * result. The fragment field is set on fresh and restored starts alike, so both forwards have a
 * target.
 */
package com.nornenix.ssn.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.nornenix.ssn.application.AppManager;
import com.nornenix.ssn.model.Result;

/**
 * 购物车 opened after adding to the cart from the details. It hosts ShoppingCartFragment and
 * hands it the check-order result (request 1007), as MainActivity does for the cart tab.
 */
public class ShoppingCartActivity extends FragmentActivity {

	ShoppingCartFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		// No layout file: a FrameLayout given R.id.content serves as the fragment container.
		FrameLayout content = new FrameLayout(this);
		content.setId(R.id.content);
		setContentView(content);
		if (savedInstanceState == null) {
			fragment = new ShoppingCartFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.content, fragment).commit();
		} else {
			// After a restart the fragment manager has re-added the fragment, so it is looked up,
			// not created twice.
			fragment = (ShoppingCartFragment) getSupportFragmentManager().findFragmentById(R.id.content);
		}
	}

	/**
	 * Refreshes the total after the adapter deletes a row.
	 */
	public void setTotal_money() {
		fragment.setTotal_money();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == Result.Shopping) {
			// Only the result code goes on; the returned Intent is dropped.
			fragment.transfermsg(resultCode, null, null);
		}
	}
}
