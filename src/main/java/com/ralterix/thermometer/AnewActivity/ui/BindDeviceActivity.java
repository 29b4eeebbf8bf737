/*
 * Shows the user's stored blood-pressure device and handles binding and unbinding it. initView
 * registers for EventBus events, starts and binds the Bluetooth message service, and fills the
 * device card from BloodCacheUtils; onDestroy undoes the register and the bind. Tapping bind runs
 * a chain of checks before showBindDeviceDialogImpl opens the device list: connect permission,
 * Bluetooth switched on, location permission, and a cached grant on vivo devices. Permission
 * results come back through onRequestPermissionsResult with code 1984. Bind progress then arrives
 * as DeviceBindEvent types 1 to 3, which swap the step popups and refresh the card through
 * setDeviceUi.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ralterix.thermometer.AnewActivity.nBase.BaseActivity;
import com.ralterix.thermometer.AnewActivity.old.BleDevice;
import com.ralterix.thermometer.AnewActivity.old.ClientManager;
import com.ralterix.thermometer.AnewActivity.old.DeviceImageUtils;
import com.ralterix.thermometer.AnewActivity.popup.BackDialogXpopup;
import com.ralterix.thermometer.AnewActivity.popup.BlandStep1Xpopup;
import com.ralterix.thermometer.AnewActivity.popup.BlandStep2Xpopup;
import com.ralterix.thermometer.AnewActivity.popup.BlandStep3Xpopup;
import com.ralterix.thermometer.AnewActivity.popup.CheckPermissionXpopup;
import com.ralterix.thermometer.AnewActivity.popup.DeviceBluethListXpopup;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.blood.activity.BloodMainActivity;
import com.ralterix.thermometer.blood.cache.BloodCacheUtils;
import com.ralterix.thermometer.blood.cmd.BloodMeasureResult;
import com.ralterix.thermometer.blood.event.DeviceBindEvent;
import com.ralterix.thermometer.blood.service.BloodBleMessageService;
import com.ralterix.thermometer.blood.view.BindDevice01Dialog;
import com.ralterix.thermometer.cache.CacheUtils;
import com.ralterix.thermometer.utils.common.LogUtil;
import com.jd.commonlibrary.util.L;
import com.jd.commonlibrary.util.T;
import com.jd.commonlibrary.util.click.AntiShake;
import com.jd.commonlibrary.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

public class BindDeviceActivity extends BaseActivity {
    @BindView(R.id.tv_usually_title)
    TextView     tv_usually_title;
    @BindView(R.id.tv_bind_device_name)
    TextView     tv_bind_device_name;
    @BindView(R.id.li_bind_device_layout)
    LinearLayout li_bind_device_layout;
    @BindView(R.id.tv_bind_device_deviceid)
    TextView     tv_bind_device_deviceid;
    @BindView(R.id.li_bind_device_have)
    LinearLayout li_bind_device_have;
    @BindView(R.id.li_bind_device_not)
    LinearLayout li_bind_device_not;
    @BindView(R.id.rv_register_third_head)
    RoundedImageView rv_register_third_head;


    /**
     * Both arrays hold the same seven permissions in a different order. This class only checks
     * index 0, coarse location, which heads both lists.
     */
    public static String[] aPermissionsNew  = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN};       // 安卓12及以上使用的蓝牙权限

    public static String[] aPermissionsOld  = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH   ,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT};       // 安卓12以下使用的蓝牙权限

    /**
     * Stays empty until the submit handler assigns one of the two arrays based on SDK level, and
     * it is read right after that.
     */
    public static String[] aPermissions = {};     // 权限

    /**
     * The bind-progress popups are kept so the DeviceBindEvent handlers can dismiss step 1 and
     * avoid stacking duplicates of steps 2 and 3.
     */
    BlandStep1Xpopup  blandStep1Xpopup ;
    BlandStep2Xpopup blandStep2Xpopup ;
    BlandStep3Xpopup blandStep3Xpopup ;

    DeviceBluethListXpopup deviceBluethListXpopup;
    CheckPermissionXpopup checkPermissionXpopup;

    /**
     * The service is started as well as bound, so unbindService in onDestroy does not end it by
     * itself. The bound instance reaches serviceConnection asynchronously.
     */
    @Override
    protected void initView() {
        super.initView();
        tv_usually_title.setText( "我的设备");

        EventBus.getDefault().register(this);


        Intent intent = new Intent( this, BloodBleMessageService.class );
        startService( intent );
        bindService( intent, serviceConnection, Context.BIND_AUTO_CREATE );

        setDeviceUi();

    }

    /**
     * Rebuilds the device card from the last cached device. With none, only the empty-state layout
     * shows; otherwise it fills the name, the trimmed id and the device image.
     */
    private void setDeviceUi() {

        BleDevice  bleDevice = BloodCacheUtils.getLastBloodDevice();
        if(bleDevice==null){
            li_bind_device_layout.setVisibility( View.GONE );
            li_bind_device_have.setVisibility( View.GONE );
            li_bind_device_not.setVisibility( View.VISIBLE );
        }else{
            li_bind_device_have.setVisibility( View.VISIBLE );
            li_bind_device_not.setVisibility( View.GONE );
            li_bind_device_layout.setVisibility( View.VISIBLE );
            tv_bind_device_name.setText( bleDevice.getName() );
            // Drops the first four characters of the id, so "AB12C3D4" shows as "C3D4". An id
            // shorter than four characters makes substring throw.
            tv_bind_device_deviceid.setText( bleDevice.getDeviceId().substring( 4,bleDevice.getDeviceId().length() ) );
            int resId = DeviceImageUtils.getDeviceImageRes( bleDevice.getName() );
            rv_register_third_head.setImageResource( resId );
        }
    }

    @OnClick({R.id.rl_usually_back, R.id.tv_bind_device_submit,R.id.tv_bind_device_unbind})
    public void onClick(View view) {
        // Returns without acting when AntiShake.check flags this view id, on top of the debounce
        // in the generated binding.
        if (AntiShake.check(view.getId())) {return;}
        switch (view.getId()) {
            case R.id.rl_usually_back:
                finish();
                break;
            case R.id.tv_bind_device_submit:
                // Bluetooth connect permission is gated first. Both branches below then run the
                // same sequence, one inside the async grant callback and one directly.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT ) != PackageManager.PERMISSION_GRANTED) {
                    XXPermissions.with(this).permission( Manifest.permission.BLUETOOTH_CONNECT )
                            .request( new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // A partial grant only shows a toast, so the flow goes on only
                                    // when every requested permission was granted.
                                    if (all) {
                                        // If Bluetooth is off, it only asks to turn it on and
                                        // stops there; the user has to tap bind again afterwards.
                                        if(!ClientManager.getClient().isBluetoothOpened()){
                                            ClientManager.getClient().openBluetooth();
                                        }else{
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // 判读安卓版本设置不同的权限（蓝牙权限）
                                                aPermissions = aPermissionsNew;
                                            }else {
                                                aPermissions = aPermissionsOld;
                                            }
                                            // Only the first array entry is checked. If it is
                                            // missing, CheckPermissionXpopup is shown and its
                                            // click goes on to showBindDeviceDialog; otherwise
                                            // that method is called directly.
                                            if (ActivityCompat.checkSelfPermission( BindDeviceActivity.this, aPermissions [0]) != PackageManager.PERMISSION_GRANTED) {
                                                checkPermissionXpopup =(CheckPermissionXpopup) new XPopup.Builder(BindDeviceActivity.this).isDestroyOnDismiss( true ) //对于只使用一次的弹窗，推荐设置这个
                                                        .moveUpToKeyboard( false )
                                                        .dismissOnTouchOutside( false )
                                                        .asCustom( new CheckPermissionXpopup(BindDeviceActivity.this, new CheckPermissionXpopup.ManagerDialogListener() {
                                                            @Override
                                                            public void onClick() {
                                                                showBindDeviceDialog();
                                                            }
                                                        } ) )
                                                        .show();
                                            } else {
                                                showBindDeviceDialog();
                                            }
                                        }
                                    } else {
                                        T.show( BindDeviceActivity.this, "获取部分权限成功，但部分权限未正常授予" );
                                    }
                                }
                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // never means the user blocked further prompts, so the
                                    // settings page for these permissions opens instead of a
                                    // toast.
                                    if (never) {
                                        XXPermissions.startPermissionActivity( BindDeviceActivity.this, permissions );
                                    } else {
                                        T.show( BindDeviceActivity.this, "权限未正常授予" );
                                    }
                                }
                            } );

                }else{
                    // Same sequence as the grant callback above, for when connect permission is
                    // already held.
                    if(!ClientManager.getClient().isBluetoothOpened()){
                        ClientManager.getClient().openBluetooth();
                    }else{
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // 判读安卓版本设置不同的权限（蓝牙权限）
                            aPermissions = aPermissionsNew;
                        }else {
                            aPermissions = aPermissionsOld;
                        }
                        if (ActivityCompat.checkSelfPermission( this, aPermissions [0]) != PackageManager.PERMISSION_GRANTED) {
                            checkPermissionXpopup =(CheckPermissionXpopup) new XPopup.Builder(this).isDestroyOnDismiss( true ) //对于只使用一次的弹窗，推荐设置这个
                                    .moveUpToKeyboard( false )
                                    .dismissOnTouchOutside( false )
                                    .asCustom( new CheckPermissionXpopup(this, new CheckPermissionXpopup.ManagerDialogListener() {
                                        @Override
                                        public void onClick() {
                                            showBindDeviceDialog();
                                        }
                                    } ) )
                                    .show();
                        } else {
                            showBindDeviceDialog();
                        }

                    }
                }

                break;
            case R.id.tv_bind_device_unbind:

                // 删除提示框
                new XPopup.Builder(this).isDestroyOnDismiss( true ) //对于只使用一次的弹窗，推荐设置这个
                        .moveUpToKeyboard( false )
                        .asCustom( new BackDialogXpopup(this, "解除绑定", "确定要解绑该设备？", new BackDialogXpopup.ParkBackListener() {
                            @Override
                            public void onClick(View view) {

                                if( view.getId() == R.id.tv_park_delete_submit){

                                    // Clearing the cache first makes setDeviceUi take its
                                    // empty-state branch. Then the service's current device is
                                    // disconnected.
                                    BloodCacheUtils.setLastBloodDevice( null );
                                    setDeviceUi();
                                    BloodBleMessageService.disConnectDevice( BloodBleMessageService.device );
                                    li_bind_device_have.setVisibility( View.GONE );
                                    li_bind_device_not.setVisibility( View.VISIBLE );

                                    // The cached last readings go back to the placeholder "--" and
                                    // the fibrillation flag to "0", so they no longer carry the
                                    // removed device's data.
                                    BloodCacheUtils.setLastTime( "--" );
                                    BloodCacheUtils.setLastValueA_mmHg( "--" );
                                    BloodCacheUtils.setLastValueB_mmHg( "--" );
                                    BloodCacheUtils.setLastValueC_mmHg( "--" );
                                    BloodCacheUtils.setLastValueA_Kpa( "--" );
                                    BloodCacheUtils.setLastValueB_Kpa( "--" );
                                    BloodCacheUtils.setLastValueC_Kpa( "--" );
                                    BloodCacheUtils.setLastFibrillation( "0" );   //上一次的数据



                                }
                            }
                        } ) )
                        .show();

                break;

        }

    }


    /**
     * 连接血压计（授予权限后回调）
     */
    public void showBindDeviceDialog() {

        // vivo 机型已授权过时直接弹出绑定框，否则重新申请权限
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The match is case-insensitive on either manufacturer or model. On such devices, a grant
        // recorded in CacheUtils by onRequestPermissionsResult skips straight to the dialog. Every
        // other device goes through InitPermissions and its request each time.
        if (manufacturer.equalsIgnoreCase("vivo") || model.equalsIgnoreCase("vivo")) {
            if(CacheUtils.isGrant() == true){
                showBindDeviceDialogImpl();
            }else {
                InitPermissions( this );
            }
        } else {
            InitPermissions( this );
        }

    }

    /**
     * 显示绑定引导弹窗，点击后弹出蓝牙设备列表
     */
    void showBindDeviceDialogImpl() {

        // Only the guide dialog's click listener opens DeviceBluethListXpopup, and touching
        // outside cannot dismiss that list.
        BindDevice01Dialog dialog = new BindDevice01Dialog( this);
        dialog.setOnClickListener( dialog1 -> {

            deviceBluethListXpopup = (DeviceBluethListXpopup) new XPopup.Builder(this).isDestroyOnDismiss( true ) //对于只使用一次的弹窗，推荐设置这个
                    .moveUpToKeyboard( false )
                    .dismissOnTouchOutside( false )
                    .asCustom( new DeviceBluethListXpopup(this) )
                    .show();

        } );
        dialog.show();

    }


    /**
     * Static so any Activity can call it. It selects and writes BloodMainActivity's shared
     * permission arrays, not this class's, then requests them with code 1984 on the passed
     * activity, matching the check in onRequestPermissionsResult below.
     */
    public static void InitPermissions(Activity activity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // 判读安卓版本设置不同的权限（蓝牙权限）
            BloodMainActivity.aPermissions = BloodMainActivity.aPermissionsNew;
        }else {
            BloodMainActivity.aPermissions = BloodMainActivity.aPermissionsOld;
        }

        // When the first permission is missing, an explanation dialog appears and the request is
        // made only on agree; disagree just closes it. If that permission is already held, the
        // full set is requested at once, which covers the remaining entries.
        if (ActivityCompat.checkSelfPermission( activity.getApplicationContext(), BloodMainActivity.aPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder builder = new AlertDialog.Builder( activity );
            builder.setTitle( R.string.need_location_title );
            builder.setMessage( R.string.need_location );
            builder.setPositiveButton( R.string.agree, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions( activity ,BloodMainActivity.aPermissions, 1984 );
                }
            });

            builder.setNegativeButton( R.string.disagree, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            } );

            builder.create().show();
        }else {
            ActivityCompat.requestPermissions( activity ,BloodMainActivity.aPermissions, 1984 );
        }
    }



    /**
     * 给弹窗选择的权限
     * @param requestCode
     * @param permissions
     * @param grantResults
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult( requestCode, permissions, grantResults );

        if (requestCode == 1984) {
            // Only the first result is checked. An empty array, as when the request is
            // interrupted, counts as refused.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText( this, R.string.permission_failed, Toast.LENGTH_LONG ).show();
            } else {
                // Records the grant so that a later tap on a vivo device skips InitPermissions.
                showBindDeviceDialogImpl();
                CacheUtils.setGrant(true);
            }
        }

    }

    /**
     * Set from onServiceConnected, and null until the asynchronous bind completes.
     */
    public BloodBleMessageService bloodBleMessageService;

    /**
     * 用于与血压service绑定的类
     * 和service通信，获取数据
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.i( "???onServiceConnected" );
            // The cast assumes the binder comes from BloodBleMessageService running in this
            // process.
            BloodBleMessageService.BleMessageServiceBinder bleMessageServiceBinder = (BloodBleMessageService.BleMessageServiceBinder) service;
            bloodBleMessageService = bleMessageServiceBinder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    protected void onDestroy() {
        // Undoes initView's register and bind; the started service keeps running.
        EventBus.getDefault().unregister(this);
        unbindService(serviceConnection);
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DeviceBindEvent messageEvent) {

        // Type 1 opens the step-1 popup and keeps it for later dismissal. Its listener abandons
        // the bind: it clears the cached device, disconnects, and deletes the stored measurement
        // rows for the current group.
        if (messageEvent.getType() == 1) {  // 开始绑定
            L.e( "???????????开始绑定" );

             blandStep1Xpopup = (BlandStep1Xpopup) new XPopup.Builder(BindDeviceActivity.this).isDestroyOnDismiss( true ) //对于只使用一次的弹窗，推荐设置这个
                    .moveUpToKeyboard( false )
                    .dismissOnTouchOutside( false )
                    .asCustom( new BlandStep1Xpopup(BindDeviceActivity.this, new BlandStep1Xpopup.ManagerDialogListener() {
                        @Override
                        public void onClick() {
                            BloodCacheUtils.setLastBloodDevice( null );
                            BloodBleMessageService.disConnectDevice( BloodBleMessageService.device );
                            // Deletes the BloodMeasureResult rows whose group column equals
                            // BloodCacheUtils.getNowGroupNum().
                            DataSupport.deleteAll( BloodMeasureResult.class, "group = ?", BloodCacheUtils.getNowGroupNum() );
                            li_bind_device_layout.setVisibility( View.GONE );

                            li_bind_device_have.setVisibility( View.GONE );
                            li_bind_device_not.setVisibility( View.VISIBLE );

                        }
                    } ) )
                    .show();


        } else if (messageEvent.getType() == 2) {

            L.e( "????????绑定失败" );
            // Types 2 and 3 dismiss the popup stored by type 1. A type 1 event must therefore
            // arrive first, or this dereferences null.
            blandStep1Xpopup.dismiss();


            // The null check stops a repeated failure event from stacking another popup. The
            // listener resets the field so the next failure can show it again.
            if(blandStep2Xpopup==null){
               blandStep2Xpopup =(BlandStep2Xpopup) new XPopup.Builder(BindDeviceActivity.this).isDestroyOnDismiss( true ) //对于只使用一次的弹窗，推荐设置这个
                    .moveUpToKeyboard( false )
                    .dismissOnTouchOutside( false )
                    .asCustom( new BlandStep2Xpopup(BindDeviceActivity.this, new BlandStep2Xpopup.ManagerDialogListener() {
                        @Override
                        public void onClick() {
                            blandStep2Xpopup .dismiss();
                            blandStep2Xpopup = null;

                        }
                    } ) )
                    .show();

            }

        } else if (messageEvent.getType() == 3) {

            blandStep1Xpopup.dismiss();

            // blandStep3Xpopup is never reset in this class. Later success events in the same
            // activity skip the popup but still refresh the card.
            if(blandStep3Xpopup==null){
                blandStep3Xpopup =(BlandStep3Xpopup) new XPopup.Builder(BindDeviceActivity.this).isDestroyOnDismiss( true ) //对于只使用一次的弹窗，推荐设置这个
                        .moveUpToKeyboard( false )
                        .dismissOnTouchOutside( false )
                        .asCustom( new BlandStep3Xpopup(BindDeviceActivity.this) )
                        .show();

            }

            // Refreshes from the cache, which shows the bound layout if the service has stored the
            // device by now.
            setDeviceUi();

        }

    }





    /**
     * The layout whose views the generated binding looks up by id.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_device;
    }
}
