/*
 * Shows the current email address on the change-email screen and colors the address part of that
 * line with R.color.update_email.
 */
package com.nornenix.ssn.view;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.nornenix.ssn.base.BaseActivity;

/**
 * 个人设置
 *
 */
public class UpdateEmailActivity extends BaseActivity {

    /**
     * 当前邮箱
     */
    TextView current_email;
    /**
     * 邮箱
     */
    EditText email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.update_email, "修改邮箱", true, 0);
        current_email = (TextView) findViewById(R.id.current_email);
        email = (EditText) findViewById(R.id.email);
        // The address shown is a fixed string and is not read from the user record.
        setEmail("user@mail.example");

    }

    private void setEmail(String e) {
        StringBuffer sb = new StringBuffer("当前邮箱： ");
        sb.append(e);
        SpannableString spanableInfo1 = new SpannableString(sb.toString());
        // The prefix is six characters long (four Chinese characters, a full-width colon and a
        // space), so index 5 starts the color at the space. With the 17-character address above,
        // the span runs from 5 to 23, the buffer length.
        spanableInfo1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.update_email)), 5, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        current_email.setText(spanableInfo1);
    }

    @Override
    protected void HandleTitleBarEvent(int btnID) {

        // Any title bar button closes the screen.
        finish();
    }

}
