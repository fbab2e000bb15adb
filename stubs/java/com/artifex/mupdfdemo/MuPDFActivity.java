// Stand-in for MuPDF's com.artifex.mupdfdemo.MuPDFActivity (a PDF renderer): shows the name and size of the
// file in the intent's data Uri instead of rendering it.
package com.artifex.mupdfdemo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import java.io.File;

public class MuPDFActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri uri = getIntent().getData();
		File file = new File(uri.getPath());
		TextView view = new TextView(this);
		if (file.isFile()) {
			view.setText(file.getName() + "\n" + file.length() + " bytes");
		} else {
			view.setText(file.getName() + "\nnot found");
		}
		setContentView(view);
	}
}
