/*
 * Shows the app name and the installed version name, and opens the policy and terms screens from
 * its rows.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.ralterix.thermometer.AnewActivity.nBase.BaseActivity;
import com.ralterix.thermometer.R;

/**
 * About us: the app's name and version, the user agreement, the privacy policy and the terms of use.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_usually_title)).setText("关于我们");
        ((TextView) findViewById(R.id.tv_about_us_name)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.tv_about_us_version)).setText("版本 " + AppUtils.getAppVersionName());
        // The shared title bar's back button just closes this screen.
        findViewById(R.id.rl_usually_back).setOnClickListener(v -> finish());
        // PolicyDetailActivity gets the string extra "type": "1" for the terms row and "2" for the
        // privacy row.
        findViewById(R.id.li_about_us_terms).setOnClickListener(
                v -> startActivity(new Intent(this, PolicyDetailActivity.class).putExtra("type", "1")));
        findViewById(R.id.li_about_us_privacy).setOnClickListener(
                v -> startActivity(new Intent(this, PolicyDetailActivity.class).putExtra("type", "2")));
        // The terms-of-use row opens its own screen with no extras.
        findViewById(R.id.li_about_us_use).setOnClickListener(
                v -> startActivity(new Intent(this, TermsUseActivity.class)));
    }
}
