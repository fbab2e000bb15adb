/*
 * Edits a Filtrate search condition passed in under "filtrate". Its text fields and status radio
 * buttons are filled from that object, and three buttons open picker screens for international,
 * Chinese and organization classification. Each picker reply is written into both the matching
 * field and the Filtrate. Tapping search copies keyword, code and status into the same object,
 * marks it advanced and returns it with result code 1. The title bar button cancels with
 * RESULT_CANCELED.
 */
package com.nornenix.ssn.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.nornenix.ssn.base.BaseActivity;
import com.nornenix.ssn.model.Filtrate;
import com.nornenix.ssn.model.Result;

import org.wcy.android.utils.ActivityUtil;

public class FiltrateTermActivity extends BaseActivity {

	Button international_btn, china_btn, organization_btn;
	EditText keyword, code, international_text, china_text, organization_text;
	RelativeLayout search;
	Filtrate filtrate;
	RadioButton all, zfk, xxk;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setView(R.layout.filtrate_term, "筛选", true, 0);

		international_btn = (Button) findViewById(R.id.international_btn);
		china_btn = (Button) findViewById(R.id.china_btn);
		organization_btn = (Button) findViewById(R.id.organization);
		international_text = (EditText) findViewById(R.id.international_text);
		china_text = (EditText) findViewById(R.id.china_text);
		organization_text = (EditText) findViewById(R.id.organization_text);
		search = (RelativeLayout) findViewById(R.id.search);
		keyword = (EditText) findViewById(R.id.keyword);
		code = (EditText) findViewById(R.id.code);

		xxk = (RadioButton) findViewById(R.id.xxk);
		zfk = (RadioButton) findViewById(R.id.zfk);
		all = (RadioButton) findViewById(R.id.all);

		// The caller must supply a Filtrate whose standardStatus is non-null, since it is compared
		// with equals below.
		filtrate = (Filtrate) getIntent().getSerializableExtra("filtrate");
		code.setText(filtrate.code);
		keyword.setText(filtrate.keyword);
		organization_text.setText(filtrate.organizationStr);
		international_text.setText(filtrate.internationalStr);
		china_text.setText(filtrate.chinaStr);
		// "xxk" and "zfk" select their own radio buttons; any other value, including an empty one,
		// selects all.
		if (filtrate.standardStatus.equals("xxk")) {
			xxk.setChecked(true);
		} else if (filtrate.standardStatus.equals("zfk")) {
			zfk.setChecked(true);
		} else {
			all.setChecked(true);
		}
		international_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FiltrateTermActivity.this, IcsOneActivity.class);
				startActivityForResult(intent, Result.IcsActivity);
			}
		});
		china_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FiltrateTermActivity.this, CcsOneActivity.class);
				startActivityForResult(intent, Result.CcsActivity);
			}
		});
		organization_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FiltrateTermActivity.this, OrganizationOneActivity.class);
				startActivityForResult(intent, Result.StandardVarietyActivity);
			}
		});
		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Choosing all maps to an empty status, which the loading code above turns back
				// into the all button.
				String type = "";
				if (xxk.isChecked()) {
					type = "xxk";
				} else if (zfk.isChecked()) {
					type = "zfk";
				}
				// The original Intent is reused to carry the result, with the updated Filtrate
				// replacing its extra.
				Intent intent = getIntent();
				// Only keyword and code are read from edit boxes here; the three classification
				// texts and arrays are set only when picker replies arrive.
				filtrate.keyword = ActivityUtil.EditString(keyword);
				filtrate.code = ActivityUtil.EditString(code);
				filtrate.standardStatus = type;
				filtrate.isAdvanced = true;
				intent.putExtra("filtrate", filtrate);
				// Returns result code 1 rather than RESULT_OK.
				setResult(1, intent);
				finish();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only positive result codes are handled, so RESULT_CANCELED (0) and RESULT_OK (-1) are
		// both ignored. A picker must return a positive code along with a "values" string and a
		// "parameter" array.
		if (resultCode > 0) {
			String values = data.getStringExtra("values");
			String[] parameter = data.getStringArrayExtra("parameter");
			// The request code tells which picker replied; the organization picker is started with
			// Result.StandardVarietyActivity, so that code updates the organization fields.
			if (requestCode == Result.StandardVarietyActivity) {
				organization_text.setText(values);
				filtrate.organization = parameter;
				filtrate.organizationStr = values;
			} else if (requestCode == Result.CcsActivity) {
				china_text.setText(values);
				filtrate.china = parameter;
				filtrate.chinaStr = values;
			} else if (requestCode == Result.IcsActivity) {
				international_text.setText(values);
				filtrate.international = parameter;
				filtrate.internationalStr = values;
			}
		}
	}

	@Override
	protected void HandleTitleBarEvent(int btnID) {
		setResult(RESULT_CANCELED);
		finish();
	}

}
