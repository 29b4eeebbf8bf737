/* Stand-in for BluetoothKit's SearchResult (com.inuker.bluetooth.library): a found device with its scan record. */
package com.inuker.bluetooth.library.search;

public class SearchResult {
    private final String name;
    private final String address;
    public int rssi;
    public byte[] scanRecord;

    public SearchResult(String name, String address, int rssi, byte[] scanRecord) {
        this.name = name;
        this.address = address;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
