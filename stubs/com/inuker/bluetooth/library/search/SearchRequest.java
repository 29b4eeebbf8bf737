/* Stand-in for BluetoothKit's SearchRequest (com.inuker.bluetooth.library): the scan phases; the search lasts
 * their sum. */
package com.inuker.bluetooth.library.search;

/**
 * Only the summed duration is kept, where BluetoothKit keeps each phase in order.
 */
public class SearchRequest {
    public final int duration;

    private SearchRequest(int duration) {
        this.duration = duration;
    }

    public static class Builder {
        private int duration;

        public Builder searchBluetoothClassicDevice(int duration) {
            this.duration += duration;
            return this;
        }

        public Builder searchBluetoothLeDevice(int duration) {
            this.duration += duration;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(duration);
        }
    }
}
