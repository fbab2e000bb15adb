/*
 * Shows the details of one standard, fetched by the id passed in the launching intent, and lets
 * the user follow it, share it to Sina Weibo, or add its electronic documents to the shopping
 * cart. onCreate wires the views and listeners, then starts the load task, whose result fills the
 * screen and is kept in sw. The follow and cart actions need a login, and the cart and share
 * actions need sw to be loaded first. Each network call runs in an AsyncTask, and each task's
 * onPostExecute hides the progress dialog pd.
 */
package com.nornenix.ssn.view;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.nornenix.ssn.api.ApiClient;
import com.nornenix.ssn.base.BaseActivity;

import java.util.HashMap;

import org.nornenix.cssn.core.android.service.CollectionService;
import org.nornenix.cssn.core.android.service.IndexService;
import org.nornenix.cssn.core.android.service.StandardService;
import org.nornenix.cssn.core.android.service.TrackingService;
import org.nornenix.cssn.core.entity.StandardElecInfo;
import org.nornenix.cssn.core.entity.StandardWrap;
import org.nornenix.cssn.core.entity.UserAccountInfo;
import org.nornenix.cssn.core.result.Result;
import org.nornenix.cssn.core.result.ResultList;
import org.nornenix.cssn.core.result.ResultObject;
import org.wcy.common.utils.StringUtil;

public class ParticularsAcitivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// init must run before setListener, because the listeners use the views and services it
		// assigns; the dialog stays up until load's onPostExecute hides it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.particulars);
		init();
		setListener();
		pd.show();
		new load().execute(id);
	}

	TextView affirm_date, cancellation_date, number, name, english_name,
			publish_date, implement_date, language, chinese_name,
			china_classify, international_classify;
	Button share;
	CheckBox collect;
	Button add_shopping_cart;
	private String id;
	IndexService service;
	TrackingService trackingService;
	CollectionService collectionService;
	StandardWrap sw;
	private UserAccountInfo userinfo;
	TextView A104;

	public void init() {
		affirm_date = find(R.id.affirm_date);
		cancellation_date = find(R.id.cancellation_date);
		number = (TextView) findViewById(R.id.number);
		name = (TextView) findViewById(R.id.name);
		english_name = (TextView) findViewById(R.id.english_name);
		publish_date = (TextView) findViewById(R.id.publish_date);
		implement_date = (TextView) findViewById(R.id.implement_date);
		language = (TextView) findViewById(R.id.language);
		chinese_name = (TextView) findViewById(R.id.chinese_name);
		china_classify = (TextView) findViewById(R.id.china_classify);
		international_classify = (TextView) findViewById(R.id.international_classify);
		collect = (CheckBox) mViewFinder.find(R.id.collect);
		share = (Button) findViewById(R.id.share);
		add_shopping_cart = (Button) findViewById(R.id.add_shopping_cart);
		A104 = (TextView) findViewById(R.id.A104);

		// The standard id that load queries, deleteCollect removes and saveCollect tracks.
		id = getIntent().getStringExtra("id");
		service = new IndexService();
		trackingService = new TrackingService();
		collectionService = new CollectionService();
		// The same padding is set again each time the cart button's background is swapped below.
		add_shopping_cart.setPadding(50, 30, 50, 30);
		// This user is read once here; only getStandardElecInfo uses it, while the follow tasks
		// query the user again when they run.
		userinfo = application.queryUser();
		ShareSDK.initSDK(this);
		// Callers that pass isCollect=true get no follow checkbox on this screen.
		if (getIntent().getBooleanExtra("isCollect", false)) {
			collect.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// R.id.collect doubles as the request code for the login screen opened from the follow
		// checkbox, so a successful login goes straight on to save the follow, and a failed one
		// clears the tick the click left behind.
		if (requestCode == R.id.collect && com.nornenix.ssn.model.Result.logingResultCode_succeed == resultCode) {
			pd.show();
			new saveCollect().execute();
		} else if (requestCode == R.id.collect && com.nornenix.ssn.model.Result.logingResultCode_error == resultCode) {
			collect.setChecked(false);
		}
	}

	@Override
	protected void HandleTitleBarEvent(int btnID) {

	}

	public void setListener() {
		// Without a login the click only opens the login screen; the follow is saved in
		// onActivityResult once the login succeeds.
		collect.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (application.loginState()) {
					pd.show();
					new saveCollect().execute();
				} else {
					startActivityForResult(new Intent(getApplicationContext(),
							LoginActivity.class), R.id.collect);
				}
			}
		});
		share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks before load has set sw do nothing.
				if (null != sw) {
					StringBuffer sb = new StringBuffer();
					sb.append("我在国家标准馆手机客户端查到了");
					sb.append(sw.A100);
					// The title comes from the first of A298 and A302 that has text, and falls
					// back to A301 when neither does.
					if (StringUtil.hasText(sw.A298)) {
						sb.append(sw.A298);
					} else if (StringUtil.hasText(sw.A302)) {
						sb.append(sw.A302);
					} else {
						sb.append(sw.A301);
					}
					sb.append("，方便易用，速来围观.");
					sb.append("http://www.standards-library.example/");
				
					ShareParams sp = new ShareParams();
					sp.setText(sb.toString());
					Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
					// The SDK callbacks only post a Message with a what code (-1 error, 1
					// complete, 0 cancel), and myHandler turns that code into a toast.
					weibo.setPlatformActionListener(new PlatformActionListener() {
						
						@Override
						public void onError(Platform platform, int action, Throwable throwable) {
							Message msg = new Message();
							msg.what =-1;
							msg.obj = throwable.getMessage();
							myHandler.sendMessage(msg);
						}
						
						@Override
						public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
							Message msg = new Message();
							msg.what = 1;
							myHandler.sendMessage(msg);
						}
						
						@Override
						public void onCancel(Platform platform, int action) {
							Message msg = new Message();
							msg.what = 0;
							myHandler.sendMessage(msg);
						}
					});
					weibo.share(sp);
				}
		}});
		add_shopping_cart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (application.loginState()) {
					if (null != sw) {
						pd.show();
						new getStandardElecInfo().execute();
					} else {
						toast("数据加载失败，请重新加载");
					}
				} else {
					startActivityForResult(new Intent(getApplicationContext(),
							LoginActivity.class), R.id.add_shopping_cart);
				}
			}
		});

		findViewById(R.id.back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * The Handler is created when the activity is constructed, so handleMessage runs on the UI
	 * thread and may touch pd and show toasts; any what other than 0 or 1, such as the -1 from
	 * onError, counts as failure.
	 */
	Handler myHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			pd.hide();
			if(msg.what==0){
				toast("你取消了分享");
			}else if(msg.what==1){
				toast("分享成功");
			}else{
				toast("分享失败：");
			}
		}
	}; 
	/**
	 * Removes the follow on the server; the local record is dropped and the box unchecked only
	 * when both state and data are true, and otherwise the box is ticked again and the server
	 * message shown.
	 */
	class deleteCollect extends
			AsyncTask<String, String, ResultObject<Boolean>> {
		@Override
		protected ResultObject<Boolean> doInBackground(String... params) {
			return collectionService.delCollect(application.queryUser()
					.userLoginName, id);
		}

		@Override
		protected void onPostExecute(ResultObject<Boolean> result) {
			pd.hide();
			if (result.state && result.data) {
				ApiClient.deleteCollect(id);
				collect.setChecked(false);
				toast("取消关注");
			} else {
				collect.setChecked(true);
				toast(result.errorMsg);
			}
		}
	}

	// 收藏
	class saveCollect extends AsyncTask<String, String, Result> {
		@Override
		protected Result doInBackground(String... params) {
			return trackingService.setUserTracking(application.queryUser()
					.userLoginName, id);
		}

		@Override
		protected void onPostExecute(Result result) {
			pd.hide();
			// On success the loaded standard is also stored locally through ApiClient.addCollect,
			// and the checkbox is locked so it cannot be unticked.
			if (result.state) {
				ApiClient.addCollect(sw);
				collect.setChecked(true);
				collect.setClickable(false);
				collect.setFocusable(false);
				toast("定制成功");
			} else {
				collect.setChecked(false);
				toast(result.errorMsg);
			}
		}
	}

	/**
	 * Takes the standard id as params[0] and returns the full StandardWrap.
	 */
	class load extends AsyncTask<String, String, ResultObject<StandardWrap>> {
		@Override
		protected ResultObject<StandardWrap> doInBackground(String... params) {
			Log.i("id-------------", params[0]);
			return service.queryStandardDetails(params[0]);
		}

		@Override
		protected void onPostExecute(ResultObject<StandardWrap> result) {
			pd.hide();
			// A missing or failed result closes the screen after the error toast, so sw is never
			// null while the screen stays open after a load.
			if (result.state && null != result.data) {
				sw = result.data;
				number.setText(sw.A100);
				// The three name fields go through Html2String before display; the other fields
				// are shown as received, each after its label.
				name.setText(ApiClient.Html2String(sw.A298));
				english_name.setText(ApiClient.Html2String(sw.A302));
				publish_date.setText("发布日期：" + sw.A101);
				implement_date.setText("实施日期：" + sw.A205);
				affirm_date.setText("确认日期：" + sw.A207);
				cancellation_date.setText("作废日期：" + sw.A206);
				language.setText("全文语种：" + sw.A300);
				chinese_name.setText(ApiClient.Html2String(sw.A330));
				international_classify.setText("国际标准分类号：" + sw.A826);
				china_classify.setText("中国标准分类号：" + sw.A825);
				A104.setText("发布单位: " + sw.A104);
				// Pre-ticks the follow box when ApiClient.queryCollect reports that this
				// standard's A001 is already followed.
				if (ApiClient.queryCollect(sw.A001)) {
					collect.setChecked(true);
				}
			} else {
				toast(result.errorMsg);
				finish();
			}
		}
	}

	class getStandardElecInfo extends
			AsyncTask<String, String, ResultList<StandardElecInfo>> {
		@Override
		protected ResultList<StandardElecInfo> doInBackground(String... params) {
			StandardService standardService = new StandardService();
			// Looks up the electronic documents for standard A001 on behalf of the user read in
			// init.
			return standardService
					.getStandardElec(userinfo.userLoginName, sw.A001);
		}

		@Override
		protected void onPostExecute(ResultList<StandardElecInfo> result) {
			// The dialog is hidden in each branch. A null result or a false state also closes the
			// screen, while an empty or missing document list only shows a message.
			int state;
			if (result != null) {
				if (result.state) {
					if (result.data != null) {
						if (result.data.size() > 0) {
							pd.hide();
							// ApiClient.addShoppingCart returns a code from 0 to 6. Codes 0, 4 and
							// 5 disable the button, because the standard is now fully in the cart
							// or bought, and only code 0 also opens the cart screen. The other
							// codes only show a message.
							state = ApiClient.addShoppingCart(result.data);
							switch (state) {
							case 0:
								toast("成功添加到购物车");
								add_shopping_cart
										.setBackgroundResource(R.drawable.disable_shopping_cart);
								// The padding is reapplied after the background change, because
								// setting a background drawable can replace the view's padding.
								add_shopping_cart.setPadding(50, 30, 50, 30);
								add_shopping_cart.setClickable(false);
								startActivity(new Intent(ParticularsAcitivity.this, ShoppingCartActivity.class));
								break;
							case 1:
								toast("已有部分电子文档购买过并以加入购物车中");
								break;
							case 2:
								toast("已有部分电子文档购买过");
								break;
							case 3:
								toast("已有部分电子文档以加入购物车中");
								break;
							case 4:
								toast("该标准已经添加到了购物车");
								add_shopping_cart
										.setBackgroundResource(R.drawable.disable_shopping_cart);
								add_shopping_cart.setPadding(50, 30, 50, 30);
								add_shopping_cart.setClickable(false);
								break;
							case 5:
								add_shopping_cart
										.setBackgroundResource(R.drawable.disable_shopping_cart);
								add_shopping_cart.setPadding(50, 30, 50, 30);
								add_shopping_cart.setClickable(false);
								toast("已经购买过该标准下的所有电子全文");
								break;
							case 6:
								toast("购物车添加异常");
								break;
							default:
								break;
							}
						} else {
							pd.hide();
							toast("该标准信息下无点子全文信息，无法加入购物车.");
						}
					} else {
						pd.hide();
						toast("该标准信息下无点子全文信息，无法加入购物车.");
					}
				} else {
					pd.hide();
					toast(result.errorMsg);
					finish();
				}
			} else {
				pd.hide();
				toast("数据加载错误");
				finish();
			}
		}
	}
}
