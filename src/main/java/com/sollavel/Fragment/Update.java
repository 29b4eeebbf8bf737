/*
 * Runs a Bluetooth LE firmware update session for one device by driving a shared OTA_Main through
 * its listeners. newInstance stores OTA_Main statically, and onCreate registers every listener,
 * binds the BLE service and starts two once-per-second loops: one watches the adapter, the other
 * counts reconnect and loading seconds. Connection, discovery, device checks, progress and results
 * arrive as callbacks that set buttons, menus, status text and dialogs, or a notification while
 * the fragment is paused. A disconnect leads to reconnection by bond or by scan, with timeouts
 * that end in a dialog or a Bluetooth reset, and a cyclic mode repeats updates over files taken
 * from a folder.
 */
package com.sollavel.Fragment;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;

import com.amiccom.ota_library.Ble.BleServiceListener;
import com.amiccom.ota_library.OTA.ErrorReportListener;
import com.amiccom.ota_library.OTA.NotificationListener;
import com.amiccom.ota_library.OTA.OTAMainScanListener;
import com.amiccom.ota_library.OTA.OTA_Main;
import com.amiccom.ota_library.OTA.ProcedureListener;
import com.amiccom.ota_library.OTA.ServiceConnectionListener;
import com.amiccom.ota_library.OTA.TransferringDirectionListener;
import com.amiccom.ota_library.OTA.Uuid;
import com.amiccom.ota_library.OTA.UuidManager;
import com.amiccom.ota_library.Tools.KakushiWaza;
import com.amiccom.ota_library.Tools.Log;
import com.sollavel.Dialog.ChooseOTAModeDialog;
import com.sollavel.Dialog.ControllableErrorDialog;
import com.sollavel.Dialog.ErrorDialog;
import com.sollavel.Dialog.FlowSelectionDialog;
import com.sollavel.FileChooser.FileChooser;
import com.sollavel.FileChooser.FileChooser2;
import com.sollavel.Log.BleLogMonitor;
import com.sollavel.MainActivity;
import com.sollavel.R;
import com.sollavel.UpdateActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Session state lives in instance fields, but ota_main, tvStatusBar, OTAService,
 * checkDeviceAddress and OTAmode are static. Static helpers such as updateStatusBar share them,
 * and each new instance from newInstance overwrites them.
 */
public class Update extends Fragment {
    /**
     * Wraps getActivity(); the result is null while the fragment is not attached to an activity,
     * for example before onAttach or after onDetach.
     */
    private androidx.fragment.app.FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    private static final String TAG = "Update";
    public static final String EXTRAS_DEVICE_NAME = "DEVICE_NAME";
    public static final String EXTRAS_DEVICE_ADDRESS = "DEVICE_ADDRESS";
    /**
     * Mode from the last onRemoteDeviceInformationChecked call; its branches treat 1 as single
     * bin, 2 as the Lib plus App pair and 3 as the three-byte procedure.
     */
    public static int OTAmode;
    /**
     * While true, the countDown loop writes the elapsed loading seconds into cdProgress.
     * showOTAuUID, check3byteUUID and onResume clear it once the main view is shown.
     */
    private boolean progressCdFlag = true;
    public static boolean lockBackPressed;
    public CountDownTimer discoverServiceCountDown;
    /**
     * Set only in onServiceDiscovered; onResume refreshes button states and file validity colours
     * only after discovery has happened.
     */
    private boolean isServiceDiscover = false;
    /**
     * Set first thing in onDestroy so timeout runnables that are still pending skip their dialogs
     * instead of using a fragment that is going away.
     */
    private boolean onDestroyed = false;
    /**
     * Static, so recoverScreen can redraw the UUID labels of the last checked device when the
     * fragment is rebuilt, without waiting for a new device check.
     */
    private static BluetoothGattService OTAService;
    private BluetoothGattCharacteristic writeCodeChar;
    /**
     * Only the first onConnected of this instance arms the 10 s service discovery timeout; later
     * reconnects skip it.
     */
    private boolean isFirstConnect = true;
    public static Set<BluetoothDevice> pairedDevices;
    private boolean serviceDiscoverCountDownFlag = false;
    private String deviceName;
    private String deviceAddress;
    ErrorDialog connectionTimeoutDialog;
    ErrorDialog serviceDiscoveryTimeoutDialog;
    /**
     * Set when StartUpdate accepts the start click. A later ready status then calls StartUpdate
     * again on its own after a reconnect, and the speed menu items stay disabled.
     */
    private boolean startUpdatingFlag = false; //ota update flag(別於procedure)
    /**
     * Last adapter state seen by rBleSwitchChecker. The on-to-off edge runs one immediate recovery
     * attempt, and the off-to-on edge rebinds the service.
     */
    private boolean bleSwitchStatus = true;
    /**
     * Raised when rBleSwitchChecker finds the adapter off; in this class only initialVariables
     * clears it.
     */
    public static boolean RecoverGatt = false;
    private static OTA_Main ota_main;
    /**
     * Address returned by getTheDeviceAddrWhichHadConnected; an empty string when no address
     * argument was given.
     */
    private static String checkDeviceAddress = "";
    private boolean STANDARD_OTA_EXIST = false;
    private boolean OTA_EXIST = false;
    private boolean THREE_BYTE_EXIST = false;
    /**
     * Keeps its value across the Setting round trip because replace with addToBackStack keeps this
     * instance and rebuilds only its view.
     */
    private boolean enteredSetting = false;//for onActivityCreated
    /**
     * Result of the last finished procedure. onResume uses it to choose between the success and
     * failure dialog when it returns to the foreground after a paused update.
     */
    private boolean saveLastFirmVerChkResult = false;
    /**
     * Gap in ms between first-connection attempts. With the counter limit of 2 in
     * serviceConnectionListener, the connection timeout dialog appears about 22 s after the
     * service connects.
     */
    private long fstConnRetryCountdownTime = 11000;
    /**
     * Set at the end of onDisconnected. Once true, a later onServiceConnected skips the
     * first-connection retry loop and its timeout dialog.
     */
    private boolean continueOnDisconnectedProcedure = false;
    /**
     * Set by activeDisconnect so the next onDisconnected also closes the GATT object of a
     * disconnect that this fragment asked for.
     */
    private boolean isActiveDisconnect = false;
    private static final String preserveDataInformation = "Preserve Data Info.";

    /**
     * Cyclic mode repeats updates over the bins found in the CyclicAutoOTA folder and moves
     * CyclicAutoUpdateCounter on after each successful round.
     */
    private boolean cyclicAutoUpdate = false;
    /**
     * Flow 1 bins, or the Lib bins in flow 2; the entry at CyclicAutoUpdateCounter is imported
     * into slot 1 for the current round.
     */
    private List<File> CyclicAutoUpdateFileList1;
    /**
     * App bins for flow 2, paired with CyclicAutoUpdateFileList1 by index and imported into slot
     * 2; null outside flow 2 cyclic mode.
     */
    private List<File> CyclicAutoUpdateFileList2;
    private NotificationManager manager;
    /**
     * One builder is shared by progress, result, Bluetooth reset and library notifications, so a
     * title set by one call stays until another call replaces it.
     */
    private NotificationCompat.Builder notificationBuilder;
    private Bitmap largeIcon;
    private Intent notificationIntent;
    private PendingIntent contentIntent;
    /**
     * Every post uses this id, so each new notification replaces the one before it instead of
     * stacking.
     */
    private static final int NOTIFICATION_ID = 1;

    /**
     * UI Widget
     */
    private TextView tvError;
    /**
     * Created by error 35, updated in place by later 35 reports and dismissed by 36; null means no
     * preserve-data dialog is on screen.
     */
    private ControllableErrorDialog preserveDataErrorDialog;
    private TextView tvConnectedDeviceName;
    private TextView tvConnectedMacAddress;
    private TextView tvCyclicAutoOTAMessage;
    private ImageView imgConnect;
    private ProgressBar pgbProgress;
    /**
     * Static so that updateStatusBar can write to it without an instance; it refers to the status
     * view of the most recently created view.
     */
    public static TextView tvStatusBar;
    private ProgressBar pgbLoading;

    private Button btnChooseFile;
    private Button btnChooseFile2;
    private Button btnStartUpdate;
    private TextView tvService;
    private TextView tvResp;
    private TextView tvWrite;
    private TextView tvPercent;
    private TextView cdProgress;
    private View viewMainView;

    private TextView tvStatusProgress;

    /**
     * Dialog from onProcedureEnd. It is kept so that onConnected, PopTheResetBlutoothDialog and
     * onResume can close it; onResume shows it again when its tag is null, meaning it is not
     * currently added.
     */
    private ErrorDialog procedureEndDialog;
    private MenuItem slowUpdateMode;
    private MenuItem fastUpdateMode;
    private MenuItem miCycleMode;
    private MenuItem miCloseCycleMode;
    private MenuItem showSpeedMode;
    private MenuItem miLogRecordingOpen;
    private MenuItem miLogRecordingClose;
    /**
     * Set in onPause and cleared in onResume. While true, results and reset requests go to the
     * notification instead of dialogs.
     */
    private boolean pauseUpdating = false;
    /**
     * True while the reset-Bluetooth dialog is open; rBleSwitchChecker skips all recovery steps
     * during that time.
     */
    private boolean btResetDialogPopped = false;
    /**
     * Set to 1 when the Bluetooth reset step ran while paused, so onResume shows the reset dialog;
     * 0 means no notice is pending.
     */
    private int reconnFailedNotifyTriggerPhase = 0;
    /**
     * Latest flow 2 status other than complete; the start click reads it to label which of the two
     * bins is loading.
     */
    private int OTAFlow2Status = OTA_Main.ENABLING_OTA_FUNCTION;

    private StringBuilder saveFiledataBuilder;
    public CountDownTimer firstScanAndReconnect;
    public CountDownTimer secondScanAndReconnect;

    private boolean startConnectFlag = false;
    /**
     * Static flag; when true, onResume skips its paused-update handling and only clears it.
     */
    public static boolean fileChoosing = false;

    private Timer timer;
    private TimerTask timerTask;
    private TimerTask timerTask2;
    /**
     * A Thread object that is never started; its Runnable body is posted to connectHandler and
     * reposts itself as the first-connection loop.
     */
    private Thread connectionTimeoutCountDown;
    /**
     * Set by severe errors 29 to 31 and cleared by onConnected; while true, onDisconnected neither
     * connects a bonded device nor starts a scan.
     */
    private boolean remoteSevereErrorOccurred = false;
    /**
     * Set when a cyclic round finishes; recoverConnection then waits 5000 ms instead of 1600 ms
     * before binding again, and clears it.
     */
    private boolean cyclicAutoUpdateNextPhaseFlag = false;
    /**
     * Turns on the reconnect seconds display in countDown. PopTheResetBlutoothDialog and
     * onConnected turn it off; onDisconnected and the adapter-on edge turn it on.
     */
    private boolean startCountDownFlag = false;
    /**
     * Seconds since the disconnect. Reaching a multiple of 30 triggers the Bluetooth reset step.
     */
    private int disconnectedCountDownTimer = 0;
    /**
     * 0 selects slow and 1 fast; the value is mirrored in shared preferences under the speed_mode
     * key and passed to SpeedModeSetting.
     */
    private int SPEED_MODE; //initial setting:Fast mode
    private KakushiWaza kakushiWaza;
    Handler connectHandler = new Handler();
    /**
     * Seconds shown in cdProgress while loading; it is only ever incremented.
     */
    private int progressCdCounter = 0;
    /**
     * Seconds the adapter has stayed off, counted by rBleSwitchChecker; reset to 0 when the
     * adapter comes back on.
     */
    private int timerCounter = 0;
    /**
     * Wraps back to 0 in onProcedureFinished after the last file of the list.
     */
    private int CyclicAutoUpdateCounter = 0;//numbering from 0
    /**
     * Completed passes over the whole cyclic file list, shown in tvCyclicAutoOTAMessage.
     */
    private int TotalCycleCounter = 0;
    /**
     * One counter per severe error kind. A dialog is shown only while its counter is 0, and
     * dismissing it brings the counter back, so repeated reports do not stack dialogs.
     */
    private int severeDialog01Popped = 0;
    private int severeDialog02Popped = 0;
    private int severeDialog03Popped = 0;
    public static byte[] byteMatchToLock = new byte[3];

    private ErrorDialog severeErrorDialog01;
    private ErrorDialog severeErrorDialog02;
    private ErrorDialog severeErrorDialog03;
    private ErrorDialog slowModeChangeNotificationDialog;

    Handler fstConnHandler = new Handler();

    /**
     * Worker threads send timeout messages here so the dialogs are shown on this handler's looper.
     * what 1 is the connection timeout, and dismissing it leaves the screen through onBackPressed;
     * what 2 is the service discovery timeout, and dismissing it does nothing. Both dialogs are
     * kept in fields so onConnected and onServiceDiscovered can close them.
     */
    Handler hTimeoutChecker = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    connectionTimeoutDialog = ErrorDialog.newInstance(new ErrorDialog.onOneClickListener() {
                        @Override
                        public void onDismiss() {
                            getLifecycleActivity().onBackPressed();
                        }
                    }, R.string.connection_timeout, false);
                    connectionTimeoutDialog.show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                    break;
                case 2:
                    serviceDiscoveryTimeoutDialog = ErrorDialog.newInstance(new ErrorDialog.onOneClickListener() {
                        @Override
                        public void onDismiss() {
                        }
                    }, R.string.service_discovering_timeout, true);
                    serviceDiscoveryTimeoutDialog.show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Advertising interval statistics in milliseconds for one address, gathered only in cyclic
     * mode and logged after each finished round.
     */
    private class CyclicOTAInfo{
        long theLastScannedTiming;
        long shortestAdvInterval;
        long longestAdvInterval;
        boolean startDetect;

        /**
         * The timestamp starts at creation, so the first interval for a new address is only the
         * time since this entry was made.
         */
        CyclicOTAInfo() {
            theLastScannedTiming = System.currentTimeMillis();
            // Starts at 100 s, so the first real interval below 100 s replaces it.
            shortestAdvInterval = 100 * 1000;
            longestAdvInterval = 0;
            // startDetect false marks that the next interval spans a connection; that interval
            // must not count as the longest, and the flag turns true again on that sighting.
            startDetect = true;
        }

        @Override
        public String toString() {
            return "shortest: " + String.valueOf(shortestAdvInterval) + ", longest: " + String.valueOf(longestAdvInterval);
        }
    }
    /**
     * Address to statistics; created fresh each time cycle mode is switched on and null before
     * that.
     */
    private Map<String, CyclicOTAInfo> advIntervalRecorder;

    private OTAMainScanListener otaMainScanListener = new OTAMainScanListener() {
        // Called for each scan result. A hit on the target address stops the scan and connects
        // only while the manager reports disconnected, so repeated results do not start a second
        // connect.
        @Override
        public void onLeScanListener(BluetoothDevice device, int rssi, byte[] scanRecord, String deviceName) {
            Log.v(TAG, "Device Name: " + deviceName + ", Address: " + device.getAddress() + ", rssi: " + rssi);
            if (deviceAddress.equals(device.getAddress())){
                ota_main.stopScan();
                Update.this.deviceName = deviceName;
                if (ota_main.getBleManager().getConnectionState() == BluetoothProfile.STATE_DISCONNECTED){
                    ota_main.getBleManager().connect(getLifecycleActivity(), deviceAddress);
                }
            }
            // Statistics are kept only for signals stronger than -70 dBm while in cyclic mode.
            // Example: a new address gets an entry stamped now, so its first interval of about 0
            // only feeds longest. A sighting 250 ms later sets both longest and shortest to 250.
            // After onConnected clears startDetect, the next sighting skips longest because its
            // interval includes the connection time.
            if (rssi > -70 && cyclicAutoUpdate && advIntervalRecorder != null){
                CyclicOTAInfo cyclicOTAInfo;
                boolean isNewDevice = false;
                if (advIntervalRecorder.get(device.getAddress()) != null) {
                    cyclicOTAInfo = advIntervalRecorder.get(device.getAddress());
                } else {
                    cyclicOTAInfo = new CyclicOTAInfo();
                    isNewDevice = true;
                }
                long currentDetected = System.currentTimeMillis();
                long interval = currentDetected - cyclicOTAInfo.theLastScannedTiming;
                if (cyclicOTAInfo.startDetect) {
                    if (interval > cyclicOTAInfo.longestAdvInterval) {
                        cyclicOTAInfo.longestAdvInterval = interval;
                    }
                } else {
                    cyclicOTAInfo.startDetect = true;
                }
                // Skipped for a new address, since its interval only measures the time since the
                // entry was created and not a real advertising gap.
                if (!isNewDevice && interval < cyclicOTAInfo.shortestAdvInterval) {
                    cyclicOTAInfo.shortestAdvInterval = interval;
                }
                cyclicOTAInfo.theLastScannedTiming = currentDetected;
                advIntervalRecorder.put(device.getAddress(), cyclicOTAInfo);
            }
        }
    };

    /**
     * ota_main is stored in the static field before the fragment exists, because onCreate uses it
     * at once; the name and address go in as arguments so they are kept with the fragment.
     */
    public static Update newInstance(OTA_Main ota_main, String deviceName, String deviceAddress) {
        Update.ota_main = ota_main;
        Update fragment = new Update();
        Bundle arguments = new Bundle();
        arguments.putString(EXTRAS_DEVICE_NAME, deviceName);
        arguments.putString(EXTRAS_DEVICE_ADDRESS, deviceAddress);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Sets up the session before any view exists: reads the arguments, holds a wake lock, starts
     * both one-second loops, resets the library procedure, attaches every listener and binds the
     * service.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment add its menu, with speed, cycle, log and setting items.
        setHasOptionsMenu(true);
        kakushiWaza = new KakushiWaza();

        if(getArguments() != null) {
            deviceName = getArguments().getString(EXTRAS_DEVICE_NAME);
            // checkDeviceAddress is written here as well, so the static getter sees the address as
            // soon as the arguments are read.
            checkDeviceAddress = deviceAddress = getArguments().getString(EXTRAS_DEVICE_ADDRESS);
        }

        // Screen-dim wake lock held for the whole session; onDestroy releases it.
        PowerManager pm = (PowerManager) getLifecycleActivity().getSystemService(Context.POWER_SERVICE);
        wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,TAG);
        wl.acquire();
        // Shared flag raised for the length of this screen; onDestroy sets it back to false.
        MainActivity.intoUpdate = true;
        // Starts rBleSwitchChecker one second from now; it then reposts itself every second.
        hBleSwitchChecker.postDelayed(rBleSwitchChecker, 1000);
        // With nothing stored, the default of 1 selects fast mode.
        SPEED_MODE = MainActivity.sharedPref.getInt(getString(R.string.speed_mode), 1);
        // Starts the countDown loop, which reposts itself every second until onDestroy clears
        // timerTaskHandler.
        timerTaskHandler.post(countDown);
        recordDataTransferred = new ArrayList<byte[]>();
        scannedDeviceList = new ArrayList<BluetoothDevice>();
        Log.i(TAG, "Starting new procedure");
        // The procedure is reset and all listeners are attached before bindBleService, so the
        // service callbacks that follow reach this fragment.
        ota_main.newProcedure();
        ota_main.setOTAMainScanListener(otaMainScanListener);
        ota_main.setBleServiceListener(bleServiceListener);
        ota_main.setErrorReportListener(errorReportListener);
        ota_main.setOTAMainProcedureListener(procedureListener);
        ota_main.setServiceConnectionListener(serviceConnectionListener);
        ota_main.setTransferringDirectionListener(transferringDirectionListener);
        ota_main.setNotificationListener(notificationListener);

        bindBleService();
        // A scan left running from an earlier screen is stopped; from here on, connection is
        // driven by onServiceConnected.
        if (ota_main.getScanningState()){
            Log.v(TAG, "Stop scanner");
            ota_main.stopScan();
        }
        // Runs after deviceAddress is read from the arguments, because it copies that value into
        // checkDeviceAddress.
        initialVariables();
        initialNotification();

    }

    /**
     * Only looks up views. Click listeners are attached in onActivityCreated, and the listeners
     * fill in the text later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update, container, false);
        imgConnect = (ImageView) view.findViewById(R.id.connect);
        btnChooseFile = (Button) view.findViewById(R.id.choosefile);
        btnChooseFile2 = (Button) view.findViewById(R.id.choosefile2);
        btnStartUpdate = (Button) view.findViewById(R.id.startupdate);
        tvError = (TextView) view.findViewById(R.id.error);
        tvService = (TextView) view.findViewById(R.id.serviceid);
        tvResp = (TextView) view.findViewById(R.id.respcharid);
        tvWrite = (TextView) view.findViewById(R.id.writecodeid);
        tvConnectedDeviceName = (TextView) view.findViewById(R.id.connected_device_name);
        tvConnectedMacAddress = (TextView) view.findViewById(R.id.connected_device_mac_address);
        tvCyclicAutoOTAMessage = (TextView) view.findViewById(R.id.cyclic_auto_ota_message);
        pgbProgress = (ProgressBar) view.findViewById(R.id.progress);
        tvStatusBar = (TextView) view.findViewById(R.id.status_bar);
        pgbLoading = (ProgressBar) view.findViewById(R.id.progressbar);
        viewMainView = view.findViewById(R.id.mainview);
        tvPercent = (TextView) view.findViewById(R.id.percent);
        cdProgress = (TextView) view.findViewById(R.id.progressbar_cd);
        tvStatusProgress = (TextView) view.findViewById(R.id.progressbar_status_msg);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read from preferences as an int; any nonzero value counts as a modified flow setting.
        long flow1SettingModified = MainActivity.sharedPref.getInt(getString(R.string.setting_modified), 0);
        tvPercent.setVisibility(View.INVISIBLE);
        btnChooseFile2.setVisibility(View.INVISIBLE);
        Log.i(TAG, "flow1SettingModified: " + flow1SettingModified);
        // Three cases. With a nonzero setting_modified and no return from Setting, recoverScreen
        // redraws from the stored service and rebinds. A return from Setting redraws the
        // three-byte UUIDs. Otherwise the main view stays hidden until the connection shows it.
        if (flow1SettingModified != 0 && !enteredSetting)
            recoverScreen();
        else if (enteredSetting) {
            // Posted to the main looper so the UUID labels are set after this call returns and the
            // new view is in place.
            Handler h1 = new Handler(getLifecycleActivity().getBaseContext().getMainLooper());
            h1.post(new Runnable() {
                @Override
                public void run() {
                    check3byteUUID();
                }
            });
            enteredSetting = false;
        } else
            viewMainView.setVisibility(View.INVISIBLE);

        // Chooser for slot 1. In flow 2, initializeFlow2FileChooseButton later replaces this
        // listener and turns this button into the App chooser.
        btnChooseFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first line of a per-flow config file, for example FLOW1_fc1.config in the
                // app's external files folder, becomes the chooser's starting path.
                String mconfigPath = getLifecycleActivity().getBaseContext().getExternalFilesDir(null).getPath() + "/" + "FLOW" + String.valueOf(ota_main.getFlowType()) + "_fc1.config";
                File f1 = new File(mconfigPath);

                Intent intent = new Intent(getLifecycleActivity(), FileChooser.class);
                ArrayList<String> filter = new ArrayList<String>();
                filter.add(".bin");
                filter.add(".BIN");
                intent.putStringArrayListExtra("filterFileExtension", filter);
                if (f1.exists()){
                    try {
                        BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(mconfigPath)));
                        String restoredText = br.readLine();
                        br.close();
                        intent.putExtra("EXTRA_INITIAL_PATH", restoredText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Starting path used when no config file exists yet.
                    intent.putExtra("EXTRA_INITIAL_PATH", "sdcard/ ");
                }
                // Request code 0 comes back to onActivityResult, which imports the file into slot
                // 1.
                startActivityForResult(intent, 0);
            }
        });
        // Stays disabled until a ready status or error 12, 25 or 26 enables it.
        btnChooseFile.setEnabled(false);


        btnStartUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "Click start Button.");
                // In cyclic mode the files of the current round are imported first, so a click
                // uses the list entries at CyclicAutoUpdateCounter and not what the choosers hold.
                if (cyclicAutoUpdate){
                    if (ota_main.getFlowType() == 1) {
                        ota_main.importFile(CyclicAutoUpdateFileList1.get(CyclicAutoUpdateCounter), 1);
                    } else if (ota_main.getFlowType() == 2) {
                        ota_main.importFile(CyclicAutoUpdateFileList1.get(CyclicAutoUpdateCounter), 1);
                        ota_main.importFile(CyclicAutoUpdateFileList2.get(CyclicAutoUpdateCounter), 2);
                    }

                }
                getLifecycleActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // StartUpdate reports whether the library accepted the start; only then
                        // are the controls locked and startUpdatingFlag set.
                        boolean end = ota_main.StartUpdate();
                        if (end) {
                            startUpdatingFlag = true;
                            // Speed cannot change once a transfer has begun; ErrorReport code 12
                            // enables these items again.
                            fastUpdateMode.setEnabled(false);
                            slowUpdateMode.setEnabled(false);
                            if (ota_main.getFlowType() == 3) {
                                btnChooseFile.setEnabled(false);
                                btnChooseFile2.setEnabled(false);
                                tvStatusBar.setText(R.string.master2slave);
                                startButtonSetEnable(false);
                                tvPercent.setVisibility(View.VISIBLE);
                            } else if (ota_main.getFlowType() == 1) {
                                btnChooseFile.setEnabled(false);
                                startButtonSetEnable(false);
                                tvPercent.setVisibility(View.VISIBLE);
                            } else if (ota_main.getFlowType() == 2) {
                                btnChooseFile.setEnabled(false);
                                btnChooseFile2.setEnabled(false);
                                tvPercent.setVisibility(View.VISIBLE);
                                startButtonSetEnable(false);
                                // For flow 2 the button labels follow the last stored status, so
                                // they show which of the two bins is being sent.
                                if (OTAFlow2Status == OTA_Main.FLOW2_DEVICE_IS_READY_FOR_BIN1) {
                                    btnChooseFile2.setText("loading Lib.bin");
                                } else if (OTAFlow2Status == OTA_Main.FLOW2_DEVICE_IS_READY_FOR_BIN2) {
                                    btnChooseFile.setText("loading App.bin");
                                    btnChooseFile2.setText("done");
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Acquired in onCreate and released in onDestroy.
     */
    private PowerManager.WakeLock wl;

    /**
     * Handles the return to the foreground. If an update ran while paused, the dialog that went to
     * a notification is shown now; otherwise the controls are refreshed from the imported file
     * state. Returns from the file chooser are excluded through fileChoosing.
     */
    @Override
    public void onResume() {
        super.onResume();

        // If you press the Home key during UPDATE, onResume will be triggered next time.
        if (pauseUpdating && startUpdatingFlag && !fileChoosing){
            pauseUpdating = false;
            // Clears any progress or result notification posted while paused.
            manager.cancelAll();
            // Flow 1 with a completed update. When connected, the result is known, so the
            // procedure-end dialog is replaced by the dialog chosen by saveLastFirmVerChkResult.
            // When disconnected, a pending reset or reconnection notice is shown.
            if (ota_main.getFlowType() == 1 && ota_main.isUpdateComplete() == 1) {
                if (ota_main.getBleManager().getConnectionState() == BluetoothProfile.STATE_CONNECTED) {
                    if (procedureEndDialog != null && procedureEndDialog.getTag() != null) {
                        procedureEndDialog.dismiss();
                        procedureEndDialog = null;
                    }
                    if (saveLastFirmVerChkResult) {
                        ErrorDialog.newInstance(new ErrorDialog.onOneClickListener() {
                            @Override
                            public void onDismiss() {
                                getLifecycleActivity().onBackPressed();
                            }
                        }, R.string.update_successfully, true).show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                    } else {
                        ErrorDialog.newInstance(new ErrorDialog.onOneClickListener() {
                            @Override
                            public void onDismiss() {
                                getLifecycleActivity().onBackPressed();
                            }
                        }, R.string.update_unsuccessfully, true).show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                    }
                } else if (ota_main.getBleManager().getConnectionState() != BluetoothProfile.STATE_CONNECTED) {
                    // Shows the procedure-end dialog if it is not currently added, except when
                    // phase 2 is about to show its own dialog.
                    if (procedureEndDialog != null && procedureEndDialog.getTag() == null && reconnFailedNotifyTriggerPhase != 2)
                        procedureEndDialog.show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                    // Phase 1 was set by PopTheResetBlutoothDialog while paused; its dialog
                    // disables the adapter on dismiss, and rBleSwitchChecker then turns it back
                    // on. Phase 2 leaves the screen on dismiss. Both set the phase back to 0.
                    switch (reconnFailedNotifyTriggerPhase) {
                        case 1:
                            if (procedureEndDialog != null && procedureEndDialog.getTag() != null) {
                                procedureEndDialog.dismiss();
                                procedureEndDialog = null;
                            }
                            ErrorDialog.newInstance(new ErrorDialog.onOneClickListener() {
                                @Override
                                public void onDismiss() {
                                    ota_main.getBleManager().getBluetoothAdapter().disable();
                                }
                            }, R.string.reset_bt_notification, false)
                                    .show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                            reconnFailedNotifyTriggerPhase = 0;
                            break;
                        case 2:
                            ErrorDialog.newInstance(new ErrorDialog.onOneClickListener() {
                                @Override
                                public void onDismiss() {
                                    getLifecycleActivity().onBackPressed();
                                }
                            }, R.string.reconnection_fail_notification, false)
                                    .show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                            reconnFailedNotifyTriggerPhase = 0;
                            break;
                    }
                }
                // Returns early so the control refresh at the end of the method does not run over
                // the result dialogs.
                return;
            } else if (ota_main.getFlowType() == 2 && ota_main.isUpdateComplete() == 1) {
                if (ota_main.getBleManager().getConnectionState() == BluetoothProfile.STATE_CONNECTED) {
                    if (procedureEndDialog != null && procedureEndDialog.getTag() != null) {
                        procedureEndDialog.dismiss();
                        procedureEndDialog = null;
                    }
                    if (saveLastFirmVerChkResult)
                        ErrorDialog.newInstance(new ErrorDialog.onOneClickListener() {
                            @Override
                            public void onDismiss() {
                                getLifecycleActivity().onBackPressed();
                            }
                        }, R.string.update_successfully, true).show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                    else
                        ErrorDialog.newInstance(new ErrorDialog.onOneClickListener() {
                            @Override
                            public void onDismiss() {
                                getLifecycleActivity().onBackPressed();
                            }
                        }, R.string.update_unsuccessfully, true).show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                } else if (ota_main.getBleManager().getConnectionState() != BluetoothProfile.STATE_CONNECTED) {
                    if (procedureEndDialog != null && procedureEndDialog.getTag() == null && reconnFailedNotifyTriggerPhase != 2)
                        procedureEndDialog.show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                    switch (reconnFailedNotifyTriggerPhase) {
                        case 1:
                            if (procedureEndDialog != null && procedureEndDialog.getTag() != null) {
                                procedureEndDialog.dismiss();
                                procedureEndDialog = null;
                            }
                            ErrorDialog.newInstance(new ErrorDialog.onOneClickListener() {
                                @Override
                                public void onDismiss() {
                                    ota_main.getBleManager().getBluetoothAdapter().disable();
                                }
                            }, R.string.reset_bt_notification, false)
                                    .show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                            reconnFailedNotifyTriggerPhase = 0;
                            break;
                        case 2:
                            ErrorDialog.newInstance(new ErrorDialog.onOneClickListener() {
                                @Override
                                public void onDismiss() {
                                    getLifecycleActivity().onBackPressed();
                                }
                            }, R.string.reconnection_fail_notification, false)
                                    .show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                            reconnFailedNotifyTriggerPhase = 0;
                            break;
                    }
                }
                return;
            } else {
                // A paused update that is not complete simply resumes and falls through to the
                // refresh below.
                pauseUpdating = false;
            }
        } else if (pauseUpdating && !startUpdatingFlag && !fileChoosing) {
            if (ota_main.getBleManager().getConnectionState() != BluetoothProfile.STATE_CONNECTED) {
                switch (reconnFailedNotifyTriggerPhase) {
                    case 1:
                        if (procedureEndDialog != null && procedureEndDialog.getTag() != null) {
                            procedureEndDialog.dismiss();
                            procedureEndDialog = null;
                        }
                        ErrorDialog.newInstance(new ErrorDialog.onOneClickListener() {
                            @Override
                            public void onDismiss() {
                                ota_main.getBleManager().getBluetoothAdapter().disable();
                            }
                        }, R.string.reset_bt_notification, false)
                                .show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                        reconnFailedNotifyTriggerPhase = 0;
                        break;
                    case 2:
                        ErrorDialog.newInstance(new ErrorDialog.onOneClickListener() {
                            @Override
                            public void onDismiss() {
                                getLifecycleActivity().onBackPressed();
                            }
                        }, R.string.reconnection_fail_notification, false)
                                .show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                        reconnFailedNotifyTriggerPhase = 0;
                        break;
                }
                return;
            }
            pauseUpdating = false;
        }
        fileChoosing = false;
        pauseUpdating = false;

        // The refresh runs only after discovery, with no update running or complete.
        // isTheImportedFileValid 0 means usable. In flow 2, codes 1 or 3 mark btnChooseFile2 (Lib,
        // slot 1) red and codes 2 or 4 mark btnChooseFile (App, slot 2) red.
        if (!startUpdatingFlag && ota_main.isUpdateComplete() != 1 && isServiceDiscover) {
            pgbLoading.setVisibility(View.INVISIBLE);
            cdProgress.setVisibility(View.INVISIBLE);
            tvStatusProgress.setVisibility(View.INVISIBLE);
            progressCdFlag = false;
            viewMainView.setVisibility(View.VISIBLE);
            if (ota_main.getFlowType() == 3)
                check3byteUUID();
            if ((ota_main.getFlowType() == 1) || ota_main.getFlowType() == 3){
                if (ota_main.isTheImportedFileValid() == 0) {
                    startButtonSetEnable(true);
                    btnChooseFile.setBackgroundResource(R.drawable.border);
                } else {
                    startButtonSetEnable(false);
                    btnChooseFile.setBackgroundColor(Color.RED);
                }
            } else if (ota_main.getFlowType() == 2) {
                if (ota_main.isTheImportedFileValid() == 0) {
                   startButtonSetEnable(true);
                    btnChooseFile.setBackgroundResource(R.drawable.border);
                    btnChooseFile2.setBackgroundResource(R.drawable.border);
                } else {
                    if (ota_main.isTheImportedFileValid() == 1 || ota_main.isTheImportedFileValid() == 3)
                        btnChooseFile2.setBackgroundColor(Color.RED);
                    else if (ota_main.isTheImportedFileValid() == 2 || ota_main.isTheImportedFileValid() == 4)
                        btnChooseFile.setBackgroundColor(Color.RED);
                    startButtonSetEnable(false);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Request 0 comes from FileChooser and fills slot 1; request 1 comes from FileChooser2 and
     * fills slot 2. In flow 2, slot 1 is shown on btnChooseFile2 and slot 2 on btnChooseFile, so
     * the label goes to the other button. Cancelled results change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){

        if(requestCode == 0 && resultCode == Activity.RESULT_OK) {
            String filepath = data.getStringExtra("fileSelected");
            if (ota_main.getFlowType() == 2)
                btnChooseFile2.setText("File Name:" + filepath);
            else if (ota_main.getFlowType() == 1 || ota_main.getFlowType() == 3)
                btnChooseFile.setText("File Name:" + filepath);
            File f = new File(filepath);
            ota_main.importFile(f, 1);
        }
        if(requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String filepath = data.getStringExtra("fileSelected2");
            btnChooseFile.setText("File Name:" + filepath);
            File f = new File(filepath);
            ota_main.importFile(f, 2);
        }
    }

    /**
     * Undoes onCreate: stops the loops and timers, stops the procedure, detaches the listeners,
     * unbinds the service and releases the wake lock.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v(TAG, "[[[[onDestroy()]]]]");
        // Set before anything else, so timeouts that run during teardown see it and skip their
        // dialogs.
        onDestroyed = true;
        // Removes the pending countDown tick, which ends that loop.
        timerTaskHandler.removeCallbacksAndMessages(null);
        ota_main.stopScan();
        onConnectedRemovingThreads();
        BleLogMonitor.startRecoringFlag = false;
        continueOnDisconnectedProcedure = false;
        onDestroyRemovingAllThread();
        manager.cancelAll();
        MainActivity.intoUpdate = false;
        // The listeners are set to null after the procedure is stopped, so no later library
        // callback reaches this fragment's views.
        ota_main.StopUpdateProcedure();
        ota_main.setBleServiceListener(null);
        ota_main.setErrorReportListener(null);
        ota_main.setOTAMainProcedureListener(null);
        ota_main.setServiceConnectionListener(null);
        ota_main.setTransferringDirectionListener(null);
        ota_main.setNotificationListener(null);
        // The manager's state is forced to disconnected, so the next user of the shared ota_main
        // does not read it as connected.
        ota_main.getBleManager().setConnectionState(BluetoothProfile.STATE_DISCONNECTED);
        ota_main.unBindBleService();
        // Pairs with acquire in onCreate.
        wl.release();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Only one of slow and fast is visible: the item that switches to the other mode. The speed
     * icon shows the current mode, where a stored 0 is slow and anything else is fast.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_update, menu);
        showSpeedMode = menu.findItem(R.id.speed_mode);
        slowUpdateMode = menu.findItem(R.id.slow_updating);
        fastUpdateMode = menu.findItem(R.id.fast_updating);
        miCycleMode = menu.findItem(R.id.cycle_mode);
        miCloseCycleMode = menu.findItem(R.id.close_cycle_mode);
        // Both cycle items stay hidden until the KakushiWaza listener in onPrepareOptionsMenu
        // reports success.
        miCycleMode.setVisible(false);
        miCloseCycleMode.setVisible(false);

        // The menu can be rebuilt during an update, so the speed items are disabled again here.
        if (startUpdatingFlag) {
            slowUpdateMode.setEnabled(false);
            fastUpdateMode.setEnabled(false);
        }

        if (MainActivity.sharedPref.getInt(getString(R.string.speed_mode), 1) == 0) {
            showSpeedMode.setIcon(R.drawable.slow_icon_100);
            slowUpdateMode.setVisible(false);
            fastUpdateMode.setVisible(true);
        } else {
            showSpeedMode.setIcon(R.drawable.fast_icon_100);
            slowUpdateMode.setVisible(true);
            fastUpdateMode.setVisible(false);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Menu actions. Every branch except the version item falls through to the superclass call and
     * returns its result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Shows the version dialog and consumes the click.
        if (id == R.id.action_settings) {
            ErrorDialog.newInstance(new ErrorDialog.onOneClickListener() {
                @Override
                public void onDismiss() {
                }
            }, R.string.dialog_version, true).show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
            return true;
        } else if (id == R.id.setting) {
            // Setting replaces this fragment on the back stack, and enteredSetting lets
            // onActivityCreated recognise the return. onPrepareOptionsMenu removes this item in
            // flows 1 and 2.
            enteredSetting = true;
            getLifecycleActivity().getSupportFragmentManager().beginTransaction()
                    .addToBackStack(TAG)
                    .replace(UpdateActivity.ID_FRAGMENT_CONTAINER, Setting.newInstance(null, null))
                    .commit();
        } else if (id == R.id.logcat_recording) {
            // Opens log recording through the static flag in BleDevicesList and swaps which of the
            // two log items is visible.
            BleDevicesList.logClosed = false;
            miLogRecordingOpen.setVisible(false);
            miLogRecordingClose.setVisible(true);
        } else if (id == R.id.stop_recording) {
            miLogRecordingClose.setVisible(false);
            miLogRecordingOpen.setVisible(true);
        } else if (id == R.id.slow_updating) {
            // The speed is applied to the library, saved to preferences and kept in SPEED_MODE;
            // onPrepareOptionsMenu then shows the item for the opposite mode.
            showSpeedMode.setIcon(R.drawable.slow_icon_100);
            ota_main.SpeedModeSetting(0);//set OTA Library update speed: Slow
            MainActivity.editor.putInt(getString(R.string.speed_mode), 0);
            MainActivity.editor.commit();
            SPEED_MODE = 0;
        } else if (id == R.id.fast_updating) {
            showSpeedMode.setIcon(R.drawable.fast_icon_100);
            ota_main.SpeedModeSetting(1);//set OTA Library update speed: Fast
            MainActivity.editor.putInt(getString(R.string.speed_mode), 1);
            MainActivity.editor.commit();
            SPEED_MODE = 1;
        } else if (id == R.id.cycle_mode) {
            // Cyclic bins are read from CyclicAutoOTA/Flow1 or CyclicAutoOTA/Flow2 in external
            // storage, chosen by the current flow type.
            String cyclicAutoUpdateFileFolder = Environment.getExternalStorageDirectory().toString() + "/CyclicAutoOTA/";
            String mxlccCyclicAutoOTAPath;
            if (ota_main.getFlowType() == 1){
                mxlccCyclicAutoOTAPath = cyclicAutoUpdateFileFolder + "Flow1";
                File CyclicAutoFile = new File(mxlccCyclicAutoOTAPath);
                if (CyclicAutoFile.exists()) {
                    // Every file in the folder is used, in listFiles order. Their names are shown
                    // in a dialog, and cycling is switched on with the counter at 0.
                    File[] files = CyclicAutoFile.listFiles();
                    if (files.length > 0){
                        CyclicAutoUpdateFileList1 = Arrays.asList(files);
                        String tmp = "";
                        for (int i = 0; i < CyclicAutoUpdateFileList1.size(); i++) {
                            tmp += CyclicAutoUpdateFileList1.get(i).getName();
                            if (i != CyclicAutoUpdateFileList1.size() - 1)
                                tmp += "\n";
                        }
                        ErrorDialog.newInstance(tmp, true).show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                        cyclicAutoUpdate = true;
                        CyclicAutoUpdateCounter = 0;
                        // A fresh interval recorder for each cycle session.
                        advIntervalRecorder = new HashMap<>();
                        miCycleMode.setVisible(false);
                        miCloseCycleMode.setVisible(true);
                    } else {
                        ErrorDialog.newInstance(R.string.dialog_bin_file_not_exist, true).show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                    }
                } else {
                    ErrorDialog.newInstance(R.string.dialog_cyclic_auto_ota_folder_not_exist, true).show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                }
            } else if (ota_main.getFlowType() == 2){
                mxlccCyclicAutoOTAPath = cyclicAutoUpdateFileFolder + "Flow2";
                File CyclicAutoFile = new File(mxlccCyclicAutoOTAPath);
                if (CyclicAutoFile.exists()) {
                    File[] files = CyclicAutoFile.listFiles();
                    if (files.length > 0) {
                        CyclicAutoUpdateFileList1 = new ArrayList<>();
                        CyclicAutoUpdateFileList2 = new ArrayList<>();
                        List<String> fileNameMapping = new ArrayList<>();
                        // The first pass collects Lib files along with their names with the Lib
                        // token removed. Example: A_Lib_v2.bin splits into A, Lib and v2.bin and
                        // maps to A_v2.bin. A token at index 0 is joined without an underscore, so
                        // Lib_x.bin maps to _x.bin.
                        for (int i = 0; i < files.length; i++) {
                            String[] tags = files[i].getName().split("_");
                            for (String tag : tags) {
                                if ("Lib".equals(tag)) {
                                    CyclicAutoUpdateFileList1.add(files[i]);// even though not sorted, as long as they have the same name expect the "Lib" and "App" tag, it won't be a problem.
                                    String tagsRemerge = "";
                                    for (int j = 0; j < tags.length; j++){
                                        if (!"Lib".equals(tags[j]) ) {
                                            if (j == 0){
                                                tagsRemerge += tags[j];
                                            } else {
                                                tagsRemerge += ("_" + tags[j]);
                                            }
                                        }
                                    }
                                    fileNameMapping.add(tagsRemerge);
                                    break;
                                }
                            }
                            Log.i(TAG, "fileNameMapping: " + fileNameMapping);
                        }
                        // The second pass keeps an App file only when its name without the App
                        // token matches a Lib mapping, so A_App_v2.bin pairs with A_Lib_v2.bin.
                        // Files with neither token are left out.
                        for (int i = 0; i < files.length; i++) {
                            String[] tags = files[i].getName().split("_");
                            for (String tag : tags) {
                                if ("App".equals(tag)) {
                                    String tagsRemerge = "";
                                    for (int j = 0; j < tags.length; j++){
                                        if (!"App".equals(tags[j]) ) {
                                            if (j == 0){
                                                tagsRemerge += tags[j];
                                            } else {
                                                tagsRemerge += ("_" + tags[j]);
                                            }
                                        }
                                    }
                                    Log.i(TAG, "App tagsRemerge: " + tagsRemerge);
                                    if (fileNameMapping.contains(tagsRemerge)) {
                                        CyclicAutoUpdateFileList2.add(files[i]);
                                    }
                                    break;
                                }
                            }
                        }
                        // Unequal counts mean some Lib file has no matching App file. Both lists
                        // are dropped and cycle mode stays off.
                        if (CyclicAutoUpdateFileList1.size() != CyclicAutoUpdateFileList2.size()) {
                            CyclicAutoUpdateFileList1.clear();
                            CyclicAutoUpdateFileList1 = null;
                            CyclicAutoUpdateFileList2.clear();
                            CyclicAutoUpdateFileList2 = null;
                            ErrorDialog.newInstance(R.string.dialog_bin_file_unpaired, true).show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                        } else if (CyclicAutoUpdateFileList1.size() == 0) {
                            CyclicAutoUpdateFileList1 = null;
                            CyclicAutoUpdateFileList2 = null;
                            ErrorDialog.newInstance(R.string.dialog_bin_file_not_exist, true).show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                        } else {
                            String tmp = "Lib:\n";
                            for (int i = 0; i < CyclicAutoUpdateFileList1.size(); i++) {
                                tmp += CyclicAutoUpdateFileList1.get(i).getName();
                                tmp += "\n";
                            }
                            tmp += "App:\n";
                            for (int i = 0; i < CyclicAutoUpdateFileList2.size(); i++) {
                                tmp += CyclicAutoUpdateFileList2.get(i).getName();
                                if (i != CyclicAutoUpdateFileList2.size() - 1)
                                    tmp += "\n";
                            }

                            ErrorDialog.newInstance(tmp, true).show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                            cyclicAutoUpdate = true;
                            CyclicAutoUpdateCounter = 0;
                            advIntervalRecorder = new HashMap<>();
                            miCycleMode.setVisible(false);
                            miCloseCycleMode.setVisible(true);
                        }
                    } else {
                        ErrorDialog.newInstance(R.string.dialog_bin_file_not_exist, true).show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                    }
                } else {
                    ErrorDialog.newInstance(R.string.dialog_cyclic_auto_ota_folder_not_exist, true).show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                }
            }
        } else if (id == R.id.close_cycle_mode) {
            // Switching cycle mode off drops both lists; advIntervalRecorder is left as it is.
            if (CyclicAutoUpdateFileList1 != null) {
                CyclicAutoUpdateFileList1.clear();
                CyclicAutoUpdateFileList1 = null;
            }
            if (CyclicAutoUpdateFileList2 != null) {
                CyclicAutoUpdateFileList2.clear();
                CyclicAutoUpdateFileList2 = null;
            }
            cyclicAutoUpdate = false;
            miCloseCycleMode.setVisible(false);
            miCycleMode.setVisible(true);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs each time the menu is prepared: hides Setting for flows 1 and 2, fetches the log items,
     * syncs the speed items with preferences and feeds the KakushiWaza listener.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (ota_main.getFlowType() == 1 || ota_main.getFlowType() == 2)
            menu.removeItem(R.id.setting);
        // The log items are looked up here, so those fields are set only after the first prepare;
        // the stop item is hidden again on every prepare.
        miLogRecordingOpen = menu.findItem(R.id.logcat_recording);
        miLogRecordingClose = menu.findItem(R.id.stop_recording);
        miLogRecordingClose.setVisible(false);
        if (MainActivity.sharedPref.getInt(getString(R.string.speed_mode), 1) == 0) {
            showSpeedMode.setIcon(R.drawable.slow_icon_100);
            slowUpdateMode.setVisible(false);
            fastUpdateMode.setVisible(true);
        } else {
            showSpeedMode.setIcon(R.drawable.fast_icon_100);
            slowUpdateMode.setVisible(true);
            fastUpdateMode.setVisible(false);
        }

        // The first prepare calls kakushiWaza.start with 5 and 3, and later prepares call
        // counting(). On success, the cycle item, or the close item in cyclic mode, flips its
        // visibility.
        if (!kakushiWaza.isStarted()) {
            kakushiWaza.start(5,3, new KakushiWaza.KakushiWazaListener() {
                @Override
                public void Success() {
                    Log.i(TAG, "KakushiWaza challenge success.");
                    if (!cyclicAutoUpdate) {
                        if (!miCycleMode.isVisible())
                            miCycleMode.setVisible(true);
                        else
                            miCycleMode.setVisible(false);
                    } else {
                        if (!miCloseCycleMode.isVisible()) {
                            miCloseCycleMode.setVisible(true);
                        } else {
                            miCloseCycleMode.setVisible(false);
                        }
                    }
                }

                @Override
                public void Failed() {
                    Log.i(TAG, "KakushiWaza challenge has failed.");
                }
            });
        }else {
            kakushiWaza.counting();
        }
    }

    /**
     * Only marks the pause. Callbacks then report through notifications, and onResume decides what
     * to show.
     */
    @Override
    public void onPause(){
        super.onPause();
        pauseUpdating = true;
    }

    /**
     * Binding leads to serviceConnectionListener.onServiceConnected, which starts the
     * first-connection loop unless a disconnect is already being handled.
     */
    public void bindBleService(){
        ota_main.bindBleService();
    }

    /**
     * Enables the cycle items once the device reports ready; onDisconnected disables them again.
     */
    private void onReadyForUpdate() {
        miCycleMode.setEnabled(true);
        miCloseCycleMode.setEnabled(true);
    }

    /**
     * Each label shows the first part of a UUID with its first four characters dropped. Example:
     * 0000abcd-0000-1000-8000-00805f9b34fb splits to 0000abcd, and substring(4) gives abcd. It
     * also hides the loading views and stops the loading counter.
     */
    private void showOTAuUID(BluetoothGattService OTAService) {
        if (getLifecycleActivity() != null) {
            final BluetoothGattService ota_service = OTAService;
            getLifecycleActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvService.setText("OTA Service ID:" + ota_service.getUuid().toString().split("-")[0].substring(4));
                    tvResp.setText("OTA_CMD ID:" + ota_service.getCharacteristic(OTA_Main.UUID_OTA_CMD).getUuid().toString().split("-")[0].substring(4));
                    tvWrite.setText("OTA_DATA ID:" + ota_service.getCharacteristic(OTA_Main.UUID_OTA_DATA).getUuid().toString().split("-")[0].substring(4));
                    pgbLoading.setVisibility(View.INVISIBLE);
                    cdProgress.setVisibility(View.INVISIBLE);
                    tvStatusProgress.setVisibility(View.INVISIBLE);
                    progressCdFlag = false;
                    viewMainView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Same display as showOTAuUID, but it uses the UUIDs kept by UuidManager instead of a
     * discovered service, for the three-byte procedure.
     */
    private void check3byteUUID(){
        final Uuid uuid = new UuidManager(getLifecycleActivity()).get();
        if (getLifecycleActivity() != null) {
                getLifecycleActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvService.setText("Service ID:" + uuid.getUUID_UPDATE_CODE_SERVICE().toString().split("-")[0].substring(4));
                        tvResp.setText("Resp. Char. ID:" + uuid.getUUID_RESP_INDICATION_CHARACTERISTIC().toString().split("-")[0].substring(4));
                        tvWrite.setText("Write Code Char. ID:" + uuid.getUUID_WRITE_CODE_REQUEST_CHARACTERISTIC().toString().split("-")[0].substring(4));
                        pgbLoading.setVisibility(View.INVISIBLE);
                        cdProgress.setVisibility(View.INVISIBLE);
                        tvStatusProgress.setVisibility(View.INVISIBLE);
                        progressCdFlag = false;
                        viewMainView.setVisibility(View.VISIBLE);
                    }
                });
        }
    }

    /**
     * Restores the last chosen file for one chooser slot. It reads the first line of
     * FLOW<flowType>_fc<chooserIndex>.config as a path, imports it into that slot and labels the
     * button, or shows a select prompt when the config is missing. Read or import failures are
     * only printed.
     */
    private void initialChooseFileBtnText(int flowType, int chooserIndex) {
        Log.v(TAG, "initialChooseFileBtnText(" + chooserIndex + ")");
        File externalPath = getLifecycleActivity().getBaseContext().getExternalFilesDir(null);
        if (chooserIndex == 1) {
            String mconfigPath = externalPath.getPath() + "/" + "FLOW" + String.valueOf(flowType) + "_fc1.config";
            Log.v(TAG, "Check path: " + mconfigPath);
            File f1 = new File(mconfigPath);
            try {
                Log.v(TAG, "f1.exists(): " + f1.exists());
                if (f1.exists()){
                    BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(mconfigPath)));
                    final String restoredText = br.readLine();
                    br.close();
                    File restoredFile = new File(restoredText);
                    // Slot 1 belongs to btnChooseFile in flows 1 and 3 but to btnChooseFile2 in
                    // flow 2.
                    if (flowType == 1 || flowType == 3){
                        Log.v(TAG, "importFile(" + restoredFile.getAbsolutePath() +",1)");
                        ota_main.importFile(restoredFile, 1);

                        getLifecycleActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                btnChooseFile.setText("File Name:" + restoredText);
                            }
                        });

                        // A red background marks a file the library rejected; 0 from
                        // isTheImportedFileValid means valid.
                        if (ota_main.isTheImportedFileValid() == 0) {
                            btnChooseFile.setBackgroundResource(R.drawable.border);
                        } else {
                            btnChooseFile.setBackgroundColor(Color.RED);
                        }
                    } else if (flowType == 2) {
                        Log.v(TAG, "btnChooseFile2.setText(File Name:" + restoredText + ")");
                        getLifecycleActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                btnChooseFile2.setText("File Name:" + restoredText);
                            }
                        });
                        Log.v(TAG, "importFile(" + restoredFile.getAbsolutePath() + ",1)");
                        ota_main.importFile(restoredFile, 1);

                        if (ota_main.isTheImportedFileValid() == 0) {
                            btnChooseFile2.setBackgroundResource(R.drawable.border);
                        } else {
                            btnChooseFile2.setBackgroundColor(Color.RED);
                        }
                    }
                } else {
                    if (flowType == 1 || flowType == 3) {
                        getLifecycleActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                btnChooseFile.setText("Select a file / File Name:");
                            }
                        });
                    } else if (flowType == 2){
                        getLifecycleActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                btnChooseFile2.setText("Select a Lib.bin / File Name:");
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (chooserIndex == 2){
            // Slot 2 is used only in flow 2 and belongs to btnChooseFile, labelled App.bin.
            String mconfigPath2 = externalPath.getPath() + "/" + "FLOW" + String.valueOf(flowType) + "_fc2.config";
            Log.v(TAG, "Check path: " + mconfigPath2);
            File f2 = new File(mconfigPath2);
            try {
                Log.v(TAG, "f2.exists(): " + f2.exists());
                if (f2.exists()){
                    BufferedReader br2 = new BufferedReader(new InputStreamReader(new FileInputStream(mconfigPath2)));
                    final String restoredText2 = br2.readLine();
                    br2.close();
                    File restoredFile2 = new File(restoredText2);
                    getLifecycleActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnChooseFile.setText("File Name:" + restoredText2);
                        }
                    });
                    Log.v(TAG, "importFile(" + restoredFile2.getAbsolutePath() + ",2)");
                    ota_main.importFile(restoredFile2, 2);
                    if (ota_main.isTheImportedFileValid() == 0) {
                        btnChooseFile.setBackgroundResource(R.drawable.border);
                    } else {
                        // A rejected App bin also disables start, not only colours the button.
                        startButtonSetEnable(false);
                        btnChooseFile.setBackgroundColor(Color.RED);
                    }

                } else {
                    getLifecycleActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnChooseFile.setText("Select a App.bin / File Name:");
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rewires the choosers for flow 2. btnChooseFile becomes the App chooser (FileChooser2,
     * request 1, FLOW2_fc2.config), and btnChooseFile2 is shown as the Lib chooser (FileChooser,
     * request 0, FLOW2_fc1.config). It runs on each flow 2 device check and replaces the listener
     * from onActivityCreated.
     */
    private void initializeFlow2FileChooseButton() {
        final File externalPath = getLifecycleActivity().getBaseContext().getExternalFilesDir(null);
        btnChooseFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mconfigPath2 = externalPath.getPath() + "/" + "FLOW" + String.valueOf(2) + "_fc2.config";
                File f2 = new File(mconfigPath2);
                Intent intent = new Intent(getLifecycleActivity(), FileChooser2.class);
                ArrayList<String> filter2 = new ArrayList<String>();
                filter2.add(".bin");
                filter2.add(".BIN");
                intent.putStringArrayListExtra("filterFileExtension2", filter2);
                    if (f2.exists()){
                        try {
                            BufferedReader br2 = new BufferedReader(new InputStreamReader(new FileInputStream(mconfigPath2)));
                            String restoredFPath2 = br2.readLine();
                            br2.close();
                            intent.putExtra("EXTRA_INITIAL_PATH", restoredFPath2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        intent.putExtra("EXTRA_INITIAL_PATH", "sdcard/ ");
                    }
                startActivityForResult(intent, 1);
            }
        });

        btnChooseFile2.setVisibility(View.VISIBLE);
        btnChooseFile2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mconfigPath = externalPath.getPath() + "/" + "FLOW" + String.valueOf(2) + "_fc1.config";
                File f1 = new File(mconfigPath);
                Intent intent = new Intent(getLifecycleActivity(), FileChooser.class);
                ArrayList<String> filter = new ArrayList<String>();
                filter.add(".bin");
                filter.add(".BIN");
                intent.putStringArrayListExtra("filterFileExtension", filter);
                if (f1.exists()) {
                    try {
                        BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(mconfigPath)));
                        String restoredFPath = br.readLine();
                        br.close();
                        intent.putExtra("EXTRA_INITIAL_PATH", restoredFPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    intent.putExtra("EXTRA_INITIAL_PATH", "sdcard/ ");
                }
                startActivityForResult(intent, 0);
            }
        });
    }

    private List<BluetoothDevice> scannedDeviceList;
    List<byte[]> recordDataTransferred;

    /**
     * Runs countDown; onDestroy clears all of its callbacks.
     */
    private Handler timerTaskHandler = new Handler();

    Handler hBleSwitchChecker = new Handler();
    /**
     * Runs every second and acts only while the library service is connected. With the adapter
     * off, it marks the link disconnected, shows the seconds waited, and calls enable() on the
     * first off tick and again at 30, 60 and later multiples. When the adapter comes back on after
     * being off, it resets the counter, restarts the reconnect display and rebinds the service
     * after 5 s.
     */
    Runnable rBleSwitchChecker = new Runnable() {
        @Override
        public void run() {
            if (ota_main.isServiceConnected()) {
                if (!ota_main.getBleManager().getBluetoothAdapter().isEnabled()){
                    Log.i(TAG, "Bluetooth disabled, waiting: " + timerCounter);
                    // While the reset dialog is open the user has been asked to turn Bluetooth
                    // off, so no recovery step runs.
                    if (!btResetDialogPopped) {
                        ota_main.getBleManager().setConnectionState(BluetoothProfile.STATE_DISCONNECTED);
                        tvStatusBar.setText("Bluetooth is shut down by Android.\nSystem try to recover it... (" + String.valueOf(timerCounter) + "s)");
                        // Example: after 30 seconds off, timerCounter is 30 and enable() is called
                        // again. 0 is excluded because the first off tick already calls enable()
                        // through the edge branch below.
                        if (timerCounter > 0 && timerCounter % 30 == 0) {
                            Log.v(TAG, "Waiting too long time, enable again.");
                            ota_main.getBleManager().getBluetoothAdapter().enable();
                        }
                        // Runs once on the on-to-off edge: the icons switch to the disconnected
                        // look and enable() is called at once.
                        if (bleSwitchStatus) {
                            Log.v(TAG, "bluetooth OFF, trying to recover it.");
                            RecoverGatt = true;
                            imgConnect.setImageResource(R.drawable.connect_cross);
                            pgbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.custom_progressbar2));
                            bleSwitchStatus = false;
                            ota_main.getBleManager().getBluetoothAdapter().enable();
                        }
                        timerCounter++;
                    }
                } else {
                    if (!bleSwitchStatus) {
                        Log.v(TAG, "bluetooth ON");
                        timerCounter = 0;
                        bleSwitchStatus = true;
                        startCountDownFlag = true;
                        // Unbind, a 5 s sleep and bind run on a worker thread, so the 1 s loop and
                        // the UI keep running during the wait.
                        new Thread(new Runnable(){
                            @Override
                            public void run() {
                                ota_main.unBindBleService();
                                try {
                                    Thread.sleep(5000);
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                                bindBleService();
                            }
                        }).start();
                    }
                }
            }

            // Reposts itself; only removeCallbacksAndMessages in onDestroy stops it.
            hBleSwitchChecker.postDelayed(this, 1000);
        }
    };

    /**
     * Number of attempts made by the first-connection loop; reset each time the loop is set up.
     */
    int connectionTimeoutCountDownCounter = 0;
    private ServiceConnectionListener serviceConnectionListener = new ServiceConnectionListener() {
        // After a bind, unless a disconnect is already being handled, starts the first-connection
        // loop on connectHandler. Attempts 0 and 1 start a scan and repost after
        // fstConnRetryCountdownTime; the next run, if still not connected, sends message 1 for the
        // timeout dialog. Example: scan at 0 s, retry (1) at 11 s, dialog at 22 s. onConnected
        // removes the loop.
        @Override
        public void onServiceConnected() {
            Log.v(TAG, "onServiceConnected()");
            Log.v(TAG, "continueOnDisconnectedProcedure: " + continueOnDisconnectedProcedure);
            if (!continueOnDisconnectedProcedure) {
                final Thread mthread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = 1;
                        hTimeoutChecker.sendMessage(msg);
                    }
                });

                connectionTimeoutCountDownCounter = 0;
                connectionTimeoutCountDown = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (connectionTimeoutCountDownCounter < 2) {
                                Log.i(TAG, "counter: " + connectionTimeoutCountDownCounter);
                                Log.v(TAG, "ota_main.getBleManager().getConnectionState() : " + ota_main.getBleManager().getConnectionState());
                                // Already connected, so the loop ends without reposting.
                                if (ota_main.getBleManager().getConnectionState() == BluetoothProfile.STATE_CONNECTED) {
                                    return;
                                } else {
                                    ota_main.startScan();
                                    if (connectionTimeoutCountDownCounter > 0) {
                                        getLifecycleActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                tvStatusProgress.setText("Retry connect...(" + connectionTimeoutCountDownCounter + ")");
                                            }
                                        });
                                    }
                                    connectionTimeoutCountDownCounter++;
                                    // this is the Runnable itself, so the same body runs again
                                    // after the delay with the higher counter.
                                    connectHandler.postDelayed(this, fstConnRetryCountdownTime);
                                }
                            } else if (connectionTimeoutCountDownCounter >= 2 && ota_main.getBleManager().getConnectionState() != BluetoothProfile.STATE_CONNECTED) {
                                // mthread is a one-shot thread that only sends message 1 to
                                // hTimeoutChecker; it is skipped once the fragment is destroyed.
                                if (!onDestroyed)
                                    mthread.start();
                                else
                                    Log.v(TAG, "UpdatedFragment has destroyed.");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                connectHandler.post(connectionTimeoutCountDown);
            }
        }

        @Override
        public void onServiceDisconnected() {
        }
    };

    /**
     * Directions 0, 1 and 2 select the master-to-slave, slave-to-master and data-transferring
     * texts; other values are ignored.
     */
    private TransferringDirectionListener transferringDirectionListener = new TransferringDirectionListener() {
        @Override
        public void PacketTransferring(int direction) {
            if (direction == 0) {
                if (!onDestroyed) {
                    updateStatusBar(getLifecycleActivity(), R.string.master2slave);
                }
            } else if (direction == 1) {
                if (!onDestroyed) {
                    updateStatusBar(getLifecycleActivity(), R.string.slave2master);
                }
            } else if (direction == 2) {
                if (!onDestroyed) {
                    updateStatusBar(getLifecycleActivity(), R.string.data_transferring_message);
                }
            }
        }
    };

    private ErrorReportListener errorReportListener = new ErrorReportListener() {
        // The library reports a numeric code and an optional message, and all handling moves to
        // the UI thread. Codes 3 to 7 disable start with a status text, plain codes fill tvError,
        // and 29 to 31 are severe remote errors shown once each.
        @Override
        public void ErrorReport(final int errorCode, final String message) {
            Log.v(TAG, "ErrorReport(" + errorCode + "," + message + ")");
            getLifecycleActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (errorCode) {
                        // Both OTA services are present; dismissing the dialog leaves the screen.
                        case 0:
                            ErrorDialog.newInstance(new ErrorDialog.onOneClickListener() {
                                @Override
                                public void onDismiss() {
                                    getLifecycleActivity().onBackPressed();
                                }
                            }, R.string.both_ota_service_exist, false).show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                            break;

                        case 1:
                            ErrorDialog.newInstance(new ErrorDialog.onOneClickListener() {
                                @Override
                                public void onDismiss() {
                                }
                            }, R.string.descriptor_ota_data_not_found, true).show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                            break;

                        case 2:
                            ErrorDialog.newInstance(new ErrorDialog.onOneClickListener() {
                                @Override
                                public void onDismiss() {
                                }
                            }, R.string.descriptor_ota_cmd_not_found, true).show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                            break;

                        case 3:
                            tvStatusBar.setText(R.string.service_error_uuid);
                            startButtonSetEnable(false);
                            break;

                        case 4:
                            tvStatusBar.setText(R.string.resp_error_uuid);
                            startButtonSetEnable(false);
                            break;

                        case 5:
                            tvStatusBar.setText(R.string.resp_error_property);
                            startButtonSetEnable(false);
                            break;

                        case 6:
                            tvStatusBar.setText(R.string.write_error_uuid);
                            startButtonSetEnable(false);
                            break;

                        case 7:
                            tvStatusBar.setText(R.string.write_error_property);
                            startButtonSetEnable(false);
                            break;

                        case 8:
                            tvError.setText(R.string.error_device_file_incorrect);
                            break;

                        case 9:
                            tvError.setText(R.string.error_code_type);
                            break;

                        case 10:
                            tvError.setText(R.string.error_code_size);
                            break;

                        case 11:
                            tvError.setText(R.string.error_no_header);
                            break;

                        // Unlocks the speed items, both choosers and start, and asks for a file.
                        case 12:
                            slowUpdateMode.setEnabled(true);
                            fastUpdateMode.setEnabled(true);
                            btnChooseFile.setEnabled(true);
                            btnChooseFile2.setEnabled(true);
                            startButtonSetEnable(true);
                            tvStatusBar.setText("Please select a file");
                            break;

                        case 13:
                            // Captured when the dialog is built and passed as its third argument.
                            final boolean mClCyclicAutoUpdate_InWindow = cyclicAutoUpdate;
                            // Only one dialog at a time. On dismiss, the fragment disconnects,
                            // saves and applies slow mode, refreshes the menu and drops the
                            // reference. onProgressUpdate also dismisses it once data is moving.
                            if (slowModeChangeNotificationDialog == null) {
                                slowModeChangeNotificationDialog = ErrorDialog.newInstance(new ErrorDialog.onOneClickListener() {
                                    @Override
                                    public void onDismiss() {
                                        activeDisconnect();
                                        ota_main.SpeedModeSetting(0);
                                        MainActivity.editor.putInt(getString(R.string.speed_mode), 0);
                                        MainActivity.editor.commit();
                                        SPEED_MODE = 0;
                                        VersionHelper.refreshActionBarMenu(getLifecycleActivity());
                                        slowModeChangeNotificationDialog = null;
                                    }
                                }, R.string.dialog_speed_mode_change, mClCyclicAutoUpdate_InWindow);
                                slowModeChangeNotificationDialog.show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                            }
                            break;
                        case 14:
                            tvError.setText(R.string.error_incorrect_data_length);
                            break;

                        case 15:
                            // Abort dialog; dismissing it enables the choosers and start again.
                            // setText with the current text applies the same label again.
                            getLifecycleActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ErrorDialog.newInstance(new ErrorDialog.onOneClickListener() {
                                        @Override
                                        public void onDismiss() {
                                            btnChooseFile.setEnabled(true);
                                            btnChooseFile.setText(btnChooseFile.getText().toString());
                                            btnChooseFile2.setEnabled(true);
                                            btnChooseFile2.setText(btnChooseFile2.getText().toString());
                                            startButtonSetEnable(true);
                                            tvStatusBar.setText("Ready for update");
                                        }
                                    }, R.string.app_abort, true)
                                            .show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                                }
                            });
                            break;

                        case 16:
                            tvError.setText(R.string.start_address_mismatch);
                            break;

                        case 17:
                            tvError.setText(R.string.error_unknown_data_format);
                            break;

                        case 18:
                            tvError.setText(R.string.error_terminate_unsuccessfully);
                            break;

                        case 19:
                            tvError.setText(R.string.error_no_version_found);
                            break;

                        case 20:
                            tvError.setText(R.string.error_procedure_not_complete);
                            break;

                        case 21:
                            tvError.setText(R.string.error_match_customer);
                            break;

                        case 22:
                            tvError.setText(R.string.error_match_product);
                            break;

                        case 23:
                            tvError.setText(R.string.error_match_firmware);
                            break;

                        case 24:
                            Log.i(TAG, "WRONG_PROCEDURE_DETECTED: " + message);
                            detectedWrongProcedure(message);
                            break;

                        case 25:
                            Log.v(TAG, "IGNORE_RESET_CONNECTION_INTERVAL");
                            tvStatusBar.setText("");
                            btnChooseFile.setEnabled(true);
                            break;

                        case 26:
                            tvStatusBar.setText("");
                            btnChooseFile.setEnabled(true);
                            break;

                        case 27:
                            ErrorDialog.newInstance(new ErrorDialog.onOneClickListener() {
                                @Override
                                public void onDismiss() {
                                }
                            }, R.string.update_incompletely, true).show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                            break;

                        case 28:
                            tvStatusBar.setText(message);
                            break;

                        case 29:
                            // Blocks the automatic reconnect in onDisconnected until the next
                            // onConnected.
                            remoteSevereErrorOccurred = true;
                            severeErrorDialog01 = ErrorDialog.newInstance(new ErrorDialog.onOneClickListener() {
                                @Override
                                public void onDismiss() {
                                    severeDialog01Popped--;
                                    getLifecycleActivity().onBackPressed();
                                }
                            }, message, false);
                            // A new dialog object is built on every report but shown only when
                            // none of this kind is open; dismiss lowers the counter back to 0.
                            if (severeDialog01Popped == 0) {
                                severeDialog01Popped++;
                                severeErrorDialog01.show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                            }
                            break;

                        case 30:
                            remoteSevereErrorOccurred = true;
                            severeErrorDialog02 = ErrorDialog.newInstance(new ErrorDialog.onOneClickListener() {
                                @Override
                                public void onDismiss() {
                                    severeDialog02Popped--;
                                    // Dismissals of errors 30 and 31 restart scanning, so
                                    // otaMainScanListener reconnects when the target is seen
                                    // again.
                                    ota_main.startScan();
                                }
                            }, message, false);
                            if (severeDialog02Popped == 0) {
                                severeDialog02Popped++;
                                severeErrorDialog02.show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                            }
                            break;

                        case 31:
                            remoteSevereErrorOccurred = true;
                            severeErrorDialog03 = ErrorDialog.newInstance(new ErrorDialog.onOneClickListener() {
                                @Override
                                public void onDismiss() {
                                    severeDialog03Popped--;
                                    ota_main.startScan();
                                }
                            }, message, false);
                            if (severeDialog03Popped == 0) {
                                severeDialog03Popped++;
                                severeErrorDialog03.show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                            }
                            break;

                        case 35:
                            // The first 35 report creates the preserve-data dialog on the support
                            // fragment manager; later reports only change its text, and 36 closes
                            // it.
                            if (preserveDataErrorDialog == null) {
                                preserveDataErrorDialog = ControllableErrorDialog.newInstance(new ControllableErrorDialog.onClickListener() {
                                    @Override
                                    public void onOK() {
                                        preserveDataErrorDialog = null;
                                    }
                                }, preserveDataInformation, message);
                                preserveDataErrorDialog.show(getLifecycleActivity().getSupportFragmentManager(), ControllableErrorDialog.TAG);
                            } else
                                preserveDataErrorDialog.changeMessage(message);
                            break;

                        case 36:
                            if (preserveDataErrorDialog != null) {
                                preserveDataErrorDialog.dismiss();
                                preserveDataErrorDialog = null;
                            }
                            break;

                        case 37:
                            ErrorDialog.newInstance(new ErrorDialog.onOneClickListener() {
                                @Override
                                public void onDismiss() {

                                }
                            }, message, false).show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                            break;

                        case 38:
                            ErrorDialog.newInstance(new ErrorDialog.onOneClickListener() {
                                @Override
                                public void onDismiss() {

                                }
                            }, message, false).show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                            break;

                        // Any other code clears the error text.
                        default:
                            tvError.setText("");
                            break;

                    }
                }
            });
        }
    };

    private ProcedureListener procedureListener = new ProcedureListener() {
        // Resets the bar and percent text to 0 and sets the maximum that onProgressUpdate measures
        // against.
        @Override
        public void onProgressInit(final int MaxValue) {
            Log.v(TAG, "onProgressInit(" + MaxValue + ")");
            getLifecycleActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pgbProgress.setProgress(0);
                    tvPercent.setText(String.valueOf(0) + "%");
                    pgbProgress.setMax(MaxValue);
                }
            });
        }

        // Asks the user for the procedure. OTA mode posts ProcedureChoose(0) to the main looper,
        // while three-byte mode calls ProcedureChoose(1) straight from the dialog callback.
        @Override
        public void onOTAModeChoosing() {
            Log.v(TAG, "onOTAModeChoosing()");
            ChooseOTAModeDialog.newInstance(new ChooseOTAModeDialog.onClickListener() {
                @Override
                public void OTAMode() {
                    Handler h = new Handler(getLifecycleActivity().getBaseContext().getMainLooper());
                    h.post(new Runnable() {
                        @Override
                        public void run() {
                            ota_main.ProcedureChoose(0);
                        }
                    });
                }
                @Override
                public void ThreeByteMode() {
                    ota_main.ProcedureChoose(1);
                }
            }).show(getLifecycleActivity().getFragmentManager(), ChooseOTAModeDialog.TAG);
        }

        // Central state switch after the device reports its mode and status. The service is stored
        // statically and its UUIDs are shown. For each mode the chooser text is restored, cyclic
        // files are imported and the buttons follow the status. If startUpdatingFlag is already
        // set, a ready status calls StartUpdate at once, so an update that was started goes on
        // when the device is ready again.
        @Override
        public void onRemoteDeviceInformationChecked(int mode, final int Status, BluetoothGattService OTAgattService) {
            Log.i(TAG, "onRemoteDeviceInformationChecked(" + mode + ", " + Status + ")");
            showOTAuUID(OTAService = OTAgattService);
            Update.OTAmode = mode;
            if (OTAmode == 1 ) {
                // single bin OTA
                // Initial choose button text setting
                initialChooseFileBtnText(mode, 1);

                // The cyclic import runs after the restore, so the cyclic bin replaces the
                // restored file in slot 1.
                if (cyclicAutoUpdate)
                    ota_main.importFile(CyclicAutoUpdateFileList1.get(CyclicAutoUpdateCounter), 1);

                if (Status == OTA_Main.ENABLING_OTA_FUNCTION)
                {
                    btnChooseFile.setEnabled(false);
                    startButtonSetEnable(false);
                    tvStatusBar.setText("OTA function enabling...");
                } else if (Status == OTA_Main.DEVICE_IS_READY)
                {
                    //手動開始更新

                    if (startUpdatingFlag){
                        btnChooseFile.setEnabled(false);
                        startButtonSetEnable(false);
                        tvPercent.setVisibility(View.VISIBLE);
                        ota_main.StartUpdate();
                    } else {
                        btnChooseFile.setEnabled(true);
                        startButtonSetEnable(true);
                        tvStatusBar.setText("Ready for update");
                        onReadyForUpdate();
                    }
                } else if (Status == OTA_Main.UPDATE_IS_COMPLETE) {
                    btnChooseFile.setEnabled(false);
                    btnChooseFile.setText("done");
                    startButtonSetEnable(false);
                }
            }  else if (OTAmode == 2 ) {
                // Two bins OTA
                if(Status!= OTA_Main.UPDATE_IS_COMPLETE) {  OTAFlow2Status = Status; }
                // Rewired on every check, before both slots are restored from their config files.
                initializeFlow2FileChooseButton();
                // Initial choose button text setting
                initialChooseFileBtnText(mode, 1);
                initialChooseFileBtnText(mode, 2);

                if (cyclicAutoUpdate) {
                    ota_main.importFile(CyclicAutoUpdateFileList1.get(CyclicAutoUpdateCounter), 1);
                    ota_main.importFile(CyclicAutoUpdateFileList2.get(CyclicAutoUpdateCounter), 2);
                }

                if (Status == OTA_Main.ENABLING_OTA_FUNCTION)
                {
                    btnChooseFile.setEnabled(false);
                    btnChooseFile2.setEnabled(false);
                    startButtonSetEnable(false);
                    tvStatusBar.setText("OTA function enabling...");
                } else if (Status == OTA_Main.FLOW2_DEVICE_IS_READY_FOR_BIN1)
                {
                    //手動開始更新

                    if (startUpdatingFlag){
                        btnChooseFile.setEnabled(false);
                        btnChooseFile2.setEnabled(false);
                        btnChooseFile2.setText("loading Lib.bin");
                        startButtonSetEnable(false);
                        tvPercent.setVisibility(View.VISIBLE);
                        ota_main.StartUpdate();
                    } else {
                        btnChooseFile.setEnabled(true);
                        btnChooseFile2.setEnabled(true);
                        startButtonSetEnable(true);
                        tvStatusBar.setText("Ready for update");
                        onReadyForUpdate();
                    }
                } else if (Status == OTA_Main.FLOW2_DEVICE_IS_READY_FOR_BIN2) {
                    // Ready for bin 2. During a running update the App bin is sent. Without one,
                    // reOTARequest is sent and the controls stay locked.
                    if (startUpdatingFlag) {
                        btnChooseFile.setEnabled(false);
                        btnChooseFile.setText("loading App.bin");
                        btnChooseFile2.setEnabled(false);
                        btnChooseFile2.setText("done");
                        startButtonSetEnable(false);
                        tvPercent.setVisibility(View.VISIBLE);
                        ota_main.StartUpdate();
                    } else {
                        btnChooseFile.setEnabled(false);
                        btnChooseFile2.setEnabled(false);
                        startButtonSetEnable(false);
                        ota_main.reOTARequest();
                        Log.i(TAG, "Process re-ota");
                    }
                } else if (Status == OTA_Main.UPDATE_IS_COMPLETE) {
                    btnChooseFile.setEnabled(false);
                    btnChooseFile.setText("done");
                    btnChooseFile2.setEnabled(false);
                    btnChooseFile2.setText("done");
                    startButtonSetEnable(false);
                }

            // Three bytes mxlcc OTA
            } else if (OTAmode == 3){
                // Mode 3 shows the UuidManager UUIDs and restores no file; start depends only on
                // startUpdatingFlag.
                check3byteUUID();
                if (startUpdatingFlag) {
                    btnChooseFile.setEnabled(false);
                    startButtonSetEnable(false);
                    ota_main.StartUpdate();
                } else {
                    btnChooseFile.setEnabled(true);
                    startButtonSetEnable(true);
                    tvStatusBar.setText("Ready for update");
                    onReadyForUpdate();
                }
            }
        }

        // Dismisses the speed-change dialog, since progress means the transfer is running. The
        // percent is truncated: 512 of 2048 gives 25%. While paused, the same value also goes to
        // the notification.
        @Override
        public void onProgressUpdate(final double file_process, final double total) {
            if (slowModeChangeNotificationDialog != null) {
                slowModeChangeNotificationDialog.dismiss();
                slowModeChangeNotificationDialog = null;
            }

            getLifecycleActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pgbProgress.setProgress((int)file_process);
                    tvPercent.setText(String.valueOf((int)(file_process / total * 100)) + "%");
                    if (pauseUpdating) {
                        String progressTxt = String.valueOf((int)(file_process / total * 100)) + "%";
                        notificationBuilder.setProgress((int)total, (int)file_process, false)
                                .setContentText(progressTxt);
                        manager.notify(NOTIFICATION_ID, notificationBuilder.build());
                    }
                }
            });
        }

        // Only the flow-select feature is handled; the chosen flow is passed to selectFlow.
        @Override
        public void FeatureSupported(int feature){
            Log.i(TAG, "FeatureSupported(" + feature + ")");
            if (feature == OTA_Main.FEATURE_TYPE_FLOW_SELECT) {
                FlowSelectionDialog dialog = FlowSelectionDialog.newInstance();
                dialog.setListener(new FlowSelectionDialog.FlowSelectionListener() {
                    @Override
                    public void OnSelected(int flowType) {
                        ota_main.selectFlow(flowType);
                    }
                });
                dialog.show(getLifecycleActivity().getSupportFragmentManager(), FlowSelectionDialog.TAG);
            }
        }

        // A true result in cyclic mode moves to the next bin and disconnects to start the next
        // round. A true result otherwise records success, reports it by dialog or notification and
        // saves updating_result 0. A false result records failure and reports it the same way.
        @Override
        public void onProcedureFinished(final boolean FinalResult) {
            Log.v(TAG, "onProcedureFinished(" + FinalResult + ")");

            if (FinalResult)
            {
                getLifecycleActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.v(TAG, "cyclicAutoUpdate: " + cyclicAutoUpdate);
                        if (cyclicAutoUpdate){
                            // Example with 3 bins: the counter goes from 2 to 3, which equals the
                            // size, so TotalCycleCounter goes up and the counter wraps to 0.
                            CyclicAutoUpdateCounter++;
                            if (CyclicAutoUpdateCounter == CyclicAutoUpdateFileList1.size()) {
                                TotalCycleCounter++;
                                CyclicAutoUpdateCounter = 0;
                            }
                            Log.v(TAG, "Phase: " + TotalCycleCounter + ", Next bin number: " + CyclicAutoUpdateCounter + "/" + CyclicAutoUpdateFileList1.size());
                            Log.v(TAG, "Scan result: " + String.valueOf(advIntervalRecorder));
                            tvCyclicAutoOTAMessage.setText("Phase: " + TotalCycleCounter + ", Next bin number: " + CyclicAutoUpdateCounter);
                            // The procedure is reset before the disconnect, and
                            // cyclicAutoUpdateNextPhaseFlag makes recoverConnection wait 5 s.
                            ota_main.newProcedure();
                            cyclicAutoUpdateNextPhaseFlag = true;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Disconnects on a worker thread; onDisconnected then
                                        // closes GATT and starts reconnecting.
                                        activeDisconnect();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } else {
                            saveLastFirmVerChkResult = true;
                            tvStatusBar.setText(R.string.update_successfully);

                            if (!pauseUpdating) {
                                // Shown only in the foreground; dismissing it leaves the update
                                // screen.
                                ErrorDialog.newInstance(new ErrorDialog.onOneClickListener() {
                                    @Override
                                    public void onDismiss() {
                                        getLifecycleActivity().onBackPressed();
                                    }
                                }, R.string.update_successfully, false).show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                            }
                            else {
                                notificationBuilder.setContentTitle(getResources().getText(R.string.notification_title))
                                        .setContentText(getResources().getText(R.string.update_successfully))
                                        .setContentIntent(contentIntent);
                                Notification wolfNotification = notificationBuilder.build();
                                // Assigning the flags replaces those from the builder with
                                // auto-cancel, so a tap clears the notification.
                                wolfNotification.flags = Notification.FLAG_AUTO_CANCEL;
                                manager.notify(NOTIFICATION_ID, wolfNotification);
                            }
                            endTag();
                            MainActivity.editor.putInt(getString(R.string.updating_result), 0);
                            MainActivity.editor.commit();
                        }
                    }
                });
            }
            else
            {
                saveLastFirmVerChkResult = false;
                Log.v(TAG,"After update, if the version doesn't match, that means update failed.");
                getLifecycleActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!pauseUpdating) {
                            ErrorDialog.newInstance(new ErrorDialog.onOneClickListener() {
                                @Override
                                public void onDismiss() {
                                    getLifecycleActivity().onBackPressed();
                                }
                            }, R.string.update_unsuccessfully, false).show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
                        }
                        else {
                            notificationBuilder.setContentTitle(getResources().getText(R.string.notification_title))
                                    .setContentText(getResources().getText(R.string.update_unsuccessfully))
                                    .setContentIntent(contentIntent);
                            Notification wolfNotification = notificationBuilder.build();
                            wolfNotification.flags = Notification.FLAG_AUTO_CANCEL;
                            manager.notify(NOTIFICATION_ID, wolfNotification);
                        }
                    }
                });
            }
        }

        // The dialog is stored so onConnected, PopTheResetBlutoothDialog and onResume can close
        // it; while paused, none is built.
        @Override
        public void onProcedureEnd() {
            if (!pauseUpdating) {
                procedureEndDialog = ErrorDialog.newInstance(R.string.procedure_end_message, false);
                procedureEndDialog.show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
            }
        }
    };

    private NotificationListener notificationListener = new NotificationListener() {
        // Only changes the title on the shared builder; nothing is posted until a later notify.
        @Override
        public void ModifyTitle(CharSequence modifyTitle) {
            notificationBuilder.setContentTitle(modifyTitle);
        }

        // Posts with contentIntent, so tapping the notification opens MainActivity.
        @Override
        public void SetAndShow(CharSequence title, CharSequence text) {
            notificationBuilder.setContentTitle(title)
                    .setContentText(text)
                    .setContentIntent(contentIntent);
            Notification wolfNotification = notificationBuilder.build();
            wolfNotification.flags = Notification.FLAG_AUTO_CANCEL;
            manager.notify(NOTIFICATION_ID, wolfNotification);
        }

        // Only logged; progress notifications come from onProgressUpdate.
        @Override
        public void SetProgress(String progressTextValue) {
            Log.v(TAG, "SetProgress(" + progressTextValue + ")");
        }
    };

    private BleServiceListener bleServiceListener = new BleServiceListener() {
        // Resets reconnect and severe-error state, stops scanning and all reconnect timers, closes
        // the timeout and procedure-end dialogs, and shows the link as up. Only the first
        // connection of this instance arms the discovery timeout.
        @Override
        public void onConnected() {
            Log.v(TAG, "onConnected()");
            startCountDownFlag = false;
            reconnFailedNotifyTriggerPhase = 0;
            remoteSevereErrorOccurred = false;
            ota_main.stopScan();
            if (advIntervalRecorder != null) {
                for (String key : advIntervalRecorder.keySet()) {
                    CyclicOTAInfo cyclicOTAInfo = advIntervalRecorder.get(key);
                    // The next scan interval spans this connection, so it must not count as the
                    // longest.
                    cyclicOTAInfo.startDetect = false;
                    advIntervalRecorder.put(key, cyclicOTAInfo);
                }
            }
            // Stops the first-connection loop from serviceConnectionListener.
            connectHandler.removeCallbacksAndMessages(null);
            onConnectedRemovingThreads();

            if (connectionTimeoutDialog != null) {
                connectionTimeoutDialog.dismiss();
            }

            // While paused, the procedure-end dialog is kept for onResume.
            if (procedureEndDialog != null && !pauseUpdating){
                procedureEndDialog.dismiss();
                procedureEndDialog = null;
            }

            startConnectFlag = false;

            tvConnectedDeviceName.setText(deviceName);
            tvConnectedMacAddress.setText(deviceAddress);
            imgConnect.setImageResource(R.drawable.connect_checkmark);
            pgbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.custom_progressbar1));
            pgbProgress.setProgress(0);
            tvPercent.setVisibility(View.INVISIBLE);

            if (isFirstConnect) {
                final Thread mthread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = 2;
                        hTimeoutChecker.sendMessage(msg);
                    }
                });
                if (!serviceDiscoverCountDownFlag) {
                    // A single 10 s period. On finish, a nonzero getGattState means discovery is
                    // not done, so message 2 shows the discovery timeout dialog.
                    // onServiceDiscovered cancels the timer first when discovery succeeds.
                    discoverServiceCountDown = new CountDownTimer(10000, 10000) {
                        public void onTick(long millisUntilFinished) {
                            serviceDiscoverCountDownFlag = true;
                        }
                        public void onFinish() {
                            if (ota_main.getBleManager().getGattState() != 0) {
                                if (!onDestroyed)
                                    mthread.start();
                                else
                                    Log.v(TAG, "UpdatedFragment has destroyed.");
                            } else {
                                Log.v(TAG, "Discover successfully.");
                            }
                            serviceDiscoverCountDownFlag = false;
                        }
                    }.start();
                }
                isFirstConnect = false;
            }
        }

        // Shows the link as down and locks all controls. It then reconnects directly to a bonded
        // target or starts a scan, unless a severe remote error blocked that.
        @Override
        public void onDisconnected() {
            Log.v(TAG, "onDisconnected()");
            // Only a disconnect requested through activeDisconnect closes GATT here; the flag is
            // cleared right after.
            if (isActiveDisconnect)
                ota_main.getBleManager().close();
            isActiveDisconnect = false;

            imgConnect.setImageResource(R.drawable.connect_cross);
            pgbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.custom_progressbar2));
            btnChooseFile.setEnabled(false);
            btnChooseFile2.setEnabled(false);
            miCycleMode.setEnabled(false);
            miCloseCycleMode.setEnabled(false);
            startButtonSetEnable(false);
            startConnectFlag = false;
            // Starts the reconnect seconds display from 0 only when it is not already running, so
            // repeated disconnects keep the running count.
            if (!startCountDownFlag) {
                startCountDownFlag = true;
                disconnectedCountDownTimer = 0;
            }

            // Progress strictly between 0 and the maximum means the link dropped during a
            // transfer, for example 1000 of 2048. GATT is closed and the status reports a failed
            // update.
            if (pgbProgress.getProgress() > 0 && pgbProgress.getProgress() < pgbProgress.getMax()) {
                Log.i(TAG, "Unknown reason abort from the remote device, re-construct gatt object.");
                ota_main.getBleManager().close();
                tvStatusBar.setText(getResources().getString(R.string.disconnected) + getResources().getString(R.string.update_unsuccessfully));
            } else {
                tvStatusBar.setText(R.string.disconnected);
            }

            // A bonded target that the manager reports as disconnected is connected directly.
            // Otherwise a scan starts, and otaMainScanListener connects when the address appears.
            if (!remoteSevereErrorOccurred) {
                boolean pairedDeviceConnected = false;
                pairedDevices = ota_main.getBluetoothAdapter().getBondedDevices();
                for (BluetoothDevice device : pairedDevices) {
                    if (deviceAddress.equals(device.getAddress())) {
                        Log.i(TAG, "Target device has been paired.");
                        if (ota_main.getBleManager().getConnectionState() == BluetoothProfile.STATE_DISCONNECTED) {
                            pairedDeviceConnected = true;
                            ota_main.getBleManager().connect(getLifecycleActivity(), deviceAddress);
                        }
                        break;
                    }
                }

                if (!pairedDeviceConnected)
                    ota_main.startScan();
            }

            // From now on, onServiceConnected skips the first-connection timeout.
            continueOnDisconnectedProcedure = true;
        }

        @Override
        public void onDataAvailable(String RX_Message1, String RX_Message2, String RX_Message3, byte[] b) {
        }

        // Cancels the discovery timeout and closes its dialog. isServiceDiscover lets onResume
        // refresh the controls, and flow 0 keeps both choosers disabled.
        @Override
        public void onServiceDiscovered() {
            Log.v(TAG, "onServiceDiscovered()");
            if (discoverServiceCountDown != null) {
                discoverServiceCountDown.cancel();
                discoverServiceCountDown = null;
            }
            isServiceDiscover = true;

            if (serviceDiscoveryTimeoutDialog != null) {
                serviceDiscoveryTimeoutDialog.dismiss();
            }

            if (ota_main.getFlowType() == 0){
                getLifecycleActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btnChooseFile.setEnabled(false);
                        btnChooseFile2.setEnabled(false);
                    }
                });
            }
        }
    };

    // Ticks every second: reconnect countdown and loading counter
    Thread countDown = new Thread(new Runnable() {
        // Posted to timerTaskHandler and run as a Runnable every second, not as a separate thread;
        // it drives the reconnect seconds and the loading counter.
        @Override
        public void run() {
            // Example: after a disconnect the status counts 0 s, 1 s and so on. When the counter
            // reaches 30, scanning stops if still disconnected with the adapter on, and
            // PopTheResetBlutoothDialog runs, which clears startCountDownFlag and ends the
            // display.
            if (startCountDownFlag) {
                getLifecycleActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String statusText = "Trying to connect to the device ...(" + String.valueOf(disconnectedCountDownTimer) + "s)\n";
                        tvStatusBar.setText(statusText);
                    }
                });

                disconnectedCountDownTimer++;
                if (disconnectedCountDownTimer % 30 == 0 && disconnectedCountDownTimer % 30 < 3) {
                    if ((ota_main.getBleManager().getConnectionState() != BluetoothProfile.STATE_CONNECTED) && ota_main.getBleManager().getBluetoothAdapter().isEnabled()) {
                        ota_main.stopScan();
                    }
                    PopTheResetBlutoothDialog();
                }
            }
            // The loading counter in cdProgress runs until the UUID view is shown.
            if(progressCdFlag ) {
                if (getLifecycleActivity() != null) {
                    getLifecycleActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cdProgress.setText(String.valueOf(progressCdCounter));
                        }
                    });
                    progressCdCounter++;
                } else {
                    Log.v(TAG, "getActivity() is null.");
                }
            }
            // Reposts every second; onDestroy removes it.
            timerTaskHandler.postDelayed(this, 1000);
        }
    });

    /**
     * Static so listeners can call it with any activity. It adds the library's procedure status on
     * a second line and writes to the static tvStatusBar.
     */
    public static void updateStatusBar(Activity activity, int message) {
        final String statusBarMessage = (String) activity.getResources().getText(message);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvStatusBar.setText(statusBarMessage + "\n" + ota_main.getProcedureStatus());
            }
        });
    }

    /**
     * Removes every handler callback and cancels every timer so none runs after destruction;
     * onConnectedRemovingThreads covers the subset needed after connecting.
     */
    private void onDestroyRemovingAllThread() {
        hTimeoutChecker.removeCallbacksAndMessages(null);
        hBleSwitchChecker.removeCallbacksAndMessages(null);
        fstConnHandler.removeCallbacksAndMessages(null);
        connectHandler.removeCallbacksAndMessages(null);

        if (firstScanAndReconnect != null){
            firstScanAndReconnect.cancel();
            firstScanAndReconnect = null;
        }
        if (secondScanAndReconnect != null){
            secondScanAndReconnect.cancel();
            secondScanAndReconnect = null;
        }
        if (discoverServiceCountDown != null) {
            discoverServiceCountDown.cancel();
            discoverServiceCountDown = null;
        }
        if (connectionTimeoutCountDown != null){
            connectionTimeoutCountDown.interrupt();
            connectionTimeoutCountDown = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Cancels the reconnect and discovery timers and drops their references; connectHandler
     * callbacks are removed separately by the callers.
     */
    private void onConnectedRemovingThreads() {
        if (firstScanAndReconnect != null){
            firstScanAndReconnect.cancel();
            firstScanAndReconnect = null;
        }
        if (secondScanAndReconnect != null){
            secondScanAndReconnect.cancel();
            secondScanAndReconnect = null;
        }
        if (discoverServiceCountDown != null) {
            discoverServiceCountDown.cancel();
            discoverServiceCountDown = null;
        }
        if (connectionTimeoutCountDown != null){
            connectionTimeoutCountDown.interrupt();
            connectionTimeoutCountDown = null;
        }
    }

    /**
     * Logs a fixed banner after a successful non-cyclic update.
     */
    private void endTag() {
        Log.v(TAG, "***************************************\n" +
                               "*****$$$$$$$****$$***$$****$$$$$*******\n" +
                               "*****$$*********$$$**$$****$$**$$$*****\n" +
                               "*****$$$$$$$****$$*$*$$****$$***$$*****\n" +
                               "*****$$*********$$**$$$****$$**$$$*****\n" +
                               "*****$$$$$$$****$$***$$****$$$$$*******\n" +
                               "***************************************\n");
    }

    /**
     * Static accessor for the address this session targets, or an empty string.
     */
    public static String getTheDeviceAddrWhichHadConnected() {
        return checkDeviceAddress;
    }

    /**
     * Resets the per-session flags and timer references; called from onCreate after the arguments
     * are read.
     */
    private void initialVariables() {
        onDestroyed = false;
        isFirstConnect = true;
        serviceDiscoverCountDownFlag = false;
        startUpdatingFlag = false;
        checkDeviceAddress = deviceAddress == null ? "" : deviceAddress;
        timerCounter = 0;
        bleSwitchStatus = true;
        RecoverGatt = false;
        pauseUpdating = false;
        firstScanAndReconnect = null;
        secondScanAndReconnect = null;

    }

    /**
     * Reset step after 30 s without a reconnect. In the foreground, cyclic mode turns the adapter
     * off at once, while manual mode asks first and turns it off on dismiss; rBleSwitchChecker
     * then turns it back on and rebinds. While paused, a notification is posted and phase 1 lets
     * onResume show the dialog.
     */
    private void PopTheResetBlutoothDialog()
    {
        Log.i(TAG, "PopTheResetBlutoothDialog()");

        if (procedureEndDialog != null && !pauseUpdating){
            procedureEndDialog.dismiss();
            procedureEndDialog = null;
        }

        startCountDownFlag = false;
        if (!pauseUpdating) {
            // Blocks rBleSwitchChecker recovery while the dialog is open; cyclic mode clears it at
            // once because it shows no dialog.
            btResetDialogPopped = true;
            Log.v(TAG, "cyclicAutoUpdate: " + cyclicAutoUpdate);
            if (cyclicAutoUpdate) {
                btResetDialogPopped = false;
                if (ota_main.getBleManager().getBluetoothAdapter().isEnabled()) {
                    Log.i(TAG, "Auto disable bluetooth");
                    ota_main.getBleManager().getBluetoothAdapter().disable();
                }
            } else {
                ErrorDialog.newInstance(new ErrorDialog.onOneClickListener() {
                    @Override
                    public void onDismiss() {
                        btResetDialogPopped = false;
                        if (ota_main.getBleManager().getBluetoothAdapter().isEnabled()) {
                            Log.i(TAG, "Disable bluetooth");
                            ota_main.getBleManager().getBluetoothAdapter().disable();
                        }
                    }
                }, R.string.reset_bt_notification, false).show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
            }
        } else {
            notificationBuilder.setContentTitle(getResources().getText(R.string.bt_reset_notifying_title))
                        .setContentText(getResources().getText(R.string.bt_reset_notifying));
            Notification wolfNotification = notificationBuilder.build();
            wolfNotification.flags = Notification.FLAG_AUTO_CANCEL;
            manager.notify(NOTIFICATION_ID, wolfNotification);
            reconnFailedNotifyTriggerPhase = 1;
        }

    }

    /**
     * Adds the wrong-procedure code to the current status text instead of replacing it.
     */
    private void detectedWrongProcedure(final String message){
        getLifecycleActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvStatusBar.setText(tvStatusBar.getText() + "\nWrong procedure!! error code: [" + message + "]");
            }
        });
    }

    /**
     * The flag tells onDisconnected to close GATT for this requested disconnect.
     */
    private void activeDisconnect() {
        ota_main.getBleManager().disconnect();
        isActiveDisconnect = true;
    }

    /**
     * Redraws from the static OTAService, shows the disconnected state, then rebinds so the
     * connection flow starts again.
     */
    private void recoverScreen() {
        showOTAuUID(OTAService);
        getLifecycleActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgConnect.setImageResource(R.drawable.connect_cross);
                pgbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.custom_progressbar2));
                tvStatusBar.setText(R.string.disconnected);
            }
        });
        bindBleService();
    }


    /**
     * Builds the notification pieces once in onCreate. FLAG_UPDATE_CURRENT keeps a single pending
     * intent whose MainPageDelay extra is 2L, and the builder gets the small icon and time.
     */
    private void initialNotification() {
        manager = (NotificationManager) getLifecycleActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.logo64);
        notificationIntent = new Intent(getLifecycleActivity(), MainActivity.class);
        //如果存在，把它提到前臺來
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.putExtra("MainPageDelay", 2L);
        contentIntent = PendingIntent.getActivity(getLifecycleActivity(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder = new NotificationCompat.Builder(getLifecycleActivity().getBaseContext());
        notificationBuilder.setSmallIcon(R.drawable.logo32)
                            .setWhen(System.currentTimeMillis());
    }

    /**
     * The single place that enables or disables start, logging each change.
     */
    private void startButtonSetEnable(boolean isEnable) {
        Log.v(TAG, "btnStartUpdate.setEnabled(" + isEnable + ")");
        btnStartUpdate.setEnabled(isEnable);
    }

    /**
     * Unbinds, then sleeps on a worker thread for 5000 ms after a cyclic round or 1600 ms
     * otherwise, then binds again on the UI thread.
     */
    private void recoverConnection() {
        new Thread(new Runnable(){
            @Override
                public void run() {
                ota_main.unBindBleService();
                try {
                    if (cyclicAutoUpdateNextPhaseFlag) {
                        cyclicAutoUpdateNextPhaseFlag = false;
                        Thread.sleep(5000);
                    } else {
                        Thread.sleep(1600);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getLifecycleActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bindBleService();
                    }
                });
            }
        }).start();
    }

    /**
     * Handles the same two timeout messages as hTimeoutChecker but is tied to UpdateActivity
     * through a weak reference, so a queued message does not keep the activity alive. Messages
     * that arrive after the activity is collected are dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<UpdateActivity> iActivity;
        ErrorDialog connectionTimeoutDialog;
        ErrorDialog serviceDiscoveryTimeoutDialog;

        MyHandler(UpdateActivity activity) {
            iActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final UpdateActivity activity = iActivity.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    connectionTimeoutDialog = ErrorDialog.newInstance(new ErrorDialog.onOneClickListener() {
                        @Override
                        public void onDismiss() {
                            activity.onBackPressed();
                        }
                    }, R.string.connection_timeout, false);
                    connectionTimeoutDialog.show(activity.getFragmentManager(), ErrorDialog.TAG);
                    break;
                case 2:
                    serviceDiscoveryTimeoutDialog = ErrorDialog.newInstance(new ErrorDialog.onOneClickListener() {
                        @Override
                        public void onDismiss() {
                        }
                    }, R.string.service_discovering_timeout, true);
                    serviceDiscoveryTimeoutDialog.show(activity.getFragmentManager(), ErrorDialog.TAG);
                    break;
            }
            super.handleMessage(msg);
        }
    }

}
