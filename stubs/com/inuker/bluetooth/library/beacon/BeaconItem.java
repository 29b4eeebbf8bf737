/* Stand-in for BluetoothKit's BeaconItem (com.inuker.bluetooth.library): one advertising data item, its AD type
 * and the bytes after the type. */
package com.inuker.bluetooth.library.beacon;

public class BeaconItem {
    public int len;
    public int type;
    public byte[] bytes;
}
