package com.sollavel;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sollavel.Fragment.BleDevicesList;
import com.sollavel.Fragment.Update;

/** Hosts the update screen for the device named by the extras DEVICE_NAME and DEVICE_ADDRESS. */
public class UpdateActivity extends AppCompatActivity {
    public static final int ID_FRAGMENT_CONTAINER = android.R.id.content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        // a newly picked target starts afresh: a stored Setting change only recovers a re-created screen
        MainActivity.editor.putInt(getString(R.string.setting_modified), 0).commit();
        String name = getIntent().getStringExtra(Update.EXTRAS_DEVICE_NAME);
        String address = getIntent().getStringExtra(Update.EXTRAS_DEVICE_ADDRESS);
        getSupportFragmentManager().beginTransaction()
                .add(ID_FRAGMENT_CONTAINER, Update.newInstance(BleDevicesList.ota_main, name, address)).commit();
    }
}
