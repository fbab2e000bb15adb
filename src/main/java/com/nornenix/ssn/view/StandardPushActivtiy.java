/*
 * Shows the details of one standard push, passed in as the serializable "standardPush" extra, then
 * tells the server it has been read. Each detail is appended to the label text the layout already
 * puts in the view, so a view keeps only its label when the model value is null. After the views
 * are filled, StandardPushFlag sets the server-side flag for this push id and, on success, marks
 * it through ApiClient as well.
 */
package com.nornenix.ssn.view;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import com.nornenix.ssn.adapter.StandardPushListDataAdapter;
import com.nornenix.ssn.api.ApiClient;
import com.nornenix.ssn.base.BaseActivity;

import org.nornenix.cssn.core.android.service.TrackingService;
import org.nornenix.cssn.core.entity.StandardPush;
import org.nornenix.cssn.core.result.Result;
import org.nornenix.cssn.core.result.ResultList;
import org.wcy.common.utils.DateUtil;

/**
 * 标准推送
 *
 */
public class StandardPushActivtiy extends BaseActivity {
    StandardPushListDataAdapter adapter;
    TrackingService service;
    StandardPush model;

    TextView remark;
    TextView pushType;
    TextView pushDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.standard_push);
        remark = find(R.id.remark);
        pushType = find(R.id.pushType);
        pushDate = find(R.id.pushDate);

        service = new TrackingService();
        // The extra must be present, because model is read for every view below and by
        // StandardPushFlag.
        model = (StandardPush) getIntent().getSerializableExtra("standardPush");
        pushDate.setText(pushDate.getText() + DateUtil.toStrDate(
                model.pushDate, "yyyy-MM-dd HH:mm:ss"));
        // Known codes map to labels: BUY to purchase history, PUSH to self-defined, and
        // SUBSCRIPTION to field subscription. Any other code leaves only the label.
        if (model.pushType.equals("BUY"))
            pushType.setText(pushType.getText() + "购买历史");
        else if (model.pushType.equals("PUSH"))
            pushType.setText(pushType.getText() + "自定制");
        else if (model.pushType.equals("SUBSCRIPTION"))
            pushType.setText(pushType.getText() + "领域定制");

        if (model.remark != null)
            remark.setText(remark.getText() + model.remark);
        TextView oA100 = find(R.id.oA100);
        TextView oA298_A302 = find(R.id.oA298_A302);
        TextView oA000 = find(R.id.oA000);
        TextView oA206 = find(R.id.oA206);

        TextView nA298_A302 = find(R.id.nA298_A302);
        TextView nA100 = find(R.id.nA100);
        TextView nA000 = find(R.id.nA000);
        TextView nA101 = find(R.id.nA101);

        TextView relation = find(R.id.btn_message);

        if (model.oA100 != null)
            oA100.setText(oA100.getText() + model.oA100);

        if (model.oA298_A302 != null)
            oA298_A302.setText(oA298_A302.getText() + model.oA298_A302);

        // The status code "D" is shown as withdrawn (作废) and any other value as current (现行);
        // nA000 below follows the same rule.
        if (model.oA000.equals("D"))
            oA000.setText(oA000.getText() + "作废");
        else
            oA000.setText(oA000.getText() + "现行");

        if (model.oA206 != null)
            oA206.setText(oA206.getText() + model.oA206);

        if (model.nA298_A302 != null)
            nA298_A302.setText(nA298_A302.getText() + model.nA298_A302);

        if (model.nA100 != null)
            nA100.setText(nA100.getText() + model.nA100);

        if (model.nA000.equals("D"))
            nA000.setText(nA000.getText() + "作废");
        else
            nA000.setText(nA000.getText() + "现行");

        if (model.nA101 != null)
            nA101.setText(nA101.getText() + model.nA101);

        if (model.relation != null)
            relation.setText(relation.getText() + model.relation);

        new StandardPushFlag().execute();
    }

    class StandardPushFlag extends AsyncTask<String, String, Result> {

        @Override
        protected Result doInBackground(String... params) {
            // Sends a one-element id array holding this push, under the logged-in user's login
            // name.
            return service.setUserStandardPushFlag(application.queryUser().userLoginName, new String[]{model.id});
        }

        @Override
        protected void onPostExecute(Result result) {
            // The local mark through ApiClient happens only after the server reports success, so a
            // push is marked locally only once the server accepted the flag.
            if (result.state) {
                ApiClient.markStandardPush(application.queryUser().userLoginName, model.id);
            }
        }


    }

    /**
     * Fetches the user's push list with empty strings for the three filter arguments and, on
     * success, builds a StandardPushListDataAdapter from it and stores it in adapter.
     */
    class loading extends
            AsyncTask<String, String, ResultList<StandardPush>> {

        @Override
        protected ResultList<StandardPush> doInBackground(String... params) {
            return service.getUserStandardPushListByFlag(application.queryUser().userLoginName, "", "", "");
        }

        @Override
        protected void onPostExecute(ResultList<StandardPush> result) {
            pd.hide();
            if (result.state) {
                adapter = new StandardPushListDataAdapter(result.data, application);
            } else {
                toast(result.errorMsg);
            }

        }
    }

    @Override
    protected void HandleTitleBarEvent(int btnID) {
        // Any title bar button closes the screen, whatever btnID is.
        finish();

    }
}
