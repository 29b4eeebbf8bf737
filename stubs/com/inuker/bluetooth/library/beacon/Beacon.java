/* Stand-in for BluetoothKit's Beacon (com.inuker.bluetooth.library): splits a scan record into its length-type-data
 * items. */
package com.inuker.bluetooth.library.beacon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Beacon {
    public byte[] mBytes;
    public List<BeaconItem> mItems = new ArrayList<>();

    public Beacon(byte[] scanRecord) {
        mBytes = scanRecord;
        if (scanRecord == null) return;
        int i = 0;
        while (i < scanRecord.length) {
            int len = scanRecord[i] & 0xFF;
            if (len == 0 || i + len >= scanRecord.length) break;
            BeaconItem item = new BeaconItem();
            item.len = len;
            item.type = scanRecord[i + 1] & 0xFF;
            item.bytes = Arrays.copyOfRange(scanRecord, i + 2, i + 1 + len);
            mItems.add(item);
            i += len + 1;
        }
    }
}
