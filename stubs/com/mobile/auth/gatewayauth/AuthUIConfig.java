/* Plain stand-in for the one-click login SDK's AuthUIConfig (com.mobile.auth.gatewayauth): the login page's
 * settings by name (a setter setSloganText keeps "sloganText"; two arguments keep an array). */
package com.mobile.auth.gatewayauth;

import java.util.HashMap;
import java.util.Map;

public class AuthUIConfig {
    private final Map<String, Object> values;

    private AuthUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    /**
     * Settings are read by name here, where the SDK's AuthUIConfig has a typed getter for each
     * setting.
     */
    public Object get(String name) {
        return values.get(name);
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public Builder setAppPrivacyOne(String v0, String v1) {
            return put("appPrivacyOne", new Object[]{v0, v1});
        }

        public Builder setAppPrivacyTwo(String v0, String v1) {
            return put("appPrivacyTwo", new Object[]{v0, v1});
        }

        public Builder setAppPrivacyColor(int v0, int v1) {
            return put("appPrivacyColor", new Object[]{v0, v1});
        }

        public Builder setPrivacyOffsetY(int v0) {
            return put("privacyOffsetY", v0);
        }

        public Builder setUncheckedImgPath(String v0) {
            return put("uncheckedImgPath", v0);
        }

        public Builder setCheckedImgPath(String v0) {
            return put("checkedImgPath", v0);
        }

        public Builder setLogBtnToastHidden(boolean v0) {
            return put("logBtnToastHidden", v0);
        }

        public Builder setWebViewStatusBarColor(int v0) {
            return put("webViewStatusBarColor", v0);
        }

        public Builder setLightColor(boolean v0) {
            return put("lightColor", v0);
        }

        public Builder setBottomNavColor(int v0) {
            return put("bottomNavColor", v0);
        }

        public Builder setWebNavTextSizeDp(int v0) {
            return put("webNavTextSizeDp", v0);
        }

        public Builder setAuthPageActIn(String v0, String v1) {
            return put("authPageActIn", new Object[]{v0, v1});
        }

        public Builder setAuthPageActOut(String v0, String v1) {
            return put("authPageActOut", new Object[]{v0, v1});
        }

        public Builder setProtocolShakePath(String v0) {
            return put("protocolShakePath", v0);
        }

        public Builder setVendorPrivacyPrefix(String v0) {
            return put("vendorPrivacyPrefix", v0);
        }

        public Builder setVendorPrivacySuffix(String v0) {
            return put("vendorPrivacySuffix", v0);
        }

        public Builder setPageBackgroundPath(String v0) {
            return put("pageBackgroundPath", v0);
        }

        public Builder setScreenOrientation(int v0) {
            return put("screenOrientation", v0);
        }

        public Builder setStatusBarColor(int v0) {
            return put("statusBarColor", v0);
        }

        public Builder setNavColor(int v0) {
            return put("navColor", v0);
        }

        public Builder setNavText(String v0) {
            return put("navText", v0);
        }

        public Builder setLogoImgPath(String v0) {
            return put("logoImgPath", v0);
        }

        public Builder setLogoWidth(int v0) {
            return put("logoWidth", v0);
        }

        public Builder setLogoHeight(int v0) {
            return put("logoHeight", v0);
        }

        public Builder setLogoOffsetY(int v0) {
            return put("logoOffsetY", v0);
        }

        public Builder setSloganText(String v0) {
            return put("sloganText", v0);
        }

        public Builder setSloganTextColor(int v0) {
            return put("sloganTextColor", v0);
        }

        public Builder setSloganTextSize(int v0) {
            return put("sloganTextSize", v0);
        }

        public Builder setLogBtnText(String v0) {
            return put("logBtnText", v0);
        }

        public Builder setLogBtnBackgroundPath(String v0) {
            return put("logBtnBackgroundPath", v0);
        }

        public Builder setSwitchAccText(String v0) {
            return put("switchAccText", v0);
        }

        public Builder setSwitchAccTextSize(int v0) {
            return put("switchAccTextSize", v0);
        }

        public Builder setSwitchAccHidden(boolean v0) {
            return put("switchAccHidden", v0);
        }

        public Builder setSwitchAccTextColor(int v0) {
            return put("switchAccTextColor", v0);
        }

        public Builder setWebNavColor(int v0) {
            return put("webNavColor", v0);
        }

        public Builder setWebNavTextColor(int v0) {
            return put("webNavTextColor", v0);
        }

        public Builder setNavReturnHidden(boolean v0) {
            return put("navReturnHidden", v0);
        }

        public Builder setPrivacyAlertIsNeedShow(boolean v0) {
            return put("privacyAlertIsNeedShow", v0);
        }

        public Builder setPrivacyAlertIsNeedAutoLogin(boolean v0) {
            return put("privacyAlertIsNeedAutoLogin", v0);
        }

        public Builder setPrivacyAlertAlignment(int v0) {
            return put("privacyAlertAlignment", v0);
        }

        public Builder setPrivacyAlertBackgroundColor(int v0) {
            return put("privacyAlertBackgroundColor", v0);
        }

        public Builder setPrivacyAlertMaskAlpha(float v0) {
            return put("privacyAlertMaskAlpha", v0);
        }

        public Builder setPrivacyAlertWidth(int v0) {
            return put("privacyAlertWidth", v0);
        }

        public Builder setPrivacyAlertHeight(int v0) {
            return put("privacyAlertHeight", v0);
        }

        public Builder setPrivacyAlertCornerRadiusArray(int[] v0) {
            return put("privacyAlertCornerRadiusArray", v0);
        }

        public Builder setPrivacyAlertTitleTextSize(int v0) {
            return put("privacyAlertTitleTextSize", v0);
        }

        public Builder setPrivacyAlertTitleColor(int v0) {
            return put("privacyAlertTitleColor", v0);
        }

        public Builder setPrivacyAlertContentTextSize(int v0) {
            return put("privacyAlertContentTextSize", v0);
        }

        public Builder setPrivacyAlertContentColor(int v0) {
            return put("privacyAlertContentColor", v0);
        }

        public Builder setPrivacyAlertContentBaseColor(int v0) {
            return put("privacyAlertContentBaseColor", v0);
        }

        public Builder setPrivacyAlertContentHorizontalMargin(int v0) {
            return put("privacyAlertContentHorizontalMargin", v0);
        }

        public Builder setPrivacyAlertContentAlignment(int v0) {
            return put("privacyAlertContentAlignment", v0);
        }

        public Builder setPrivacyAlertContentVerticalMargin(int v0) {
            return put("privacyAlertContentVerticalMargin", v0);
        }

        public Builder setPrivacyAlertBtnTextColor(int v0) {
            return put("privacyAlertBtnTextColor", v0);
        }

        public Builder setPrivacyAlertBtnTextColorPath(String v0) {
            return put("privacyAlertBtnTextColorPath", v0);
        }

        public AuthUIConfig create() {
            // The config shares the builder's map, so later setter calls change configs already
            // created, unlike the SDK, which copies each value into the new config.
            return new AuthUIConfig(values);
        }
    }
}
