/*
 * Drives the main shell as a logged-in user through its tabs, the Knowledge article list, logout,
 * the back-key exit and the about screen. Each test starts from a fresh backend, a login and an
 * open main activity, and finds views by the text they show. Where the app starts another
 * activity, the tests drain Robolectric's queue of started intents until the expected screen
 * appears. The exit test installs a temporary SecurityManager so that the app's System.exit
 * becomes an exception the test can catch.
 */
package com.ralterix.thermometer;

import static com.ralterix.thermometer.TestBackend.shows;
import static com.ralterix.thermometer.TestBackend.tap;
import static com.ralterix.thermometer.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import backend.BackendServer;

import com.ralterix.thermometer.AnewActivity.ui.KnowledgeDetailActivity;
import com.ralterix.thermometer.AnewActivity.ui.LoginByaliActivity;
import com.ralterix.thermometer.AnewActivity.ui.MainNewActivity;
import com.ralterix.thermometer.AnewActivity.util.SP;
import com.ralterix.thermometer.AnewActivity.util.SpContent;
import com.ralterix.thermometer.blood.cmd.BloodMeasureResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main shell, the Knowledge tab, the Mine tab (profile, unit, logout) and about us. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private BackendServer backend;
    private Application app;
    private MainNewActivity main;
    /**
     * This is the root view that tap and shows search by visible text.
     */
    private View decor;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
        app = RuntimeEnvironment.getApplication();
        TestBackend.login("13800000008");
        // the phone's Bluetooth is on, so Home does not ask for it
        android.bluetooth.BluetoothAdapter.getDefaultAdapter().enable();
        main = TestBackend.open(MainNewActivity.class);
        decor = main.getWindow().getDecorView();
    }

    @Test
    public void mineTabShowsTheProfile() {
        tap(decor, "我的");
        // The Mine tab shows the user name and the phone number with its middle four digits
        // masked.
        waitUntil(() -> shows(decor, "用户0008") && shows(decor, "138****0008"));
    }

    @Test
    public void knowledgeTabListsTheArticlesAndOpensOne() {
        tap(decor, "知识");
        waitUntil(() -> shows(decor, "正确测量血压的方法"));
        tap(decor, "正确测量血压的方法");
        Intent next = shadowOf(app).getNextStartedActivity();
        // getNextStartedActivity removes one intent from the queue on each call, so the loop skips
        // any other activity started earlier until it reaches the article screen, or until the
        // queue runs out and returns null.
        while (next != null && !KnowledgeDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        assertTrue(next != null);
        // Opening the detail screen with the captured intent checks that the article screen can
        // start from what the list sent it.
        TestBackend.open(KnowledgeDetailActivity.class, next);
    }

    @Test
    public void logoutClearsTheLoginAndTheLocalReadings() {
        BloodMeasureResult mine = new BloodMeasureResult();
        // The reading belongs to the logged-in account, so the check after logout can show that
        // the account's local rows were deleted.
        mine.setUserId(String.valueOf(GlobalVariable.ACCOUNT_PID));
        mine.setGroup("01");
        mine.save();
        tap(decor, "我的");
        tap(decor, "退出登录");
        tap(decor, "确定");
        // Logout finishes on the main looper, so the test polls until the isLogin preference
        // becomes "0".
        waitUntil(() -> "0".equals(SP.get(app, SpContent.isLogin, "")));
        assertEquals(0, DataSupport.where("userid = ?", String.valueOf(GlobalVariable.ACCOUNT_PID)).find(BloodMeasureResult.class).size());
        assertTrue(main.isFinishing());
        Intent next;
        // Same draining as in the Knowledge test, but here the target is the login screen.
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (next != null && !LoginByaliActivity.class.getName().equals(next.getComponent().getClassName()));
        assertTrue(next != null);
    }

    @Test
    public void tabsSwitchAndASecondBackExits() {
        tap(decor, "曲线");
        waitUntil(() -> shows(decor, "详细记录"));
        tap(decor, "我的");
        waitUntil(() -> shows(decor, "个人信息"));
        tap(decor, "首页");
        waitUntil(() -> shows(decor, "绑定设备") && !shows(decor, "个人信息"));
        android.view.KeyEvent back = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The first back press only shows the "press again to exit" toast and leaves the activity
        // running.
        assertTrue(!main.isFinishing());
        // the second press ends the process: its System.exit is stopped here so that the test run goes on
        SecurityManager before = System.getSecurityManager();
        // checkPermission is overridden to allow everything, so that only checkExit refuses;
        // otherwise the replacement manager would also block later calls such as restoring the old
        // manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.dispatchKeyEvent(back);
            // Reaching this line means the second press did not call System.exit.
            throw new AssertionError("the app did not exit");
        } catch (SecurityException exited) {
            // The exit status is carried in the message, and the app is expected to exit with
            // status 0.
            assertEquals("exit 0", exited.getMessage());
        } finally {
            // The previous manager is put back even when an assertion fails, so later tests run
            // without the exit guard.
            System.setSecurityManager(before);
        }
    }

    @Test
    public void aboutUsShowsTheVersionAndBothPolicies() {
        tap(decor, "我的");
        tap(decor, "关于我们");
        android.app.Activity about = TestBackend.openStarted(com.ralterix.thermometer.AnewActivity.ui.AboutUsActivity.class);
        View page = about.getWindow().getDecorView();
        assertTrue(shows(page, "版本 1.0.0"));
        tap(page, "用户协议");
        // Both policy links open the same detail activity; each one is told apart only by the
        // title it shows.
        assertTrue(shows(TestBackend.openStarted(com.ralterix.thermometer.AnewActivity.ui.PolicyDetailActivity.class).getWindow().getDecorView(), "用户协议"));
        tap(page, "隐私政策");
        assertTrue(shows(TestBackend.openStarted(com.ralterix.thermometer.AnewActivity.ui.PolicyDetailActivity.class).getWindow().getDecorView(), "隐私政策"));
    }
}
