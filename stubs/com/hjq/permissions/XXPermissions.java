/* Stand-in for XXPermissions (com.hjq.permissions): asks Android's runtime permissions through a headless fragment
 * and reports the granted and the denied ones; "android.permission.NOTIFICATION_SERVICE" stands for the app's
 * notifications being on. */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions go to the system dialog through a RequestFragment, and report afterwards
 * sorts the asked list into granted and denied.
 */
public class XXPermissions {
    static final String NOTIFICATION_SERVICE = "android.permission.NOTIFICATION_SERVICE";
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String permission) {
        if (!permissions.contains(permission)) permissions.add(permission);
        return this;
    }

    static boolean isGranted(Context context, String permission) {
        if (NOTIFICATION_SERVICE.equals(permission)) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void request(OnPermissionCallback callback) {
        List<String> ask = new ArrayList<>();
        for (String p : permissions) {
            // The notification entry is never asked for, only checked, unlike XXPermissions, which
            // opens the notification settings for it.
            if (!isGranted(context, p) && !NOTIFICATION_SERVICE.equals(p)) ask.add(p);
        }
        // With nothing to ask or no FragmentActivity, the current state is reported at once
        // without any dialog.
        if (ask.isEmpty() || !(context instanceof FragmentActivity)) {
            report(context, permissions, callback);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.asked = permissions;
        fragment.toRequest = ask;
        fragment.callback = callback;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, "XXPermissions").commitAllowingStateLoss();
    }

    static void report(Context context, List<String> asked, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String p : asked) (isGranted(context, p) ? granted : denied).add(p);
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) {
            boolean never = false;
            if (context instanceof Activity) {
                for (String p : denied) {
                    if (NOTIFICATION_SERVICE.equals(p) || !((Activity) context).shouldShowRequestPermissionRationale(p)) never = true;
                }
            }
            callback.onDenied(denied, never);
        }
    }

    /** Opens the system page where the user turns the given permissions on by hand. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent;
        if (permissions != null && permissions.contains(NOTIFICATION_SERVICE)) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
        }
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Asks the permissions once it is attached, then reports and removes itself. */
    public static class RequestFragment extends Fragment {
        List<String> asked;
        List<String> toRequest;
        OnPermissionCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (toRequest == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(toRequest.toArray(new String[0]), 1024);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Activity activity = getActivity();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (activity != null) report(activity, asked, callback);
        }
    }
}
