package com.ralterix.thermometer.AnewActivity.old;

import com.inuker.bluetooth.library.BluetoothClient;
import com.ralterix.thermometer.MyApplication;

/**
 * 全局唯一的蓝牙客户端
 */
public class ClientManager {
    private static BluetoothClient mClient;

    public static BluetoothClient getClient() {
        if (mClient == null) {
            synchronized (ClientManager.class) {
                if (mClient == null) mClient = new BluetoothClient(MyApplication.myApplication);
            }
        }
        return mClient;
    }
}
