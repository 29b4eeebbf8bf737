/*
 * Shows nearby Bluetooth LE devices in a list so the user can pick one to update. On creation it
 * starts the log service, trims old log files, builds the OTA_Main scanner and registers
 * otaMainScanListener. Each resume registers the listener again, arms the scan button and asks the
 * user to turn Bluetooth on when it is off. A scan first fills the adapter with bonded devices,
 * then adds scanned ones, subject to the MAC filter, for fourteen seconds while a three-frame
 * animation plays. Picking a row stores the device and connection mode in public static fields,
 * may start a new log file, and opens UpdateActivity; the options menu sets speed mode, logging,
 * the decryption key, the MAC filter and a hidden flow-selection switch.
 */
package com.sollavel.Fragment;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.ListFragment;

import com.amiccom.ota_library.OTA.OTAMainScanListener;
import com.amiccom.ota_library.OTA.OTA_Main;
import com.amiccom.ota_library.Tools.KakushiWaza;
import com.amiccom.ota_library.Tools.Log;
import com.sollavel.Adapter.BleDevicesAdapter;
import com.sollavel.Dialog.DecryptionModeDialog;
import com.sollavel.Dialog.EnableBluetoothDialog;
import com.sollavel.Dialog.ErrorDialog;
import com.sollavel.Dialog.MACAddressFilterDialog;
import com.sollavel.Log.BleLogMonitor;
import com.sollavel.MainActivity;
import com.sollavel.R;
import com.sollavel.UpdateActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class BleDevicesList extends ListFragment implements EnableBluetoothDialog.onClickListener {
    /**
     * Returns the host activity, which is null once the fragment is detached; the Bluetooth-enable
     * polling thread relies on that null to stop waiting.
     */
    private androidx.fragment.app.FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
    private static final String TAG = BleDevicesList.class.getSimpleName();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static final  int UNKNOWN_CONNECTION_MODE = -1;
    public static final  int NORMAL_CONNECTION_MODE = 0;
    public static final  int PAIRED_CONNECTION_MODE = 1;
    public static final  int PAIRED_HID_CONNECTION_MODE = 2;
    /**
     * Public static and reset on every row click: it becomes UNKNOWN, then NORMAL only for
     * unbonded devices, so bonded devices leave it UNKNOWN.
     */
    public static int CONNECTION_MODE = UNKNOWN_CONNECTION_MODE;
    public static boolean pairedHIDModeConnected = false;
    /**
     * Scan window in milliseconds; the scan countdown runs this long, 14000 ms, before it stops
     * scanning.
     */
    public static final long scanTime = 14 * 1000;
    /**
     * Static, so it outlives any one fragment instance; the scan listener adds each device to it
     * at most once.
     */
    private static List<BluetoothDevice> reconnectedDeviceList= new ArrayList<>();
    public static Set<BluetoothDevice> pairedDevices;
    public static BluetoothDevice bleDevice;
    private boolean connectionModeCheckingSkipper = false;
    /**
     * Set when a row is clicked and cleared in onResume; while it is set, the scan timer's
     * onFinish skips stopScan.
     */
    private boolean enteredUpdate = false;
    /**
     * Static and replaced in onEnableBluetooth after Bluetooth comes back on; initializeScanner
     * dereferences it, so it must be built before that call.
     */
    public static OTA_Main ota_main;
    private Button scanButton;
    private ImageView statusImgView;
    private TextView devicesnumber;
    private static BleLogMonitor ble = new BleLogMonitor();
    public static boolean logClosed = false;
    /**
     * MAC addresses the scan listener accepts; an empty list accepts every device, and
     * initializeScanner resets it to empty on every create and resume.
     */
    private List<String> FilteredAddress;
    public BleDevicesList() {}
    private  CountDownTimer scanCountDown;
    private BleDevicesAdapter leDeviceListAdapter = null;
    //*********************************************************************************************//
    // Menu Items
    private MenuItem logRecordingOpen;
    private MenuItem logRecordingClose;
    private MenuItem showSpeedMode;
    private MenuItem fastUpdateMode;
    private MenuItem slowUpdateMode;
    private MenuItem DecryptionMode;
    private MenuItem miEnableFlowSelection;
    private MenuItem miDisableFlowSelection;
    private KakushiWaza kakushiWaza;
    public static boolean isPaired = false;
    public static BleDevicesList newInstance() {
        BleDevicesList fragment = new BleDevicesList();
        return fragment;
    }

    /**
     * Scan callback: it adds each reported device to the adapter and to reconnectedDeviceList,
     * then refreshes the count label through runOnUiThread so the TextView is updated on the main
     * thread whichever thread delivers the callback.
     */
    private OTAMainScanListener otaMainScanListener = new OTAMainScanListener(){
        @Override
        public void onLeScanListener(BluetoothDevice device, int rssi, byte[] scanRecord, String showName) {
            Log.i(TAG, "Device Name: " + showName + ", Address: " + device.getAddress()+ ", rssi: " + rssi);
            // With a non-empty filter only listed addresses get through, for example a filter
            // holding one address leaves every other device out of the list.
            if(FilteredAddress.size() > 0 ){
                if(FilteredAddress.contains(device.getAddress())) {
                    leDeviceListAdapter.addDevice(device, rssi, showName);
                    if(!reconnectedDeviceList.contains(device))
                        reconnectedDeviceList.add(device);
                    getLifecycleActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            devicesnumber.setText(getListAdapter().getCount() + " devices");
                        }
                    });
                }
            } else {
                leDeviceListAdapter.addDevice(device, rssi, showName);
                if(!reconnectedDeviceList.contains(device))
                    reconnectedDeviceList.add(device);
                getLifecycleActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        devicesnumber.setText(getListAdapter().getCount() + " devices");
                    }
                });
            }
        }
    };
    private boolean onDetached = false;
    /**
     * Bound to the looper of the thread that builds the fragment; what == 1 comes only from the
     * reset-Bluetooth thread and shows the reset-succeeded dialog from this handler.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1)
                ErrorDialog.newInstance(new ErrorDialog.onOneClickListener() {
                    @Override
                    public void onDismiss() {
                    }
                }, R.string.dialog_reset_bluetooth_successfully, true).show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
            super.handleMessage(msg);
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        kakushiWaza = new KakushiWaza();
        // Starts the log-monitor service before anything else logs, then prunes old log files
        // before the version line is written.
        Intent i = new Intent(getLifecycleActivity(), BleLogMonitor.class);
        getLifecycleActivity().getBaseContext().startService(i);
        initializeLogFile();
        Log.i(TAG, "start log-recording, app version: " + getResources().getText(R.string.dialog_version));
        // bluetooth
        ota_main = new OTA_Main(getLifecycleActivity());
        initializeScanner();

        init();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_ble_device_list, container, false);
        scanButton = (Button)v.findViewById(R.id.scan);
        statusImgView = (ImageView) v.findViewById(R.id.status);
        // Hidden until a scan starts; the scan timer and the stop branch hide it again.
        statusImgView.setVisibility(View.INVISIBLE);
        devicesnumber =(TextView) v.findViewById(R.id.device_number);

        return v;
    }
    @Override
    public void onResume(){
        super.onResume();
        Log.i(TAG, "onResume()");
        enteredUpdate = false;
        // Registers the listener again and clears the MAC filter, so a filter chosen in the dialog
        // lasts only until the next resume.
        initializeScanner();

        // The menu items stay null until onCreateOptionsMenu runs, so the saved speed mode (0
        // slow, any other value fast, default 1) is applied only once they exist.
        if(showSpeedMode!=null) {
            if(MainActivity.sharedPref.getInt(getString(R.string.speed_mode), 1)==0) {
                showSpeedMode.setIcon(R.drawable.slow_icon_100);
                slowUpdateMode.setVisible(false);
                fastUpdateMode.setVisible(true);
            } else {
                showSpeedMode.setIcon(R.drawable.fast_icon_100);
                slowUpdateMode.setVisible(true);
                fastUpdateMode.setVisible(false);
            }
        }

        // An empty string means no device has been recorded; otherwise the address is resolved
        // only to log its bond state.
        String theLastDeviceMAC = Update.getTheDeviceAddrWhichHadConnected();
        if(!theLastDeviceMAC.equals("")) {
            BluetoothDevice device = ota_main.getBluetoothAdapter().getRemoteDevice(theLastDeviceMAC);
            if(device!=null) {
                Log.i(TAG, "The address of last connected device: " + device.getAddress());
                Log.i(TAG, "Bond state: " + String.valueOf(device.getBondState()));
            } else {
                Log.i(TAG, "The address of last connected device: not yet connected");
            }
        }


        if (!ota_main.getBluetoothAdapter().isEnabled()) {
            // Checks for an existing dialog by tag so that repeated resumes don't stack several
            // enable-Bluetooth prompts.
            if(getLifecycleActivity().getFragmentManager().
                    findFragmentByTag(EnableBluetoothDialog.TAG) == null){
                EnableBluetoothDialog.newInstance(this).
                        show(getLifecycleActivity().getFragmentManager(), EnableBluetoothDialog.TAG);
            }
        }

        final int[] state_array = {R.drawable.advertising_v02_state1, R.drawable.advertising_v02_state2, R.drawable.advertising_v02_state3,};
        final int total_number_of_items = state_array.length;
        final Drawable[] drawables = new Drawable[total_number_of_items];
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes each animation frame at a quarter of its width and height, one sixteenth of the
        // pixels, to keep memory low.
        options.inSampleSize = 4;
        Bitmap bmp = null;
        bmp = BitmapFactory.decodeResource(getResources(), state_array[0], options);
        drawables[0] = new BitmapDrawable(Resources.getSystem(), bmp);
        bmp = BitmapFactory.decodeResource(getResources(), state_array[1], options);
        drawables[1] = new BitmapDrawable(Resources.getSystem(), bmp);
        bmp = BitmapFactory.decodeResource(getResources(),state_array[2], options);
        drawables[2] = new BitmapDrawable(Resources.getSystem(), bmp);
        // Toggles scanning; ota_main.getScanningState() picks between the stop branch and the
        // start branch.
        scanButton.setOnClickListener(new View.OnClickListener() { /** Start Scanning or Stop Scanning */
            @Override
            public void onClick(View v) {
                // Stop branch: it cancels the countdown first so that its onFinish cannot run
                // after the manual stop, then stops the scan and resets the button and animation.
                if(ota_main.getScanningState()){
                    if(scanCountDown != null) {
                        scanCountDown.cancel();
                        scanCountDown = null;
                    }
                    if(ota_main != null) {
                        ota_main.stopScan();
                    }
                    scanButton.setText("Scan");
                    statusImgView.setVisibility(View.INVISIBLE);
                    for(BluetoothDevice device: leDeviceListAdapter.returnDevices()) {
                        BluetoothDevice bluetoothDevice = ota_main.getBluetoothAdapter().getRemoteDevice(device.getAddress());
                    }
                }
                else {
                    // Start branch: it empties the list, then lists bonded devices first with rssi
                    // 0 and their stored names, before any scan results come in.
                    leDeviceListAdapter.clear();
                    leDeviceListAdapter.notifyDataSetChanged();
                    pairedDevices = ota_main.getBluetoothAdapter().getBondedDevices();
                    if (pairedDevices.size() > 0) {
                        for (BluetoothDevice device : pairedDevices) {
                            leDeviceListAdapter.addDevice(device,0, device.getName());
                            BluetoothDevice bluetoothDevice = ota_main.getBluetoothAdapter().getRemoteDevice(device.getAddress());
                        }
                    }
                    // Shows the count right away so that bonded devices are counted even if the
                    // scan finds nothing.
                    devicesnumber.setText(getListAdapter().getCount() + " devices");
                    if(ota_main != null){
                        ota_main.startScan();
                    }

                    scanButton.setText("Stop");
                    statusImgView.setVisibility(View.VISIBLE);

                    // Ticks every 200 ms for 14 s, about 70 ticks; each tick moves to the next
                    // animation frame.
                    scanCountDown = new CountDownTimer(scanTime, 200) {
                        int frameIndex = 0;

                        public void onTick(long millisUntilFinished) {
                            // frameIndex starts at 0 and is incremented before use, so the frames
                            // shown run 1, 2, 0, 1, and so on with three drawables.
                            if(++frameIndex > total_number_of_items-1) frameIndex = 0;
                            // getView() is null once the view is destroyed, in which case the
                            // frame is skipped rather than set on a detached ImageView.
                            if(getView()!= null) statusImgView.setImageDrawable(drawables[frameIndex]);
                        }

                        public void onFinish() {
                            // When a row was picked, onPause has already stopped the scan, so it
                            // is not stopped here a second time.
                            if(!enteredUpdate){
                                ota_main.stopScan();
                            }
                            scanButton.setText("Scan");
                            statusImgView.setVisibility(View.INVISIBLE);
                        }
                    };
                    scanCountDown.start();
                }
            }
        });
    }
    @Override
    public void onPause() {
        super.onPause();
        // Every pause stops scanning, including when UpdateActivity is opened.
        ota_main.stopScan();
    }

    @Override
    public void onDetach(){
        Log.i(TAG, "onDetach()");
        super.onDetach();
        // Read by the reset-Bluetooth timer so that it does not post the success dialog after the
        // fragment has left its activity.
        onDetached = true;
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        // Releases the OTA_Main instance; it is static, so a later onCreate builds a new one.
        ota_main.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
        showSpeedMode = menu.findItem(R.id.speed_mode);
        slowUpdateMode = menu.findItem(R.id.slow_updating);
        fastUpdateMode = menu.findItem(R.id.fast_updating);
        DecryptionMode = menu.findItem(R.id.decryption_mode);
        miEnableFlowSelection = menu.findItem(R.id.enable_flow_selection);
        miDisableFlowSelection = menu.findItem(R.id.disable_flow_selection);
        // Same speed-mode mapping as in onResume: 0 shows the slow icon and offers fast, anything
        // else shows fast and offers slow.
        if(MainActivity.sharedPref.getInt(getString(R.string.speed_mode), 1)==0) {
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
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        final Intent i = new Intent(getLifecycleActivity(), BleLogMonitor.class);
        // The version dialog and the Bluetooth reset return true and consume the click; the other
        // branches fall through to super.
        if (id == R.id.action_settings) {
            ErrorDialog.newInstance(new ErrorDialog.onOneClickListener() {
                @Override
                public void onDismiss() {
                }
            }, R.string.dialog_version, true).show(getLifecycleActivity().getFragmentManager(), ErrorDialog.TAG);
            return true;
        } else if (id == R.id.reset_bluetooth) {
            Log.i(TAG, "Reset bluetooth switch.");
            // Turns the adapter off and logs the result; the countdown below turns it back on.
            Log.i(TAG, "Off result: " + ota_main.getBluetoothAdapter().disable());
            // Built now but started only if Bluetooth is back on when the countdown ends, so the
            // success dialog goes through mHandler.
            final Thread mthread = new Thread(new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }
            });
            Toast.makeText(getLifecycleActivity().getBaseContext(), "Bluetooth Resetting, please wait for 3 seconds.", Toast.LENGTH_SHORT).show();

            // Runs for 3000 ms with a tick every 600 ms; each tick calls enable() again while the
            // adapter still reports off.
            CountDownTimer cdTimer = new CountDownTimer(3000, 600) {

                public void onTick(long millisUntilFinished) {
                    if (!ota_main.getBluetoothAdapter().isEnabled()) {
                        Log.i(TAG, "Try to open bluetooth...");
                        ota_main.getBluetoothAdapter().enable();
                    }
                }
                public void onFinish() {
                    Log.i(TAG, "On result: " + ota_main.getBluetoothAdapter().isEnabled());
                    if(ota_main.getBluetoothAdapter().isEnabled()) {
                        // On success the thread posts what = 1, which shows the success dialog,
                        // unless the fragment has been detached.
                        if(!onDetached) mthread.start();
                    }
                    else {
                        // On failure it shows a long toast with its text turned red when the toast
                        // exposes its default message view.
                        Toast toast = Toast.makeText(getLifecycleActivity().getBaseContext(), R.string.reset_bt_still_fail, Toast.LENGTH_LONG);
                        if (toast.getView() != null) {
                            TextView v = (TextView) toast.getView().findViewById(android.R.id.message);
                            v.setTextColor(Color.RED);
                        }
                        toast.show();
                    }
                }
            };
            cdTimer.start();

            return true;
        } else if (id == R.id.logcat_recording) {
            // logClosed is checked in onListItemClick to decide whether a new log file is started
            // before an update.
            BleDevicesList.logClosed = false;
            Log.i(TAG, "start log-recording, version: " + getResources().getText(R.string.dialog_version));
            Log.SetLogRecording(true);
        } else if (id == R.id.stop_recording) {
            BleDevicesList.logClosed = true;
            Log.SetLogRecording(false);
        } else if (id == R.id.slow_updating) {
            showSpeedMode.setIcon(R.drawable.slow_icon_100);
            // Speed mode 0 is slow and 1 is fast; it is passed to OTA_Main and saved with commit
            // so that onResume and the menu callbacks read the same value.
            ota_main.SpeedModeSetting(0);
            MainActivity.editor.putInt(getString(R.string.speed_mode), 0);
            MainActivity.editor.commit();
        } else if (id == R.id.fast_updating) {
            showSpeedMode.setIcon(R.drawable.fast_icon_100);
            ota_main.SpeedModeSetting(1);
            MainActivity.editor.putInt(getString(R.string.speed_mode), 1);
            MainActivity.editor.commit();
        } else if (id == R.id.mac_filtering) {
            MACAddressFilterDialog dialog = MACAddressFilterDialog.newInstance();
            dialog.setListener(new MACAddressFilterDialog.AddressFilterListener() {
                @Override
                public void OK(List<String> FilteredAddresses) {
                    // Copies the chosen addresses so that later changes to the dialog's list do
                    // not reach the scan filter.
                    FilteredAddress = new ArrayList<>(FilteredAddresses);
                }
                @Override
                public void Cancel() {
                }
            });
            // Not cancelable, so the dialog closes only through OK or Cancel; Cancel leaves the
            // current filter as it is.
            dialog.setCancelable(false);
            dialog.show(getLifecycleActivity().getSupportFragmentManager(), MACAddressFilterDialog.TAG);
        } else if (id == R.id.decryption_mode) {
            DecryptionModeDialog dialog = DecryptionModeDialog.newInstance(
                    new DecryptionModeDialog.onClickListener() {
                        @Override
                        public void onOK(String key) {
                            // An empty entry removes the stored key; any other entry has its
                            // spaces removed before it is set.
                            if("".equals(key)) {
                                ota_main.DeleteDecryptionKey();
                            } else {
                                final String key16HEX = key.replaceAll(" ", "");
                                ota_main.SetDecryptionKey(key16HEX);
                            }
                            Log.i(TAG, "Pressed OK");
                        }
                        @Override
                        public void onCancel() {
                            Log.i(TAG, "Pressed Cancel");
                        }
                    }
            );
            dialog.setCancelable(false);
            dialog.show(getLifecycleActivity().getSupportFragmentManager(), DecryptionModeDialog.TAG);
        } else if (id == R.id.enable_flow_selection) {
            // Turns flow selection on in OTA_Main and swaps which of the two menu items is
            // visible, so only the opposite action is offered.
            ota_main.enableFlowSelection(true);
            miEnableFlowSelection.setVisible(false);
            miDisableFlowSelection.setVisible(true);
        } else if (id == R.id.disable_flow_selection) {
            ota_main.enableFlowSelection(false);
            miEnableFlowSelection.setVisible(true);
            miDisableFlowSelection.setVisible(false);
        }
        return super.onOptionsItemSelected(item);
    }
    private void init() {
        // Guards against creating a second adapter; setListAdapter makes getListAdapter() return
        // this same adapter used by the scan listener.
        if (leDeviceListAdapter == null) {
            leDeviceListAdapter = new BleDevicesAdapter(getLifecycleActivity().getBaseContext());
            setListAdapter(leDeviceListAdapter);
        }
    }
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        final BluetoothDevice device = leDeviceListAdapter.getDevice(position);
        if (device == null)
            return;

        // Marks that an update is starting so that a scan timer still running doesn't call
        // stopScan in onFinish.
        enteredUpdate = true;
        bleDevice = device;
        Log.i(TAG, "A device has been choice, name: " + device.getName() + ", address: " + device.getAddress());
        isPaired = false;
        CONNECTION_MODE = UNKNOWN_CONNECTION_MODE;
        // Only unbonded devices get NORMAL mode here; bonded ones keep UNKNOWN_CONNECTION_MODE.
        if(device.getBondState() == BluetoothDevice.BOND_NONE) {
            CONNECTION_MODE = NORMAL_CONNECTION_MODE;
        }

        // The list is emptied before leaving, so coming back needs a new scan to show devices.
        leDeviceListAdapter.clear();
        leDeviceListAdapter.notifyDataSetChanged();

        // When logging is on, it clears the logcat buffer so that the new log holds only this
        // session, then names the file after the current time.
        if(!logClosed) {
            try {
                Runtime.getRuntime().exec("logcat -c");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The pattern yyyy-MM-dd_HHmmss makes a fixed-width name, 17 characters, which
            // initializeLogFile relies on when it parses file names.
            String newName = new SimpleDateFormat("yyyy-MM-dd_HHmmss").format(new Date());
            ble.setFileName(newName);
            ble.setStartRecoringFlag(true);
        }
        // Resets a static counter on MainActivity before UpdateActivity starts, with the chosen
        // device's name and address as extras.
        MainActivity.enterOnce = 0;
        Intent intent = new Intent(getLifecycleActivity(), UpdateActivity.class);
        intent.putExtra("DEVICE_NAME", device.getName());
        intent.putExtra("DEVICE_ADDRESS", device.getAddress());
        startActivity(intent);
    }
    /**
     * Called from EnableBluetoothDialog: it asks the adapter to turn on, then a background thread
     * polls every 100 ms until it is on or the fragment is detached. Once it is on, it rebuilds
     * ota_main and registers the scan listener on the main thread.
     */
    @Override
    public void onEnableBluetooth() {
        Log.i(TAG, "enable bluetooth");
        ota_main.getBluetoothAdapter().enable();
        //need to check if mBluetoothAdapter enable or not
        new Thread(new Runnable() {
            public void run() {
                while (true) {
                    if (ota_main.getBluetoothAdapter().isEnabled() || getLifecycleActivity() == null) {
                        break;
                    } else {
                        try {
                            Log.i(TAG, "BT is still Disabled");
                            Thread.sleep(100);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The activity is read again after the loop, since the loop can end because it
                // became null; in that case nothing is rebuilt.
                final androidx.fragment.app.FragmentActivity activity = getLifecycleActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ota_main = new OTA_Main(activity);
                        initializeScanner();
                    }
                });
            }
        }).start();
    }
    /**
     * Declining to enable Bluetooth closes the whole host activity.
     */
    @Override
    public void onCancel() {
        getLifecycleActivity().finish();
    }
    /**
     * Calls BluetoothDevice.removeBond through reflection, since it is not public API; any
     * failure, such as the method being missing, is only printed.
     */
    static public void unpairDevice(BluetoothDevice device) {
        try {
            Method m = device.getClass().getMethod("removeBond", (Class[]) null);
            m.invoke(device, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onPrepareOptionsMenu(Menu menu){
        super.onPrepareOptionsMenu(menu);
        // Runs each time the menu is about to show; the start-logging item is always hidden here,
        // and the speed icons are refreshed from preferences.
        logRecordingOpen = menu.findItem(R.id.logcat_recording);
        logRecordingClose = menu.findItem(R.id.stop_recording);
        logRecordingOpen.setVisible(false);
        if(MainActivity.sharedPref.getInt(getString(R.string.speed_mode), 1)==0) {
            showSpeedMode.setIcon(R.drawable.slow_icon_100);
            slowUpdateMode.setVisible(false);
            fastUpdateMode.setVisible(true);
        } else {
            showSpeedMode.setIcon(R.drawable.fast_icon_100);
            slowUpdateMode.setVisible(true);
            fastUpdateMode.setVisible(false);
        }
        // The first call starts the KakushiWaza challenge with arguments 3 and 5; each later call,
        // one per menu opening, calls counting().
        if(!kakushiWaza.isStarted()) {
            kakushiWaza.start(3, 5, new KakushiWaza.KakushiWazaListener() {
                @Override
                public void Success() {
                    Log.i(TAG, "KakushiWaza challenge success.");
                    // On success it toggles the visibility of whichever flow-selection item
                    // matches the current state, so a second success hides it again.
                    if(!ota_main.getEnableFlowSelection()) {
                        if(!miEnableFlowSelection.isVisible()) {
                            miEnableFlowSelection.setVisible(true);
                        } else {
                            miEnableFlowSelection.setVisible(false);
                        }
                    } else {
                        if(!miDisableFlowSelection.isVisible()) {
                            miDisableFlowSelection.setVisible(true);
                        } else {
                            miDisableFlowSelection.setVisible(false);
                        }
                    }
                }
                @Override
                public void Failed() {
                    Log.i(TAG, "KakushiWaza challenge has failed.");
                }
            });
        } else {
            kakushiWaza.counting();
        }
    }
    /**
     * Resets the MAC filter to empty, so every device is accepted, and points ota_main's scan
     * callbacks at otaMainScanListener; ota_main must not be null.
     */
    private void initializeScanner() {
        Log.i(TAG, "initializeScanner()");
        FilteredAddress = new ArrayList<String>();
        Log.i(TAG, "ota_main!=null: " + (ota_main!=null));
        ota_main.setOTAMainScanListener(otaMainScanListener);
    }
    /**
     * Creates the OTALog folder on external storage if it is missing, then deletes the oldest log
     * file once at least ten of them exist.
     */
    private void initializeLogFile() {
        //Create directory on the phone for the log file
        final String logPath = Environment.getExternalStorageDirectory().toString()+"/OTALog/";
        final File folder = new File(logPath);
        if(!folder.exists()) {
            folder.mkdirs();
        }
        Log.i(TAG, "OTALogPath: " + logPath);
        //Remove the Oldest file.
        //Note : The number of unit of time-stamp inside the name of file need to be constant.
        File directory = new File(logPath);
        Log.i(TAG, "directory: true, path: "+ directory.getAbsolutePath());
        // listFiles can return null, for example when the folder could not be created; an empty
        // array then makes both loops do nothing.
        File[] files = directory.listFiles();
        Log.i(TAG, "files: "+(files!=null));
        if (files == null) {
            files = new File[0];
        }
        int fileAmount = 0;
        // Counts files whose first ten characters match the log prefix; shorter names are cut to
        // their own length so that substring cannot throw.
        for (int i = 0; i < files.length; i++){
            String definedFileName = files[i].getName().substring(0, Math.min(10, files[i].getName().length()));
            if("AmiccomLog".equals(definedFileName)) {
                fileAmount++;
            }
        }
        Log.i(TAG, "File amount: " + fileAmount);
        String tempNumberStr = null;
        String getNumberStr = null;
        String getName = null;
        // Sentinel name; its stamp parses to 99999999999999, larger than any real stamp, so the
        // first matching file always replaces it.
        String tempName = "AmiccomLog_9999-99-99_999999.log";
        int MOST_RECENT_NUMBER_OF_LOG_FILE = 10;
        // Deletes at most one file per call: with 12 matching files only the single oldest is
        // removed, leaving 11.
        if(fileAmount>=MOST_RECENT_NUMBER_OF_LOG_FILE) {
            for (int i = 0; i < files.length; i++) {
                getName = files[i].getName();
                String definedFileName = getName.substring(0, Math.min(10, getName.length()));
                if("AmiccomLog".equals(definedFileName)) {
                    // Drops the 11-character prefix with its underscore and the 4-character
                    // ".log", then removes dashes and underscores, so "9999-99-99_999999" becomes
                    // the number 99999999999999.
                    getNumberStr = getName.substring(11, getName.length() - 4);
                    getNumberStr = getNumberStr.replaceAll("-", "");
                    getNumberStr = getNumberStr.replaceAll("_", "");
                    tempNumberStr = tempName.substring(11, tempName.length() - 4);
                    tempNumberStr = tempNumberStr.replaceAll("-", "");
                    tempNumberStr = tempNumberStr.replaceAll("_", "");
                    Log.i(TAG, "getNumberStr: " + getNumberStr + ", tempNumberStr: " + tempNumberStr);
                    // Comparing these digits as numbers orders the files by time because every
                    // stamp has the same fixed width.
                    if (Long.valueOf(getNumberStr) < Long.valueOf(tempNumberStr)) {
                        tempName = getName;
                    }
                }
            }
            // Deletes the file holding the smallest stamp found and logs whether the delete
            // worked.
            File file2 = new File(logPath + tempName);
            boolean deleted = file2.delete();
            Log.i(TAG, "File <" + tempName + "> delete result: " + deleted);
        }
    }
    public static void setDelayAndScan(long delay, final BluetoothDevice device) {
    }
}
