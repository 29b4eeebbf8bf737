/* Stand-in for the vendor OTA library's facade (com.amiccom.ota_library.OTA.OTA_Main), written from its callers.
 * No radio is used. The update targets in reach are named by the setting ota.targets, "name@AA:BB:CC:DD:EE:FF"
 * separated by commas. After connect and service discovery the target asks for OTA or three-byte mode
 * (ProcedureChoose), then for flow 1 or 2 when flow selection is on (selectFlow), and reports that it is ready; while
 * the service stays bound it keeps that choice, so a reconnection is ready at once. importFile reads and checks the
 * firmware file; StartUpdate sends the bytes in blocks (slow or fast), reporting the direction, the progress and the
 * result. In the three-byte mode the target answers only on its own UUIDs, those that UuidManager holds by default.
 * Every callback comes on the main thread. Error codes: 3, 4 and 6 a three-byte UUID that the target does not have,
 * 10 missing or empty file, 12 no file to send, 27 link lost during a transfer. */
package com.amiccom.ota_library.OTA;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amiccom.ota_library.Ble.BleManager;
import com.amiccom.ota_library.Ble.BleServiceListener;
import com.amiccom.ota_library.Tools.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class OTA_Main {
    public static final int ENABLING_OTA_FUNCTION = 0;
    public static final int DEVICE_IS_READY = 1;
    public static final int UPDATE_IS_COMPLETE = 2;
    public static final int FLOW2_DEVICE_IS_READY_FOR_BIN1 = 3;
    public static final int FLOW2_DEVICE_IS_READY_FOR_BIN2 = 4;
    public static final int FEATURE_TYPE_FLOW_SELECT = 1;
    public static final UUID UUID_OTA_SERVICE = UUID.fromString("0000fee0-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_OTA_CMD = UUID.fromString("0000fee1-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_OTA_DATA = UUID.fromString("0000fee2-0000-1000-8000-00805f9b34fb");
    private static final String TAG = "OTA_Main";
    private static final int BLOCK = 256;
    /** The simulated target's service and characteristics of the three-byte mode. */
    private static final Uuid THREE_BYTE_TARGET = new Uuid(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"),
            UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"));
    private static final long STEP_MS = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final BluetoothAdapter adapter;
    private final List<String> names = new ArrayList<>();
    private final List<String> addresses = new ArrayList<>();
    private final BleManager bleManager;
    private final BluetoothGattService otaService = new BluetoothGattService(UUID_OTA_SERVICE,
            BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private OTAMainScanListener scanListener;
    private ServiceConnectionListener serviceConnectionListener;
    private ProcedureListener procedureListener;
    private ErrorReportListener errorReportListener;
    private TransferringDirectionListener directionListener;
    private NotificationListener notificationListener;
    private boolean scanning;
    private boolean serviceConnected;
    private boolean flowSelection;
    private int flowType;
    /** The flow that the target was made ready for while the service is bound; 0 before the user chose. */
    private int chosenFlow;
    private int speedMode = 1;
    private final byte[][] files = new byte[3][];
    private final int[] fileState = new int[3];
    private int phase;
    private int complete;
    private int sent;
    private boolean transferring;
    private String status = "";

    public OTA_Main(Activity activity) {
        this.activity = activity;
        adapter = ((BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        for (String target : System.getProperty("ota.targets", "").split(",")) {
            int at = target.lastIndexOf('@');
            if (at < 0) continue;
            names.add(target.substring(0, at).trim());
            addresses.add(target.substring(at + 1).trim().toUpperCase());
        }
        otaService.addCharacteristic(new BluetoothGattCharacteristic(UUID_OTA_CMD,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_INDICATE, 0));
        otaService.addCharacteristic(new BluetoothGattCharacteristic(UUID_OTA_DATA,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, 0));
        bleManager = new BleManager(adapter, addresses, this::askMode, this::linkLost);
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return adapter;
    }

    public BleManager getBleManager() {
        return bleManager;
    }

    public void setOTAMainScanListener(OTAMainScanListener listener) {
        scanListener = listener;
    }

    public void setBleServiceListener(BleServiceListener listener) {
        bleManager.setListener(listener);
    }

    public void setServiceConnectionListener(ServiceConnectionListener listener) {
        serviceConnectionListener = listener;
    }

    public void setOTAMainProcedureListener(ProcedureListener listener) {
        procedureListener = listener;
    }

    public void setErrorReportListener(ErrorReportListener listener) {
        errorReportListener = listener;
    }

    public void setTransferringDirectionListener(TransferringDirectionListener listener) {
        directionListener = listener;
    }

    public void setNotificationListener(NotificationListener listener) {
        notificationListener = listener;
    }

    public boolean getScanningState() {
        return scanning;
    }

    /** Reports each target as it advertises, once a second, while the scan lasts. */
    public void startScan() {
        if (!adapter.isEnabled() || scanning) return;
        scanning = true;
        handler.postDelayed(this::advertise, STEP_MS);
    }

    private void advertise() {
        if (!scanning) return;
        for (int i = 0; i < addresses.size() && scanning && scanListener != null; i++) {
            scanListener.onLeScanListener(adapter.getRemoteDevice(addresses.get(i)), -40 - 7 * i, new byte[0], names.get(i));
        }
        handler.postDelayed(this::advertise, 1000);
    }

    public void stopScan() {
        scanning = false;
    }

    public void bindBleService() {
        handler.post(() -> {
            serviceConnected = true;
            if (serviceConnectionListener != null) serviceConnectionListener.onServiceConnected();
        });
    }

    public void unBindBleService() {
        if (!serviceConnected) return;
        serviceConnected = false;
        chosenFlow = 0;
        bleManager.disconnect();
        if (serviceConnectionListener != null) serviceConnectionListener.onServiceDisconnected();
    }

    public boolean isServiceConnected() {
        return serviceConnected;
    }

    public void onDestroy() {
        stopScan();
        StopUpdateProcedure();
        unBindBleService();
    }

    public void newProcedure() {
        handler.removeCallbacksAndMessages(null);
        flowType = 0;
        files[1] = files[2] = null;
        fileState[1] = fileState[2] = 0;
        phase = 1;
        complete = 0;
        transferring = false;
        status = "";
    }

    public void enableFlowSelection(boolean enable) {
        flowSelection = enable;
    }

    public boolean getEnableFlowSelection() {
        return flowSelection;
    }

    public int getFlowType() {
        return flowType;
    }

    public void SpeedModeSetting(int mode) {
        speedMode = mode;
    }

    public void SetDecryptionKey(String key) {
        Log.i(TAG, "SetDecryptionKey(" + key + "); the simulated targets take the file as it is");
    }

    public void DeleteDecryptionKey() {
        Log.i(TAG, "decryption key deleted");
    }

    private void askMode() {
        if (chosenFlow != 0) {
            ready(chosenFlow);
        } else if (procedureListener != null) {
            procedureListener.onOTAModeChoosing();
        }
    }

    /** 0 OTA, then flow 1 or, with flow selection on, the flow the user picks; 1 the three-byte mode. */
    public void ProcedureChoose(int mode) {
        if (mode == 1) {
            ready(3);
        } else if (flowSelection) {
            handler.post(() -> {
                if (procedureListener != null) procedureListener.FeatureSupported(FEATURE_TYPE_FLOW_SELECT);
            });
        } else {
            ready(1);
        }
    }

    public void selectFlow(int flow) {
        ready(flow);
    }

    public void reOTARequest() {
        phase = 1;
        ready(flowType);
    }

    private void ready(int flow) {
        flowType = flow;
        chosenFlow = flow;
        report(flow == 2 ? (phase == 1 ? FLOW2_DEVICE_IS_READY_FOR_BIN1 : FLOW2_DEVICE_IS_READY_FOR_BIN2) : DEVICE_IS_READY);
    }

    private void report(int state) {
        handler.post(() -> {
            if (procedureListener != null) procedureListener.onRemoteDeviceInformationChecked(flowType, state, otaService);
        });
    }

    /** Slot 1 holds the single bin or the Lib bin, slot 2 the App bin. */
    public void importFile(File file, int slot) {
        byte[] data = null;
        try {
            if (file != null && file.isFile()) data = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            Log.i(TAG, "importFile: " + e);
        }
        files[slot] = data != null && data.length > 0 ? data : null;
        fileState[slot] = files[slot] != null ? 0 : slot;
        if (files[slot] == null) error(10, file + " is missing or empty");
    }

    /** 0 when every file the flow needs is good; 1 or 2 names the bad slot. */
    public int isTheImportedFileValid() {
        if (fileState[1] != 0) return 1;
        return flowType == 2 ? fileState[2] : 0;
    }

    public boolean StartUpdate() {
        int slot = flowType == 2 ? phase : 1;
        if (transferring || bleManager.getGattState() != 0 || files[slot] == null) {
            error(12, "Please select a file");
            return false;
        }
        if (flowType == 3) {
            Uuid given = new UuidManager(activity).get();
            if (!given.getUUID_UPDATE_CODE_SERVICE().equals(THREE_BYTE_TARGET.getUUID_UPDATE_CODE_SERVICE())) {
                error(3, "no service " + given.getUUID_UPDATE_CODE_SERVICE());
                return false;
            }
            if (!given.getUUID_RESP_INDICATION_CHARACTERISTIC().equals(THREE_BYTE_TARGET.getUUID_RESP_INDICATION_CHARACTERISTIC())) {
                error(4, "no characteristic " + given.getUUID_RESP_INDICATION_CHARACTERISTIC());
                return false;
            }
            if (!given.getUUID_WRITE_CODE_REQUEST_CHARACTERISTIC().equals(THREE_BYTE_TARGET.getUUID_WRITE_CODE_REQUEST_CHARACTERISTIC())) {
                error(6, "no characteristic " + given.getUUID_WRITE_CODE_REQUEST_CHARACTERISTIC());
                return false;
            }
        }
        transferring = true;
        complete = 0;
        sent = 0;
        final byte[] data = files[slot];
        final int blocks = (data.length + BLOCK - 1) / BLOCK;
        status = "";
        handler.post(() -> {
            if (procedureListener != null) procedureListener.onProgressInit(blocks);
            direction(0);
            sendNext(slot, blocks);
        });
        return true;
    }

    private void sendNext(final int slot, final int blocks) {
        if (!transferring) return;
        if (sent == blocks) {
            direction(1);
            transferring = false;
            if (flowType == 2 && slot == 1) {
                phase = 2;
                ready(2);
                return;
            }
            complete = 1;
            phase = 1;
            // a three-byte target reports its result only through onProcedureFinished
            if (flowType != 3) report(UPDATE_IS_COMPLETE);
            handler.post(() -> {
                if (procedureListener != null) procedureListener.onProcedureFinished(true);
            });
            return;
        }
        sent++;
        status = " (block " + sent + "/" + blocks + ")";
        direction(2);
        if (procedureListener != null) procedureListener.onProgressUpdate(sent, blocks);
        if (notificationListener != null) notificationListener.SetProgress(sent * 100 / blocks + "%");
        handler.postDelayed(() -> sendNext(slot, blocks), speedMode == 0 ? 60 : 15);
    }

    private void direction(int direction) {
        if (directionListener != null) directionListener.PacketTransferring(direction);
    }

    public int isUpdateComplete() {
        return complete;
    }

    public String getProcedureStatus() {
        return status;
    }

    /** Stops a transfer quietly: the caller asked for it. */
    public void StopUpdateProcedure() {
        transferring = false;
    }

    private void linkLost() {
        if (!transferring) return;
        transferring = false;
        phase = 1;
        error(27, "link lost during the transfer");
    }

    private void error(int code, String message) {
        Log.i(TAG, "ErrorReport(" + code + ", " + message + ")");
        if (errorReportListener != null) errorReportListener.ErrorReport(code, message);
    }
}
