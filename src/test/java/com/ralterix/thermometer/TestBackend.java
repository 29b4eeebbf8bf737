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

import com.ralterix.thermometer.AnewActivity.util.SP;
import com.ralterix.thermometer.AnewActivity.util.SpContent;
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
        // every sound clip plays for half a second
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(500, 0));
        Application app = RuntimeEnvironment.getApplication();
        if (service != null) {
            try {
                service.destroy();
            } catch (RuntimeException ignored) {
                // the last test's service is gone with its application
            }
        }
        serviceController = Robolectric.buildService(BloodBleMessageService.class).create();
        service = serviceController;
        BloodBleMessageService service = serviceController.get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BloodBleMessageService.class),
                service.onBind(new Intent(app, BloodBleMessageService.class)));
    }

    private static org.robolectric.android.controller.ServiceController<BloodBleMessageService> service;
    private static org.robolectric.android.controller.ServiceController<BloodBleMessageService> serviceController;
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /** Starts an activity as the host does and keeps it, so that the next fresh() closes it as the host would. */
    public static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    public static <T extends android.app.Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** A backend with empty data; the app's api.base.url points at it; the phone has its shared storage.
     * The activities the last test opened are closed first, as leaving them would keep their receivers. */
    public static synchronized BackendServer fresh() throws Exception {
        for (org.robolectric.android.controller.ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        opened.clear();
        // AndroidUtilCode keeps the first application and each preferences file it opened for the life of
        // the process, so a new application (a new test) would see the last one's settings
        java.lang.reflect.Field spUtils = com.blankj.utilcode.util.SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        spUtils.setAccessible(true);
        ((java.util.Map<?, ?>) spUtils.get(null)).clear();
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        device();
        if (server != null) server.stop();
        dataDir = Files.createTempDirectory("backend").toFile();
        server = new BackendServer(dataDir);
        server.start(port);
        port = server.port();
        System.setProperty("api.base.url", server.baseUrl());
        return server;
    }

    private static String post(String path, String json, String token, String[] tokenOut) throws Exception {
        okhttp3.Request.Builder b = new okhttp3.Request.Builder().url(server.baseUrl() + path)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json));
        if (token != null) b.header("X-Auth-Token", token);
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(b.build()).execute()) {
            if (tokenOut != null) tokenOut[0] = r.header("x-auth-token");
            return r.body().string();
        }
    }

    /** Signs a user of this phone number in on the backend, as the app's SMS login does, and returns its token. */
    public static String account(String phone) throws Exception {
        post("api/user/phoneLoginSendCode", "{\"phoneNumber\":\"" + phone + "\",\"lotNumber\":\"l\",\"passToken\":\"p\"}", null, null);
        String[] token = new String[1];
        post("api/user/phoneLogin", "{\"phoneNumber\":\"" + phone + "\",\"smsCode\":\"" + server.smsCode(phone) + "\"}", null, token);
        return token[0];
    }

    /** The app is signed in as a user of this phone number; returns the user's id. */
    public static String login(String phone) throws Exception {
        String token = account(phone);
        String info = post("api/user/getUserInformation", "{}", token, null);
        String userId = com.alibaba.fastjson.JSON.parseObject(info).getJSONObject("data").getString("userId");
        Application app = RuntimeEnvironment.getApplication();
        SP.put(app, SpContent.IsShowDialog, "1");
        SP.put(app, SpContent.isLogin, "1");
        SP.put(app, SpContent.userId, userId);
        SP.put(app, SpContent.userPhone, phone);
        SP.put(app, SpContent.userToken, token);
        return userId;
    }

    /** Sends a request to the backend as the user of this token. */
    public static String call(String path, String json, String token) throws Exception {
        return post(path, json, token, null);
    }

    /** The intent of the next activity of this class that the app starts (earlier ones of other classes are passed). */
    public static Intent started(Class<?> type) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && type.getName().equals(next.getComponent().getClassName())) found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }

    /** The activity of this class that the app started, opened as the host would. */
    public static <T extends android.app.Activity> T openStarted(Class<T> type) {
        return open(type, started(type));
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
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
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        View word = v;
        while (!v.isClickable() && !v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        if (!v.isClickable() && !v.hasOnClickListeners()) {
            // a word laid over a picture: the finger lands on what is drawn under the word
            View under = under(root, at[0] + word.getWidth() / 2, at[1] + word.getHeight() / 2);
            if (under != null) v = under;
        }
        click(v);
    }

    /** The topmost visible view under this point of the screen that takes clicks. */
    private static View under(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE) return null;
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View hit = under(group.getChildAt(i), x, y);
                if (hit != null) return hit;
            }
        }
        return view.isClickable() || view.hasOnClickListeners() ? view : null;
    }

    /** Clicks a view as a finger does. */
    public static void click(View v) {
        // a person's taps are never as quick as a test's: the double-tap guards forget the last tap
        try {
            java.lang.reflect.Field last = com.jd.commonlibrary.util.click.AntiShake.class.getDeclaredField("lastId");
            last.setAccessible(true);
            last.set(null, null);
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
