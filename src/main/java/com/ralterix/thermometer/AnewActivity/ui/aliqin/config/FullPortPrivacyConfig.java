/*
 * Configures the full-screen portrait one-tap login page with a second privacy confirmation dialog
 * and a custom switch-to-SMS view. configAuthPage installs the event listener, replaces any
 * registered custom views with the switch view and fixes the orientation. It then derives the
 * dialog size from the screen size fields and applies the styling. The SDK's own switch-account
 * text is hidden, so moving to another login method goes through the custom view.
 */
package com.ralterix.thermometer.AnewActivity.ui.aliqin.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.ralterix.thermometer.AnewActivity.ui.LoginNewActivity;
import com.jd.commonlibrary.util.L;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description 全屏竖屏配置(带协议二次弹窗)
 */
public class FullPortPrivacyConfig extends BaseUIConfig {

    private final String TAG = "全屏竖屏弹窗样式";

    public FullPortPrivacyConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        super(activity, authHelper);
    }

    @Override
    public void configAuthPage() {
        // Codes are compared as strings. Codes 700006 to 700009 report the confirmation dialog
        // opening, closing, being accepted and its links being clicked, and they are only logged.
        mAuthHelper.setUIClickListener((code, context, jsonObj) -> {
            JSONObject jsonObject = null;
            try {
                if (!TextUtils.isEmpty(jsonObj)) {
                    jsonObject = new JSONObject(jsonObj);
                }
            } catch (JSONException e) {
                // A malformed payload becomes an empty object, so the isChecked check below reads
                // false and shows the toast.
                jsonObject = new JSONObject();
            }
            switch (code) {
                case "700001":
                    // This case only logs. Because setSwitchAccHidden(true) is set below, the
                    // custom switch_msg view handles switching instead.
                    Log.e(TAG, "点击了授权页默认切换其他登录方式");
                    L.e("????????222");
                    break;
                case "700000":
                    L.e("????????1111");
                    Log.e(TAG, "点击了授权页默认返回按钮");
                    mAuthHelper.quitLoginPage();
                    mActivity.finish();
                    break;
                case "700002":
                    // When the agreement is unchecked, a toast says the service terms must be
                    // accepted before logging in.
                    if (!jsonObject.optBoolean("isChecked")) {
                        Toast.makeText(mContext, "同意服务条款才可以登录", Toast.LENGTH_SHORT).show();
                    }
                    L.e("????????3333");
                    break;
                case "700003":
                    Log.e(TAG, "checkbox状态变为" + jsonObject.optBoolean("isChecked"));
                    L.e("????????44444");
                    break;
                case "700004":
                    L.e("????????55555");
                    Log.e(TAG, "点击协议，name: " + jsonObject.optString("name") + ", url: " + jsonObject.optString("url"));
                    break;
                case "700006":
                    L.e("????????666");
                    Log.e(TAG, "点击授权页一键登录按钮拉起了授权页协议二次弹窗");
                    break;
                case "700007":
                    L.e("????????777");
                    Log.e(TAG, "授权页协议二次弹窗已关闭");
                    break;
                case "700008":
                    Log.e(TAG, "授权页协议二次弹窗点击同意并继续");
                    L.e("????????888");
                    break;
                case "700009":
                    Log.e(TAG, "点击授权页协议二次弹窗协议");
                    L.e("????????999");
                    break;
                case "700010":
                    Log.e(TAG, "用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制");
                    L.e("????????101010");
                    mAuthHelper.quitLoginPage();
                    mActivity.finish();
                    break;
                case "700011":
                    L.e("????????12121212");
                    Log.e(TAG, "用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制");
                    // Both back paths after userControlAuthPageCancel, the top-left button and the
                    // physical key, quit the auth page and finish the host activity, the same as
                    // code 700000.
                    mAuthHelper.quitLoginPage();
                    mActivity.finish();
                    break;
            }
        });

        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        // The view is registered under the key "switch_msg" after the removal calls have cleared
        // earlier registrations. It comes from initSwitchView with the argument 350.
        mAuthHelper.addAuthRegistViewConfig("switch_msg", new AuthRegisterViewConfig.Builder()
                .setView(initSwitchView(350))
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        Toast.makeText(mContext, "切换到短信登录方式", Toast.LENGTH_SHORT).show();
                        L.e("??????????点击。。。。。。");

                        // 跳转到登录页
                        Intent intent = new Intent(mActivity, LoginNewActivity.class);
                        mActivity.startActivity(intent);
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                    }
                }).build());

        // 7: 传感器竖屏, API 26 上使用 3
        int  screenOrientation = 7;
        // Only API level 26 exactly switches to 3. The same value goes to both updateScreenSize
        // and setScreenOrientation.
        if (Build.VERSION.SDK_INT ==  26) {
            screenOrientation = 3;
        }

        // 刷新窗口属性
        updateScreenSize(screenOrientation);

        //隐私弹窗相关属性值
        int height = (int) (mScreenHeightDp / 2f);
        // The dialog takes three quarters of the width and half of the height, truncated to int: a
        // 360 by 640 dp screen gives width 270 and height 320. Both values read mScreenWidthDp and
        // mScreenHeightDp after updateScreenSize has run.
        int width = (int) (mScreenWidthDp * 3 / 4f);
        // setPrivacyAlertIsNeedShow enables the confirmation dialog that the one-tap login button
        // can raise, logged as 700006. setPrivacyAlertIsNeedAutoLogin makes login continue after
        // the user agrees in that dialog.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《隐私协议》", "https://api.partner.example/Files0/20230831/1697139530370383872.html")
                .setAppPrivacyTwo("《用户手册》", "https://api.partner.example/Files0/20230831/1697139530370383872.html")
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#F5F8FA"))
                .setSwitchAccHidden(true)
                .setLogBtnToastHidden(true)
                .setNavColor(Color.parseColor("#026ED2"))
                .setStatusBarColor(Color.parseColor("#026ED2"))
                .setWebViewStatusBarColor(Color.parseColor("#026ED2"))
                .setLightColor(false)
                .setBottomNavColor(Color.TRANSPARENT)
                .setWebNavTextSizeDp(20)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setProtocolShakePath("protocol_shake")  // 不设置无该功能
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPageBackgroundPath("page_background_color")
                .setLogoImgPath("mytel_app_launcher")
                .setLogBtnBackgroundPath("login_btn_bg")
                .setScreenOrientation(screenOrientation)

                // 隐私提示弹窗
                .setPrivacyAlertIsNeedShow(true)
                .setPrivacyAlertIsNeedAutoLogin(true)
                .setPrivacyAlertAlignment(Gravity.CENTER)
                .setPrivacyAlertBackgroundColor(Color.WHITE)
                .setPrivacyAlertMaskAlpha(0.1f)
                .setPrivacyAlertWidth(width)
                .setPrivacyAlertHeight(height)
                .setPrivacyAlertCornerRadiusArray(new int[]{10, 10, 10, 10})
                .setPrivacyAlertTitleTextSize(15)
                .setPrivacyAlertTitleColor(Color.BLACK)
                .setPrivacyAlertContentTextSize(12)
                .setPrivacyAlertContentColor(Color.BLUE)
                .setPrivacyAlertContentBaseColor(Color.RED)
                .setPrivacyAlertContentHorizontalMargin(40)
                .setPrivacyAlertContentAlignment(Gravity.CENTER)
                .setPrivacyAlertContentVerticalMargin(30)
                .setPrivacyAlertBtnTextColor(Color.WHITE)
                .setPrivacyAlertBtnTextColorPath("privacy_alert_btn_color")
                .create());
    }
}
