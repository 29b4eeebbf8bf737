package com.ralterix.thermometer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (not part of the test run): starts the program of the package named by
 * -Dstart.package (the app by default) as the Android host does, Application first, then the manifest's
 * launcher, lets the main looper run for -Dstart.seconds, follows the activities it starts, taps the texts listed
 * in -Dstart.taps (comma-separated, each once, when shown, as a user would), then prints the activity reached with
 * its visible texts and saves target/&lt;package&gt;-screen.png. With -Dstart.allow=true the user allows each
 * permission the app asks for; -Dstart.press=N presses the simulated monitor's start button at second N;
 * -Dstart.files=a.bin,.. puts files of 4000 bytes into the phone's shared storage first. A tap "hint=text" types the
 * text into the field that shows that hint. A tap on a list row picks
 * that row; an activity that finishes hands its result back to the one that started it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestBackend.device();
        for (String name : System.getProperty("start.files", "").split(",")) {
            if (name.isEmpty()) continue;
            byte[] bytes = new byte[4000];
            for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
            java.nio.file.Files.write(new File(android.os.Environment.getExternalStorageDirectory(), name).toPath(), bytes);
        }
        java.util.Deque<Activity> below = new java.util.ArrayDeque<>();
        String target = System.getProperty("start.package", "com.ralterix.thermometer");
        int seconds = Integer.getInteger("start.seconds", 5);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity current = null;
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0)) {
            if (info.activityInfo.name.startsWith(target + ".")) {
                Intent intent = new Intent(launch).setClassName(info.activityInfo.packageName, info.activityInfo.name);
                current = startActivity(intent);
            }
        }
        if (current == null) throw new IllegalStateException("no launcher activity in package " + target);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest allowed = null;
        List<String> taps = new ArrayList<>();
        for (String t : System.getProperty("start.taps", "").split(",")) if (!t.isEmpty()) taps.add(t);
        for (int s = 0; s < seconds * 10; s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(current).getLastRequestedPermission();
            if (asked != null && asked != allowed && Boolean.getBoolean("start.allow")) {
                allowed = asked;
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                current.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                System.out.println("Allowed: " + java.util.Arrays.toString(asked.requestedPermissions));
            }
            if (s == Integer.getInteger("start.press", -1) * 10 && monitor.SimulatedMonitor.current() != null) {
                System.out.println("Pressed the monitor's start button");
                monitor.SimulatedMonitor.current().pressStart();
            }
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            View top = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
            layOut(top);
            if (!taps.isEmpty() && TestBackend.findText(top, taps.get(0)) == null) layOut(top = current.getWindow().getDecorView());
            int typed = taps.isEmpty() ? -1 : taps.get(0).indexOf('=');
            android.widget.EditText field = typed > 0 ? findHint(top, taps.get(0).substring(0, typed)) : null;
            if (field != null) {
                System.out.println("Typed: " + taps.get(0));
                field.setText(taps.remove(0).substring(typed + 1));
            }
            if (!taps.isEmpty() && TestBackend.findText(top, taps.get(0)) != null) {
                System.out.println("Tapped: " + taps.get(0));
                View row = TestBackend.findText(top, taps.get(0));
                while (row.getParent() instanceof View && !(row.getParent() instanceof android.widget.AdapterView)) row = (View) row.getParent();
                if (row.getParent() instanceof android.widget.AdapterView) {
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
                    int position = list.getPositionForView(row);
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                    taps.remove(0);
                } else {
                    TestBackend.tap(top, taps.remove(0));
                }
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                below.push(current);
                boolean covered = !current.isFinishing();
                if (covered) CONTROLLERS.get(current).pause();
                Activity started = startActivity(next);
                if (covered) CONTROLLERS.get(current).stop();
                current = started;
            } else if (current.isFinishing() && !below.isEmpty()) {
                Activity done = current;
                current = below.pop();
                CONTROLLERS.get(done).pause().stop().destroy();
                if (shadowOf(done).getResultIntent() != null || shadowOf(done).getResultCode() != 0) {
                    shadowOf(current).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
                // the host brings the activity below back to the front
                if (!current.isFinishing()) CONTROLLERS.get(current).restart().resume();
                System.out.println("Back to: " + current.getClass().getName());
            }
        }
        System.out.println("Activity reached: " + current.getClass().getName() + (current.isFinishing() ? " (finishing)" : ""));
        View decor = current.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        System.out.println("Visible texts: " + texts);
        File png = new File("target/" + target + "-screen.png");
        saveScreen(decor, png);
        System.out.println("Screen saved: " + png.getAbsolutePath());
    }

    /** Each started activity's controller, so that the run drives its lifecycle as the host does. */
    private static final java.util.Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new java.util.HashMap<>();

    private static Activity startActivity(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        System.out.println("Started: " + type.getName());
        return controller.get();
    }

    /** The visible text field that shows this hint. */
    static android.widget.EditText findHint(View view, String hint) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof android.widget.EditText && hint.contentEquals(String.valueOf(((TextView) view).getHint()))) {
            return (android.widget.EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.EditText found = findHint(group.getChildAt(i), hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }

    /** Lays the window out on a 480 x 800 screen, so that list rows exist as they would on a phone. */
    static void layOut(View decor) {
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }

    static void saveScreen(View decor, File png) throws Exception {
        int w = 480;
        int h = 800;
        layOut(decor);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
