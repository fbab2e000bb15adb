/*
 * Hosts the app's five main screens as fragment tabs in a FragmentTabHost and switches them from a
 * row of radio buttons instead of tab indicators. The "myself" tab is only shown to a logged-in
 * user; otherwise LoginActivity is started for a result. onActivityResult then either selects that
 * tab through myHandler or re-checks the last other button kept in temporary. Results from the
 * advanced-search activities and the shopping screen are forwarded to the matching tab fragment
 * through IBtnCallListener. Pressing back twice within 2000 ms clears the login state and exits
 * the app through AppManager.
 */
package com.nornenix.ssn.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.nornenix.ssn.api.IBtnCallListener;
import com.nornenix.ssn.application.AppManager;
import com.nornenix.ssn.application.MyApplication;
import com.nornenix.ssn.asynctask.SSNNotification;
import com.nornenix.ssn.model.Result;

/**
 * ssn客户端的主页面
 */
public class MainActivity extends FragmentActivity implements CompoundButton.OnCheckedChangeListener {
	int id = 0;
	/**
	 * Last selected tab button other than myself. It is re-checked when login does not succeed, so
	 * the radio row does not stay on "myself".
	 */
	RadioButton temporary;
	private FragmentTabHost mTabHost;
	RadioButton home, search, advanced_search, shopping_mall,
			myself;
	MyApplication application;
	/**
	 * Set at the end of onCreate and returned by getactivity(). It stays null until the first
	 * onCreate has run.
	 */
	public static MainActivity mainacitity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registering here lets AppManager.AppExit in onKeyDown close this activity together with
		// the others.
		AppManager.getAppManager().addActivity(this);
		setContentView(R.layout.activity_main);

		// 获取应用程序数据
		application = (MyApplication) this.getApplication();

		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must run before addTab. Fragments are placed into the R.id.content container.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.content);

		// These tags are the keys that onCheckedChanged and onActivityResult use to select tabs
		// and find fragments. The indicators are empty because the radio buttons serve as the tab
		// controls.
		mTabHost.addTab(mTabHost.newTabSpec("home").setIndicator(""),
				HomeFragment.class, null);
		mTabHost.addTab(mTabHost.newTabSpec("myself").setIndicator(""),
				MyselfFragment.class, null);
		mTabHost.addTab(mTabHost.newTabSpec("search").setIndicator(""),
				SearchFragment.class, null);
		mTabHost.addTab(mTabHost.newTabSpec("advanced_search").setIndicator(""),
				AdvancedSearchFragment.class, null);
		mTabHost.addTab(mTabHost.newTabSpec("shopping_cart").setIndicator(""),
				ShoppingCartFragment.class, null);

		mTabHost.setCurrentTabByTag("home");

		home = (RadioButton) findViewById(R.id.home);
		temporary = home;
		search = (RadioButton) findViewById(R.id.search);
		advanced_search = (RadioButton) findViewById(R.id.advanced_search);
		shopping_mall = (RadioButton) findViewById(R.id.shopping_cart);
		myself = (RadioButton) findViewById(R.id.myself);
		// Home is checked before any listener is attached, so this initial check does not trigger
		// onCheckedChanged.
		home.setChecked(true);

		home.setOnCheckedChangeListener(this);
		search.setOnCheckedChangeListener(this);
		advanced_search.setOnCheckedChangeListener(this);
		shopping_mall.setOnCheckedChangeListener(this);
		myself.setOnCheckedChangeListener(this);
		mainacitity = this;
		
		//初始化sharesdk
		ShareSDK.initSDK(this);
		
		//启动消息推送
		int periodTime = 24*3600*1000;//消息推送的间隔
		int delaytime = 5000;//开启消息推送的延时
		String loginName =application.queryUser().userLoginName;//登录名
		if(loginName!=null&&!loginName.equals("")){//如果用户登录了，才去开启服务
			// Notifications are scheduled only when a login name is present. They use a period of
			// 24*3600*1000 = 86,400,000 ms and a first delay of 5000 ms.
			SSNNotification.addNotification(periodTime, delaytime, loginName);
		}
		
		
		
	}

	/**
	 * 提供静态方法获取本类的引用
	 * 
	 * @return MainAcitity 主页面的activity
	 */
	public static MainActivity getactivity() {
		// Returns null if no MainActivity has been created yet.
		return mainacitity;
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	/**
	 * change the fragment in the container
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each switch fires this twice: once for the button being unchecked and once for the one
		// being checked. Only the checked call acts.
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.home:
				temporary = home;
				mTabHost.setCurrentTabByTag("home");
				break;
			case R.id.search:
				temporary = search;
				mTabHost.setCurrentTabByTag("search");
				break;
			case R.id.advanced_search:
				temporary = advanced_search;
				mTabHost.setCurrentTabByTag("advanced_search");
				break;
			case R.id.shopping_cart:
				temporary = shopping_mall;
				mTabHost.setCurrentTabByTag("shopping_cart");
				break;
			case R.id.myself:
				// temporary is not updated for "myself". If the user is not logged in, the current
				// tab stays visible and onActivityResult decides what happens next.
				if (!application.loginState()) {
					Intent i = new Intent(this.getApplicationContext(),
							LoginActivity.class);
					startActivityForResult(i, Result.logingRequestCode);
				} else {
					mTabHost.setCurrentTabByTag("myself");
				}
				break;
			}
		}

	}

	/**
	 * 界面间的传值(手动登录时)
	 */
	Handler myHandler = new Handler() {
		// Posted from onActivityResult after a successful login. Checking the button runs
		// onCheckedChanged again, and the tab is also selected directly here.
		public void handleMessage(Message msg) {
			myself.setChecked(true);
			mTabHost.setCurrentTabByTag("myself");
		};
	};;

	/**
	 * 界面间的回传值
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == Result.logingRequestCode) {
			// 1001: 登录成功
			if (resultCode == Result.logingResultCode_succeed) {
				myHandler.obtainMessage(0).sendToTarget();
			} else {
				// Re-checking the previous button unchecks "myself" and restores that button's tab
				// through onCheckedChanged.
				temporary.setChecked(true);
			}
		} else if (requestCode == Result.StandardVarietyActivity
				|| requestCode == Result.IcsActivity
				|| requestCode == Result.CcsActivity) {
			// Only positive result codes are forwarded, and the intent extras are read only in
			// that case.
			if (resultCode > 0) {
				String parameter[] = data.getStringArrayExtra("parameter");
				String values = data.getStringExtra("values");
				// Each result goes to the fragment of the tab that started the request.
				((IBtnCallListener) getSupportFragmentManager().findFragmentByTag("advanced_search"))
						.transfermsg(requestCode, values, parameter);
			}
		} else if (requestCode == Result.Shopping) {
			((IBtnCallListener) getSupportFragmentManager().findFragmentByTag("shopping_cart"))
					.transfermsg(resultCode, null, null);
		}
	}

	/**
	 * 防止误操作
	 */
	private long mExitTime;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// mExitTime starts at 0, so the first press always shows the toast. For example,
			// presses at t and t+1500 ms exit the app. Presses at t and t+2500 ms show the toast
			// again and restart the window.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();

			} else {
				application.setloginState(false);
				AppManager.getAppManager().AppExit(getApplicationContext());
				finish();
			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// The menu key is consumed and does nothing.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
