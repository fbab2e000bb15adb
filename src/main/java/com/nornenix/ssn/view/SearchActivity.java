/*
 * Hosts the simple search screen: registers with AppManager, inflates the searching layout and, on
 * a fresh start only, adds a SearchFragment into R.id.content.
 */
package com.nornenix.ssn.view;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.nornenix.ssn.application.AppManager;

/**
 * 标准检索 opened from the home page's search button. It only hosts SearchFragment, whose back
 * button closes this screen.
 */
public class SearchActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		// The layout must provide R.id.content, the container the transaction below targets.
		setContentView(R.layout.searching);
		// After a restart the fragment manager restores the fragment itself.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.content, new SearchFragment()).commit();
		}
	}
}
