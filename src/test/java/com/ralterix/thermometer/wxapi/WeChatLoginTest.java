/*
 * Drives WeChat login end to end under Robolectric against the local BackendServer. A first WeChat
 * answer with an unknown code starts BindPhoneActivity. The test then binds a phone by SMS code
 * and reaches MainNewActivity. Finally it clears the logged-in flag and logs in with the same code
 * straight to the main screen. weChatAnswers feeds a SendAuth response into WXEntryActivity as
 * WeChat would, and nextStarted reads which activity the app started next. The two logins must run
 * in this order, since only the backend's bindPhoneNumber stores the code-to-user mapping that
 * lets the second weChatLogin succeed.
 */
package com.ralterix.thermometer.wxapi;

import static com.ralterix.thermometer.TestBackend.tap;
import static com.ralterix.thermometer.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import backend.BackendServer;

import com.ralterix.thermometer.AnewActivity.ui.BindPhoneActivity;
import com.ralterix.thermometer.AnewActivity.ui.LoginNewActivity;
import com.ralterix.thermometer.AnewActivity.ui.MainNewActivity;
import com.ralterix.thermometer.AnewActivity.util.SP;
import com.ralterix.thermometer.AnewActivity.util.SpContent;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.TestBackend;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat login from the SMS login screen; a WeChat account without a phone binds one first (1015). */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    private static void weChatAnswers(String code) {
        // the SMS screen's WeChat button was tapped; WeChat returns to the app with an auth code
        WXEntryActivity.operateType = "login_2";
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The response goes straight to onResp of a freshly opened WXEntryActivity, so no WeChat
        // app takes part; ERR_OK marks it as a successful authorisation carrying the given code.
        TestBackend.open(WXEntryActivity.class).onResp(resp);
    }

    private static String nextStarted(Application app) {
        // A one-element array lets the lambda store the intent it found, since a local captured by
        // a lambda must be effectively final.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so each
        // call consumes one start; polling also covers starts made after a late backend reply.
        waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    @Test
    public void weChatAccountWithoutPhoneBindsOneThenLogsIn() throws Exception {
        // The backend's weChatLogin answers 1015 while the WeChat code has no stored user, and the
        // test expects that answer to lead to BindPhoneActivity.
        BackendServer backend = TestBackend.fresh();
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.open(LoginNewActivity.class, new Intent().putExtra("simId", ""));
        weChatAnswers("wx-auth-1");
        String started = nextStarted(app);
        assertEquals(BindPhoneActivity.class.getName(), started);
        // Robolectric does not run the started intent, so the test opens BindPhoneActivity itself;
        // wechatCode must be the code WeChat answered, because bindPhoneNumber stores that code
        // against the bound user.
        BindPhoneActivity bindPhone = TestBackend.open(BindPhoneActivity.class,
                new Intent().putExtra("wechatCode", "wx-auth-1").putExtra("where", "phone"));
        ((EditText) bindPhone.findViewById(R.id.et_bind_phone_tel)).setText("13800000003");
        // The backend sends a code only for a phone of 1 followed by ten digits, which 13800000003
        // is, and keeps it per phone until it is used.
        tap(bindPhone.getWindow().getDecorView(), "获取验证码");
        // The SMS request may finish after tap returns, so the test polls smsCode, which reads the
        // server's stored code for that phone.
        waitUntil(() -> backend.smsCode("13800000003") != null);
        ((EditText) bindPhone.findViewById(R.id.et_bind_phone_code)).setText(backend.smsCode("13800000003"));
        // On 确定 the backend checks and consumes the SMS code, creates a user for the unknown
        // phone, maps wx-auth-1 to that user and logs it in.
        tap(bindPhone.getWindow().getDecorView(), "确定");
        assertEquals(MainNewActivity.class.getName(), nextStarted(app));
        assertEquals("13800000003", SP.get(app, SpContent.userPhone, ""));

        // the bound WeChat account now logs in at once
        SP.put(app, SpContent.isLogin, "0");
        TestBackend.open(LoginNewActivity.class, new Intent().putExtra("simId", ""));
        // The same code now finds its stored user, so weChatLogin logs in at once without asking
        // for a phone.
        weChatAnswers("wx-auth-1");
        assertEquals(MainNewActivity.class.getName(), nextStarted(app));
    }
}
