/*
 * Covers what the splash does once consent is stored. When the backend has no newer version, it
 * routes to the one-click login, or to the main screen when SP marks the user logged in. When a
 * newer version exists, it shows an update dialog and downloads the file instead of routing. The
 * last test opens the main screen with a token the backend never issued and expects a re-login
 * prompt that clears the login flag.
 */
package com.ralterix.thermometer;

import static com.ralterix.thermometer.TestBackend.shows;
import static com.ralterix.thermometer.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import backend.BackendServer;

import com.ralterix.thermometer.AnewActivity.ui.LoginByaliActivity;
import com.ralterix.thermometer.AnewActivity.ui.MainNewActivity;
import com.ralterix.thermometer.AnewActivity.ui.SplashActivity;
import com.ralterix.thermometer.AnewActivity.util.SP;
import com.ralterix.thermometer.AnewActivity.util.SpContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** After the consent: the version check and the routing; the forced re-login. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
    private Application app;
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
        app = RuntimeEnvironment.getApplication();
        // Consent is stored up front, so the splash goes straight to the version check.
        SP.put(app, SpContent.IsShowDialog, "1");
    }

    /**
     * Returns the whole intent, taking it off the started-activity queue.
     */
    private Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void noNewerVersionRoutesToLogin() {
        // The fresh data folder has no version.json, so nothing newer is on offer.
        TestBackend.open(SplashActivity.class);
        assertEquals(LoginByaliActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void noNewerVersionRoutesToMainWhenLoggedIn() {
        SP.put(app, SpContent.isLogin, "1");
        TestBackend.open(SplashActivity.class);
        assertEquals(MainNewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void newerVersionOffersTheUpdate() throws Exception {
        // The backend reads the newest version from version.json in its data folder; 9.9.9 is
        // expected to count as newer than the app's own.
        Files.write(new File(TestBackend.dataDir, "version.json").toPath(),
                "{\"version\":\"9.9.9\",\"file\":\"app.apk\"}".getBytes("UTF-8"));
        SplashActivity splash = TestBackend.open(SplashActivity.class);
        waitUntil(() -> shows(splash.getWindow().getDecorView(), "版本更新"));
        // While the update dialog is up, the splash must not have routed anywhere.
        assertTrue(shadowOf(app).getNextStartedActivity() == null);
        // Both storage permissions are granted before the confirm tap; the test then expects the
        // download to finish.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TestBackend.tap(splash.getWindow().getDecorView(), "确定");
        waitUntil(() -> shows(splash.getWindow().getDecorView(), "下载完成"));
        // The backend must have served the apk named in version.json.
        assertTrue(backend.requests.contains("files/app.apk"));
    }

    @Test
    public void expiredLoginAsksToLogInAgain() {
        SP.put(app, SpContent.isLogin, "1");
        SP.put(app, SpContent.userId, "1000");
        // A token the fresh backend never issued, so the app's authenticated request is expected
        // to end in the expiry prompt.
        SP.put(app, SpContent.userToken, "expired");
        // the phone's Bluetooth is on, so Home does not ask for it
        android.bluetooth.BluetoothAdapter.getDefaultAdapter().enable();
        MainNewActivity main = TestBackend.open(MainNewActivity.class);
        TestBackend.tap(main.getWindow().getDecorView(), "我的");
        waitUntil(() -> shows(main.getWindow().getDecorView(), "登录已过期，请重新登录"));
        TestBackend.tap(main.getWindow().getDecorView(), "确定");
        assertEquals("0", SP.get(app, SpContent.isLogin, ""));
        // Read from the main activity's shadow, since that activity starts the login.
        assertEquals(LoginByaliActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
