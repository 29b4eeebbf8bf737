/* Stand-in for BluetoothKit's BluetoothUtils (com.inuker.bluetooth.library): the BLE devices now connected. */
package com.inuker.bluetooth.library.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.inuker.bluetooth.library.BluetoothClient;

import java.util.ArrayList;
import java.util.List;

public class BluetoothUtils {
    public static List<BluetoothDevice> getConnectedBluetoothLeDevices() {
        List<BluetoothDevice> devices = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) return devices;
        // Only the addresses BluetoothClient records count here, while BluetoothKit asks
        // BluetoothManager for GATT-connected devices.
        for (String mac : BluetoothClient.connectedAddresses()) devices.add(adapter.getRemoteDevice(mac));
        return devices;
    }
}
