/* Stand-in for BluetoothKit's BleConnectOptions (com.inuker.bluetooth.library). */
package com.inuker.bluetooth.library.connect.options;

/**
 * Keeps only connectTimeout; the discovery setters drop their argument, unlike BluetoothKit's.
 */
public class BleConnectOptions {
    public final int connectTimeout;

    private BleConnectOptions(Builder builder) {
        connectTimeout = builder.connectTimeout;
    }

    public static class Builder {
        private int connectTimeout = 10000;

        public Builder setConnectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Builder setServiceDiscoverRetry(int retry) {
            return this;
        }

        public Builder setServiceDiscoverTimeout(int timeout) {
            return this;
        }

        public BleConnectOptions build() {
            return new BleConnectOptions(this);
        }
    }
}
