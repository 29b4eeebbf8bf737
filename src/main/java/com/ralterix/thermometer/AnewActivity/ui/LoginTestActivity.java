/*
 * Runs a captcha check when the submit view is tapped. onClick routes that id to click(), which
 * replaces any existing captcha client with a new one, then configures and starts verification.
 * onDestroy tears down whichever client is current at that point.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.view.View;

import butterknife.OnClick;

import com.alicom.gtcaptcha4.AlicomCaptcha4Client;
import com.alicom.gtcaptcha4.AlicomCaptcha4Config;
import com.ralterix.thermometer.AnewActivity.nBase.BaseActivity;
import com.ralterix.thermometer.R;
import com.jd.commonlibrary.util.L;

public class LoginTestActivity extends BaseActivity {
    /**
     * The current captcha client. It is null before the first tap and after onDestroy.
     */
    private AlicomCaptcha4Client captchaClient;

    @Override
    protected void onDestroy() {
        // Releases the client and drops the reference before the base class finishes destroying
        // the activity.
        if (captchaClient != null) {
            captchaClient.destroy();
            captchaClient = null;
        }
        super.onDestroy();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_test;
    }

    @OnClick(R.id.tv_login_new_submit)
    public void onClick(View view) {
        // Only the submit id has an action; any other view id falls through without effect.
        switch (view.getId()) {
            case R.id.tv_login_new_submit:
                click();
                break;
            default:
                break;
        }
    }

    private void click() {
        AlicomCaptcha4Config config = new AlicomCaptcha4Config.Builder()
                .setDebug(false)
                .setLanguage("zh")
                .setTimeOut(10000)
                .setCanceledOnTouchOutside(true)
                .build();
        // A repeated tap destroys the previous client before getting a new one. Only one client
        // stays alive, and it is the one onDestroy will destroy.
        if (captchaClient != null) {
            captchaClient.destroy();
        }
        captchaClient = AlicomCaptcha4Client.getClient(this);
        captchaClient
                .init("YOUR_CAPTCHA_ID", config)
                .addOnSuccessListener(new AlicomCaptcha4Client.OnSuccessListener() {
                    @Override
                    public void onSuccess(boolean captchaVerifyResult, String captchaVerifyParam) {
                        // Only a passing verification forwards the verify parameter to L.e. A
                        // false result does nothing.
                        if (captchaVerifyResult) {
                            L.e("?????????\u6210\u529f\u540e\u7684\u6837\u5f0f     "+captchaVerifyParam);
                        }
                    }
                })
                .addOnFailureListener(new AlicomCaptcha4Client.OnFailureListener() {
                    @Override
                    public void onFailure(String error) {

                    }
                })
                .verifyWithCaptcha();
    }
}
