/*
 * Configures the gatewayauth SDK's full-screen portrait one-tap login page and adds a WeChat login
 * button to it. configAuthPage first installs a click listener that reacts to the SDK's event
 * codes. It then clears earlier registrations, fixes the orientation and registers the WeChat
 * layout when WeChat is detected. Last, it applies the page styling. The WeChat button follows the
 * same gate as the one-tap flow: the agreement checkbox must be checked.
 */
package com.ralterix.thermometer.AnewActivity.ui.aliqin.config;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ralterix.thermometer.AnewActivity.ui.LoginNewActivity;
import com.ralterix.thermometer.AnewActivity.util.packetInstall;
import com.ralterix.thermometer.MyApplication;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.wxapi.WXEntryActivity;
import com.jd.commonlibrary.util.L;
import com.jd.commonlibrary.util.T;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description 全屏竖屏配置(带微信登录按钮)
 */
public class FullPortConfig extends BaseUIConfig {

    private final String TAG = "全屏竖屏样式???";

    public FullPortConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        super(activity, authHelper);
    }

    @Override
    public void configAuthPage() {
        // The callback gets an event code and an optional JSON payload. Codes are matched as
        // strings, and any code not listed here is ignored.
        mAuthHelper.setUIClickListener((code, context, jsonObj) -> {
            JSONObject jsonObject = null;
            try {
                if (!TextUtils.isEmpty(jsonObj)) {
                    jsonObject = new JSONObject(jsonObj);
                }
            } catch (JSONException e) {
                // A malformed payload falls back to an empty object, so optBoolean then reads
                // false and optString reads an empty string instead of throwing.
                jsonObject = new JSONObject();
            }
            switch (code) {
                case "700001":
                    Log.e(TAG, "点击了授权页默认切换其他登录方式");
                    // Switching to another login method opens LoginNewActivity with simId set to
                    // "have" and then closes only the auth page. The host activity stays open
                    // here, unlike in the back-button cases.
                    Intent intent = new Intent(mActivity, LoginNewActivity.class);
                    intent.putExtra("simId","have");
                    mActivity.startActivity(intent);
                    mAuthHelper.quitLoginPage();
                    break;
                case "700000":
                    // The default back button quits the auth page and also finishes the host
                    // activity, so the user leaves the login flow entirely.
                    mAuthHelper.quitLoginPage();
                    mActivity.finish();
                    break;
                case "700002":
                    // For a payload such as {"isChecked":false}, a toast asks the user to read the
                    // user agreement and privacy policy first. When the value is true, nothing is
                    // done here.
                    if (!jsonObject.optBoolean("isChecked")) {
                        T.show(mContext,"请先阅读《用户协议》和《隐私政策》");
                    }
                    break;
                case "700003":
                    L.e("???????33333");
                    Log.e(TAG, "checkbox状态变为" + jsonObject.optBoolean("isChecked"));
                    break;
                case "700004":
                    Log.e(TAG, "点击协议，name: " + jsonObject.optString("name") + ", url: " + jsonObject.optString("url"));
                    break;
                case "700010":
                    Log.e(TAG, "用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制");
                    L.e("???????444444");
                    // Quitting and then finishing mirrors code 700000. Code 700011 below only
                    // logs, so in this configuration the physical back key closes neither page
                    // here.
                    mAuthHelper.quitLoginPage();
                    mActivity.finish();
                    break;
                case "700011":
                    L.e("???????5555555");
                    Log.e(TAG, "用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制");
                    break;
            }

        });
        // Both registries are cleared before anything is added, so a layout or view registered
        // earlier on the same helper is not shown together with this one.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        // 7: 传感器竖屏, API 26 上使用 3
        int screenOrientation = 7;
        // Only API level 26 exactly takes the alternate value; levels 25 and 27 keep 7.
        if (Build.VERSION.SDK_INT ==  26) {
            screenOrientation = 3;
        }


        // 刷新窗口属性
        updateScreenSize(screenOrientation);

        // This instance is used only for the installed check. The button itself logs in through
        // MyApplication.sApi.
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity.getApplication(), "YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()){
            // If the API call and the package check both report WeChat as missing, no WeChat
            // button is registered at all.
            if (packetInstall.haveWechat(mActivity.getApplication())){
                //双重检测 微信app是否有安装 有些手机虽然有返回有安装微信 但是没有注册没有API 检测没有注册  还是看下微信包是否存在 如果存在 他肯定是安装了的
                mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                        .setLayout(R.layout.item_login_by_other, new AbstractPnsViewDelegate() {
                            @Override
                            public void onViewCreated(View view) {
                                findViewById(R.id.iv_login_new_wechat).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Reads the same agreement checkbox that the page config
                                        // below styles, so a WeChat login is blocked by the same
                                        // rule as the one-tap button.
                                        boolean checked = mAuthHelper.queryCheckBoxIsChecked();
                                        if (checked){
                                            WXEntryActivity.loginWeixin(getContext(), MyApplication.sApi,"login_1");
                                        }else {
                                            T.show(FullPortConfig.this.mContext,"请先阅读《用户协议》和《隐私政策》");
                                        }
                                    }
                                });
                            }
                        }).build());
            }
        }else {
            // When the API reports WeChat as installed, the same layout and click handler are
            // registered without the package check.
            mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                    .setLayout(R.layout.item_login_by_other, new AbstractPnsViewDelegate() {
                        @Override
                        public void onViewCreated(View view) {
                            findViewById(R.id.iv_login_new_wechat).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    boolean checked = mAuthHelper.queryCheckBoxIsChecked();
                                    if (checked){
                                        WXEntryActivity.loginWeixin(getContext(), MyApplication.sApi,"login_1");
                                    }else {
                                        T.show(FullPortConfig.this.mContext,"请先阅读《用户协议》和《隐私政策》");
                                    }
                                }
                            });
                        }
                    }).build());
        }

        // The same screenOrientation value passed to updateScreenSize is applied here, so the
        // window and the page share one orientation. The checkbox images set here belong to the
        // box that queryCheckBoxIsChecked reports on. The switch-account text is left visible; it
        // is the default switch the listener logs under 700001.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《用户协议》", "https://www.vendor.example/doc/terms_of_use.html")
                .setAppPrivacyTwo("《隐私政策》", "https://www.vendor.example/doc/privacy_policy.html")
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#000000"))
                .setPrivacyOffsetY(400)
                .setUncheckedImgPath("icon_login_select_not")
                .setCheckedImgPath("icon_login_select")
                .setLogBtnToastHidden(true)
                .setWebViewStatusBarColor(Color.parseColor("#00000000"))
                .setLightColor(true)
                .setBottomNavColor(Color.TRANSPARENT)
                .setWebNavTextSizeDp(0)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setProtocolShakePath("protocol_shake")  // 不设置无该功能
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPageBackgroundPath("icon_login_back")
                .setScreenOrientation(screenOrientation)
                // 导航栏透明
                .setStatusBarColor(Color.parseColor("#00000000"))
                .setNavColor(Color.parseColor("#00000000"))  // 授权页导航栏颜色
                .setNavText("")  // 授权页导航栏文字
                .setLogoImgPath("icon_logo_round")
                .setLogoWidth(55)
                .setLogoHeight(55)
                .setLogoOffsetY(80)
                .setSloganText("示例品牌")
                .setSloganTextColor(mActivity.getResources().getColor(R.color.black))
                .setSloganTextSize(18)
                .setLogBtnText("一键登录")
                .setLogBtnBackgroundPath("login_click_submit_blue")
                .setSwitchAccText("其他手机号登录")
                .setSwitchAccTextSize(14)
                .setSwitchAccHidden(false)
                .setSwitchAccTextColor(mActivity.getResources().getColor(R.color.color_66))
                .setWebNavColor(Color.parseColor("#FFFFFFFF"))  // 授权页webview title栏背景颜色
                .setWebNavTextColor(Color.parseColor("#FFFFFFFF"))
                .setNavReturnHidden(false)
                .create());
    }

}
