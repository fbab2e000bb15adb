/*
 * Lets the user pick standard sorts of one type from a checkable list and returns the choice to
 * the caller. onCreate reads "isAllCheck" and "stanardSortType" from the intent and starts
 * loading, which fetches the sorts and creates the adapter on its first result. The accomplish
 * button returns the checked entries with the Result.StandardVarietyActivity code. The back button
 * and the hardware back key return RESULT_OK with the unchanged starting intent.
 */
package com.nornenix.ssn.view;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.nornenix.ssn.adapter.StandardVarietyListDataAdapter;
import com.nornenix.ssn.base.BaseActivity;
import com.nornenix.ssn.model.Result;

import java.util.ArrayList;
import java.util.List;

import org.nornenix.cssn.core.android.service.SearchService;
import org.nornenix.cssn.core.entity.StanardSort;
import org.nornenix.cssn.core.result.ResultList;

/**
 * 标准品种
 *
 */
public class StandardVarietyActivity extends BaseActivity {
    ListView listview;
    List<StanardSort> list;
    StandardVarietyListDataAdapter adapter;
    SearchService service;
    /**
     * Initial check state for every row, applied once when the adapter is first built.
     */
    boolean isAllCheck;
    Button accomplish;
    Button back;
    Button type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.standard_variety);
        listview = (ListView) findViewById(R.id.listview);
        accomplish = (Button) findViewById(R.id.accomplish);
        back = (Button) findViewById(R.id.back);
        type = (Button) findViewById(R.id.type);

        service = new SearchService();
        accomplish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // adapter stays null until the first load succeeds with data, so pressing
                // accomplish before then shows the empty-selection message.
                if (adapter != null && adapter.getCheck().length > 0) {
                    // Puts adapter.showInfo() under "values" and adapter.getCheck() under
                    // "parameter" on the starting intent and returns that intent.
                    setResult(Result.StandardVarietyActivity, getIntent().putExtra("values", adapter.showInfo()).putExtra("parameter", adapter.getCheck()));
                    finish();
                } else {
                    toast("你还没有添加任何选项");
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });
        pd.show();
        isAllCheck = getIntent().getBooleanExtra("isAllCheck", false);
        new loading().execute(getIntent().getStringExtra("stanardSortType"));

    }

    class loading extends
            AsyncTask<String, String, ResultList<StanardSort>> {

        @Override
        protected ResultList<StanardSort> doInBackground(String... params) {
            // The first argument is passed as an empty string. params[0] is the sort type taken
            // from the intent and is null if that extra is missing.
            return service.queryStandardSortList("", params[0]);
        }

        @Override
        protected void onPostExecute(ResultList<StanardSort> result) {
            pd.hide();
            if (result.state) {
                // The first result with data creates the list and the adapter. Later results
                // refill the same list in place and notify, so the adapter is built only once.
                if (list == null) {
                    if (result.data != null) {
                        list = new ArrayList<StanardSort>();
                        list.addAll(result.data);
                        adapter = new StandardVarietyListDataAdapter(list, StandardVarietyActivity.this);
                        listview.setAdapter(adapter);
                        adapter.setCheck(isAllCheck);
                    }
                } else {
                    if (result.data != null) {
                        list.clear();
                        list.addAll(result.data);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                toast(result.errorMsg);
            }
        }
    }


    /**
     * Applies one check state to every row. adapter must already exist, which holds only after the
     * first load returned data.
     */
    public void CheckAll(boolean isCheck) {
        adapter.setCheck(isCheck);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The result is set before finish so the caller receives RESULT_OK; the key event is still
        // passed on to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK, getIntent());
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void HandleTitleBarEvent(int btnID) {

    }
}
