/* Stand-in for the vendor OTA library's procedure listener (com.amiccom.ota_library), written from its callers. */
package com.amiccom.ota_library.OTA;

import android.bluetooth.BluetoothGattService;

public interface ProcedureListener {
    void onProgressInit(int max);

    void onOTAModeChoosing();

    void onRemoteDeviceInformationChecked(int mode, int status, BluetoothGattService otaService);

    void onProgressUpdate(double done, double total);

    void FeatureSupported(int feature);

    void onProcedureFinished(boolean success);

    void onProcedureEnd();
}
