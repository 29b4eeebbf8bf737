/*
 * Hands out one shared BluetoothClient, built lazily on the first getClient call with the
 * application context.
 */
package com.ralterix.thermometer.AnewActivity.old;

import com.inuker.bluetooth.library.BluetoothClient;
import com.ralterix.thermometer.MyApplication;

/**
 * The one Bluetooth client of the app.
 */
public class ClientManager {
    private static BluetoothClient mClient;

    public static BluetoothClient getClient() {
        if (mClient == null) {
            synchronized (ClientManager.class) {
                // The second null check stops two threads that both passed the first check from
                // each building a client.
                if (mClient == null) mClient = new BluetoothClient(MyApplication.myApplication);
            }
        }
        return mClient;
    }
}
