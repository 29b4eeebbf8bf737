/*
 * Drives the app's sign-in screens under Robolectric against a local test backend that
 * TestBackend.fresh() empties before each test, then checks what the app stores in SP and what the
 * backend recorded. Each test opens an activity, taps views by their shown text, and waits on the
 * main looper for network replies. It then reads the next activity the application started. SMS
 * codes are read from the backend itself, so no test knows them in advance. The one-click test
 * passes the phone number through a system property that tearDown clears again.
 */
package com.ralterix.thermometer;

import static com.ralterix.thermometer.TestBackend.tap;
import static com.ralterix.thermometer.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import backend.BackendServer;

import cn.jpush.android.api.NotificationMessage;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.ralterix.thermometer.AnewActivity.ui.AccountSecurityActivity;
import com.ralterix.thermometer.AnewActivity.ui.DeleteAccountNewActivity;
import com.ralterix.thermometer.AnewActivity.ui.FamilyRecordListActivity;
import com.ralterix.thermometer.AnewActivity.ui.LoginByaliActivity;
import com.ralterix.thermometer.AnewActivity.ui.LoginNewActivity;
import com.ralterix.thermometer.AnewActivity.ui.MainNewActivity;
import com.ralterix.thermometer.AnewActivity.ui.RegisterUserActivity;
import com.ralterix.thermometer.AnewActivity.util.SP;
import com.ralterix.thermometer.AnewActivity.util.SpContent;
import com.ralterix.thermometer.AnewActivity.util.jpush.JPushReceiver;
import com.ralterix.thermometer.blood.cache.BloodCacheUtils;
import com.ralterix.thermometer.blood.cmd.BloodMeasureResult;

import monitor.SimulatedMonitor;

import org.junit.After;
import org.litepal.crud.DataSupport;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One-click and SMS login, registration, account deletion, push routing. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Eleven digits; the account screen is expected to show it masked as 138****0001.
     */
    private static final String PHONE = "13800000001";
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
        app = RuntimeEnvironment.getApplication();
        // Marks the first-run consent as given, the value StartTest sees stored after agreeing, so
        // screens opened here do not stop on the consent dialog.
        SP.put(app, SpContent.IsShowDialog, "1");
    }

    @After
    public void tearDown() {
        // The one-click test sets this property; clearing it keeps later tests, such as the one
        // expecting the SMS fallback, from finding a number.
        System.clearProperty(PhoneNumberAuthHelper.PHONE_SETTING);
    }

    static String nextStarted(Application app) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call yields the next start
        // in order; the lambda keeps it while waitUntil turns the main looper until one exists.
        waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    static LoginNewActivity smsLoginScreen() {
        LoginNewActivity login = TestBackend.open(LoginNewActivity.class,
                new Intent().putExtra("simId", ""));
        // Ticks the agreement by tapping its label, then types PHONE into the account field.
        tap(login.getWindow().getDecorView(), "我已阅读并同意");
        ((EditText) login.findViewById(R.id.et_login_new_email)).setText(PHONE);
        return login;
    }

    @Test
    public void smsCodeLogsInAndOpensTheMainScreen() {
        LoginNewActivity login = smsLoginScreen();
        tap(login.getWindow().getDecorView(), "获取验证码");
        // The backend issues the code only after the tap's request arrives, so the test waits
        // until it holds one for PHONE instead of reading null.
        waitUntil(() -> backend.smsCode(PHONE) != null);
        ((EditText) login.findViewById(R.id.et_login_new_password)).setText(backend.smsCode(PHONE));
        tap(login.getWindow().getDecorView(), "登录");
        assertEquals(MainNewActivity.class.getName(), nextStarted(app));
        assertEquals("1", SP.get(app, SpContent.isLogin, "0"));
        // Besides the login itself, the backend must have received the jPushBind request.
        assertTrue(backend.requests.contains("api/user/jPushBind"));
    }

    @Test
    public void loginKeepsOneCopyOfAReadingOfAnotherMemoryGroup() throws Exception {
        String frame = SimulatedMonitor.frame("83", new SimulatedMonitor.Reading(System.currentTimeMillis(), 121, 80, 70, 0, 1).data());
        // Drops the first eight and last four characters of the simulated frame; bpId joins the
        // result to the device id, matching the key of the local record saved below.
        String startData = frame.substring(8, frame.length() - 4);
        // The server already holds this reading under group 1.
        TestBackend.call("api/bpRecord/upload", "[{\"bpId\":\"A4C138000001" + startData + "\",\"deviceId\":\"A4C138000001\",\"deviceNo\":\"DBP-6294B\","
                + "\"ihb\":\"0\",\"diastolic\":\"80\",\"heartRate\":\"70\",\"systolic\":\"121\",\"groupId\":\"1\",\"time\":\"2026-12-01 08:00\"}]",
                TestBackend.account(PHONE));
        BloodMeasureResult saved = new BloodMeasureResult("83", frame);
        saved.setDeviceId("A4C138000001");
        saved.setStartData(startData);
        saved.setGroup("01");
        saved.save();
        // Locally the same reading sits in group "01" while the current group is "02", so the
        // login's sync meets a copy filed under another group than the current one.
        BloodCacheUtils.setNowGroupNum("02");
        smsCodeLogsInAndOpensTheMainScreen();
        // Exactly one row for the device must remain, so the server's copy must not be stored
        // beside the local one.
        assertEquals(1, DataSupport.where("deviceId = ?", "A4C138000001").find(BloodMeasureResult.class).size());
    }

    @Test
    public void wrongSmsCodeShowsTheServersMessage() {
        LoginNewActivity login = smsLoginScreen();
        tap(login.getWindow().getDecorView(), "获取验证码");
        waitUntil(() -> backend.smsCode(PHONE) != null);
        ((EditText) login.findViewById(R.id.et_login_new_password)).setText("000000".equals(backend.smsCode(PHONE)) ? "111111" : "000000");
        tap(login.getWindow().getDecorView(), "登录");
        // The toast must carry the server's error text, and isLogin keeps its default "0".
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", SP.get(app, SpContent.isLogin, "0"));
    }

    @Test
    public void registrationMakesAnAccountOncePerEmail() throws Exception {
        // Same email twice: the first submit expects the success toast, the second the
        // already-registered one.
        for (String reply : new String[]{"注册成功", "该邮箱已注册"}) {
            RegisterUserActivity form = TestBackend.open(RegisterUserActivity.class);
            android.view.View decor = form.getWindow().getDecorView();
            ((EditText) form.findViewById(R.id.et_register_user_email)).setText("li@example.com");
            ((EditText) form.findViewById(R.id.et_register_user_nick)).setText("小李");
            ((EditText) form.findViewById(R.id.et_register_user_pass)).setText("secret1");
            ((EditText) form.findViewById(R.id.et_register_user_submit)).setText("secret1");
            tap(decor, "女");
            tap(decor, "我已阅读并同意用户隐私协议");
            tap(decor, "立即注册");
            waitUntil(() -> reply.equals(ShadowToast.getTextOfLatestToast()));
            // The form finishes only after the success reply; on the duplicate it stays open.
            assertEquals(reply.equals("注册成功"), form.isFinishing());
        }
        // Reads store.json from the backend's data folder, checking what was saved apart from
        // anything the app shows.
        com.google.gson.JsonObject users = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                new java.io.File(TestBackend.dataDir, "store.json").toPath()), "UTF-8")).getAsJsonObject().getAsJsonObject("users");
        // One user despite two submits.
        assertEquals(1, users.size());
        com.google.gson.JsonObject user = users.entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals("li@example.com", user.get("email").getAsString());
        assertEquals("小李", user.get("nickname").getAsString());
        // Tapping the option labelled 女 is expected to store sex "1".
        assertEquals("1", user.get("sex").getAsString());
    }

    @Test
    public void oneClickLoginUsesThePhonesNumber() {
        // The auth helper gets the number through this property; noOneClickServiceOpensTheSmsLogin
        // leaves it unset.
        System.setProperty(PhoneNumberAuthHelper.PHONE_SETTING, PHONE);
        TestBackend.open(LoginByaliActivity.class);
        // The one-click page appears as a dialog; its agreement box is found by type rather than
        // by id.
        Dialog page = ShadowDialog.getLatestDialog();
        CheckBox agree = findCheckBox(page.getWindow().getDecorView());
        agree.setChecked(true);
        tap(page.getWindow().getDecorView(), "一键登录");
        assertEquals(MainNewActivity.class.getName(), nextStarted(app));
        // The number was never typed, yet it must be saved as the user's phone.
        assertEquals(PHONE, SP.get(app, SpContent.userPhone, ""));
    }

    /**
     * Depth-first, each parent before its children; returns the first CheckBox found, or null when
     * the tree has none.
     */
    private static CheckBox findCheckBox(android.view.View v) {
        if (v instanceof CheckBox) return (CheckBox) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                CheckBox c = findCheckBox(g.getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    @Test
    public void noOneClickServiceOpensTheSmsLogin() {
        TestBackend.open(LoginByaliActivity.class);
        // With no number from the one-click service, the screen hands over to the SMS login.
        assertEquals(LoginNewActivity.class.getName(), nextStarted(app));
    }

    @Test
    public void deletingTheAccountClearsTheLogin() throws Exception {
        // Signs in on the backend and writes the token and ids into SP, so the account screen
        // starts signed in.
        TestBackend.login(PHONE);
        Activity security = TestBackend.open(AccountSecurityActivity.class);
        // PHONE 13800000001 with its middle four digits masked: 138, then ****, then 0001.
        assertTrue(TestBackend.shows(security.getWindow().getDecorView(), "138****0001"));
        tap(security.getWindow().getDecorView(), "注销账号");
        assertEquals(DeleteAccountNewActivity.class.getName(), nextStarted(app));
        // Robolectric only records the start, so the delete screen is built here.
        DeleteAccountNewActivity delete = TestBackend.open(DeleteAccountNewActivity.class);
        tap(delete.getWindow().getDecorView(), "获取验证码");
        waitUntil(() -> backend.smsCode(PHONE) != null);
        ((EditText) delete.findViewById(R.id.et_delete_account_code)).setText(backend.smsCode(PHONE));
        tap(delete.getWindow().getDecorView(), "确定");
        assertEquals(LoginByaliActivity.class.getName(), nextStarted(app));
        // After deletion, the login flag is cleared and the app returns to the one-click login.
        assertEquals("0", SP.get(app, SpContent.isLogin, ""));
    }

    @Test
    public void openedPushOfAnApplicationOpensTheApplications() {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = "{\"type\":\"2\"}";
        new JPushReceiver().onNotifyMessageOpened(app, message);
        // Read without waitUntil, so the receiver must start the activity within
        // onNotifyMessageOpened for the intent to be there.
        assertEquals(FamilyRecordListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
