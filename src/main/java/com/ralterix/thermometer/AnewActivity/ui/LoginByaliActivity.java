package com.ralterix.thermometer.AnewActivity.ui;

import android.content.Intent;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.ralterix.thermometer.AnewActivity.nBase.BaseActivity;
import com.ralterix.thermometer.AnewActivity.ui.aliqin.config.FullPortConfig;
import com.ralterix.thermometer.R;

/**
 * 登录入口：本机号码一键登录；手机不支持一键登录时转到短信验证码登录
 */
public class LoginByaliActivity extends BaseActivity {

    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_byali;
    }

    @Override
    protected void initView() {
        super.initView();
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
            }

            @Override
            public void onTokenFailed(String ret) {
                mPhoneNumberAuthHelper.quitLoginPage();
                // 不是"have"：短信登录页按返回退出应用
                startActivity(new Intent(LoginByaliActivity.this, LoginNewActivity.class).putExtra("simId", ""));
                finish();
            }
        });
        new FullPortConfig(this, mPhoneNumberAuthHelper).configAuthPage();
        mPhoneNumberAuthHelper.getLoginToken(this, 5000);
    }
}
