package com.ralterix.thermometer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.ralterix.thermometer.blood.service.BloodBleMessageService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The backend stand-in on one loopback port for the whole test run, fresh data for each test; and waiting helpers. */
public final class TestBackend {
    private static BackendServer server;
    private static int port;
    /** The data folder of the current backend. */
    public static File dataDir;

    private TestBackend() {
    }

    /** What the Android host gives a phone's app and Robolectric leaves unset: shared storage, and the app's bound
     * service created and handed to whoever binds it. */
    public static void device() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        BloodBleMessageService service = Robolectric.buildService(BloodBleMessageService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BloodBleMessageService.class),
                service.onBind(new Intent(app, BloodBleMessageService.class)));
    }

    /** A backend with empty data; the app's api.base.url points at it; the phone has its shared storage. */
    public static synchronized BackendServer fresh() throws Exception {
        device();
        if (server != null) server.stop();
        dataDir = Files.createTempDirectory("backend").toFile();
        server = new BackendServer(dataDir);
        server.start(port);
        port = server.port();
        System.setProperty("api.base.url", server.baseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The visible view showing exactly this text. */
    public static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the visible view showing this text, as a finger does: the nearest view that takes clicks gets it. */
    public static void tap(View root, String text) {
        View v = findText(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        while (!v.isClickable() && !v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        // ButterKnife's click guard stays shut until the main looper runs its reopening
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text is shown somewhere in the view tree. */
    public static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && String.valueOf(((TextView) root).getText()).contains(text)) return true;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }
}
