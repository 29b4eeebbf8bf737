package com.ralterix.thermometer.AnewActivity.popup;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Explains a device that is bound but not connected.
 */
public class BluetoothContentPopup extends BlandStep1Xpopup {

    public BluetoothContentPopup(@NonNull Context context) {
        super(context, "设备未连接", "请打开血压计并靠近手机，设备开机后会自动连接。", "我知道了", null);
    }
}
