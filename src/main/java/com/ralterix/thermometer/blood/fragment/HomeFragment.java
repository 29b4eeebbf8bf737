/*
 * Drives the home screen for blood-pressure readings and reacts to traffic from the Bluetooth
 * layer. EventBus handlers update the connection label and open or close a memory-read dialog.
 * setBloodMeasureResult stores the newest reading in a static field, may have the host activity
 * play it, and redraws values, units, time and the chart marker through setMeasureResultUi. That
 * redraw also caches the shown values through BloodCacheUtils for screens that have no reading
 * yet, and, when the Google Fit setting is "yes", starts a background upload. The share button
 * writes the reading to a text file and offers it through an email intent.
 */
package com.ralterix.thermometer.blood.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.UriUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.HealthDataTypes;
import com.google.android.gms.fitness.data.HealthFields;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.ralterix.thermometer.AnewActivity.old.BleState;
import com.ralterix.thermometer.AnewActivity.old.BluetoothState;
import com.ralterix.thermometer.AnewActivity.old.ClientManager;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.base.fragment.BaseFragment;
import com.ralterix.thermometer.bean.mode.UserInfo;
import com.ralterix.thermometer.blood.activity.BloodMainActivity;
import com.ralterix.thermometer.blood.cache.BloodCacheUtils;
import com.ralterix.thermometer.blood.cmd.BloodCmd;
import com.ralterix.thermometer.blood.cmd.BloodMeasureResult;
import com.ralterix.thermometer.blood.event.ChangeBloodUnitEvent;
import com.ralterix.thermometer.blood.event.ChangeUserEvent;
import com.ralterix.thermometer.blood.event.DeviceConnectErrorEvent;
import com.ralterix.thermometer.blood.service.BloodBleMessageService;
import com.ralterix.thermometer.blood.view.ScaleImageView;
import com.ralterix.thermometer.blood.view.ScaleLinearLayout;
import com.ralterix.thermometer.blood.view.UnconnectedDialog;
import com.ralterix.thermometer.cache.CacheUtils;
import com.ralterix.thermometer.utils.ValueUtils;
import com.ralterix.thermometer.utils.common.LogUtil;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The latest reading lives in the static bloodMeasureResult, so every instance shares it and it
 * outlives a recreated view. Several paths read that field directly instead of taking the reading
 * as an argument: the upload's time interval, the share text, the file name and the chart
 * runnable. Butter Knife fills the annotated views. setMeasureResultUi returns early while
 * tvUnit01 is still null.
 */
public class HomeFragment extends BaseFragment {
    private final DateFormat mFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
    private final DateFormat mFormat2 = new SimpleDateFormat("MM.dd  HH:mm", Locale.getDefault());
    @BindView(R.id.tvDeviceConnectState)
    TextView      tvDeviceConnectState;
    @BindView(R.id.tvBleState)
    TextView      tvBleState;
    @BindView(R.id.tvTime)
    TextView      tvTime;
    @BindView(R.id.tvUnit01)
    TextView      tvUnit01;
    @BindView(R.id.tvUnit02)
    TextView      tvUnit02;
    @BindView(R.id.tv01)
    TextView      tv01;
    @BindView(R.id.tv02)
    TextView      tv02;
    @BindView(R.id.tv03)
    TextView      tv03;
    @BindView(R.id.tvUnit03)
    TextView      tvUnit03;
    @BindView(R.id.ivFibrillation)
    ImageView     ivFibrillation;
    @BindView(R.id.layoutChart)
    FrameLayout     layoutChart;
    @BindView(R.id.ivChartPoint)
    ImageView     ivChartPoint;
    
    @BindView(R.id.tvVoice)
    TextView     tvVoice;
    @BindView(R.id.ivVoice)
    ImageView     ivVoice;
    @BindView(R.id.layoutVoice)
    ScaleLinearLayout     layoutVoice;
    
    @BindView(R.id.layout8888)
    LinearLayout layout8888;
    
    @BindView(R.id.layoutSuccess)
    LinearLayout  layoutSuccess;
    @BindView(R.id.ivDownloadMemory)
    ScaleImageView    ivDownloadMemory;
    @BindView(R.id.layoutShare)
    ScaleLinearLayout layoutShare;
    @BindView(R.id.layout08)
    LinearLayout  layout08;
    @BindView(R.id.tvUser01)
    TextView      tvUser01;
    @BindView(R.id.layoutMain)
    LinearLayout  layoutMain;
    @BindView(R.id.ivIcon2)
    ImageView     ivIcon2;
    @BindView(R.id.ivChart)
    ImageView     ivChart;
    /**
     * Built at most once, in initView, and reused by later initView calls. onDestroy disconnects
     * it if it is connected.
     */
    GoogleApiClient mClient;
    /**
     * Set only in initView when the Google Fit setting is "yes". setMeasureResultUi passes it to
     * the permission check before each upload.
     */
    FitnessOptions fitnessOptions;
    
    private static final int GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 0x000e;
    /**
     * Rebuilt by accessGoogleFit at the start of every upload task. insertBloodPressData creates
     * its DataSet from it.
     */
    DataSource bloodPressureSource;
    
    private void goToBleList() {
    }
    
    /**
     * Null until the first reading arrives. After that it is replaced only by a non-null argument
     * to setBloodMeasureResult.
     */
    private static BloodMeasureResult bloodMeasureResult = null;
    
    /**
     * Recomputed from whether BloodCacheUtils has a last device each time setBloodMeasureResult
     * considers playback. A reading is played only when this is true.
     */
    public static boolean bConnected = false;
    @Override
    public void onResume() {
        // Runs on every resume, so a login or logout done elsewhere shows up here. The label shows
        // the cached user's name when logged in, otherwise the tourist string.
        super.onResume();
        if (!CacheUtils.isLogin()) {
            tvUser01.setText(R.string.Tourist);
        } else {
            UserInfo userInfo = CacheUtils.getUserInfo();
            tvUser01.setText(userInfo.getName());
        }
        
    }
    
    @Override
    public void onDestroyView() {
        // The dialog is closed first so it does not outlive the view it was shown over.
        if (readMemoryDialog != null && readMemoryDialog.isShowing()) {
            readMemoryDialog.dismiss();
        }
        // Pairs with the register call in initView. Without it, the next initView would register
        // the same object twice, which EventBus rejects with an exception.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage2(BleState cmd) {
        // The event's content is not read; the event only triggers a fresh query of the device's
        // connection.
        setConnectState(true);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DeviceConnectErrorEvent cmd) {
        // After a connection error the memory-read dialog is closed if it is up, since no further
        // read can follow on that connection.
        if (readMemoryDialog != null && readMemoryDialog.isShowing()) {
            readMemoryDialog.dismiss();
        }
    }
    
    /**
     * Created lazily on the first "8A" command and reused for later ones, so each fragment has at
     * most one memory-read dialog.
     */
    private AlertDialog readMemoryDialog;
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BloodCmd cmd) {
        // Loading is closed for every command, including types no case matches. This is how the
        // spinner started by the memory-download button ends once the device answers.
        closeLoading();
        switch (cmd.getCmdType()) {
            // All four of these types lead to the same connection re-check. The boolean passed is
            // not read by setConnectState.
            case "8F":
                setConnectState(false);
                break;
            case "8D":
                setConnectState(false);
                break;
            case "82":
                setConnectState(false);
                break;
            case "81":
                setConnectState(false);
                break;
            case "88":
                setVoiceUi();
                break;
            case "87":
                setVoiceUi();
                break;
            case "89":
                LogUtil.i("设置记忆组" + cmd.getData());
                break;
            case "8A":
                // The dialog cannot be cancelled by the back key or an outside touch. It stays
                // until its button is pressed, an "8B" command arrives, or a connection error is
                // posted. Its button sends a "0B" command through the host activity.
                if (readMemoryDialog == null) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.setMessage(R.string.tttttt_01);
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton(R.string.tttttt_02, new
                            DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    bloodMainActivity.sendMessage(new BloodCmd("0B"));
                                }
                            });
                    readMemoryDialog = alertDialog.create();
                }
                // This check keeps a repeated "8A" from calling show on a dialog that is already
                // open.
                if (!readMemoryDialog.isShowing()) {
                    readMemoryDialog.show();
                }
                break;
            case "8B":
                // Before any "8A" the dialog is still null, so an "8B" then does nothing.
                if (readMemoryDialog != null && readMemoryDialog.isShowing()) {
                    readMemoryDialog.dismiss();
                }
                break;
        }
    }
    
    /**
     * Saves a bitmap as a JPEG under a fixed folder on shared external storage and returns its
     * File. The two folders are made one level at a time, parent first, because mkdir creates only
     * the last path element. An IOException is only printed and the File is still returned, so the
     * result does not show whether the write worked.
     */
    private static File saveBitmapFile(Bitmap bitmap, String fileName) {
        File file = new File(Environment.getExternalStorageDirectory() + "/acmehealth/");//将要保存图片的路径
        if (!file.exists()) {
            file.mkdir();
        }
        file = new File(Environment.getExternalStorageDirectory() + "/acmehealth/cover/");//将要保存图片的路径
        if (!file.exists()) {
            file.mkdir();
        }
        file = new File(file, fileName);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 is the top of the 0–100 JPEG quality range.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            
            e.printStackTrace();
        }
        return file;
    }
    
    private BloodMainActivity bloodMainActivity;
    
    /**
     * Must be called before the drawer tap, the voice or memory buttons, the share flow or any
     * reading arrives. All of those call straight into this activity.
     */
    public void setBloodMainActivity(BloodMainActivity bloodMainActivity) {
        this.bloodMainActivity = bloodMainActivity;
    }
    
    /**
     * Both branches hide tvBleState. With Bluetooth off, the connection label is also switched to
     * black "not connected" text; with it on, the label is left as it was.
     */
    public void setBleOpenUi() {
        if (BluetoothState.bluetoothIsOpen) {
            tvBleState.setVisibility(View.GONE);
        } else {
            tvBleState.setVisibility(View.GONE);
            tvDeviceConnectState.setTextColor(Color.parseColor("#FF000000"));
            tvDeviceConnectState.setText(getString(R.string.prompt_the_current_device_is_not_connected));
        }
    }
    
    /**
     * The argument is not read. The label comes from asking BloodBleMessageService whether its
     * current device is connected: white "connected" text if so, black "not connected" text
     * otherwise. After that, the measure-state and voice parts are refreshed.
     */
    public void setConnectState(boolean b) {
        if (BloodBleMessageService.deviceIsConnect(BloodBleMessageService.device)) {
            closeLoading();
            tvDeviceConnectState.setText(getString(R.string.prompt_the_current_device_is_connected));
            tvDeviceConnectState.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else {
            closeLoading();
            tvDeviceConnectState.setTextColor(Color.parseColor("#FF000000"));
            tvDeviceConnectState.setText(getString(R.string.prompt_the_current_device_is_not_connected));
        }
        setMeasureStateUi();
        setVoiceUi();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BluetoothState cmd) {
        // Bluetooth was switched on or off, so the Bluetooth-dependent label state is applied
        // again.
        setBleOpenUi();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ChangeUserEvent cmd) {
    
    }
    
    
    @Override
    public int setLayoutId() {
        return R.layout.blood_fragment_home;
    }
    
    private void accessGoogleFit() {
        // Builds a raw blood-pressure source tied to this app's package. insertBloodPressData
        // creates its DataSet from it, so this must run first; the upload task's onPreExecute
        // ensures that.
        bloodPressureSource =
                new DataSource.Builder().setDataType(HealthDataTypes.TYPE_BLOOD_PRESSURE)
                        .setAppPackageName(getLifecycleActivity())
                        .setType(DataSource.TYPE_RAW).build();
    }
    
    @Override
    public void initView() {
        // Registered here and unregistered in onDestroyView, so the handlers run only while this
        // view exists.
        EventBus.getDefault().register(this);
        setBleOpenUi();
        // Sets the initial labels from the current Bluetooth and device state before any event
        // arrives.
        setConnectState(false);
        mView.findViewById(R.id.ivvvv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the host activity's drawer, so bloodMainActivity must already be set when
                // this is tapped.
                bloodMainActivity.openDrawer();
            }
        });
        Log.e("eeeee", "-----initView-----setMeasureResultUi");
        // Shows the stored reading, or the cached last values when none has arrived yet.
        setMeasureResultUi();
        
        
        // Google Fit is used only when the cached setting is exactly "yes". Any other value,
        // including null, skips this block and leaves fitnessOptions and mClient null.
        if ("yes".equals(CacheUtils.getGoogleFit())) {
            //链接Google
            
            fitnessOptions = FitnessOptions.builder()
                    .addDataType(HealthDataTypes.TYPE_BLOOD_PRESSURE,
                            FitnessOptions.ACCESS_WRITE)
                    .build();
            
            // Only blood-pressure write access is requested through fitnessOptions.
            final GoogleSignInAccount account;
            account = GoogleSignIn.getLastSignedInAccount(getLifecycleActivity());
            // Without permission, the sign-in library asks the user, and the outcome goes to the
            // host activity under GOOGLE_FIT_PERMISSIONS_REQUEST_CODE. No client is built or
            // connected during this call.
            if (!GoogleSignIn.hasPermissions(account, fitnessOptions)) {
                GoogleSignIn.requestPermissions(
                        getLifecycleActivity(),
                        GOOGLE_FIT_PERMISSIONS_REQUEST_CODE,
                        account,
                        fitnessOptions);
            } else {
                if (mClient == null) {
                    // These scope strings are passed through addScopeNames in addition to the
                    // Scope objects added one by one below.
                    String[] scopeUrls = new String[]{"https://www.googleapis.com/auth/fitness.blood_pressure.write",
                            "https://www.googleapis.com/auth/fitness.blood_pressure.read"};
                    // enableAutoManage ties the client to the lifecycle of the fragment's activity
                    // field under client id 1. The library allows one auto-managed client per id
                    // in an activity.
                    mClient =  new GoogleApiClient.Builder(getLifecycleActivity())
                    .addApi(Fitness.HISTORY_API)
                    .addApi(Fitness.SESSIONS_API)
                    .addApi(Fitness.SENSORS_API)
                    .addScope(new Scope("https://www.googleapis.com/auth/fitness.blood_pressure.write"))//添加scope-授权
                    .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.read"))
                    .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.write"))
                    .addScope(new Scope("https://www.googleapis.com/auth/fitness.body.read"))
                    .addScope(new Scope("https://www.googleapis.com/auth/fitness.body.write"))
                    .addScope(new Scope("https://www.googleapis.com/auth/fitness.location.read"))
                    .addScope(new Scope("https://www.googleapis.com/auth/fitness.location.write"))
                    .addScopeNames(scopeUrls)
                    .addScope(new Scope("https://www.googleapis.com/auth/plus.me"))
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(Bundle bundle) {
                        
                        }
                        
                        @Override
                        public void onConnectionSuspended(int i) {
                        
                        }
                    })//监听连接成功
                    .enableAutoManage(activity, 0x1, new GoogleApiClient.OnConnectionFailedListener() {
                        //错误处理监听
                        @Override
                        public void onConnectionFailed(ConnectionResult connectionResult) {
                            
                        }
                    }) //开启自动进行连接，进行基本的错误处理

                    .build();//进行上面选择的设置
                }
                // Runs on every initView where permission is already held, even when the client
                // came from an earlier call.
                mClient.connect();
            }
        }
        
        
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a connected client is disconnected; a client that is not connected is left as it
        // is.
        if (mClient != null && mClient.isConnected()) {
            mClient.disconnect();
        }
    }
    
    /**
     * Uploads one reading to Google Fit. onPreExecute builds the data source on the UI thread,
     * doInBackground assembles the DataSet and starts the insert, and onPostExecute adds nothing
     * beyond the base call.
     */
    private class InsertAndVerifyDataTaskPress extends AsyncTask<Void, Void, Void> {
        /**
         * Systolic and diastolic values as the reading holds them, set once by the constructor.
         */
        private double systolicVal = 0;
        private double diastolicVal = 0;
        
        
        InsertAndVerifyDataTaskPress(double systolicVal0, double diastolicVal0) {
            systolicVal = systolicVal0;
            diastolicVal = diastolicVal0;
        }
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            accessGoogleFit();
        }
        
        
        @Override
        protected Void doInBackground(Void... voids) {
            
            //把数据放到dataset内提交
            DataSet dataSet = insertBloodPressData(systolicVal, diastolicVal);
            // A null DataSet means insertBloodPressData caught an exception, and then nothing is
            // sent.
            if(dataSet!=null){
                // insertData returns a Task whose listeners run later, so doInBackground returns
                // before the upload's outcome is known.
                upGlucoJoyData(dataSet);
            }
            return null;
        }
        
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }
    
    /**
     * Inserts the set into the fitness history of the last signed-in account. A failure triggers
     * one more attempt through upGlucoJoyData2, whose own failure is dropped, so a reading is sent
     * at most twice. Success needs no further step.
     */
    private void upGlucoJoyData(final DataSet dataSet) {
        Fitness.getHistoryClient(getLifecycleActivity(),
                GoogleSignIn.getLastSignedInAccount(getContext()))
                .insertData(dataSet)
                .addOnSuccessListener(
                        new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                // 失败后再上传一次
                                upGlucoJoyData2(dataSet);
                            }
                        });
    }
    
    /**
     * Second and final insert attempt. Both listeners are empty, so its outcome is not acted on.
     */
    private void upGlucoJoyData2(final DataSet dataSet) {
        Fitness.getHistoryClient(getLifecycleActivity(),
                GoogleSignIn.getLastSignedInAccount(getContext()))
                .insertData(dataSet)
                .addOnSuccessListener(
                        new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                            }
                        });
    }
    
    
    /**
     * The point covers the hour before the stored measurement's timestamp, or before the call when
     * there is none. A measurement at 10:30 gives 09:30–10:30.
     */
    private DataSet insertBloodPressData(double mLastValueA, double mLastValueB) {
        try {
            //拼装一个血压对象用于写入
            long endTime = 0;
            long startTime = 0;
            
            //获取测量时间
            Calendar lastCal = Calendar.getInstance();
            // The stored reading's timestamp is used when there is one, otherwise the current
            // time.
            lastCal.setTime(bloodMeasureResult == null ? new Date()
                    : new Date(bloodMeasureResult.getTimeStamp()));
            endTime = lastCal.getTimeInMillis(); // 得到测量时间毫秒值
            //往前调一小时
            lastCal.add(Calendar.HOUR_OF_DAY, -1); //得到前一个小时
            startTime = lastCal.getTimeInMillis(); // 得到前一个小时的时间毫秒值
            
            // Depends on bloodPressureSource having been built by accessGoogleFit.
            DataSet dataSet = DataSet.create(bloodPressureSource);
            DataPoint bloodPointPress = dataSet.createDataPoint()
                    .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
            
            // The double goes through its text form, so 118.0 becomes "118.0" and then 118.0f.
            bloodPointPress
                    .getValue(HealthFields.FIELD_BLOOD_PRESSURE_SYSTOLIC)
                    .setFloat(Float.parseFloat("" + mLastValueA));//saving the input value.
            bloodPointPress
                    .getValue(HealthFields.FIELD_BLOOD_PRESSURE_DIASTOLIC)
                    .setFloat(Float.parseFloat("" + mLastValueB));//saving
            
            //These are enum values from HealthFields.
            bloodPointPress.getValue(HealthFields.FIELD_BODY_POSITION)
                    .setInt(Integer.parseInt("2"));
            bloodPointPress.getValue(HealthFields.FIELD_BLOOD_PRESSURE_MEASUREMENT_LOCATION)
                    .setInt(Integer.parseInt("3"));
            
            
            // The point holds values only after it is added to the set that is returned.
            dataSet.add(bloodPointPress);
            return dataSet;
        } catch (Exception e) {
            // Any exception yields null, which doInBackground treats as nothing to upload.
            return null;
        }
    }
    
    
    /**
     * The incoming reading is passed to playMeasureResult in three cases: no reading was stored,
     * the incoming one is null, or its timestamp differs from the stored one. In each case
     * playback also requires a cached last device. Afterwards, a non-null argument becomes the
     * stored reading and the screen is redrawn on every call.
     */
    public void setBloodMeasureResult(BloodMeasureResult bloodMeasureResult0) {
        if (bloodMeasureResult == null) {
            Log.e("eeeee",
                    String.format("play-----2-1-----%b",
                            BloodCacheUtils.getLastBloodDevice() != null));
            bConnected = BloodCacheUtils.getLastBloodDevice() != null;
            if (bConnected) {
                bloodMainActivity.playMeasureResult(bloodMeasureResult0);
            }
        } else {
            if (bloodMeasureResult0 == null) {
                Log.e("eeeee",
                        String.format("play-----2-2-----%b",
                                BloodCacheUtils.getLastBloodDevice() != null));
                bConnected = BloodCacheUtils.getLastBloodDevice() != null;
                if (bConnected) {
                    bloodMainActivity.playMeasureResult(bloodMeasureResult0);
                }
            } else {
                // Equal timestamps count as a repeat. If stored and incoming are both at 1000 ms,
                // nothing is played, but the screen is still redrawn below.
                if (bloodMeasureResult.getTimeStamp() != bloodMeasureResult0.getTimeStamp()) {
                    Log.e("eeeee",
                            String.format("play-----2-3-----%b",
                                    BloodCacheUtils.getLastBloodDevice() != null));
                    bConnected = BloodCacheUtils.getLastBloodDevice() != null;
                    if (bConnected) {
                        bloodMainActivity.playMeasureResult(bloodMeasureResult0);
                    }
                }
            }
        }
        
        // A null argument never clears the stored reading, so the previous reading stays shown,
        // shared and uploaded.
        if (bloodMeasureResult0 != null) {
            bloodMeasureResult = bloodMeasureResult0;
        }
        Log.e("eeeee", "-----setBloodMeasureResult-----setMeasureResultUi");
        setMeasureResultUi();
    }
    
    
    @OnClick(R.id.layout08)
    public void onViewClicked(View view) {
        Log.e("eeeee", "-----" + view.getId());
        switch (view.getId()) {
            case R.id.layout08:
                if (!BloodBleMessageService.deviceIsConnect(BloodBleMessageService.device)) {
                    new UnconnectedDialog(getContext()).show();
                }
                break;
        }
    }
    
    @OnClick({R.id.ivDownloadMemory, R.id.layoutVoice})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.layoutVoice:
                Log.e("eeeee", "play-----3");
                // Replays the stored reading through the host activity. Before any reading has
                // arrived, this passes null.
                bloodMainActivity.playMeasureResult(bloodMeasureResult);
                break;
            case R.id.ivDownloadMemory:
                // Downloading memory is confirmed first; "no" closes the dialog without sending
                // anything.
                AlertDialog.Builder dialog = new AlertDialog.Builder(bloodMainActivity);
                dialog.setTitle("");
                dialog.setMessage(R.string.go_on_download_memory);
                dialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Checks run in this order: Bluetooth off, then no device or a
                        // disconnected one, then a measurement in progress (state 1). A command is
                        // sent only when all of them pass.
                        if (!ClientManager.getClient().isBluetoothOpened()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(bloodMainActivity);
                            builder.setMessage("请打开蓝牙");
                            builder.create().show();
                        } else if( BloodBleMessageService.device == null
                                |!BloodBleMessageService.deviceIsConnect(BloodBleMessageService.device)) {
                            new UnconnectedDialog(getContext()).show();
                        } else if(BloodBleMessageService.NOW_MEASURE_STATE == 1){
                            showToast(getString(R.string.wait_text));
                        }else {
                            // The loading indicator is closed by onMessage(BloodCmd) when the
                            // device's next command arrives.
                            showLoading();
                            // "0A" is sent only when the read-memory state equals
                            // READ_MEMORY_STATE_END. Any other state sends "0B", the same command
                            // the memory dialog's button sends.
                            if (BloodBleMessageService.NOW_READ_MEMORY_STATE == BloodBleMessageService.READ_MEMORY_STATE_END) {
                                bloodMainActivity.sendMessage(new BloodCmd("0A"));
                                LogUtil.i("下载记忆命令"+new BloodCmd("0A").getCmd());
                            } else {
                                bloodMainActivity.sendMessage(new BloodCmd("0B"));
                            }
                        }
                    }
                });
                dialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                dialog.create().show();
                break;
        }
    }
    
    @OnClick({R.id.layoutShare})
    public void onViewClicked3(View view) {
        switch (view.getId()) {
            case R.id.layoutShare:
                // Requests storage permissions, then shares. sendEmail runs in onComplete after
                // the request stream ends, whatever values onNext delivered, so a denial still
                // reaches sendEmail.
                new RxPermissions(bloodMainActivity)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                            
                            }
                            
                            @Override
                            public void onNext(Boolean aBoolean) {
                            }
                            
                            @Override
                            public void onError(Throwable throwable) {
                            
                            }
                            
                            @Override
                            public void onComplete() {
                                if (isAvilible(getContext(), "com.google.android.gm")) {//GMAIL
                                } else if (isAvilible(getContext(), "com.netease.mobimail")) {//NETEASE
                                } else if (isAvilible(getContext(), "com.tencent.androidqqmail")) {//QQ
                                }
                                sendEmail();
                            }
                        });
                break;
        }
    }
    
    /**
     * Returns true if packageName is among the packages PackageManager reports. It builds the full
     * name list on every call, so the cost grows with the number of installed apps. A null list
     * gives false.
     */
    private boolean isAvilible(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }
    
    /**
     * Shared by writeTxtToFile and makeFilePath. Each one sets this field and returns it.
     */
    File file = null;
    
    /**
     * Writes the text to a file under the app's external Downloads folder plus a subfolder. The
     * name is a prefix, then yyyy.MM.dd, "_", HH:mm:ss.SSS and ".txt", all taken from the stored
     * reading's timestamp, or the current time if there is none. Exceptions are only logged, and
     * the file field is returned either way.
     */
    public File writeTxtToFile(String strcontent) {
        //生成文件夹之后，再生成文件，不然会出错
        String filePath = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) +
                "/acmehealth/";
        String fileName =
                "Acme_" + TimeUtils
                        .millis2String(bloodMeasureResult == null ? System.currentTimeMillis() :
                                bloodMeasureResult
                                        .getTimeStamp(), new SimpleDateFormat("yyyy.MM.dd",
                                Locale.getDefault()))
                        + "_"
                        + TimeUtils.millis2String(bloodMeasureResult == null ?
                        System.currentTimeMillis() : bloodMeasureResult.getTimeStamp(),
                                new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault())) + "" +
                        ".txt";
        String strFilePath = filePath + fileName;
        
        try {
            file = new File(strFilePath);
            // mkdirs creates every missing parent, so the subfolder is made even when the
            // Downloads folder does not exist yet.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            
            // The file is truncated and written from offset 0, so no old tail remains. "rws"
            // makes each write synchronous.
            RandomAccessFile raf = new RandomAccessFile(file, "rws");
            try {
                // The length is cut to 0 before writing, so text shorter than an earlier file's
                // leaves none of the old bytes behind.
                raf.setLength(0);
                raf.seek(0);
                // getBytes uses the platform's default charset.
                raf.write(strcontent.getBytes());//开始写入txt
            } finally {
                raf.close();
            }
        } catch (Exception e) {
            Log.e("TestFile", "Error on write File:" + e);
        }
        
        return file;
    }
    
    //生成文件
    public File makeFilePath(String filePath, String fileName) {
        makeRootDirectory(filePath);
        try {
            if (!(file = new File(filePath + fileName)).exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
    
    /**
     * Creates only the last directory named by filePath and does nothing if it already exists.
     * Errors are logged, not thrown.
     */
    public static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
            Log.i("error:", e + "");
        }
    }
    
    /**
     * Sharing needs a stored reading. Without one, a toast says to keep measuring if the device is
     * connected, or that it is not connected.
     */
    private void sendEmail() {
        Log.e("eeeee", "-----sendEmail-----");
        if (bloodMeasureResult != null) {
            new MyTask().execute(bloodMeasureResult);
        } else {
            showToast(BloodBleMessageService.deviceIsConnect(BloodBleMessageService.device) ?
                    getString(R.string.prompt_please_continue_measuring_and_keep_3min_5min)
                    : getString(R.string.prompt_the_current_device_is_not_connected));
        }
    }
    
    /**
     * Builds the share text off the UI thread, writes it to a file, then offers that file from the
     * UI thread. The reading passed to execute is not read; the static field is.
     */
    class MyTask extends AsyncTask<BloodMeasureResult, Integer, File> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        
        @Override
        protected File doInBackground(BloodMeasureResult... bloodMeasureResults) {
            
            String str = "";
            SimpleDateFormat simpleDateFormat01 = new SimpleDateFormat("MM/dd/yyyy", Locale
                    .getDefault());
            SimpleDateFormat simpleDateFormat02 = new SimpleDateFormat("HH:mm", Locale
                    .getDefault());
            // Unit 2 writes whole mmHg values; the cast truncates, so 119.8 becomes 119. Any other
            // unit writes kPa: 120 mmHg × 0.133322 = 15.99864 before ValueUtils formats it with 1
            // as its second argument. Lines are joined with "\r\n".
            if (BloodBleMessageService.NOW_UNIT == 2) {
                str += getResources().getString(R.string.blood_testdate) + "："
                        + TimeUtils.millis2String(bloodMeasureResult.getTimeStamp(),
                        simpleDateFormat01) + "\r\n"
                        + getResources().getString(R.string.blood_testtime) + "："
                        + TimeUtils.millis2String(bloodMeasureResult.getTimeStamp(),
                        simpleDateFormat02) + "\r\n"
                        + getResources().getString(R.string.blood_12) + "："
                        + (int) bloodMeasureResult.getSystolicPressure() + " mmHg" + "\r\n"
                        + getResources().getString(R.string.blood_13) + "："
                        + (int) bloodMeasureResult.getDiastolicPressure() + " mmHg"
                        + "\r\n"
                        + getResources().getString(R.string.blood_14) + "（" +
                        getResources().getString(R.string.blood_orpulse) + "）：" + bloodMeasureResult.getHeartRate()
                        + getResources().getString(R.string.blood_min);
            } else {
                str += getResources().getString(R.string.blood_testdate) + "："
                        + TimeUtils.millis2String(bloodMeasureResult.getTimeStamp(),
                        simpleDateFormat01) + "\r\n"
                        + getResources().getString(R.string.blood_testtime) + "："
                        + TimeUtils.millis2String(bloodMeasureResult.getTimeStamp(),
                        simpleDateFormat02) + "\r\n"
                        + getResources().getString(R.string.blood_12) + "："
                        + ValueUtils.getDoubleValueString(bloodMeasureResult.getSystolicPressure() *
                        0.133322, 1) + " Kpa\r\n"
                        + getResources().getString(R.string.blood_13) + "："
                        + ValueUtils.getDoubleValueString(bloodMeasureResult
                        .getDiastolicPressure() * 0.133322, 1) + " Kpa"
                        + "\r\n"
                        + getResources().getString(R.string.blood_14) + "（" +
                        getResources().getString(R.string.blood_orpulse) + "）：" + bloodMeasureResult
                        .getHeartRate()
                        + getResources().getString(R.string.blood_min);
            }
            // The file is written on the worker thread, so the UI thread does no file I/O here.
            File file = writeTxtToFile(str);
            return file;
        }
        
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
        
        @Override
        protected void onPostExecute(File shareFile) {
            super.onPostExecute(shareFile);
            // Shares only when the file exists; a null or missing file gives the failure toast
            // instead.
            if (shareFile != null && shareFile.exists()) {
                Log.e("eeeee", "-----" + shareFile.getAbsolutePath());
                Uri uri = UriUtils.file2Uri(shareFile);
                Log.e("eeeee", "-----" + uri.toString());
                
                // The mail address comes from the cached user info and is used both as the mailto
                // data and as the EXTRA_EMAIL recipient.
                final String address = CacheUtils.getUserInfo().getEmail();

                android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SEND);
                intent.setData(Uri.parse("mailto:" + address));
                intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{address});
                // The subject is the reading's time as yyyy.MM.dd HH:mm, followed by the
                // blood-pressure data string.
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, TimeUtils
                        .millis2String(bloodMeasureResult.getTimeStamp(),
                                new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault())) + "："
                        + getResources().getString(R.string.bloodpressdata));
                intent.setType("*/*");
                intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
                // A chooser lets the user pick which app receives the attachment.
                startActivity(android.content.Intent.createChooser(intent, getResources().getString(R.string.bloodsharetitle)));
    
                // The builder's button repeats the same share intent and then dismisses the
                // dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage(getResources().getString(R.string.bloodsharenoappen));
                builder.setNegativeButton(R.string.sure, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Log.e("eeeee", "-----" + shareFile.getAbsolutePath());
                        Uri uri = UriUtils.file2Uri(shareFile);
                        Log.e("eeeee", "-----" + uri.toString());
            
            
                        final String address = CacheUtils.getUserInfo().getEmail();
                        android.content.Intent intent = new android.content.Intent(android.content.Intent
                                .ACTION_SEND);
                        intent.setData(Uri.parse("mailto:" + address));
                        intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{address});
                        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, TimeUtils
                                .millis2String(bloodMeasureResult.getTimeStamp(),
                                        new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault())) + "："
                                + getResources().getString(R.string.bloodpressdata));
                        intent.setType("*/*");
                        intent.putExtra(android.content.Intent.EXTRA_STREAM
                                , uri);
                        startActivity(android.content.Intent.createChooser(intent, getResources().getString(R.string.bloodsharetitle)));
            
                        dialog.dismiss();
                    }
                });
            } else {
                showToast(getResources().getString(R.string.bloodshareappenfail));
            }
        }
    }
    
    
    /**
     * Redraws the reading area for the current unit. With no stored reading, it shows cached
     * strings and hides the chart marker. With a reading, it shows the values, caches them in the
     * current unit, sets the time, places the marker, and may start a Google Fit upload. It is
     * called from initView, setBloodMeasureResult and the unit-change event.
     */
    private void setMeasureResultUi() {
        Log.e("eeeee", "-----setMeasureResultUi-----setMeasureResultUi");
        // Before the views are bound, or after they are released, there is nothing to draw.
        if (tvUnit01 == null) {
            return;
        }
        // Unit 2 means mmHg labels and the blood_38 chart; any other value means kPa labels and
        // the blood_43 chart.
        if (BloodBleMessageService.NOW_UNIT == 2) {
            tvUnit01.setText(getResources().getString(R.string.blood_12) + "\nmmHg");
            tvUnit02.setText(getResources().getString(R.string.blood_13) + "\nmmHg");
            ivChart.setImageResource(R.mipmap.blood_38);
            tvUnit03.setText(getResources().getString(R.string.blood_14) + "\n" +
                    getResources().getString(R.string.blood_16));
        } else {
            tvUnit01.setText(getResources().getString(R.string.blood_12) + "\nkPa");
            tvUnit02.setText(getResources().getString(R.string.blood_13) + "\nkPa");
            tvUnit03.setText(getResources().getString(R.string.blood_14) + "\n" +
                    getResources().getString(R.string.blood_16));
            ivChart.setImageResource(R.mipmap.blood_43);
        }
        // The cached values are strings already in the current unit, as written by earlier
        // redraws.
        if (bloodMeasureResult == null) {
            if (BloodBleMessageService.NOW_UNIT == 2) {
                tv01.setText(BloodCacheUtils.getLastValueA_mmHg());
                tv02.setText(BloodCacheUtils.getLastValueB_mmHg());
                tv03.setText(BloodCacheUtils.getLastValueC_mmHg());
            } else {
                tv01.setText(BloodCacheUtils.getLastValueA_Kpa());
                tv02.setText(BloodCacheUtils.getLastValueB_Kpa());
                tv03.setText(BloodCacheUtils.getLastValueC_Kpa());
            }
            tvTime.setText(BloodCacheUtils.getLastTime());
            ivChartPoint.setVisibility(View.INVISIBLE);
        } else {
            Log.e("eeeee", String.format("-----%f-----%f",
                    bloodMeasureResult.getSystolicPressure(),
                    bloodMeasureResult.getDiastolicPressure()));
            if (BloodBleMessageService.NOW_UNIT == 2) {
                // The int cast truncates, so 120.9 is shown as 120.
                tv01.setText("" + (int) bloodMeasureResult.getSystolicPressure());
                tv02.setText("" + (int) bloodMeasureResult.getDiastolicPressure());
                tv03.setText("" + bloodMeasureResult.getHeartRate());
                // Any non-zero fibrillation value shows the icon; only 0 hides it.
                if (bloodMeasureResult.getFibrillation() == 0) {
                    ivFibrillation.setVisibility(View.GONE);
                } else {
                    ivFibrillation.setVisibility(View.VISIBLE);
                }
                // Only the mmHg cache is written in this branch. The kPa cache keeps its older
                // value until a redraw happens in kPa.
                BloodCacheUtils.setLastValueA_mmHg("" + (int) bloodMeasureResult
                        .getSystolicPressure());
                BloodCacheUtils.setLastValueB_mmHg("" + (int) bloodMeasureResult
                        .getDiastolicPressure());
                BloodCacheUtils.setLastValueC_mmHg("" + bloodMeasureResult.getHeartRate());
                ivChart.setImageResource(R.mipmap.blood_38);
            } else {
                // 120 mmHg × 0.133322 = 15.99864 before formatting. The kPa values cached below
                // are built the same way.
                tv01.setText(ValueUtils.getDoubleValueString(bloodMeasureResult
                        .getSystolicPressure() * 0.133322, 1));
                tv02.setText(ValueUtils.getDoubleValueString(bloodMeasureResult
                        .getDiastolicPressure() * 0.133322, 1));
                tv03.setText("" + bloodMeasureResult.getHeartRate());
                if (bloodMeasureResult.getFibrillation() == 0) {
                    ivFibrillation.setVisibility(View.GONE);
                } else {
                    ivFibrillation.setVisibility(View.VISIBLE);
                }
                BloodCacheUtils.setLastValueA_Kpa(ValueUtils.getDoubleValueString
                        (bloodMeasureResult.getSystolicPressure() * 0.133322, 1));
                BloodCacheUtils.setLastValueB_Kpa(ValueUtils.getDoubleValueString
                        (bloodMeasureResult.getDiastolicPressure() * 0.133322, 1));
                BloodCacheUtils.setLastValueC_Kpa("" + bloodMeasureResult.getHeartRate());
                ivChart.setImageResource(R.mipmap.blood_43);
            }
            SimpleDateFormat simpleDateFormat =
                    new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
            String s = TimeUtils
                    .millis2String(bloodMeasureResult.getTimeStamp(), simpleDateFormat);
            // A formatted time starting with "19" has those two characters replaced, so
            // "1999.05.03 10:00" is shown and cached as "2099.05.03 10:00". Every other string is
            // kept unchanged.
            if (s.startsWith("19")) {
                tvTime.setText("20" + s.substring(2, s.length()));
                BloodCacheUtils.setLastTime("20" + s.substring(2, s.length()));
            } else {
                tvTime.setText(s);
                BloodCacheUtils.setLastTime(s);
            }
            ivChartPoint.setVisibility(View.VISIBLE);
            // Deferred through layoutChart.post. The runnable reads bloodMeasureResult when it
            // runs, so it uses whichever reading is stored at that moment.
            layoutChart.post(new Runnable() {
                @Override
                public void run() {
                    float h = getResources().getDimension(R.dimen.dp_288);
                    float h1 = getResources().getDimension(R.dimen.dp_216);
                    float point = getResources().getDimension(R.dimen.dp_14);
                    float line = getResources().getDimension(R.dimen.dp_1);
                    // x is the left origin of the horizontal axis. y is the baseline the vertical
                    // offset is measured up from.
                    float x = getResources().getDimension(R.dimen.dp_24) * 1.1f;
                    float y = h1 - getResources().getDimension(R.dimen.dp_11) * 1.1f;
                    
                    
                    float bbb = getResources().getDimension(R.dimen.dp_70) * 1.1f;
                    
                    //收缩压
                    double aa = bloodMeasureResult.getSystolicPressure();
                    //舒张压
                    double bb = bloodMeasureResult.getDiastolicPressure();
    
                    //x坐标,分三段: 0-80 80-90 90-120
                    float xNow;
                    // Diastolic maps piecewise onto x. At 70: dp_24·1.1 + 0.875·dp_70·1.1. At 85:
                    // dp_94·1.1 + 0.5·dp_50·1.1. Above 120 the local copy is clamped, so 130 gives
                    // dp_144·1.1 + dp_76·1.1.
                    if (bb <= 80) {
                        xNow = (float) (x + bb / (80) * bbb);
                    } else if (bb <= 90) {
                        float h21 = getResources().getDimension(R.dimen.dp_50) * 1.1f;
                        xNow = (float) (getResources().getDimension(R.dimen.dp_94) * 1.1f + h21 / 10.0f * (bb - 80));
                    } else {
                        if (bb > 120) {
                            bb = 120;
                        }
                        float h21 = getResources().getDimension(R.dimen.dp_76) * 1.1f;
                        xNow = (float) (getResources().getDimension(R.dimen.dp_144) * 1.1f + h21 * (bb - 90.0) / (120 - 90));
                    }
                    //y坐标
                    float yNow;
                    // Systolic maps piecewise onto height. At 60: 0.5·dp_50·1.1. At 130:
                    // 1.5·dp_50·1.1. At 170: dp_100·1.1 + 0.5·dp_75·1.1. Values above 200 use 200.
                    // Only the local copy is clamped; the stored reading is not.
                    if (aa <= 120) {
                        float h21 = getResources().getDimension(R.dimen.dp_50) * 1.1f;
                        yNow = (float) (h21 * aa / (120));
                    } else if (aa <= 140) {
                        float h21 = getResources().getDimension(R.dimen.dp_50) * 1.1f;
                        yNow = (float) (h21 * (aa - 120) / (140 - 120)) + h21;
                    } else {
                        //140-200
                        if (aa > 200) {
                            aa = 200;
                        }
                        float h21 = getResources().getDimension(R.dimen.dp_75) * 1.1f;
                        yNow = (float) (h21 * (aa - 140) / (200 - 140)) + getResources()
                                .getDimension(R.dimen.dp_100) * 1.1f;
                    }
                    
                    LogUtil.i("绘制坐标" + xNow);
                    
                    // Half the marker size is subtracted so its centre sits on the point. yNow is
                    // subtracted from y because screen y grows downward.
                    ivChartPoint.setX(xNow - point / 2);
                    ivChartPoint.setY(y - yNow - point / 2);
    
                }
            });
            
            
            // Each redraw with a reading and the setting at "yes" starts an upload, including
            // redraws caused by a unit change.
            if ("yes".equals(CacheUtils.getGoogleFit())) {
                //链接Google
                if (bloodMeasureResult != null) {
                    try {
                        // Any exception from the permission check or from starting the task is
                        // dropped, so the screen update is not affected.
                        if (GoogleSignIn.hasPermissions(
                                GoogleSignIn.getLastSignedInAccount(getContext()),
                                fitnessOptions)) {
                            new InsertAndVerifyDataTaskPress(bloodMeasureResult
                                    .getSystolicPressure(), bloodMeasureResult
                                    .getDiastolicPressure()).execute();
                        }
                    } catch (Exception e) {
                    
                    }
                }
                
            }
        
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ChangeBloodUnitEvent cmd) {
        // A unit change redraws labels, values and the chart for the new unit from the stored
        // reading or the cache.
        Log.e("eeeee", "-----onMessage-----setMeasureResultUi");
        setMeasureResultUi();
    }
    
    
    public void setVoiceUi() {
    }
    
    private void setMeasureStateUi() {
    }
}
