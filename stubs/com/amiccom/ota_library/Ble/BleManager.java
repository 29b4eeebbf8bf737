/* Stand-in for the vendor OTA library's BLE link (com.amiccom.ota_library). No radio is used: connect succeeds for the
 * simulated update targets that OTA_Main reads from the setting ota.targets, and every answer comes on the main thread. */
package com.amiccom.ota_library.Ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BleManager {
    private static final long STEP_MS = 300;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothAdapter adapter;
    private final List<String> targets;
    private final Runnable onLinkUp;
    private final Runnable onLinkDown;
    private BleServiceListener listener;
    private int connectionState = BluetoothProfile.STATE_DISCONNECTED;
    private int gattState = 1;

    public BleManager(BluetoothAdapter adapter, List<String> targetAddresses, Runnable onLinkUp, Runnable onLinkDown) {
        this.adapter = adapter;
        this.targets = targetAddresses;
        this.onLinkUp = onLinkUp;
        this.onLinkDown = onLinkDown;
    }

    public void setListener(BleServiceListener listener) {
        this.listener = listener;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return adapter;
    }

    public int getConnectionState() {
        return connectionState;
    }

    public void setConnectionState(int state) {
        connectionState = state;
    }

    public int getGattState() {
        return gattState;
    }

    public boolean connect(Context context, String address) {
        if (!adapter.isEnabled() || !targets.contains(address)) return false;
        connectionState = BluetoothProfile.STATE_CONNECTING;
        handler.postDelayed(() -> {
            if (connectionState != BluetoothProfile.STATE_CONNECTING) return;
            connectionState = BluetoothProfile.STATE_CONNECTED;
            if (listener != null) listener.onConnected();
            handler.postDelayed(() -> {
                if (connectionState != BluetoothProfile.STATE_CONNECTED) return;
                gattState = 0;
                if (listener != null) listener.onServiceDiscovered();
                onLinkUp.run();
            }, STEP_MS);
        }, STEP_MS);
        return true;
    }

    public void disconnect() {
        handler.removeCallbacksAndMessages(null);
        boolean wasUp = connectionState != BluetoothProfile.STATE_DISCONNECTED;
        connectionState = BluetoothProfile.STATE_DISCONNECTED;
        gattState = 1;
        if (!wasUp) return;
        onLinkDown.run();
        handler.post(() -> {
            if (listener != null) listener.onDisconnected();
        });
    }

    public void close() {
        handler.removeCallbacksAndMessages(null);
        gattState = 1;
    }
}
