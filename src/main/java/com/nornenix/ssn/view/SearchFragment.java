/*
 * Lets the user type a keyword, lists past keywords matching the typed text, and starts a simple
 * search. One history list backs the adapter for the fragment's life, and every change, whether
 * typing, searching or clearing, goes through loadHistory, which refills that list through
 * ApiClient and notifies the adapter. A search stores the keyword and opens
 * AdvancedSearchResultActivity with a non-advanced Filtrate.
 */
package com.nornenix.ssn.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.nornenix.ssn.api.ApiClient;
import com.nornenix.ssn.base.BaseFragment;
import com.nornenix.ssn.model.Filtrate;

import java.util.ArrayList;
import java.util.List;

import org.wcy.android.utils.ActivityUtil;
import org.wcy.common.utils.StringUtil;

/**
 * 标准检索 (simple search). Shown as MainActivity's "search" tab and inside SearchActivity.
 */
public class SearchFragment extends BaseFragment {

	EditText search_text;
	Button search_btn, search_delete;
	ListView listview;
	/**
	 * Refilled in place by ApiClient.getListSearchHistory, so the adapter keeps the same list.
	 */
	List<String> history = new ArrayList<String>();
	ArrayAdapter<String> adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The back button shows only when SearchActivity hosts this fragment.
		View view = super.setView(R.layout.search, "标准检索", getActivity() instanceof SearchActivity, 0);
		search_text = (EditText) view.findViewById(R.id.search_text);
		search_btn = (Button) view.findViewById(R.id.search_btn);
		search_delete = (Button) view.findViewById(R.id.search_delete);
		listview = (ListView) view.findViewById(R.id.listview);

		adapter = new ArrayAdapter<String>(getActivity(), R.layout.search_history_list_rows, R.id.title, history);
		listview.setAdapter(adapter);

		search_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				search(ActivityUtil.EditString(search_text));
			}
		});
		// A history row fills the field and searches at once.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				String name = history.get(position);
				// setText fires the watcher below, so the history is reloaded for this keyword
				// before search runs.
				search_text.setText(name);
				search(name);
			}
		});
		search_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ApiClient.deleteSearchHistory();
				// Reloaded so the rows reflect the deletion right away.
				loadHistory();
			}
		});
		// The history is filtered by what has been typed so far.
		search_text.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				loadHistory();
			}
		});
		loadHistory();
		return view;
	}

	/**
	 * Runs on create, on each text change, after a search and after clearing; notifying the
	 * adapter is required because its list changed underneath it.
	 */
	private void loadHistory() {
		ApiClient.getListSearchHistory(history, ActivityUtil.EditString(search_text));
		adapter.notifyDataSetChanged();
	}

	/**
	 * Stores the keyword in the history and opens the simple search results for it.
	 */
	private void search(String keyword) {
		// A blank keyword stops here with a prompt and focus back in the field: nothing is stored
		// and no screen opens.
		if (!StringUtil.hasText(keyword)) {
			toast("请输入关键词");
			search_text.requestFocus();
			return;
		}
		ApiClient.addSearchHistory(keyword);
		// Reloading now means the new keyword is listed when the user returns to this screen.
		loadHistory();
		Filtrate filtrate = new Filtrate();
		filtrate.keyword = keyword;
		// isAdvanced false marks the Filtrate as a plain keyword search; only keyword is set on
		// it.
		filtrate.isAdvanced = false;
		Intent intent = new Intent(getActivity(), AdvancedSearchResultActivity.class);
		intent.putExtra("filtrate", filtrate);
		startActivity(intent);
	}

	/**
	 * btnID 2 finishes the host only under SearchActivity; as a MainActivity tab the check leaves
	 * the main screen open.
	 */
	@Override
	protected void HandleTitleBarEvent(int btnID) {
		// Only SearchActivity shows the back button.
		if (btnID == 2 && getActivity() instanceof SearchActivity) {
			getActivity().finish();
		}
	}
}
