/*
 * Checks the splash's consent dialog when no consent is stored: agreeing stores it in SP and leads
 * to a version request on the backend, while refusing closes the splash and stores nothing.
 */
package com.ralterix.thermometer;

import static com.ralterix.thermometer.TestBackend.shows;
import static com.ralterix.thermometer.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import backend.BackendServer;

import com.ralterix.thermometer.AnewActivity.ui.SplashActivity;
import com.ralterix.thermometer.AnewActivity.util.SP;
import com.ralterix.thermometer.AnewActivity.util.SpContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first-run consent on the splash. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Unlike the other tests, setUp stores no consent here, so the splash shows its dialog.
        backend = TestBackend.fresh();
    }

    @Test
    public void agreeingStoresConsentAndChecksTheVersion() {
        SplashActivity splash = TestBackend.open(SplashActivity.class);
        View decor = splash.getWindow().getDecorView();
        assertTrue(shows(decor, "欢迎使用"));
        TestBackend.tap(decor, "同意");
        assertEquals("1", SP.get(splash, SpContent.IsShowDialog, "0"));
        // The version request travels over the network, so the test waits for the backend to
        // record it.
        waitUntil(() -> backend.requests.contains("api/util/getNewestVersion"));
    }

    @Test
    public void refusingFinishesTheSplash() {
        SplashActivity splash = TestBackend.open(SplashActivity.class);
        TestBackend.tap(splash.getWindow().getDecorView(), "不同意");
        assertTrue(splash.isFinishing());
        // The default is also "0", so this asserts that "1" was never written.
        assertEquals("0", SP.get(splash, SpContent.IsShowDialog, "0"));
    }
}
