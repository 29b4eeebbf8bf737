/*
 * Drives the home screen of a blood-pressure device app: it shows whether a device is bound and
 * connected, renders the latest measurement as numbers, a unit-specific chart image and a marker
 * placed on that chart, and offers buttons to bind or connect, download device memory, read the
 * result aloud and share a screenshot. Connection state comes from BloodCacheUtils and
 * BloodBleMessageService and is refreshed by EventBus events, which also restart or cancel a 10 s
 * countdown that guards a memory download. The host MainNewActivity must be passed in through
 * setBloodMainActivity, because it sends device commands and plays results. Results arrive through
 * setBloodMeasureResult, which stores them in a static field and redraws. EventBus registration
 * happens in doFitsrData and is undone in onDestroyView along with the handler, dialog and timer
 * cleanup, and a Google Fit path builds a one-hour blood-pressure DataSet and inserts it with one
 * retry.
 */
package com.ralterix.thermometer.AnewActivity.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.HealthDataTypes;
import com.google.android.gms.fitness.data.HealthFields;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ralterix.thermometer.AnewActivity.api.HttpCallBack;
import com.ralterix.thermometer.AnewActivity.nBase.BaseFragment;
import com.ralterix.thermometer.AnewActivity.old.BleState;
import com.ralterix.thermometer.AnewActivity.old.BluetoothState;
import com.ralterix.thermometer.AnewActivity.old.ClientManager;
import com.ralterix.thermometer.AnewActivity.popup.BluetoothContentPopup;
import com.ralterix.thermometer.AnewActivity.popup.CheckHomePagePermissionXpopup;
import com.ralterix.thermometer.AnewActivity.popup.CheckLogPermissionXpopup;
import com.ralterix.thermometer.AnewActivity.popup.CheckPermissionXpopup;
import com.ralterix.thermometer.AnewActivity.popup.DownRecordXpopup;
import com.ralterix.thermometer.AnewActivity.popup.OpenBluethXpopup;
import com.ralterix.thermometer.AnewActivity.popup.SearchDeviceShowXpopup;
import com.ralterix.thermometer.AnewActivity.ui.LoginByaliActivity;
import com.ralterix.thermometer.AnewActivity.ui.MainNewActivity;
import com.ralterix.thermometer.AnewActivity.util.SP;
import com.ralterix.thermometer.AnewActivity.util.SpContent;
import com.ralterix.thermometer.AnewActivity.util.animation.AnimationsContainer;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.blood.cache.BloodCacheUtils;
import com.ralterix.thermometer.blood.cmd.BloodCmd;
import com.ralterix.thermometer.blood.cmd.BloodMeasureResult;
import com.ralterix.thermometer.blood.event.ChangeUserEvent;
import com.ralterix.thermometer.blood.event.DeviceConnectErrorEvent;
import com.ralterix.thermometer.blood.service.BloodBleMessageService;
import com.ralterix.thermometer.blood.view.DownloadFaultDialog;
import com.ralterix.thermometer.utils.ValueUtils;
import com.ralterix.thermometer.utils.common.LogUtil;
import com.jd.commonlibrary.util.L;
import com.jd.commonlibrary.util.ObservableScrollView;
import com.jd.commonlibrary.util.T;
import com.jd.commonlibrary.util.click.AntiShake;
import com.jd.commonlibrary.xpopup.XPopup;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The HttpCallBack methods here only log the response for index 5 and otherwise do nothing, so
 * network results never change the screen.
 */
public class HomeMainFragment extends BaseFragment implements HttpCallBack {
    /**
     * Share captures this layout through its drawing cache, so whatever it shows at capture time,
     * numbers, chart marker and time, ends up in the saved JPEG.
     */
    @BindView(R.id.li_home_main_homepage)
    LinearLayout li_home_main_homepage;//首页
    /**
     * onResume shows this scroll view and hides li_home_main_bind when the user is logged in, and
     * does the reverse otherwise, so exactly one of the two is visible after each resume.
     */
    @BindView(R.id.ob_home_main_bind)
    ObservableScrollView ob_home_main_bind;
    /**
     * Holds the connection status views that setConnectState rewrites.
     */
    @BindView(R.id.li_home_main_state)
    LinearLayout li_home_main_state;//设备状态页面
    @BindView(R.id.li_home_main_bind)
    LinearLayout li_home_main_bind;
    /**
     * setConnectState writes one of three status texts here and switches its colour between a grey
     * for unbound or disconnected and a darker grey for connected.
     */
    @BindView(R.id.tv_home_page_status)
    TextView tv_home_page_status;
    /**
     * Visible with a "bind" or "connect" label when there is no cached device or no connection,
     * and INVISIBLE (space kept) once connected; its click runs the connect flow in onClick.
     */
    @BindView(R.id.tv_home_page_connect)
    TextView tv_home_page_connect;
    @BindView(R.id.iv_home_main_link)
    ImageView iv_home_main_link;
    @BindView(R.id.tv_home_page_shou_unit)
    TextView tv_home_page_shou_unit;
    @BindView(R.id.tv_home_page_shousuo)
    TextView tv_home_page_shousuo;
    /**
     * ivChartPoint is the movable marker placed from the systolic and diastolic values, while
     * ivChartPoint_1 is shown instead whenever there is no result; setMeasureResultUi always makes
     * one visible and the other GONE.
     */
    @BindView(R.id.ivChartPoint)
    ImageView ivChartPoint;
    @BindView(R.id.ivChartPoint_1)
    ImageView ivChartPoint_1;
    @BindView(R.id.ivChart)
    ImageView ivChart;
    @BindView(R.id.layoutChart)
    FrameLayout layoutChart;
    @BindView(R.id.tv_home_page_shu_unit)
    TextView tv_home_page_shu_unit;
    @BindView(R.id.tv_home_page_shuzhang)
    TextView tv_home_page_shuzhang;
    @BindView(R.id.tv_home_page_xinlv)
    TextView tv_home_page_xinlv;
    /**
     * Shown and animated only while the current result has a non-zero fibrillation value;
     * otherwise it is INVISIBLE and the animation is stopped.
     */
    @BindView(R.id.iv_home_page_rule)
    ImageView iv_home_page_rule;
    @BindView(R.id.tv_home_page_time)
    TextView tv_home_page_time;
    @BindView(R.id.iv_home_main_voice)
    ImageView iv_home_main_voice;
    @BindView(R.id.iv_home_main_gif)
    ImageView iv_home_main_gif;
    @BindView(R.id.tv_home_main_new_result)
    TextView tv_home_main_new_result;
    /**
     * The last Bluetooth-off or info popup shown; several click paths reassign it, so it holds
     * only the most recent one.
     */
    OpenBluethXpopup openBluethXpopup;
    CheckPermissionXpopup checkPermissionXpopup;//蓝牙权限申请框
    CheckHomePagePermissionXpopup checkHeadPermissionXpopup;

    SearchDeviceShowXpopup searchDeviceShowXpopup;
    BluetoothContentPopup bluetoothContentPopup;
    /**
     * Refreshed from SP in onResume; every click path compares it against the exact string "1",
     * and any other value sends the user to the login screen.
     */
    String isLogin = "";
    /**
     * Static and public: setBloodMeasureResult sets it true exactly when BloodCacheUtils has a
     * last bound device and then uses it to decide whether the new result is played.
     */
    public static boolean bConnected;
    /**
     * Written only by setConnectState; the download flow needs it true before it sends the memory
     * command.
     */
    public boolean isConnectDevice = false;
    /**
     * Created lazily on the first memory download, non-cancelable, and reused afterwards; whether
     * it is showing is what the timer, setConnectState, setMeasureResultUi and the "8B" command
     * check to know a download is in progress.
     */
    public AlertDialog readMemoryDialog;
    /**
     * Built in initView, so any path that calls start or cancel assumes initView has already run.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment; it
     * only runs the delayed screenshot captures, which onDestroyView removes.
     */
    private Handler mHandler = new Handler();
    AnimationsContainer.FramesSequenceAnimation animationHeartRate;
    /**
     * Static, so the last result is shared by every instance of this fragment and survives the
     * view being rebuilt; setBloodMeasureResult and the no-device branch of setMeasureResultUi are
     * what reset it.
     */
    private static BloodMeasureResult bloodMeasureResult;
    /**
     * Tracks whether the voice button is in its playing state; the voice click flips it, and
     * DeviceConnectErrorEvent type 803 forces it back to false.
     */
    boolean isReadVoice = false;
    /**
     * Written only by setConnectState; true whenever a device is cached, connected or not, and it
     * gates the share, voice and download buttons.
     */
    boolean isBindDevice = false;
    DownRecordXpopup downRecordXpopup;
    DownloadFaultDialog download2Dialog;

    /**
     * Filled with one of the two arrays below just before each permission check; the checks read
     * only index 0.
     */
    public static String[] aPermissions = new String[]{};
    /**
     * Used from API 31; both arrays hold the same seven permissions in a different order but start
     * with ACCESS_COARSE_LOCATION, so the single index-0 check tests the same permission on every
     * API level.
     */
    public static String[] aPermissionsNew = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN
    };
    public static String[] aPermissionsOld = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT
    };

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home_main_new;
    }

    /**
     * Re-reads the login flag on every resume so a login finished in another screen takes effect
     * when the user comes back; the connection state is refreshed only for logged-in users.
     */
    @Override
    public void onResume() {
        super.onResume();
        isLogin = "" + SP.get(getLifecycleActivity(), SpContent.isLogin, "0");
        if (isLogin.equals("1")) {
            li_home_main_bind.setVisibility(View.GONE);
            ob_home_main_bind.setVisibility(View.VISIBLE);
            setConnectState();
        } else {
            li_home_main_bind.setVisibility(View.VISIBLE);
            ob_home_main_bind.setVisibility(View.GONE);
        }
    }

    /**
     * Fragments switched by show/hide get no onResume, so this refreshes the connection status and
     * the measurement view each time the fragment becomes visible again.
     */
    @Override

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setConnectState();
            L.e("?????dddddd");
            setMeasureResultUi();
        }
    }

    /**
     * Must be called before any click that uses mainNewActivity (voice, bind dialog, memory
     * download); apart from the sendMessage guard, those paths call it without a null check.
     */
    public void setBloodMainActivity(MainNewActivity mainNewActivity) {
        this.mainNewActivity = mainNewActivity;
        setActivity(mainNewActivity);
    }

    private MainNewActivity mainNewActivity;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs once per view: resets the result, creates the countdown, restores the saved result
     * text, checks Bluetooth and storage access, and prepares the heart-rate frame animation.
     */
    @Override
    protected void initView() {
        // Clears the stored result through the same path new results take, so the static field and
        // the screen start empty; with a cached device both branches of setBloodMeasureResult pass
        // null on to playMeasureResult.
        setBloodMeasureResult(null);
        // 10000 ms total with 1000 ms ticks; onTick does nothing, so only onFinish, 10 s after the
        // last start, has an effect.
        myCountDownTimer = new MyCountDownTimer(10000, 1000);
        // The SP value is concatenated with "" so a missing or non-string value still yields a
        // String, an empty one by default.
        String resultContent = "" + SP.get(getLifecycleActivity(), SpContent.resultContent, "");
        tv_home_main_new_result.setText(resultContent);

        // With Bluetooth off, a popup asks to turn it on and its confirm runs the storage-access
        // check; with Bluetooth on, the same check runs at once in the else branch.
        if (!ClientManager.getClient().isBluetoothOpened()) {
            openBluethXpopup = (OpenBluethXpopup) new XPopup.Builder(getLifecycleActivity())
                    .isDestroyOnDismiss(true)
                    .moveUpToKeyboard(false)
                    .asCustom(new OpenBluethXpopup(getLifecycleActivity(), "请打开蓝牙用于连接设备", new OpenBluethXpopup.ParkBackListener() {
                        @Override
                        public void onClick() {
                            // On API 30 and above, storage access means all-files access, which
                            // can only be granted on its settings page, so the page for this
                            // package is opened when the app is not yet an external storage
                            // manager.
                            if (android.os.Build.VERSION.SDK_INT >= 30) {
                                if (!Environment.isExternalStorageManager()) {
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                    Uri uri = Uri.parse("package:" + getLifecycleActivity().getPackageName());
                                    intent.setData(uri);
                                    startActivityForResult(intent, 1);

                                }
                            } else {
                                // On API 23 to 29, the popup appears only when read or write
                                // external storage is not granted.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (ActivityCompat.checkSelfPermission(getLifecycleActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                            || ContextCompat.checkSelfPermission(getLifecycleActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        CheckLogPermissionXpopup checkPermissionXpopup = (CheckLogPermissionXpopup) new XPopup.Builder(getLifecycleActivity())
                                                .isDestroyOnDismiss(true)
                                                .moveUpToKeyboard(false)
                                                .dismissOnTouchOutside(false)
                                                .asCustom(new CheckLogPermissionXpopup(getLifecycleActivity(), new CheckLogPermissionXpopup.ParkBackListener() {
                                                    // The popup's confirm callback does nothing here.
                                                    @Override
                                                    public void onClick() {

                                                    }
                                                })).show();
                                    }
                                } else {
                                    // Below API 23 the popup is shown without any permission
                                    // check.
                                    CheckLogPermissionXpopup checkPermissionXpopup = (CheckLogPermissionXpopup) new XPopup.Builder(getLifecycleActivity())
                                            .isDestroyOnDismiss(true)
                                            .moveUpToKeyboard(false)
                                            .dismissOnTouchOutside(false)
                                            .asCustom(new CheckLogPermissionXpopup(getLifecycleActivity(), new CheckLogPermissionXpopup.ParkBackListener() {
                                                @Override
                                                public void onClick() {

                                                }
                                            })).show();

                                }
                            }
                        }


                    })).show();
        } else {
            if (android.os.Build.VERSION.SDK_INT >= 30) {
                if (!Environment.isExternalStorageManager()) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    Uri uri = Uri.parse("package:" + getLifecycleActivity().getPackageName());
                    intent.setData(uri);
                    startActivityForResult(intent, 1);

                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(getLifecycleActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(getLifecycleActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        CheckLogPermissionXpopup checkPermissionXpopup = (CheckLogPermissionXpopup) new XPopup.Builder(getLifecycleActivity())
                                .isDestroyOnDismiss(true)
                                .moveUpToKeyboard(false)
                                .dismissOnTouchOutside(false)
                                .asCustom(new CheckLogPermissionXpopup(getLifecycleActivity(), new CheckLogPermissionXpopup.ParkBackListener() {
                                    @Override
                                    public void onClick() {

                                    }
                                })).show();
                    }
                } else {
                    CheckLogPermissionXpopup checkPermissionXpopup = (CheckLogPermissionXpopup) new XPopup.Builder(getLifecycleActivity())
                            .isDestroyOnDismiss(true)
                            .moveUpToKeyboard(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(new CheckLogPermissionXpopup(getLifecycleActivity(), new CheckLogPermissionXpopup.ParkBackListener() {
                                @Override
                                public void onClick() {

                                }
                            })).show();
                }
            }
        }
        // Builds the frame animation that setMeasureResultUi starts and stops on
        // iv_home_page_rule; until this line runs, animationHeartRate is null, which the null
        // checks in setMeasureResultUi allow for.
        animationHeartRate = AnimationsContainer.getInstance(R.array.loading_heart_rate, 5)
                .createProgressDialogAnim(iv_home_page_rule);
    }

    @Override
    protected void doFitsrData() {
        EventBus.getDefault().register(this);
    }

    /**
     * Handles bind, share, voice, memory download and connect; share, voice and download first
     * need isBindDevice, which only setConnectState sets.
     */
    @OnClick({R.id.li_home_main_share, R.id.li_home_main_voice, R.id.li_home_main_bind, R.id.li_home_main_down, R.id.tv_home_page_connect})
    public void onClick(View view) {
        // When AntiShake.check reports this view id, the click is dropped before any popup or
        // command.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.li_home_main_bind:
                // A logged-in user goes through the permission check to the search popup; anyone
                // else is sent to the login activity.
                if (isLogin.equals("1")) {
                    //蓝牙权限判断
                    if (Build.VERSION.SDK_INT >= 31) {
                        aPermissions = aPermissionsNew;
                    } else {
                        aPermissions = aPermissionsOld;
                    }
                    // Only aPermissions[0], the coarse location permission, is checked; when it is
                    // missing, the explanation popup opens and its confirm hands over to
                    // mainNewActivity.showBindDeviceDialog.
                    if (ActivityCompat.checkSelfPermission(getLifecycleActivity(), aPermissions[0]) != PackageManager.PERMISSION_GRANTED) {

                        checkPermissionXpopup = (CheckPermissionXpopup) new XPopup.Builder(getLifecycleActivity())
                                .isDestroyOnDismiss(true)
                                .moveUpToKeyboard(false)
                                .dismissOnTouchOutside(false)
                                .asCustom(new CheckPermissionXpopup(getLifecycleActivity(), new CheckPermissionXpopup.ManagerDialogListener() {
                                    @Override
                                    public void onClick() {
                                        mainNewActivity.showBindDeviceDialog();

                                    }
                                })).show();
                        // Returning here keeps the search popup from opening while the permission
                        // popup is up.
                        return;
                    }
                    // With the location permission granted, the device search popup opens
                    // directly.
                    searchDeviceShowXpopup = (SearchDeviceShowXpopup) new XPopup.Builder(getLifecycleActivity())
                            .isDestroyOnDismiss(true)
                            .moveUpToKeyboard(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(new SearchDeviceShowXpopup(getLifecycleActivity())).show();
                } else {
                    startActivity(new Intent(getLifecycleActivity(), LoginByaliActivity.class));
                }
                break;
            case R.id.li_home_main_down:
                // Without a cached device the download is refused with a toast; otherwise a
                // confirmation popup opens and the checks below run only after the user confirms
                // it.
                if (!isBindDevice) {
                    T.show(getLifecycleActivity(), "请先绑定设备！");
                } else {
                    downRecordXpopup = (DownRecordXpopup) new XPopup.Builder(getLifecycleActivity())
                            .isDestroyOnDismiss(true)
                            .moveUpToKeyboard(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(new DownRecordXpopup(getLifecycleActivity(), new DownRecordXpopup.ClickSubmitListener() {
                                @Override
                                public void onClick() {
                                    // The confirmation is dismissed first so that any following
                                    // popup or wait dialog is not stacked on it.
                                    downRecordXpopup.dismiss();
                                    // Bluetooth must be on; if not, a message popup is shown and
                                    // nothing is sent.
                                    if (!ClientManager.getClient().isBluetoothOpened()) {
                                    openBluethXpopup = (OpenBluethXpopup) new XPopup.Builder(getLifecycleActivity())
                                            .isDestroyOnDismiss(true)
                                            .moveUpToKeyboard(false)
                                            .dismissOnTouchOutside(false)
                                            .asCustom(new OpenBluethXpopup(getLifecycleActivity(), "请打开蓝牙用于连接设备！", new OpenBluethXpopup.ParkBackListener() {
                                                @Override
                                                public void onClick() {
                                                }
                                            })).show();
                                        return;
                                    }

                                    // With a cached but unconnected device, the Bluetooth info
                                    // popup is shown instead of sending the command.
                                    if (!isConnectDevice) {
                                    L.e("??????断开连接了???    " + BloodBleMessageService.deviceIsConnect(BloodBleMessageService.device));
                                    bluetoothContentPopup = (BluetoothContentPopup) new XPopup.Builder(getLifecycleActivity())
                                            .isDestroyOnDismiss(true)
                                            .moveUpToKeyboard(false)
                                            .dismissOnTouchOutside(false)
                                            .asCustom(new BluetoothContentPopup(getLifecycleActivity())).show();
                                    } else if (BloodBleMessageService.NOW_MEASURE_STATE == 1) {
                                        openBluethXpopup = (OpenBluethXpopup) new XPopup.Builder(getLifecycleActivity())
                                                .isDestroyOnDismiss(true)
                                                .moveUpToKeyboard(false)
                                                .dismissOnTouchOutside(false)
                                                .asCustom(new OpenBluethXpopup(getLifecycleActivity(), "当前设备正在测量血压中，无法下载记忆，请稍后再试！", new OpenBluethXpopup.ParkBackListener() {
                                                    @Override
                                                    public void onClick() {
                                                    }
                                                })).show();
                                    } else {
                                        //发送下载记忆指令
                                        if (readMemoryDialog == null) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());
                                            builder.setView(View.inflate(getLifecycleActivity(), R.layout.item_end_down_dialog, null));
                                            builder.setCancelable(false);
                                            readMemoryDialog = builder.create();
                                        }
                                        // The countdown starts only when the dialog was not
                                        // already showing, so a second confirm during a download
                                        // neither restarts the 10 s window nor opens a second
                                        // dialog, although the command below is still sent again.
                                        if (!readMemoryDialog.isShowing()) {
                                            readMemoryDialog.show();
                                            myCountDownTimer.start();
                                        }
                                        if (mainNewActivity != null) {
                                            // Sends the "0A" command through the activity; its
                                            // replies arrive as BloodCmd events handled in
                                            // onMessage(BloodCmd).
                                            mainNewActivity.sendMessage(new BloodCmd("0A"));
                                        }
                                    }
                                }
                            })).show();
                }
                break;
            // Sharing needs a cached device, storage access and a stored result; each branch ends
            // in the same capture-and-save step.
            case R.id.li_home_main_share:
                if (!isBindDevice) {
                    T.show(getLifecycleActivity(), "请先绑定设备！");
                } else {
                    // On API 30 and above, a missing all-files access opens its settings page and
                    // nothing is captured on this click; the user has to tap share again after
                    // granting it.
                    if (Build.VERSION.SDK_INT >= 30) {
                        if (Environment.isExternalStorageManager()) {
                            if (bloodMeasureResult == null) {
                                T.show(getLifecycleActivity(), "请先进行血压测量");
                            } else {
                                // The drawing cache is built now and read 100 ms later on
                                // mHandler; the cache is destroyed after saving so a later capture
                                // builds a fresh one.
                                li_home_main_homepage.setDrawingCacheEnabled(true);
                                li_home_main_homepage.buildDrawingCache();
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bitmap bitmap = li_home_main_homepage.getDrawingCache();
                                        savePicture(bitmap, "homepage.jpg");
                                        li_home_main_homepage.destroyDrawingCache();
                                    }
                                }, 100);
                            }
                        } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            Uri uri = Uri.parse("package:" + getLifecycleActivity().getPackageName());
                            intent.setData(uri);
                            startActivityForResult(intent, 1);

                        }
                    } else {
                        // On API 23 to 29, when read or write storage is missing, the capture runs
                        // from the popup's confirm callback instead of directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ActivityCompat.checkSelfPermission(getLifecycleActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                    || ContextCompat.checkSelfPermission(getLifecycleActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                checkHeadPermissionXpopup = (CheckHomePagePermissionXpopup) new XPopup.Builder(getLifecycleActivity())
                                        .isDestroyOnDismiss(true)
                                        .moveUpToKeyboard(false)
                                        .dismissOnTouchOutside(false)
                                        .asCustom(new CheckHomePagePermissionXpopup(getLifecycleActivity(), new CheckHomePagePermissionXpopup.ManagerDialogListener() {
                                            @Override
                                            public void onClick() {
                                                // The result is checked again inside the callback
                                                // because it is read when the user confirms, not
                                                // when the popup opened.
                                                if (bloodMeasureResult == null) {
                                                    T.show(getLifecycleActivity(), "请先进行血压测量");
                                                } else {
                                                    li_home_main_homepage.setDrawingCacheEnabled(true);
                                                    li_home_main_homepage.buildDrawingCache();
                                                    mHandler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Bitmap bitmap = li_home_main_homepage.getDrawingCache();
                                                            savePicture(bitmap, "homepage.jpg");
                                                            li_home_main_homepage.destroyDrawingCache();
                                                        }
                                                    }, 100);
                                                }
                                            }
                                        })).show();
                            } else {
                                if (bloodMeasureResult == null) {
                                    T.show(getLifecycleActivity(), "请先进行血压测量");
                                } else {
                                    li_home_main_homepage.setDrawingCacheEnabled(true);
                                    li_home_main_homepage.buildDrawingCache();
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Bitmap bitmap = li_home_main_homepage.getDrawingCache();
                                            savePicture(bitmap, "homepage.jpg");
                                            li_home_main_homepage.destroyDrawingCache();
                                        }
                                    }, 100);
                                }
                            }
                        } else {
                            // Below API 23 there is no runtime check, so the capture runs as soon
                            // as a result exists.
                            if (bloodMeasureResult == null) {
                                T.show(getLifecycleActivity(), "请先进行血压测量");
                            } else {
                                li_home_main_homepage.setDrawingCacheEnabled(true);
                                li_home_main_homepage.buildDrawingCache();
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bitmap bitmap = li_home_main_homepage.getDrawingCache();
                                        savePicture(bitmap, "homepage.jpg");
                                        li_home_main_homepage.destroyDrawingCache();
                                    }
                                }, 100);
                            }
                        }
                    }
                }
                break;
            // Toggles playback of the stored result: the first tap shows the playing icon, loads
            // the animated GIF and asks the activity to play; the next tap restores the static
            // icons and stops.
            case R.id.li_home_main_voice:
                if (!isBindDevice) {
                    T.show(getLifecycleActivity(), "请先绑定设备！");
                } else {
                    if (bloodMeasureResult == null) {
                        T.show(getLifecycleActivity(), "请先进行血压测量");
                    } else {
                        if (!isReadVoice) {
                            iv_home_main_voice.setImageResource(R.drawable.icon_home_voice_start);
                            Glide.with(this)
                                    .asGif()
                                    .load(R.drawable.icon_home_voice_stop_right_2)
                                    .into(iv_home_main_gif);
                            isReadVoice = true;
                            // The second argument is true here, while setBloodMeasureResult passes
                            // false for automatic playback of a new result.
                            mainNewActivity.playMeasureResult(bloodMeasureResult, true);
                        } else {
                            isReadVoice = false;
                            iv_home_main_voice.setImageResource(R.drawable.icon_home_voice_stop);
                            Glide.with(this)
                                    .load(R.drawable.icon_home_voice_stop_right)
                                    .into(iv_home_main_gif);
                            mainNewActivity.stop();
                        }
                    }
                }
                break;
            // Connect needs a login; it first makes sure BLUETOOTH_CONNECT is granted, then either
            // opens Bluetooth, goes to binding when no device is cached, or shows the Bluetooth
            // info popup for a cached device.
            case R.id.tv_home_page_connect:
                if (isLogin.equals("1")) {
                    // When BLUETOOTH_CONNECT is missing, XXPermissions asks for it and the rest of
                    // the flow runs in onGranted; the return at the end of this block stops the
                    // code below from running at the same time.
                    if (ContextCompat.checkSelfPermission(getLifecycleActivity(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        //未获取到授权
                        XXPermissions.with(getContext())
                                .permission(Manifest.permission.BLUETOOTH_CONNECT)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // Only when every requested permission is granted does the
                                        // flow continue; a partial grant just shows a toast.
                                        if (all) {
                                            if (BloodCacheUtils.getLastBloodDevice() == null) {
                                                //蓝牙没打开
                                                if (!ClientManager.getClient().isBluetoothOpened()) {
                                                    // openBluetooth is called and the method returns, so
                                                    // the user has to tap connect again once Bluetooth
                                                    // is on.
                                                    ClientManager.getClient().openBluetooth();
                                                    return;
                                                }
                                                //蓝牙权限判断
                                                if (Build.VERSION.SDK_INT >= 31) {
                                                    aPermissions = aPermissionsNew;
                                                } else {
                                                    aPermissions = aPermissionsOld;
                                                }
                                                if (ActivityCompat.checkSelfPermission(getLifecycleActivity(), aPermissions[0]) != PackageManager.PERMISSION_GRANTED) {

                                                    checkPermissionXpopup = (CheckPermissionXpopup) new XPopup.Builder(getLifecycleActivity())
                                                            .isDestroyOnDismiss(true)
                                                            .moveUpToKeyboard(false)
                                                            .dismissOnTouchOutside(false)
                                                            .asCustom(new CheckPermissionXpopup(getLifecycleActivity(), new CheckPermissionXpopup.ManagerDialogListener() {
                                                                @Override
                                                                public void onClick() {
                                                                    mainNewActivity.showBindDeviceDialog();

                                                                }
                                                            })).show();
                                                    return;
                                                }
                                                mainNewActivity.showBindDeviceDialog();
                                            } else {
                                                //蓝牙没打开
                                                if (!ClientManager.getClient().isBluetoothOpened()) {
                                                    ClientManager.getClient().openBluetooth();
                                                    return;
                                                }
                                                bluetoothContentPopup = (BluetoothContentPopup) new XPopup.Builder(getLifecycleActivity())
                                                        .isDestroyOnDismiss(true)
                                                        .moveUpToKeyboard(false)
                                                        .asCustom(new BluetoothContentPopup(getLifecycleActivity())).show();

                                            }


                                        } else {
                                            T.show(getContext(), "获取部分权限成功，但部分权限未正常授予");
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // When the user chose never to be asked again, the system
                                        // permission page is opened, since a normal request would
                                        // no longer show a dialog.
                                        if (never) {
                                            XXPermissions.startPermissionActivity(getContext(), permissions);
                                        } else {
                                            T.show(getContext(), "权限未正常授予");
                                        }
                                    }
                                });
                        return;
                    }
                    // Same flow as onGranted above for the case where BLUETOOTH_CONNECT was
                    // already granted: open Bluetooth if it is off, otherwise bind or show the
                    // info popup depending on the cached device.
                    if (!ClientManager.getClient().isBluetoothOpened()) {
                        ClientManager.getClient().openBluetooth();
                    } else {
                        if (BloodCacheUtils.getLastBloodDevice() == null) {
                            //蓝牙权限判断
                            if (Build.VERSION.SDK_INT >= 31) {
                                aPermissions = aPermissionsNew;
                            } else {
                                aPermissions = aPermissionsOld;
                            }
                            if (ActivityCompat.checkSelfPermission(getLifecycleActivity(), aPermissions[0]) != PackageManager.PERMISSION_GRANTED) {

                                checkPermissionXpopup = (CheckPermissionXpopup) new XPopup.Builder(getLifecycleActivity())
                                        .isDestroyOnDismiss(true)
                                        .moveUpToKeyboard(false)
                                        .dismissOnTouchOutside(false)
                                        .asCustom(new CheckPermissionXpopup(getLifecycleActivity(), new CheckPermissionXpopup.ManagerDialogListener() {
                                            @Override
                                            public void onClick() {
                                                mainNewActivity.showBindDeviceDialog();

                                            }
                                        })).show();
                                return;
                            }
                            mainNewActivity.showBindDeviceDialog();
                        } else {
                            bluetoothContentPopup = (BluetoothContentPopup) new XPopup.Builder(getLifecycleActivity())
                                    .isDestroyOnDismiss(true)
                                    .moveUpToKeyboard(false)
                                    .asCustom(new BluetoothContentPopup(getLifecycleActivity())).show();
                        }
                    }
                } else {
                    startActivity(new Intent(getLifecycleActivity(), LoginByaliActivity.class));
                }
                break;
        }
    }

    /**
     * Tears down in the reverse of setup: the wait dialog is closed, events stop, pending
     * screenshot captures are dropped and the countdown is cancelled, so no callback touches views
     * after they are gone.
     */
    @Override
    public void onDestroyView() {
        if (readMemoryDialog != null && readMemoryDialog.isShowing()) {
            readMemoryDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroyView();
    }


    /**
     * Receives ChangeUserEvent but does nothing with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ChangeUserEvent event) {

    }

    /**
     * Every BleState event redraws the connection status; the event's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage2(BleState bluetoothState) {
        setConnectState();
    }


    /**
     * Watchdog for the memory download: each start gives the device 10 s, and restarts by data
     * commands or new results extend it.
     */
    private class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    总时间
         * @param countDownInterval 间隔时间
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        //计时完毕时触发
        @Override
        public void onFinish() {
            // On timeout the wait dialog is closed and the fault dialog is shown, unless one is
            // already showing, which avoids stacking several fault dialogs.
            if (readMemoryDialog != null && readMemoryDialog.isShowing()) {
                readMemoryDialog.dismiss();
            }
            L.e("???????计时完毕出现错误记忆");
            if (download2Dialog == null || !download2Dialog.isShowing()) {
                download2Dialog = new DownloadFaultDialog(getLifecycleActivity());
                download2Dialog.show();
            }
        }
    }

    /**
     * Only type 803 is handled, and it only resets the voice button to its stopped look and
     * isReadVoice to false; it does not call mainNewActivity.stop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DeviceConnectErrorEvent deviceConnectErrorEvent) {
        if (deviceConnectErrorEvent.type == 803) {
            L.e("?????????进来了");
            isReadVoice = false;
            iv_home_main_voice.setImageResource(R.drawable.icon_home_voice_stop);
            Glide.with(this)
                    .load(R.drawable.icon_home_voice_stop_right)
                    .into(iv_home_main_gif);
        }
    }


    /**
     * Sets one of three states from the cache and the live connection: no cached device, cached
     * and connected, or cached and not connected; it also sets isConnectDevice and isBindDevice,
     * which the click handlers read.
     */
    public void setConnectState() {
        // With no cached device the value fields show a dash character, while setMeasureResultUi's
        // no-device branch writes "--", so the placeholder depends on which method ran last.
        if (BloodCacheUtils.getLastBloodDevice() == null) {
            //未绑定设备
            tv_home_page_status.setText("设备当前未绑定");
            tv_home_page_status.setTextColor(Color.parseColor("#999999"));
            tv_home_page_connect.setVisibility(View.VISIBLE);
            tv_home_page_connect.setText("绑定设备");
            iv_home_main_link.setVisibility(View.GONE);
            tv_home_page_shousuo.setText("—");
            tv_home_page_shuzhang.setText("—");
            tv_home_page_xinlv.setText("—");
            iv_home_page_rule.setVisibility(View.INVISIBLE);
            tv_home_page_time.setText("--");
            isConnectDevice = false;
            isBindDevice = false;
        } else {
            // BloodBleMessageService.device is passed straight to deviceIsConnect, so the live
            // connection check relies on the service's static device.
            if (BloodBleMessageService.deviceIsConnect(BloodBleMessageService.device)) {
                //已连接
                tv_home_page_status.setText("设备当前已连接");
                tv_home_page_status.setTextColor(Color.parseColor("#333333"));
                tv_home_page_connect.setVisibility(View.INVISIBLE);
                iv_home_main_link.setVisibility(View.VISIBLE);
                isConnectDevice = true;
                isBindDevice = true;
            } else {
                //未连接
                tv_home_page_status.setText("设备当前尚未连接");
                tv_home_page_status.setTextColor(Color.parseColor("#999999"));
                tv_home_page_connect.setVisibility(View.VISIBLE);
                tv_home_page_connect.setText("连接设备");
                iv_home_main_link.setVisibility(View.GONE);
                isConnectDevice = false;
                isBindDevice = true;
                // Losing the connection during a memory download ends it at once: the wait dialog
                // closes, the fault dialog appears unless one is already showing, and the
                // countdown is cancelled so onFinish does not show it a second time.
                if (readMemoryDialog != null && readMemoryDialog.isShowing()) {
                    readMemoryDialog.dismiss();
                    if (download2Dialog == null || !download2Dialog.isShowing()) {
                        download2Dialog = new DownloadFaultDialog(getLifecycleActivity());
                        download2Dialog.show();
                    }
                    myCountDownTimer.cancel();
                }
            }

        }
    }

    /**
     * Decides whether to play the incoming result, then always stores it and redraws in the
     * finally block, even when playback throws; the parameter shadows the static field, so
     * this.bloodMeasureResult is the previous value.
     */
    public void setBloodMeasureResult(BloodMeasureResult bloodMeasureResult) {
        L.e("????????aaaaaaaa");
        try {
            // With nothing stored yet, any incoming value, including null, is played when a device
            // is cached.
            if (this.bloodMeasureResult == null) {
                if (BloodCacheUtils.getLastBloodDevice() != null) {
                    bConnected = true;
                } else {
                    bConnected = false;
                }
                if (bConnected) {
                    mainNewActivity.playMeasureResult(bloodMeasureResult, false);
                }
            } else {
                // When a stored result is being cleared with null, playMeasureResult also receives
                // null if a device is cached.
                if (bloodMeasureResult == null) {
                    if (BloodCacheUtils.getLastBloodDevice() != null) {
                        bConnected = true;
                    } else {
                        bConnected = false;
                    }
                    if (bConnected) {
                        mainNewActivity.playMeasureResult(bloodMeasureResult, false);
                    }
                } else {
                    // Between two non-null results, only a changed timestamp triggers playback, so
                    // handing in the same measurement twice plays it once.
                    if (this.bloodMeasureResult.getTimeStamp() != bloodMeasureResult.getTimeStamp()) {
                        if (BloodCacheUtils.getLastBloodDevice() != null) {
                            bConnected = true;
                        } else {
                            bConnected = false;
                        }
                        if (bConnected) {
                            mainNewActivity.playMeasureResult(bloodMeasureResult, false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.bloodMeasureResult = bloodMeasureResult;
            setMeasureResultUi();
        }
    }

    /**
     * Redraws units, chart image, values, fibrillation animation, time and chart marker from the
     * static result; when no device is cached it clears everything, including the stored result.
     */
    private void setMeasureResultUi() {
        if (BloodCacheUtils.getLastBloodDevice() != null) {
            //单位改动
            String type = "" + SP.get(getLifecycleActivity(), SpContent.LastType, "mmHg");

            // The unit is read from SP with "mmHg" as default; any value other than exactly "kPa"
            // is treated as mmHg, and each unit has its own chart image.
            if (type.equals("kPa")) {
                tv_home_page_shou_unit.setText("kPa");
                tv_home_page_shu_unit.setText("kPa");
                ivChart.setImageResource(R.mipmap.blood_43);
            } else {
                tv_home_page_shou_unit.setText("mmHg");
                tv_home_page_shu_unit.setText("mmHg");
                ivChart.setImageResource(R.mipmap.blood_38);
            }
            // A cached device with no result shows "--" placeholders and the fixed marker image
            // instead of the movable one.
            if (bloodMeasureResult == null) {
                tv_home_page_shousuo.setText("--");
                tv_home_page_shuzhang.setText("--");
                tv_home_page_xinlv.setText("--");
                tv_home_page_time.setText("------");
                if (animationHeartRate != null) {
                    animationHeartRate.stop();
                }
                iv_home_page_rule.setVisibility(View.INVISIBLE);
                ivChartPoint_1.setVisibility(View.VISIBLE);
                ivChartPoint.setVisibility(View.GONE);
            } else {
                String danwei = "" + SP.get(getLifecycleActivity(), SpContent.LastType, "mmHg");
                if (danwei.equals("kPa")) {
                    // kPa values are mmHg times 0.133322, formatted to one decimal by ValueUtils;
                    // 120 mmHg gives 15.99864 before formatting. The converted strings are also
                    // saved to BloodCacheUtils so the last values are kept in both units.
                    tv_home_page_shousuo.setText(ValueUtils.getDoubleValueString(bloodMeasureResult.getSystolicPressure() * 0.133322, 1));
                    tv_home_page_shuzhang.setText(ValueUtils.getDoubleValueString(bloodMeasureResult.getDiastolicPressure() * 0.133322, 1));
                    tv_home_page_xinlv.setText(bloodMeasureResult.getHeartRate() + "");

                    BloodCacheUtils.setLastValueA_Kpa(ValueUtils.getDoubleValueString(bloodMeasureResult.getSystolicPressure() * 0.133322, 1));
                    BloodCacheUtils.setLastValueB_Kpa(ValueUtils.getDoubleValueString(bloodMeasureResult.getDiastolicPressure() * 0.133322, 1));
                    BloodCacheUtils.setLastValueC_Kpa(bloodMeasureResult.getHeartRate() + "");
                    BloodCacheUtils.setLastFibrillation(bloodMeasureResult.getFibrillation() + "");

                    ivChart.setImageResource(R.mipmap.blood_43);

                } else {
                    // The mmHg branch casts to int, which truncates, so 120.7 is shown and cached
                    // as "120".
                    tv_home_page_shousuo.setText(((int) bloodMeasureResult.getSystolicPressure()) + "");
                    tv_home_page_shuzhang.setText(((int) bloodMeasureResult.getDiastolicPressure()) + "");
                    tv_home_page_xinlv.setText(bloodMeasureResult.getHeartRate() + "");

                    BloodCacheUtils.setLastValueA_mmHg(((int) bloodMeasureResult.getSystolicPressure()) + "");
                    BloodCacheUtils.setLastValueB_mmHg(((int) bloodMeasureResult.getDiastolicPressure()) + "");
                    BloodCacheUtils.setLastValueC_mmHg(bloodMeasureResult.getHeartRate() + "");
                    BloodCacheUtils.setLastFibrillation(bloodMeasureResult.getFibrillation() + "");

                    ivChart.setImageResource(R.mipmap.blood_38);


                }
                //非0时开始转圈
                if (bloodMeasureResult.getFibrillation() == 0) {
                    if (animationHeartRate != null) {
                        animationHeartRate.stop();
                    }
                    iv_home_page_rule.setVisibility(View.INVISIBLE);
                } else {
                    animationHeartRate.start();
                    iv_home_page_rule.setVisibility(View.VISIBLE);
                }
                //显示测量时间
                SimpleDateFormat s = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
                String time = TimeUtils.millis2String(bloodMeasureResult.getTimeStamp(), s);
                // A formatted time that starts with "19" has its first two characters replaced by
                // "20"; for example "1970.01.01 08:00" becomes "2070.01.01 08:00".
                if (time.startsWith("19")) {
                    //例如19.2.16 ----> 20.2.16
                    tv_home_page_time.setText("20" + time.substring(2, time.length()));
                    BloodCacheUtils.setLastTime("20" + time.substring(2, time.length()));
                } else {
                    tv_home_page_time.setText(time);
                    BloodCacheUtils.setLastTime(time);

                }
                ivChartPoint.setVisibility(View.VISIBLE);
                ivChartPoint_1.setVisibility(View.GONE);
                // Posting to layoutChart delays the placement to a later pass of the UI queue;
                // setX and setY place the marker relative to its parent, so the dimension values
                // below are offsets inside the chart.
                layoutChart.post(new Runnable() {
                    @Override
                    public void run() {
                        float iconSize = 1.1f;
                        float px1 = getResources().getDimension(R.dimen.dp_271);//绘制画布宽度
                        float px2 = getResources().getDimension(R.dimen.dp_228);//绘制画布高度
                        float px3 = getResources().getDimension(R.dimen.dp_14);//绘制气泡宽高
                        float px5 = getResources().getDimension(R.dimen.dp_1);
                        float px6 = getResources().getDimension(R.dimen.dp_13);//左偏移量
                        // px7 is the chart's zero line, measured up from the bottom of the 228 dp
                        // canvas, and px9 is the width of the first horizontal band; the iconSize
                        // factor of 1.1 scales every band size.
                        float px7 = (px2 - getResources().getDimension(R.dimen.dp_11) * iconSize);//纵坐标基点
                        float px9 = getResources().getDimension(R.dimen.dp_70) * iconSize;
                        double value_x = bloodMeasureResult.getSystolicPressure();
                        double value_y = bloodMeasureResult.getDiastolicPressure();
                        //横坐标按舒张压计算
                        double px_x = 0;
                        // Diastolic picks the x position in three bands, 0 to 80, 80 to 90 and 90
                        // to 120, each spread linearly over its own width. For 85: dist_x = (85 -
                        // 80) / 10 = 0.5, so px_x = px6 + px9 + 0.5 times the 50 dp band scaled by
                        // 1.1.
                        if (value_y <= 80) {
                            double dist_x = value_y / 80;
                            px_x = px6 + dist_x * px9;
                        } else if (value_y > 80 && value_y <= 90) {
                            double dist_x = (value_y - 80) / 10;
                            px_x = px6 + px9 + dist_x * (getResources().getDimension(R.dimen.dp_50) * iconSize);
                        } else if (value_y > 90) {
                            // Diastolic values above 120 are clamped to 120, which pins the marker
                            // to the right edge of the last band.
                            if (value_y > 120) {
                                value_y = 120;
                            }
                            double dist_x = (value_y - 90) / 30;
                            // The trailing term, divided by 10 and multiplied by 10, equals the
                            // full width of the middle band, so the third band starts where the
                            // second one ends.
                            px_x = px6 + px9 + dist_x * (getResources().getDimension(R.dimen.dp_76) * iconSize) + (getResources().getDimension(R.dimen.dp_50) * iconSize) / 10 * 10;
                        }
                        //----------纵坐标需要倒过来刻度---------------
                        double px_y = 0;
                        // Systolic picks the height in three bands, 0 to 120, 120 to 140 and 140
                        // to 200, above the zero line. For 130: dist_y = (130 - 120) / 20 = 0.5,
                        // so px_y = 1.5 times the 50 dp band scaled by 1.1; values above 200 are
                        // clamped to 200.
                        if (value_x <= 120) {
                            double dist_y = value_x / 120;
                            px_y = getResources().getDimension(R.dimen.dp_50) * iconSize * dist_y;
                        } else if (value_x > 120 && value_x <= 140) {
                            double dist_y = (value_x - 120) / 20;
                            px_y = (getResources().getDimension(R.dimen.dp_50) * iconSize) + dist_y * (getResources().getDimension(R.dimen.dp_50) * iconSize);
                        } else {
                            if (value_x > 200) {
                                value_x = 200;
                            }
                            double dist_y = (value_x - 140) / 60;
                            px_y = (getResources().getDimension(R.dimen.dp_100) * iconSize) + dist_y * (getResources().getDimension(R.dimen.dp_75) * iconSize);
                        }
                        LogUtil.i("绘制坐标" + (float) px_x);
                        // Subtracting half the 14 dp marker size centres the marker on the point;
                        // Y is px7 minus px_y because screen coordinates grow downwards.
                        ivChartPoint.setX((float) (px_x - px3 / 2));
                        ivChartPoint.setY((float) (px7 - px_y - px3 / 2));
                    }
                });


            }
            // A result shown while the memory wait dialog is up means the download goes on, so the
            // 10 s countdown starts again.
            if (readMemoryDialog != null && readMemoryDialog.isShowing()) {
                myCountDownTimer.cancel();
                myCountDownTimer.start();
            }
        } else {
            tv_home_page_shousuo.setText("--");
            tv_home_page_shuzhang.setText("--");
            tv_home_page_xinlv.setText("--");
            tv_home_page_time.setText("------");
            if (animationHeartRate != null) {
                animationHeartRate.stop();
            }
            iv_home_page_rule.setVisibility(View.INVISIBLE);
            ivChartPoint_1.setVisibility(View.VISIBLE);
            ivChartPoint.setVisibility(View.GONE);
            bloodMeasureResult = null;
        }

    }

    /**
     * 蓝牙状态事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BluetoothState bluetoothState) {
        L.e("?????????判断一下蓝牙是否打开了");
    }

    /**
     * 设备指令事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BloodCmd bloodCmd) {
        switch (bloodCmd.getCmdType()) {
            case "03":
            case "83":
                //读取记忆期间每收到一条数据重新计时
                if (BloodBleMessageService.isGetMemory) {
                    myCountDownTimer.cancel();
                    myCountDownTimer.start();
                }
                break;
            case "81":
            case "82":
                L.e("???????????81828182");
                setConnectState();
                break;
            case "84":
                L.e("???????????84848484");
                break;
            case "85":
                L.e("???????????858585858");
                break;
            case "86":
                L.e("???????????86868686");
                break;
            case "87":
            case "88":
                L.e("???????????878887878788");
                break;
            case "89":
                LogUtil.i("设置记忆组" + bloodCmd.getData());
                L.e("???????????89898989");
                break;
            case "8A":
                L.e("???????????90909090");
                break;
            case "8B":
                L.e("???????????91919191");
                // The countdown is cancelled before the dialog is closed, so no fault dialog
                // follows a normal end of the download.
                myCountDownTimer.cancel();
                if (readMemoryDialog != null && readMemoryDialog.isShowing()) {
                    readMemoryDialog.dismiss();
                }
                break;
            case "8C":
                L.e("???????????9292929292");
                break;
            case "8D":
                L.e("???????????93939393");
                setConnectState();
                break;
            case "8E":
                L.e("???????????94949494");
                break;
            case "8F":
                L.e("???????????9595959595");
                setConnectState();
                break;
            default:
                L.e("???????????aaaaaaaa    " + bloodCmd.getCmdType());
                break;
        }

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void showErrorMessage(String msg) {

    }


    /**
     * Google Fit 血压数据源
     */
    DataSource bloodPressureSource;

    /**
     * Describes raw blood-pressure data from this app's package for the Google Fit API.
     */
    private void accessGoogleFit() {

        bloodPressureSource = new DataSource.Builder()
                .setDataType(HealthDataTypes.TYPE_BLOOD_PRESSURE)
                .setAppPackageName(getLifecycleActivity())
                .setType(DataSource.TYPE_RAW)
                .build();

    }

    /**
     * 插入血压数据通用
     */
    private DataSet insertBloodPressData(double systolicVal, double diastolicVal) {
        try {
            Calendar cal = Calendar.getInstance();
            Date now = new Date();
            cal.setTime(now);
            long endTime = cal.getTimeInMillis();
            // startTime is endTime minus one hour, so the point always covers the hour before the
            // call, not the measurement's own timestamp.
            cal.add(Calendar.HOUR_OF_DAY, -1);
            long startTime = cal.getTimeInMillis();
            DataSet bloodPressureDataSet = DataSet.create(bloodPressureSource);
            DataPoint bloodPressureDataPoint =
                    bloodPressureDataSet.createDataPoint().setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
            bloodPressureDataPoint
                    .getValue(HealthFields.FIELD_BLOOD_PRESSURE_SYSTOLIC)
                    .setFloat(Float.parseFloat("" + systolicVal));
            bloodPressureDataPoint
                    .getValue(HealthFields.FIELD_BLOOD_PRESSURE_DIASTOLIC)
                    .setFloat(Float.parseFloat("" + diastolicVal));
            bloodPressureDataPoint
                    .getValue(HealthFields.FIELD_BODY_POSITION)
                    .setInt(2);
            bloodPressureDataPoint
                    .getValue(HealthFields.FIELD_BLOOD_PRESSURE_MEASUREMENT_LOCATION)
                    .setInt(3);
            bloodPressureDataSet.add(bloodPressureDataPoint);
            return bloodPressureDataSet;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 血压测量数据上传
     */
    private void upGlucoJoyData(DataSet dataSet) {
        Fitness.getHistoryClient(getLifecycleActivity(), GoogleSignIn.getLastSignedInAccount(getContext()))
                .insertData(dataSet)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        upGlucoJoyData2(dataSet);
                    }
                });

    }

    /**
     * Second and last attempt: both success and failure are ignored, so there is no further retry
     * and no message to the user.
     */
    private void upGlucoJoyData2(DataSet dataSet) {
        Fitness.getHistoryClient(getLifecycleActivity(), GoogleSignIn.getLastSignedInAccount(getContext()))
                .insertData(dataSet)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                    }
                });

    }

    /**
     * Only request index 5 is handled, and only by logging the response.
     */
    @Override
    public void onSuccess(int index, String response) {

        switch (index) {
            case 5:
                L.e("????????????监测血压数据       " + response);
                break;
        }
    }


    /**
     * 上传血压测量数据
     */
    private class InsertAndVerifyDataTaskPress extends AsyncTask<Void, Void, Void> {
        private double systolicVal;
        private double diastolicVal;

        InsertAndVerifyDataTaskPress(double systolicVal, double diastolicVal) {
            this.systolicVal = systolicVal;
            this.diastolicVal = diastolicVal;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs before doInBackground, which guarantees bloodPressureSource is set
            // before insertBloodPressData reads it.
            accessGoogleFit();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // First, create a new dataset and insertion request.
            DataSet dataSet = insertBloodPressData(systolicVal, diastolicVal);
            // A null DataSet, meaning the build failed, skips the upload without any message.
            if (dataSet != null) {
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
     * 保存图片并分享
     *
     * @param bmp
     * @param fileName
     */
    public void savePicture(Bitmap bmp, String fileName) {
        // A missing bitmap, for example an empty drawing cache, ends the call silently without
        // saving or sharing.
        if (bmp == null) {
            return;
        }
        String savePath;
        File filePic;
        // Above API 29 the file goes under the app's external files directory; older levels use
        // the external storage root. Every call overwrites the same file name in one subfolder. An
        // IOException shows a message, and nothing is shared.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            savePath = getLifecycleActivity().getExternalFilesDir(null).getAbsolutePath();
        } else {
            savePath = Environment.getExternalStorageDirectory().getPath();
        }
        File dir = new File(savePath + "/安和科技相册");
        if (!dir.exists()) {
            dir.mkdirs();//创建文件夹
        }
        filePic = new File(dir, fileName);
        try {
            // createNewFile only runs for a new file; an existing file is truncated by
            // FileOutputStream and rewritten.
            if (!filePic.exists()) {
                filePic.createNewFile();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePic));
            // JPEG quality 90; the buffered stream is flushed and closed only on success, since an
            // exception skips straight to the catch.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            T.show(getLifecycleActivity(), "图片保存失败");
            return;
        }
        // The media scanner broadcast uses the plain file Uri so the image can be indexed in the
        // gallery.
        Uri uri = Uri.fromFile(filePic);
        getLifecycleActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

        // Sharing needs a content Uri; the authority is the package name plus ".fileprovider", and
        // FileProvider throws IllegalArgumentException when no matching provider path covers the
        // file.
        Uri uri2 = FileProvider.getUriForFile(getLifecycleActivity(),
                getLifecycleActivity().getApplicationContext().getPackageName() + ".fileprovider",
                filePic);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");//设置分享内容的类型
        intent.putExtra(Intent.EXTRA_STREAM, uri2);//分享文件
        // The chooser lets the user pick the target app; no read-permission flag is added to the
        // intent here.
        Intent chooserIntent = Intent.createChooser(intent, "分享图片");
        startActivity(chooserIntent);
    }
}
