/*
 * Shows the cart read from ApiClient, lets the user pick rows and sends the picked ones to
 * checkout. The list, the select-all box and the total view are handed to
 * ShoppingCartListDataAdapter, which owns the per-row selection map; this class rewrites that map
 * only in selectAll. On create and whenever an order check returns, the cart is reloaded into the
 * same list and every row starts selected.
 */
package com.nornenix.ssn.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.nornenix.ssn.adapter.ShoppingCartListDataAdapter;
import com.nornenix.ssn.api.ApiClient;
import com.nornenix.ssn.api.IBtnCallListener;
import com.nornenix.ssn.base.BaseFragment;
import com.nornenix.ssn.model.Result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.nornenix.cssn.core.entity.StandardElecInfo;
import org.nornenix.cssn.core.entity.ThiOrderItemData;
import org.wcy.common.utils.StringUtil;

/**
 * 购物车. Shown as MainActivity's "shopping_cart" tab and inside ShoppingCartActivity. The settle
 * button opens CheckOrderAcitivity from the host activity under request 1007; the host hands the
 * result back through transfermsg.
 */
public class ShoppingCartFragment extends BaseFragment implements IBtnCallListener {

	ListView listview;
	CheckBox all;
	TextView total_money;
	Button clearing;
	/**
	 * Refilled in place on reload, so the adapter keeps the same list.
	 */
	List<StandardElecInfo> list = new ArrayList<StandardElecInfo>();
	ShoppingCartListDataAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The back button shows only when ShoppingCartActivity hosts this fragment.
		View view = super.setView(R.layout.shopping_cart, "购物车", getActivity() instanceof ShoppingCartActivity, 0);
		listview = (ListView) view.findViewById(R.id.listview);
		all = (CheckBox) view.findViewById(R.id.check_all);
		total_money = (TextView) view.findViewById(R.id.total_money);
		clearing = (Button) view.findViewById(R.id.clearing);

		// A logged-out user has no discount stored, so the full price applies.
		String discount = application.queryUser().accountDiscount;
		if (!StringUtil.hasText(discount)) {
			discount = "1";
		}
		// Cleared first so a recreated view does not append the cart a second time to this field's
		// list.
		list.clear();
		list.addAll(ApiClient.getShoppingCart());
		adapter = new ShoppingCartListDataAdapter(list, getActivity(), all, total_money, discount, this);
		listview.setAdapter(adapter);

		// A click rather than a check listener: the rows also tick and untick this box.
		all.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectAll(all.isChecked());
			}
		});
		clearing.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				List<ThiOrderItemData> items = adapter.checkOrder();
				// Login is checked before the selection, so a logged-out user gets the login
				// prompt even with rows picked.
				if (!application.loginState()) {
					toast("你还没有登录，请先登录！");
				} else if (items.size() == 0) {
					toast("请选择要结算的电子文档");
				} else {
					Intent intent = new Intent(getActivity(), CheckOrderAcitivity.class);
					// The cast picks putExtra's Serializable overload, since there is none for
					// List.
					intent.putExtra("list", (Serializable) items);
					intent.putExtra("totalMoney", adapter.getDiscountedTotal());
					// Started from the host so its onActivityResult receives 1007.
					getActivity().startActivityForResult(intent, Result.Shopping);
				}
			}
		});
		// Ticking the box in code does not fire its click listener, so selectAll is called
		// directly to match it.
		all.setChecked(true);
		selectAll(true);
		return view;
	}

	/**
	 * Selects or clears every row that can be bought, by the adapter's rule for its rows (a file
	 * name and A001 below 100000000), then shows the new total.
	 */
	private void selectAll(boolean checked) {
		// Writes the adapter's own map, keyed by row position; clearing first drops entries left
		// from an earlier, longer list.
		HashMap<Integer, Boolean> selected = adapter.getIsSelected();
		selected.clear();
		for (int i = 0; i < list.size(); i++) {
			StandardElecInfo item = list.get(i);
			// Rows failing this test get no entry, so they stay unselected either way.
			if (!"".equals(item.fileName) && Integer.valueOf(item.A001) < 100000000) {
				selected.put(i, checked);
			}
		}
		adapter.notifyDataSetChanged();
		adapter.setTotal_money();
	}

	/**
	 * Called by the adapter after a row is deleted: the new total, and select-all ticked only when
	 * every remaining row is selected.
	 */
	public void setTotal_money() {
		// Example: 3 rows left and checkOrder returning 2 items leaves the box unticked.
		all.setChecked(adapter.checkOrder().size() == list.size());
		adapter.setTotal_money();
	}

	/**
	 * The check-order result (request 1007). The cart is read again, since an order removes its
	 * items; 2 (the payment screen's download button) also opens the library.
	 */
	@Override
	public void transfermsg(int type, String msg, String[] otherMsgs) {
		// A result can arrive before the view was ever built; with no adapter there is nothing to
		// refresh.
		if (adapter == null) {
			return;
		}
		// Refilled in place for the adapter, then reselected fully just as on create.
		list.clear();
		list.addAll(ApiClient.getShoppingCart());
		all.setChecked(true);
		selectAll(true);
		if (type == 2) {
			startActivity(new Intent(getActivity(), MyLibraryActivity.class));
		}
	}

	@Override
	protected void HandleTitleBarEvent(int btnID) {
		// Only ShoppingCartActivity shows the back button.
		if (btnID == 2 && getActivity() instanceof ShoppingCartActivity) {
			getActivity().finish();
		}
	}
}
