/*
 * Popup that scans for nearby Bluetooth blood-pressure devices, lists those whose advertisement
 * parses, and hands the one the user taps to a bound background service. onCreate binds the views
 * and the service and builds the adapter over the shared searchResults list. It then turns
 * Bluetooth on if needed, asks for location to be enabled if it is off, and schedules the scan.
 * The SearchResponse callbacks fill that list and refresh the adapter. onDestroy cancels the
 * pending scan, stops any running scan and unbinds the service, so the bind in onCreate and the
 * unbind there must stay paired.
 */
package com.ralterix.thermometer.AnewActivity.popup;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.LocationManager;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralterix.thermometer.AnewActivity.adapter.SearchResultAdapter;
import com.ralterix.thermometer.AnewActivity.old.BleDevice;
import com.ralterix.thermometer.AnewActivity.old.ClientManager;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.blood.cmd.BloodModel;
import com.ralterix.thermometer.blood.service.BloodBleMessageService;
import com.ralterix.thermometer.view.loading.circle.ProgressWheel;
import com.inuker.bluetooth.library.beacon.Beacon;
import com.inuker.bluetooth.library.beacon.BeaconItem;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.jd.commonlibrary.util.L;
import com.jd.commonlibrary.util.click.AntiShake;
import com.jd.commonlibrary.xpopup.XPopup;
import com.jd.commonlibrary.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;

public class DeviceBluethListXpopup extends CenterPopupView {

    @BindView(R.id.rv_blueth_device_list)
    RecyclerView rv_blueth_device_list;
    @BindView(R.id.ivLoading)
    ProgressWheel ivLoading;

    /**
     * Built in onCreate over searchResults; the scan callbacks change that list and then refresh
     * this adapter.
     */
    SearchResultAdapter searchResultAdapter;
    /**
     * Holds each accepted device once, by address, in the order found.
     */
    private List<BleDevice> searchResults = new ArrayList<>();
    OpenBluethXpopup openBluethXpopup;
    private Handler searchHandler;
    /**
     * Null until onServiceConnected runs; while it is null, a tap on a device does not bind it.
     */
    public BloodBleMessageService bloodBleMessageService;
    /**
     * Each callback returns early when ivLoading is null, that is, when the views are not bound.
     */
    private SearchResponse response = new SearchResponse() {

        @Override
        public void onSearchStarted() {
            if(ivLoading == null){
                return;
            }
            ivLoading.setVisibility(View.VISIBLE);
            if (searchResults == null) {
                searchResults = new ArrayList<>();
            }
            // Clears results from any earlier run, so a new scan starts from an empty list.
            searchResults.clear();
            searchResultAdapter.replaceData(searchResults);
        }

        @Override
        public void onDeviceFounded(SearchResult device) {
            BleDevice bleDevice = new BleDevice(
                    device.getName(),
                    device.getAddress()
            );
            // A missing name becomes the "NULL" marker, which the next check rejects, so unnamed
            // devices are skipped.
            if(bleDevice.getName() == null){
                bleDevice.setName("NULL");
            }
            if(bleDevice.getName() == null | bleDevice.getAddress() == null | bleDevice.getName().equals("NULL")){
                return;
            }
            // Only names that begin with "DBP" pass: "DBP-01" is kept, "XYZ" is dropped.
            if(!bleDevice.getName().startsWith("DBP")){
                return;
            }

           // Parses the advertisement items in the scan record and keeps the hex form of each item
           // of type 255.
           Beacon beacon = new Beacon(device.scanRecord);
            List<String> list = new ArrayList<>();
            for (BeaconItem beaconItem : beacon.mItems) {
                if (beaconItem.type ==255){
                    list.add(bytes2HexString(beaconItem.bytes));
                }
            }
            // Exactly two such items are required, the first 8 hex chars long (4 bytes) and the
            // second 16 (8 bytes); anything else drops the device.
            if (list.size()!=2) return;
            if (list.get(0).length()!=8)return;
            if (list.get(1).length()!=16)return;

            // BloodModel is built from the two strings; a device whose model does not report
            // success is not listed.
            BloodModel bloodModel = new BloodModel(list.get(0),list.get(1));
            if (!bloodModel.isSuccess()){
                return;
            }

            bleDevice.setBloodModel(bloodModel);
            // The second string becomes the device id, and the last two hex chars of the first
            // become the group: "0A1B2C3D" gives "3D".
            bleDevice.setDeviceId(list.get(1));
            bleDevice.setDeviceGroup(list.get(0).substring(list.get(0).length()-2));

            if (bleDevice.getName() == null) {
                bleDevice.setName("NULL");
            }

            // A linear scan by address, so a device seen again in the same search is added only
            // once.
            for (int i = 0; i < searchResults.size(); i++) {
                if (searchResults.get(i).getAddress().equals(bleDevice.getAddress())) {
                   return;
                }
            }
            searchResults.add(bleDevice);
            // Refreshes the whole list after each addition.
            searchResultAdapter.notifyDataSetChanged();

        }

        @Override
        public void onSearchStopped() {
            if(ivLoading == null){
                return;
            }
            ivLoading.setVisibility(View.GONE);
            // If the scan ends with nothing found, this popup closes and a message popup is shown
            // instead; that popup's listener does nothing.
            if (searchResults.size() == 0) {
                dismiss();
                openBluethXpopup = (OpenBluethXpopup) new XPopup.Builder(getContext())
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .moveUpToKeyboard(false)   //如果不加这个，评论弹窗会移动到软键盘上面
                        .asCustom(new OpenBluethXpopup(getContext(), "未搜索到可用设备，请关闭并重启血压计进行搜索", new OpenBluethXpopup.ParkBackListener() {
                            @Override
                            public void onClick() {
                            }
                        }));
                openBluethXpopup.show();
            }
        }

        @Override
        public void onSearchCanceled() {
            if(ivLoading == null){
                return;
            }
            // Cancelling only hides the spinner; devices already found stay in the list.
            ivLoading.setVisibility(View.GONE);
        }
    };

    public DeviceBluethListXpopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Fills the @BindView fields and hooks up the @OnClick handler before the code below uses
        // them.
        ButterKnife.bind(this);
        // bloodBleMessageService is filled in later, when serviceConnection reports the
        // connection.
        bindService();
        // Shares searchResults with the adapter, so the list must exist before this call.
        searchResultAdapter = new SearchResultAdapter(getContext(), R.layout.item_blueth_device_result_show, searchResults);

        rv_blueth_device_list.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        rv_blueth_device_list.setAdapter(searchResultAdapter);
        rv_blueth_device_list.setNestedScrollingEnabled(false);
        // Asks for Bluetooth to be turned on if it is off; the scan below is scheduled either way.
        if(!ClientManager.getClient().isBluetoothOpened()){
            ClientManager.getClient().openBluetooth();
        }
        // If neither GPS nor network location is on, shows a prompt that does not close on an
        // outside touch.
        if(!isLocServiceEnable(getContext())){
            final BackDialogXpopup backDialogXpopup = (BackDialogXpopup)
                    new XPopup.Builder(getContext()).isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                            .moveUpToKeyboard(false)   //如果不加这个，评论弹窗会移动到软键盘上面
                            .dismissOnTouchOutside(false)
                            .asCustom(new BackDialogXpopup(getContext(),"友情提示", "安卓系统要求「打开GPS」才能使用蓝牙扫描,请打开GPS定位!", new BackDialogXpopup.ParkBackListener() {
                                @Override
                                public void onClick(View view) {
                                    switch (view.getId()) {
                                        case R.id.tv_park_delete_cancel:
                                            // dismiss here means this device-list popup, so either
                                            // button of the prompt also closes the list popup.
                                            dismiss();
                                            break;
                                        case R.id.tv_park_delete_submit:
                                            Intent i = new Intent();
                                            i.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            // Required to start an activity from a context that is
                                            // not an Activity.
                                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            try {
                                                getContext().startActivity(i);
                                            } catch (ActivityNotFoundException e) {
                                                // Falls back to the general settings screen when
                                                // nothing handles the location settings action; if
                                                // that also fails, the error is only printed.
                                                i.setAction(Settings.ACTION_SETTINGS);
                                                try {
                                                    getContext().startActivity(i);
                                                } catch (Exception e1) {
                                                    e1.printStackTrace();
                                                }
                                            }
                                            dismiss();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }));
            backDialogXpopup.show();
        }
        // The scan starts 500 ms after creation; the handler is kept so onDestroy can remove the
        // start if it is still pending.
        searchHandler = new Handler();
        searchHandler.postDelayed(new Runnable() {
            public void run() {
                search();
            }
        }, 500);

        searchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stops the running scan before the chosen device is handed over.
                ClientManager.getClient().stopSearch();
                BleDevice device = searchResultAdapter.getItem(position);
                // If the service has not connected yet, the tap only stops the scan and the popup
                // stays open.
                if (bloodBleMessageService!=null){
                    bloodBleMessageService.bindDevice(device);
                    dismiss();
                }
            }
        });
    }

    private void search() {
        // Four phases, alternating classic and LE scans of 2 s, 2 s, 3 s and 3 s, about 10 s
        // before onSearchStopped.
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothClassicDevice(2000) // 先扫经典蓝牙2s
                .searchBluetoothLeDevice(2000) // 再扫BLE蓝牙2s

                .searchBluetoothClassicDevice(3000) // 再扫经典蓝牙3s
                .searchBluetoothLeDevice(3000) // 再扫BLE蓝牙3s
                .build();

        ClientManager.getClient().search(request, response);
    }

    @OnClick({R.id.tv_blueth_device_miss})
    public void onClick(View view) {
        // A tap is ignored whenever AntiShake.check returns true for its id.
        if (AntiShake.check(view.getId())) {
            return;
        } else if (view.getId() == R.id.tv_blueth_device_miss) {
            dismiss();
        }
    }

    /**
     * 判断是否开启了GPS或网络定位开关
     */
    public static boolean isLocServiceEnable(Context context) {

        // Returns true when either the GPS provider or the network provider is enabled; with both
        // off it returns false.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }
    /**
     * Upper-case hex digits, indexed by a 4-bit value.
     */
    private static final char[] hexDigits = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static String bytes2HexString(byte[] b)
    {
        // Null or empty input gives ""; otherwise each byte gives two chars.
        if (b == null)
        {
            return "";
        }
        final int N = b.length;
        if (N <= 0)
            return "";
        int i = 0;
        // N << 1 is 2N, one char for each 4-bit half of a byte.
        char[] c = new char[N << 1];
        for (int n = 0; n < N; n++)
        {
            // The mask after the shift removes sign extension: byte 0xAB (-85) >> 4 is -6, and -6
            // & 0x0f is 10, giving 'A'; 0xAB & 0x0f is 11, giving 'B'.
            c[i++] = hexDigits[(b[n] >> 4) & 0x0f];
            c[i++] = hexDigits[b[n] & 0x0f];
        }
        return new String(c);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_blueth_device_result;
    }

    @Override
    public void onDestroy() {
        // Removes the delayed search if it has not run yet.
        if (searchHandler != null) {
            searchHandler.removeCallbacksAndMessages(null);
        }
        ClientManager.getClient().stopSearch();
        // Pairs with bindService in onCreate, which must have run before this.
        getContext().unbindService(serviceConnection);
        super.onDestroy();
    }

    /**
     * Takes the service from its binder once connected; a disconnect leaves the old reference in
     * place.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            L.e("?????onServiceConnected");
            bloodBleMessageService = ((BloodBleMessageService.BleMessageServiceBinder) iBinder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };
    private void bindService() {
        Intent bindIntent = new Intent(getContext(), BloodBleMessageService.class);
        // BIND_AUTO_CREATE creates the service if it is not already running.
        getContext().bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }


}
