/* Stand-in for BluetoothKit's BluetoothClient (com.inuker.bluetooth.library): scan, connect, notify and write, with
 * every answer on the main thread. No radio is used: the devices in reach are the Peripherals added here
 * (the simulated monitor named by the settings, see monitor.SimulatedMonitor). Bluetooth is on or off as the phone's
 * adapter is; openBluetooth turns the adapter on. Connect status 2 is connected, 1 connecting, 0 not; listeners hear 0x10 and 0x20. */
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners and notify routes belong to each client, but the device list and connect statuses are
 * static, shared by every instance.
 */
public class BluetoothClient {
    public static final int STATUS_CONNECTED = 0x10;
    public static final int STATUS_DISCONNECTED = 0x20;
    private static final int REQUEST_SUCCESS = 0;
    private static final int REQUEST_FAILED = -1;
    private static final long STEP_MS = 300;

    private static final List<Peripheral> PERIPHERALS = new CopyOnWriteArrayList<>();
    private static final Map<String, Integer> STATUS = Collections.synchronizedMap(new HashMap<>());
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, List<BleConnectStatusListener>> statusListeners = new HashMap<>();
    private final List<BluetoothStateListener> stateListeners = new ArrayList<>();
    private final Map<String, BleNotifyResponse> notifyResponses = new HashMap<>();
    private SearchResponse searching;
    private Runnable searchEnd;

    public BluetoothClient(Context context) {
        Peripheral device = monitor.SimulatedMonitor.fromSettings();
        if (device != null) PERIPHERALS.add(device);
    }

    /** Puts a (simulated) device in reach. */
    public static void addPeripheral(Peripheral peripheral) {
        PERIPHERALS.add(peripheral);
    }


    public static void removePeripheral(Peripheral peripheral) {
        PERIPHERALS.remove(peripheral);
    }

    public static List<String> connectedAddresses() {
        List<String> macs = new ArrayList<>();
        synchronized (STATUS) {
            for (Map.Entry<String, Integer> e : STATUS.entrySet()) if (e.getValue() == 2) macs.add(e.getKey());
        }
        return macs;
    }

    private static Peripheral find(String mac) {
        for (Peripheral p : PERIPHERALS) if (p.getAddress().equalsIgnoreCase(mac)) return p;
        return null;
    }

    public boolean isBluetoothOpened() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean openBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) return false;
        if (!adapter.isEnabled() && adapter.enable()) {
            for (BluetoothStateListener l : new ArrayList<>(stateListeners)) main.post(() -> l.onBluetoothStateChanged(true));
        }
        return true;
    }

    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        stateListeners.add(listener);
    }

    public void unregisterBluetoothStateListener(BluetoothStateListener listener) {
        stateListeners.remove(listener);
    }

    public void search(SearchRequest request, final SearchResponse response) {
        stopSearch();
        searching = response;
        main.post(response::onSearchStarted);
        long at = STEP_MS;
        for (final Peripheral p : PERIPHERALS) {
            main.postDelayed(() -> {
                if (searching == response) {
                    // Found devices come at 300 ms steps with a fixed RSSI of -50, not from a
                    // radio scan.
                    response.onDeviceFounded(new SearchResult(p.getName(), p.getAddress(), -50, p.getScanRecord()));
                }
            }, at);
            at += STEP_MS;
        }
        searchEnd = () -> {
            if (searching == response) {
                searching = null;
                response.onSearchStopped();
            }
        };
        // The search ends after the last device or request.duration, whichever is later.
        main.postDelayed(searchEnd, Math.max(at, request.duration));
    }

    public void stopSearch() {
        if (searching != null) {
            SearchResponse response = searching;
            searching = null;
            main.removeCallbacks(searchEnd);
            main.post(response::onSearchCanceled);
        }
    }

    public int getConnectStatus(String mac) {
        Integer status = STATUS.get(mac);
        return status == null ? 0 : status;
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> list = statusListeners.get(mac);
        if (list == null) statusListeners.put(mac, list = new ArrayList<>());
        if (!list.contains(listener)) list.add(listener);
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> list = statusListeners.get(mac);
        if (list != null) list.remove(listener);
    }

    private void reportStatus(String mac, int status) {
        List<BleConnectStatusListener> list = statusListeners.get(mac);
        if (list != null) for (BleConnectStatusListener l : new ArrayList<>(list)) l.onConnectStatusChanged(mac, status);
    }

    public void connect(final String mac, BleConnectOptions options, final BleConnectResponse response) {
        final Peripheral p = find(mac);
        if (getConnectStatus(mac) == 2) {
            main.post(() -> response.onResponse(REQUEST_SUCCESS, profile()));
            return;
        }
        STATUS.put(mac, 1);
        // An unknown address fails only after connectTimeout; a known one connects after 300 ms.
        main.postDelayed(() -> {
            if (getConnectStatus(mac) != 1) return;
            if (p == null || !isBluetoothOpened()) {
                STATUS.put(mac, 0);
                response.onResponse(REQUEST_FAILED, null);
                return;
            }
            STATUS.put(mac, 2);
            p.onConnected((service, character, value) -> main.post(() -> {
                BleNotifyResponse r = notifyResponses.get(key(mac, service, character));
                if (r != null && getConnectStatus(mac) == 2) r.onNotify(service, character, value);
            }));
            reportStatus(mac, STATUS_CONNECTED);
            response.onResponse(REQUEST_SUCCESS, profile());
        }, p == null ? options.connectTimeout : STEP_MS);
    }

    private static BleGattProfile profile() {
        // The profile lists no services, unlike BluetoothKit, which gives the discovered ones.
        return new BleGattProfile(new ArrayList<>());
    }

    public void disconnect(final String mac) {
        Integer was = STATUS.put(mac, 0);
        if (was != null && was == 2) {
            Peripheral p = find(mac);
            if (p != null) p.onDisconnected();
            main.post(() -> reportStatus(mac, STATUS_DISCONNECTED));
        }
    }

    private static String key(String mac, UUID service, UUID character) {
        return mac.toUpperCase() + "/" + service + "/" + character;
    }

    public void notify(String mac, UUID service, UUID character, final BleNotifyResponse response) {
        final boolean ok = getConnectStatus(mac) == 2;
        // Notify succeeds for any service and characteristic of a connected device; the peripheral
        // decides what it sends.
        if (ok) notifyResponses.put(key(mac, service, character), response);
        main.post(() -> response.onResponse(ok ? REQUEST_SUCCESS : REQUEST_FAILED));
    }

    public void unnotify(String mac, UUID service, UUID character, final BleUnnotifyResponse response) {
        notifyResponses.remove(key(mac, service, character));
        main.post(() -> response.onResponse(REQUEST_SUCCESS));
    }

    public void write(String mac, final UUID service, final UUID character, final byte[] value, final BleWriteResponse response) {
        final Peripheral p = find(mac);
        // Writes go to the peripheral for any UUID; only the connection is checked.
        final boolean ok = p != null && getConnectStatus(mac) == 2;
        main.post(() -> {
            if (ok) p.onWrite(service, character, value);
            response.onResponse(ok ? REQUEST_SUCCESS : REQUEST_FAILED);
        });
    }
}
