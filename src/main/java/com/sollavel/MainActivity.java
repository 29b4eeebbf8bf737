package com.sollavel;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.sollavel.Fragment.BleDevicesList;

/**
 * The tool's start: holds the shared preferences, asks for the permissions that scanning needs and shows the
 * device list. The notification brings it back with the long extra "MainPageDelay", the seconds to wait before
 * the list shows again.
 */
public class MainActivity extends AppCompatActivity {
    public static SharedPreferences sharedPref;
    public static SharedPreferences.Editor editor;
    public static int enterOnce;
    public static boolean intoUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPref = getPreferences(MODE_PRIVATE);
        editor = sharedPref.edit();
        ActivityCompat.requestPermissions(this, Build.VERSION.SDK_INT >= 31
                ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        if (savedInstanceState != null) return;
        long delay = getIntent().getLongExtra("MainPageDelay", 0);
        new Handler(getMainLooper()).postDelayed(() -> {
            if (!isFinishing() && !getSupportFragmentManager().isStateSaved())
                getSupportFragmentManager().beginTransaction().replace(android.R.id.content, BleDevicesList.newInstance()).commit();
        }, delay * 1000);
    }
}
