/*
 * Shows the stored phone number after passing it through TimeCompare.changPhoneNumber, and links
 * to the account deletion screen.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.content.Intent;
import android.widget.TextView;

import com.jd.commonlibrary.util.TimeCompare;
import com.ralterix.thermometer.AnewActivity.nBase.BaseActivity;
import com.ralterix.thermometer.AnewActivity.util.SP;
import com.ralterix.thermometer.AnewActivity.util.SpContent;
import com.ralterix.thermometer.R;

/**
 * Account security: shows the signed-in phone number and leads to the account deletion.
 */
public class AccountSecurityActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void initView() {
        // The base initView is empty; the phone shown below is read from SP under
        // SpContent.userPhone, defaulting to "", and turned into a String by the "" +
        // concatenation before formatting.
        super.initView();
        ((TextView) findViewById(R.id.tv_usually_title)).setText("账号与安全");
        ((TextView) findViewById(R.id.tv_account_security_phone))
                .setText(TimeCompare.changPhoneNumber("" + SP.get(this, SpContent.userPhone, "")));
        findViewById(R.id.rl_usually_back).setOnClickListener(v -> finish());
        // Deletion happens on its own screen; this one stays on the back stack.
        findViewById(R.id.li_account_security_delete).setOnClickListener(
                v -> startActivity(new Intent(this, DeleteAccountNewActivity.class)));
    }
}
