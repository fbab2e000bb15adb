/*
 * Builds the home tab: a banner carousel with a dot indicator, shortcut buttons to search,
 * tracking, library, messages and contacts, and a list of stock notices. Three radio buttons
 * switch the list between newly published, implemented and withdrawn items. The list and adapter
 * are created once in onCreateView, and each radio click refills that same list and sets the
 * adapter's type before redrawing. Tracking and library open only when application.loginState() is
 * true; otherwise a toast asks the user to log in.
 */
package com.nornenix.ssn.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import com.nornenix.ssn.adapter.HomeListDataAdapter;
import com.nornenix.ssn.api.ApiClient;
import com.nornenix.ssn.base.BaseFragment;
import com.nornenix.ssn.ui.CircleFlowIndicator;
import com.nornenix.ssn.ui.ViewFlow;

import java.util.ArrayList;
import java.util.List;

import org.nornenix.cssn.core.android.service.IndexService;
import org.nornenix.cssn.core.entity.QueryType;
import org.nornenix.cssn.core.entity.TDStockAvisoItem;
import org.wcy.android.utils.Toast;

public class HomeFragment extends BaseFragment {
	private ViewFlow viewFlow;
	private LayoutInflater mInflater;
	ListView listview;
	FrameLayout fl;
	List<TDStockAvisoItem> list;
	HomeListDataAdapter adapter;

	RadioButton new_implemewnt, new_withdraw, new_publish;
	IndexService service;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		service = new IndexService();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.home, null);

		new_implemewnt = (RadioButton) view.findViewById(R.id.new_implemewnt);
		new_withdraw = (RadioButton) view.findViewById(R.id.new_withdraw);
		new_publish = (RadioButton) view.findViewById(R.id.new_publish);
		// Matches the NEW_PUBLISH data loaded at the end of onCreateView; checking a button in
		// code does not fire its click listener.
		new_publish.setChecked(true);
		new_implemewnt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each radio click calls loadListview, which gets the query result from ApiClient
				// directly within the call.
				loadListview(QueryType.NEW_IMPLEMEWNT);
			}
		});
		new_withdraw.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				loadListview(QueryType.NEW_WITHDRAW);
			}
		});
		new_publish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadListview(QueryType.NEW_PUBLISH);
			}
		});
		// 搜索按钮
		view.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), SearchActivity.class));
			}
		});
		// 收藏管理
		view.findViewById(R.id.collect).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The login check runs on every click, so logging in later enables this shortcut
				// without rebuilding the view.
				if (application.loginState()) {
					startActivity(new Intent(getActivity(), MyTrackingActivity.class));
				} else {
					Toast.show(getActivity(), "你还没有登录，请先登录！", 0);
				}
			}
		});

		// 图书管理
		view.findViewById(R.id.library).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (application.loginState()) {
					startActivity(new Intent(getActivity(), MyLibraryActivity.class));
				} else {
					Toast.show(getActivity(), "你还没有登录，请先登录！", 0);
				}
			}
		});

		// 消息管理
		view.findViewById(R.id.message).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), MessageActivity.class));

			}
		});

		// 联系电话管理
		view.findViewById(R.id.service).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), ContactsActivity.class));

			}
		});

		listview = (ListView) view.findViewById(R.id.listview);

		loadImage(view);
		// This list object is passed to the adapter and later cleared and refilled in place by
		// loadListview.
		list = new ArrayList<TDStockAvisoItem>();
		list.addAll(ApiClient.queryTDStockAvisoItem(QueryType.NEW_PUBLISH.code));
		adapter = new HomeListDataAdapter(list, getActivity(),QueryType.NEW_PUBLISH);
		listview.setAdapter(adapter);
		pd.setCanselable(true);
		return view;
	}

	private void loadListview(QueryType type) {
		// Clearing first keeps items of different types from mixing; setType comes before
		// notifyDataSetChanged so that rows are redrawn under the new type.
		list.clear();
		list.addAll(ApiClient.queryTDStockAvisoItem(type.code));
		adapter.setType(type);
		adapter.notifyDataSetChanged();
	}

	private void loadImage(View view) {
		fl = (FrameLayout) view.findViewById(R.id.framelayout);
		mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		viewFlow = (ViewFlow) view.findViewById(R.id.viewflow);
		// Four banner drawables; their count sets the side buffer and the starting position below.
		int[] imgs = new int[] { R.drawable.topic_bg_environmental, R.drawable.topic_bg_furmiture, R.drawable.topic_bg_hzp, R.drawable.topic_bg_jd };
		viewFlow.setAdapter(getActivity(), imgs);
		// A tap on banner image i opens topic i.
		viewFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				startActivity(new Intent(getActivity(), SpecialActivity.class).putExtra("typeid", (int) id));
			}
		});
		viewFlow.setmSideBuffer(imgs.length); // 实际图片张数，
		// 4 × 5000 = 20000, a multiple of the image count, so the start position modulo 4 is 0.
		viewFlow.setSelection(imgs.length * 5000); // 设置初始位置
		viewFlow.startAutoFlowTimer(); // 启动自动播放
		// The indicator layout is inflated separately, placed at the bottom right of the frame
		// layout, and then linked to the carousel.
		View convertView = mInflater.inflate(R.layout.flow_round, null);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
		fl.addView(convertView, params);
		CircleFlowIndicator indic = (CircleFlowIndicator) convertView.findViewById(R.id.viewflowindic);
		viewFlow.setFlowIndicator(indic);
	}

	/**
	 * No title bar events are handled on the home tab.
	 */
	@Override
	protected void HandleTitleBarEvent(int btnID) {
	}
}
