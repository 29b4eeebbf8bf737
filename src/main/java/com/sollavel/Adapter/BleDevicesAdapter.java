/*
 * Backs a list of scanned Bluetooth LE devices, showing each device's saved name, address and
 * latest signal strength in dBm. A scan callback feeds addDevice, which appends unseen devices and
 * records their name and RSSI. It refreshes the list for repeat sightings, at most once per
 * interval. getView reads the device list, the name map and the RSSI map together, so all three
 * are keyed by the same BluetoothDevice objects. Devices found in BleDevicesList.pairedDevices get
 * a red " [Paired device]" suffix after their name.
 */
package com.sollavel.Adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollavel.Fragment.BleDevicesList;
import com.sollavel.Log.Log;
import com.sollavel.R;

import java.util.ArrayList;
import java.util.HashMap;

public class BleDevicesAdapter extends BaseAdapter {
    public static final String TAG = BleDevicesAdapter.class.getSimpleName();

    /**
     * Latest RSSI per device, overwritten on every sighting so a row shows the most recent
     * reading, not the first.
     */
    private final HashMap<BluetoothDevice, Integer> rssiMap = new HashMap<>();
    private final LayoutInflater inflater;
    private ArrayList<BluetoothDevice> leDevices;
    /**
     * Name given when a device was first added; later calls to addDevice for the same device do
     * not change it.
     */
    private HashMap<BluetoothDevice, String> deviceNameMapping;

    /**
     * Minimum gap in milliseconds between list refreshes triggered by repeat sightings.
     */
    private long refreshInterval = 500;
    private long refreshTimeStamp = 0;

    public  BleDevicesAdapter(Context context) {
        super();
        leDevices = new ArrayList<>();
        deviceNameMapping = new HashMap<>();
        inflater = LayoutInflater.from(context);
        refreshTimeStamp = System.currentTimeMillis();
    }

    /**
     * A new device is appended without a refresh call. A known device refreshes the list only if
     * more than refreshInterval ms have passed since the last refresh: with the stamp at 1000 and
     * a 500 ms interval, a sighting at 1400 or 1500 does nothing and one at 1501 refreshes and
     * moves the stamp to 1501. In both cases the RSSI is stored.
     */
    public void addDevice(BluetoothDevice device, int rssi, String savedName) {
        if (!leDevices.contains(device)){
            Log.i(TAG,"Scanned device, name: "+savedName+", address: "+device.getAddress());
            leDevices.add(device);
            deviceNameMapping.put(device, savedName);
        } else {
            // Refresh the list at most once per refresh interval
            long currentStamp = System.currentTimeMillis();
            if (currentStamp - refreshTimeStamp > refreshInterval){
                refreshTimeStamp = currentStamp;
                notifyDataSetChanged();
            }

        }
        rssiMap.put(device, rssi);

    }

    /**
     * Returns the live list, so changes by the caller show up in this adapter.
     */
    public ArrayList<BluetoothDevice> returnDevices(){
        return this.leDevices;
    }

    public BluetoothDevice getDevice(int position) {
        return leDevices.get(position);
    }

    /**
     * Only the device list is replaced; the name and RSSI maps keep their entries, and the list
     * view is not told to refresh here.
     */
    public void clear() {
        leDevices.clear();
        leDevices = null;
        leDevices = new ArrayList<BluetoothDevice>();
    }

    @Override
    public int getCount() {
        return leDevices.size();
    }

    @Override
    public Object getItem(int i) {
        return leDevices.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reuses the recycled row and its cached TextViews when the list passes one in, so
        // findViewById runs only once per inflated row.
        ViewHolder viewHolder;
        // General ListView optimization code.
        if (view == null) {
            view = inflater.inflate(R.layout.ble_devices_adapter, null);
            viewHolder = new ViewHolder();
            viewHolder.deviceAddress = (TextView)view.findViewById(R.id.device_address);
            viewHolder.deviceName = (TextView)view.findViewById(R.id.device_name);
            viewHolder.deviceRssi = (TextView)view.findViewById(R.id.device_rssi);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)view.getTag();
        }

        BluetoothDevice device = leDevices.get(i);
        String deviceName = deviceNameMapping.get(device);
        // A missing name is shown as "Unknown"; a stored empty name skips this and reaches the
        // unknown_device resource in the last branch below.
        if (deviceNameMapping.get(device) == null){
            deviceName = "Unknown";
        } else {
            deviceName = deviceNameMapping.get(device);
        }

        // The name goes in first with setText and the colored suffix is appended after it, so only
        // the suffix is red.
        if (BleDevicesList.pairedDevices.contains(device)){
            Spannable spanDeviceName = new SpannableString(deviceName);
            viewHolder.deviceName.setText(spanDeviceName);
            Spannable spanSpecial = new SpannableString(" [Paired device]");
            spanSpecial.setSpan(new ForegroundColorSpan(Color.RED), 0, spanSpecial.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.deviceName.append(spanSpecial);
        } else if(deviceName != null && deviceName.length() > 0){
            viewHolder.deviceName.setText(deviceName);
        } else {
            viewHolder.deviceName.setText(R.string.unknown_device);
        }
        viewHolder.deviceAddress.setText(device.getAddress());
        // String.valueOf prints "null" if no RSSI was stored for the device.
        viewHolder.deviceRssi.setText(String.valueOf(rssiMap.get(device)) + " dBm");
        return view;
    }

    private static class ViewHolder {
        TextView deviceName;
        TextView deviceAddress;
        TextView deviceRssi;
    }

}
