/*
 * Shared base for the one-click login page setups built on PhoneNumberAuthHelper. A subclass keeps
 * the activity, its application context and the helper given here, and implements
 * configAuthPage(). It can call updateScreenSize() first so that mScreenWidthDp and
 * mScreenHeightDp hold the page size in dp, then add the view from initSwitchView() to the page.
 */
package com.ralterix.thermometer.AnewActivity.ui.aliqin.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Base of the one-click login page configurations.
 */
public abstract class BaseUIConfig {
    public Activity mActivity;
    public Context mContext;
    public PhoneNumberAuthHelper mAuthHelper;
    public int mScreenWidthDp;
    public int mScreenHeightDp;

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        mActivity = activity;
        // Resources are read through the application context, while the switch TextView is built
        // on the activity itself.
        mContext = activity.getApplicationContext();
        mAuthHelper = authHelper;
    }

    public abstract void configAuthPage();

    /** 按屏幕方向计算授权页的宽高(dp) */
    protected void updateScreenSize(int authPageScreenOrientation) {
        // Pixels are divided by density and truncated, so 1080 x 2340 px at density 2.75 gives 392
        // x 850 dp. Portrait keeps the smaller value as the width (392 wide, 850 high) and
        // landscape swaps them. Any orientation other than the two landscape constants counts as
        // portrait.
        float density = mContext.getResources().getDisplayMetrics().density;
        int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels / density);
        int height = (int) (mContext.getResources().getDisplayMetrics().heightPixels / density);
        boolean landscape = authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        mScreenWidthDp = landscape ? Math.max(width, height) : Math.min(width, height);
        mScreenHeightDp = landscape ? Math.min(width, height) : Math.max(width, height);
    }

    /** 授权页上"切换到短信登录"的文字按钮，距顶部marginTop(dp) */
    protected View initSwitchView(int marginTop) {
        TextView switchTV = new TextView(mActivity);
        // Height is 50 dp converted to pixels, and the margin is converted the same way; the view
        // is returned unattached for the caller to place.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, mContext.getResources().getDisplayMetrics()));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.setMargins(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginTop, mContext.getResources().getDisplayMetrics()), 0, 0);
        switchTV.setText("切换到短信登录");
        switchTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        switchTV.setGravity(Gravity.CENTER);
        switchTV.setLayoutParams(params);
        return switchTV;
    }
}
