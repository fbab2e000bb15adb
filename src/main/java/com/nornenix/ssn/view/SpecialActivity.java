/*
 * Shows a topic page whose title and starting category come from the "typeid" extra, lists that
 * category's topic results, and lets the user switch to a sub-category from a dropdown list.
 * onCreate wires the views and listeners, then runs loading for the current categoryID. The first
 * successful load with data chains one loadingTree run, which fills the dropdown with the category
 * tree. Picking a dropdown entry replaces categoryID and runs loading again. Both tasks read the
 * shared categoryID field, and pd is shown before each task and hidden in its onPostExecute.
 */
package com.nornenix.ssn.view;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.nornenix.ssn.adapter.SpecialListDataAdapter;
import com.nornenix.ssn.adapter.StandardVarietyTypeAdapter;
import com.nornenix.ssn.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.nornenix.cssn.core.android.service.IndexService;
import org.nornenix.cssn.core.entity.TTopicCategory;
import org.nornenix.cssn.core.entity.TTopicCatesult;
import org.nornenix.cssn.core.result.ResultList;

/**
 * 专题
 *
 */
public class SpecialActivity extends BaseActivity {

    ListView listview;
    SpecialListDataAdapter adapter;
    IndexService service;
    Button type;
    TextView title;
    /**
     * The adapter is built on this list in onCreate, and loading clears and refills the same
     * instance in place, so the adapter keeps seeing the current results without being rebuilt.
     */
    List<TTopicCatesult> list = null;
    ListView standard_variety_listview;
    /**
     * Becomes false after the first successful load with data, so the tree is fetched only once
     * and the dropdown keeps the entries of the starting category even after the user switches.
     */
    boolean isfirst = true;
    Button back;
    String categoryID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.special);
        title = find(R.id.title);

        service = new IndexService();
        listview = (ListView) mViewFinder.find(R.id.listview);
        standard_variety_listview = (ListView) mViewFinder.find(R.id.standard_variety_listview);
        type = (Button) mViewFinder.find(R.id.typeid);
        back = (Button) mViewFinder.find(R.id.back);

        int typeid = getIntent().getIntExtra("typeid", 0);
        list = new ArrayList<TTopicCatesult>();
        // The adapter also receives the logged-in user's login name from application.queryUser().
        adapter = new SpecialListDataAdapter(list, this, application.queryUser().userLoginName);
        listview.setAdapter(adapter);
        // Each typeid from 0 to 3 sets a title and a fixed category ID. Any other value leaves the
        // layout's title text and a null categoryID, which is then passed to the first query.
        if (typeid == 0) {
            title.setText("坏境专题");
            categoryID = "00000000-0000-0000-0000-000000060001";
        } else if (typeid == 1) {
            title.setText("食品安全专题");
            categoryID = "00000000-0000-0000-0000-000000060002";
        } else if (typeid == 2) {
            title.setText("流行疫病防治专题");
            categoryID = "00000000-0000-0000-0000-000000060004";
        } else if (typeid == 3) {
            title.setText("抗震救灾专题");
            categoryID = "00000000-0000-0000-0000-000000060005";
        }
        type.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dropdown opens only when topic results are present; it does not check
                // whether loadingTree has set an adapter on it.
                if (list.size() > 0) {
                    standard_variety_listview.setVisibility(View.VISIBLE);
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        standard_variety_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                TextView tv = (TextView) view.findViewById(R.id.name);
                // The selected TTopicCategory is read from the tag on the row's name view, so the
                // tree adapter must set that tag on every row.
                TTopicCategory tc = (TTopicCategory) tv.getTag();
                type.setText(tc.name);
                standard_variety_listview.setVisibility(View.GONE);
                categoryID = tc.Uid;
                pd.show();
                new loading().execute();
            }

        });


        pd.show();
        new loading().execute();


    }

    class loading extends
            AsyncTask<Integer, String, ResultList<TTopicCatesult>> {

        @Override
        protected ResultList<TTopicCatesult> doInBackground(
                Integer... params) {
            // Reads categoryID at the moment doInBackground runs, so it uses whatever selection
            // the field holds then.
            return service.queryTopicCatesult(categoryID);
        }

        @Override
        protected void onPostExecute(ResultList<TTopicCatesult> result) {
            pd.hide();
            // A null result or failed state leaves the current list on screen and only shows a
            // message. A successful result with null data does the same, using the no-data
            // message.
            if (result != null && result.state) {
                if (result.data != null) {
                    list.clear();
                    list.addAll(result.data);

                    adapter.notifyDataSetChanged();
                    if (isfirst) {
                        isfirst = false;
                        pd.show();
                        // The tree is requested for the categoryID that produced this first
                        // result, which is the one chosen from typeid.
                        new loadingTree().execute();
                    }

                } else {
                    toast("暂无任何数据");
                }
            } else {
                if (result != null)
                    toast(result.errorMsg);
                else
                    toast("获取数据失败");
            }

        }
    }

    class loadingTree extends
            AsyncTask<Integer, String, ResultList<TTopicCategory>> {

        @Override
        protected ResultList<TTopicCategory> doInBackground(
                Integer... params) {
            return service.getTopicCategoryOfTree(categoryID);
        }

        @Override
        protected void onPostExecute(ResultList<TTopicCategory> result) {
            pd.hide();
            if (result != null && result.state) {
                // A successful but null or empty tree does nothing and shows no message, leaving
                // the dropdown without an adapter.
                if (result.data != null && result.data.size() > 0) {
                    List<TTopicCategory> tree = new ArrayList<TTopicCategory>();
                    tree.addAll(result.data);
                    StandardVarietyTypeAdapter treeAdapter = new StandardVarietyTypeAdapter(SpecialActivity.this, tree);
                    standard_variety_listview.setAdapter(treeAdapter);
                }
            } else {
                if (result != null)
                    toast(result.errorMsg);
                else
                    toast("获取数据失败");
            }

        }
    }

    @Override
    protected void HandleTitleBarEvent(int btnID) {

    }

}
