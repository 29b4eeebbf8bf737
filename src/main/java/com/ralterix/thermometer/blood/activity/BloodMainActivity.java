/*
 * Main screen of a Bluetooth measuring-device section: a four-tab bottom bar swaps fragments into
 * one container, and the activity starts and binds a background message service that the fragments
 * reach through it. Device replies, bind progress, connection errors and measure requests arrive
 * as EventBus events on the main thread. Measure commands go out through the service, and a "83"
 * reply is acknowledged and handed to the home fragment. A runtime-permission flow guards the
 * bind-device dialog. The EventBus registration and the service binding are made together in
 * bindService and undone together in disConnectData, so each must happen exactly once per activity
 * lifetime.
 */
package com.ralterix.thermometer.blood.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.ralterix.thermometer.AnewActivity.fragment.HomeMainFragment;
import com.ralterix.thermometer.GlobalVariable;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.base.activity.BaseActivity;
import com.ralterix.thermometer.blood.BloodUtils;
import com.ralterix.thermometer.blood.cache.BloodCacheUtils;
import com.ralterix.thermometer.blood.cmd.BloodCmd;
import com.ralterix.thermometer.blood.cmd.BloodMeasureResult;
import com.ralterix.thermometer.blood.event.DeviceBindEvent;
import com.ralterix.thermometer.blood.event.DeviceConnectErrorEvent;
import com.ralterix.thermometer.blood.event.SendCmdErrorEvent;
import com.ralterix.thermometer.blood.event.StartMeasureEvent;
import com.ralterix.thermometer.blood.fragment.CurveFragment;
import com.ralterix.thermometer.blood.fragment.KnowledgeFragment;
import com.ralterix.thermometer.blood.fragment.MeasureSuccessFragment;
import com.ralterix.thermometer.blood.fragment.UnBindFragment;
import com.ralterix.thermometer.blood.litepal.BloodUser;
import com.ralterix.thermometer.blood.service.BloodBleMessageService;
import com.ralterix.thermometer.blood.utils.MediaPlayerUtils;
import com.ralterix.thermometer.blood.utils.VoiceBean;
import com.ralterix.thermometer.AnewActivity.popup.DeviceBluethListXpopup;
import com.ralterix.thermometer.blood.view.BindDevice01Dialog;
import com.ralterix.thermometer.blood.view.BindDevice02Dialog;
import com.jd.commonlibrary.xpopup.XPopup;
import com.ralterix.thermometer.cache.CacheUtils;
import com.ralterix.thermometer.utils.common.LogUtil;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BloodMainActivity extends BaseActivity {

    /**
     * Bottom-bar tab containers, icons and labels; chooseTab recolours the labels to mark the
     * selected tab.
     */
    @BindView(R.id.layoutTab01)
    public LinearLayout layoutTab01;
    @BindView(R.id.ivTab01)
    ImageView ivTab01;
    @BindView(R.id.tvTab01)
    TextView tvTab01;
    @BindView(R.id.layoutTab02)
    LinearLayout layoutTab02;
    @BindView(R.id.ivTab02)
    ImageView ivTab02;
    @BindView(R.id.tvTab02)
    TextView tvTab02;
    @BindView(R.id.layoutTab03)
    LinearLayout layoutTab03;
    @BindView(R.id.ivTab03)
    ImageView ivTab03;
    @BindView(R.id.tvTab03)
    TextView tvTab03;
    @BindView(R.id.layoutTab04)
    LinearLayout layoutTab04;
    @BindView(R.id.ivTab04)
    ImageView ivTab04;
    @BindView(R.id.tvTab04)
    TextView tvTab04;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.mainContent)
    FrameLayout mainContent;
    /**
     * Scrollable log panel whose visibility is toggled by tapping tvLog.
     */
    @BindView(R.id.scLog)
    NestedScrollView scLog;
    @BindView(R.id.tvLog)
    TextView tvLog;

    /**
     * Permission set used from API 31 (S) upward. Both this array and aPermissionsOld start with
     * coarse location, because the grant checks below read only index 0.
     */
    public static String[] aPermissionsNew = {
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            "android.permission.BLUETOOTH_SCAN",
            "android.permission.BLUETOOTH_ADVERTISE",
            "android.permission.BLUETOOTH_CONNECT",
                    android.Manifest.permission.BLUETOOTH,
                    android.Manifest.permission.BLUETOOTH_ADMIN,
    };

    public static String[] aPermissionsOld = {
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.BLUETOOTH,
            android.Manifest.permission.BLUETOOTH_ADMIN,
            "android.permission.BLUETOOTH_SCAN",
            "android.permission.BLUETOOTH_ADVERTISE",
            "android.permission.BLUETOOTH_CONNECT",
    };

    /**
     * Shared static slot overwritten by IsPermitted and both InitPermissions overloads with the
     * array for the running API level before it is read, so its value depends on whichever of them
     * ran last.
     */
    public static String[] aPermissions = {};
    private KnowledgeFragment knowledgeFragment;
    private FragmentManager fragmentManager;
    private CurveFragment curveFragment;
    /**
     * Null until onServiceConnected runs; the methods that forward to it, except stop, dereference
     * it directly, so they need the binding to have completed first.
     */
    public BloodBleMessageService bloodBleMessageService;

    private HomeMainFragment homeFragment;
    private UnBindFragment unBindFragment;
    private BindDevice02Dialog bindDevice02Dialog;
    private MeasureSuccessFragment measureSuccessFragment;

    public void showBindDeviceDialog() {
        String mf = android.os.Build.MANUFACTURER;
        String md = android.os.Build.MODEL;
        Log.e("eeeee",mf+"-----"+md);
        // On devices whose manufacturer or model matches this string, a cached grant flag, set
        // after a successful permission result, lets the dialog open without going through the
        // permission request again.
        if (mf.equalsIgnoreCase("vivo") || md.equalsIgnoreCase("vivo")) {
            // vivo手机特殊处理
            if (CacheUtils.isGrant()) {
                showBindDeviceDialogImpl();
            }
            else {
                InitPermissions(this);
            }
        }
        else {
            InitPermissions(this);
        }
    }

    /**
     * Reports only whether the first permission of the chosen set (coarse location) is granted;
     * the other entries are not checked.
     */
    public static boolean IsPermitted(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            aPermissions = aPermissionsNew;
        }
        else {
            aPermissions = aPermissionsOld;
        }
        return ContextCompat.checkSelfPermission(activity.getBaseContext(), aPermissions[0]) == PackageManager.PERMISSION_GRANTED;
    }

    public static void InitPermissions(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            aPermissions = aPermissionsNew;
        }
        else {
            aPermissions = aPermissionsOld;
        }
        // When location is not yet granted, an explanatory dialog is shown first and the request
        // is sent only if the user agrees; declining does nothing. If location is already granted,
        // the full set is requested at once so any missing Bluetooth permissions are still asked
        // for.
        if (ActivityCompat.checkSelfPermission(activity.getApplicationContext(), aPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.need_location_title);
            builder.setMessage(R.string.need_location);
            builder.setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Request code 1984 is the one onRequestPermissionsResult matches to continue
                    // the bind flow.
                    ActivityCompat.requestPermissions(activity, aPermissions, 1984);
                }
            });
            builder.setNegativeButton(R.string.disagree, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
            builder.create().show();
        }
        else {
            ActivityCompat.requestPermissions(activity, aPermissions, 1984);
        }
    }

    /**
     * Same flow as the Activity overload, run against the fragment's host activity, so the
     * fragment must be attached (getActivity non-null). The result is delivered to that activity's
     * onRequestPermissionsResult.
     */
    public static void InitPermissions(Fragment fragment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            aPermissions = aPermissionsNew;
        }
        else {
            aPermissions = aPermissionsOld;
        }
        if (ActivityCompat.checkSelfPermission(fragment.getActivity().getApplicationContext(), aPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            builder.setTitle(R.string.need_location_title);
            builder.setMessage(R.string.need_location);
            builder.setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(fragment.getActivity(), aPermissions, 1984);
                }
            });
            builder.setNegativeButton(R.string.disagree, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
            builder.create().show();
        }
        else {
            ActivityCompat.requestPermissions(fragment.getActivity(), aPermissions, 1984);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i=0;i<grantResults.length;i++) {
            Log.e("eeeee",String.format("-----[%d]-[%s]", grantResults[i], permissions[i]));
        }
        if (requestCode == 1984) {
            // Only the first result, coarse location, decides success; an empty result array,
            // which the platform delivers when the request is interrupted, counts as failure. On
            // success the bind dialog opens and the grant flag is cached for the special-case
            // branch in showBindDeviceDialog.
            if ((grantResults.length == 0) || (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(this, R.string.permission_failed, Toast.LENGTH_LONG).show();
            }
            else {
                showBindDeviceDialogImpl();
                CacheUtils.setGrant(true);
            }
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            LogUtil.i("???onServiceConnected");
            // The cast assumes the binder comes from BloodBleMessageService, which is the only
            // service this connection is bound to.
            BloodBleMessageService.BleMessageServiceBinder binder = (BloodBleMessageService.BleMessageServiceBinder) iBinder;
            bloodBleMessageService = binder.getService();
        }
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    @Override
    public int setLayoutId() {
        return R.layout.blood_activity_main;
    }

    /**
     * The empty body means nothing is written to the persistable bundle and the superclass
     * implementation for this overload is not called.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColorForDrawerLayout(this, findViewById(R.id.drawerLayout),
                getResources().getColor(R.color.blood_theme_color), 0);
        BloodUtils.isAutoSynchronizationTime = BloodCacheUtils.isAutoSynchronizationTime();//设置同步时间标记
        // For any cached language other than "zh", unit 2 is stored before NOW_UNIT is read below,
        // so the service-wide unit picks up the forced value on this launch.
        if (!CacheUtils.getLanguage().equals("zh")){
            BloodCacheUtils.setUnit(2);
        }
        BloodBleMessageService.NOW_UNIT = BloodCacheUtils.getUnit();
        GlobalVariable.ACCOUNT_PID = CacheUtils.getAccountPid();
        fragmentManager = getSupportFragmentManager();
        // Each fragment is created once here and reused by chooseTab, so switching tabs replaces
        // the container content without recreating these instances.
        homeFragment = new HomeMainFragment();
        curveFragment = new CurveFragment();
        curveFragment.setBloodMainActivity(this);
        knowledgeFragment = new KnowledgeFragment();
        knowledgeFragment.setBloodMainActivity(this);
        unBindFragment = new UnBindFragment();
        unBindFragment.setBloodMainActivity(this);
        measureSuccessFragment = new MeasureSuccessFragment();
        measureSuccessFragment.setBloodMainActivity(this);
        // Tab 0 is shown before the service is bound, so its fragment can start without a live
        // service reference.
        chooseTab(0);
        bindService();
        // On the first run only, a default user flagged as the account owner (me = 1) is saved to
        // the database; the flag is cleared first so a second launch does not add another.
        if(BloodCacheUtils.isFirstBlood()) {
            BloodCacheUtils.setFirstBlood(false);
            BloodUser bloodUser = new BloodUser();
            bloodUser.setMe(1);
            bloodUser.setName("我");
            bloodUser.save();
        }
    }

    private CountDownTimer startMeasureTimer;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DeviceBindEvent event) {
        // Event types: 1 shows the bind-progress dialog, created lazily once and reused; 2 hides
        // it; 3 clears the home fragment's last result, hides the dialog and returns to tab 0. Any
        // other type is ignored.
        if (event.getType() == 1) {
            if (null == bindDevice02Dialog) {
                bindDevice02Dialog = new BindDevice02Dialog(getContext());
            }
            bindDevice02Dialog.show();
        }
        else if (event.getType() == 2) {
            dismissBindDevice02Dialog();
        }
        else if (event.getType() == 3) {
            homeFragment.setBloodMeasureResult(null);
            dismissBindDevice02Dialog();
            Log.e("eeeee","-----绑定成功");
            chooseTab(0);
        }
    }

    private void dismissBindDevice02Dialog() {
        if (bindDevice02Dialog != null) {
            bindDevice02Dialog.dismiss();
        }
    }

    public void openDrawer() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    private boolean isResume = false;

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    private boolean isClickStop = false;

    /**
     * The countdown is cancelled first so a pending send cannot reach the service after teardown;
     * then EventBus is unregistered and the service unbound before it is stopped, because
     * startService keeps it running after unbinding.
     */
    @Override
    protected void onDestroy() {
        if (startMeasureTimer != null) {
            startMeasureTimer.cancel();
        }
        disConnectData();
        ServiceUtils.stopService(BloodBleMessageService.class);
        super.onDestroy();
    }

    public void sendMessage(BloodCmd bloodCmd){
        // Type "02" marks a user-initiated stop; the flag is cleared when the matching "82" reply
        // arrives in onMessage(BloodCmd).
        if(bloodCmd.getCmdType().equals("02")){
            isClickStop = true;
        }
        bloodBleMessageService.activeSendCmd(bloodCmd);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the request code 1111 screen. Overlay permission exists only from API 23,
        // hence the version check; if it is still missing, the negative button opens the overlay
        // settings page for this package and the positive button only closes the dialog.
        if (requestCode == 1111 && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!Settings.canDrawOverlays(this)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.text_66);
                builder.setNegativeButton(R.string.text_002, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent in = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse(
                                "package:" + getPackageName()));
                        startActivity(in);
                    }
                });
                builder.setPositiveButton(R.string.cancel, null);
                builder.create().show();
            }
        }
    }

    private long mExitTime = 0;
    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms go to the device home screen. Example: the first press sees
        // mExitTime 0, so the difference is large and the time is recorded; a press 1500 ms later
        // sends the user home, while one 2500 ms later just records a new time. The superclass is
        // never called, so back does not finish this activity.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            mExitTime = System.currentTimeMillis();
        } else {
            ActivityUtils.startHomeActivity();
        }
    }

    private void disConnectData() {
        EventBus.getDefault().unregister(this);
        unbindService(serviceConnection);
    }

    /**
     * @param position 第几个tab
     */
    public void chooseTab(int position) {
        // Every label is reset to white before the selected one is made black. Positions 0 to 3
        // map to the unbind, curve, knowledge and home fragments; any other value leaves all
        // labels white and commits an empty transaction. commitAllowingStateLoss lets this run
        // even after the instance state has been saved.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        initTabBar();
        switch (position){
            case 0:
                tvTab01.setTextColor(Color.parseColor("#FF000000"));
                transaction.replace(R.id.mainContent, unBindFragment);
                break;
            case 1:
                tvTab02.setTextColor(Color.parseColor("#FF000000"));
                transaction.replace(R.id.mainContent, curveFragment);
                break;
            case 2:
                tvTab03.setTextColor(Color.parseColor("#FF000000"));
                transaction.replace(R.id.mainContent, knowledgeFragment);
                break;
            case 3:
                tvTab04.setTextColor(Color.parseColor("#FF000000"));
                transaction.replace(R.id.mainContent, homeFragment);
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    private void bindService() {
        // Registration comes before starting the service so no event it posts is missed. Starting
        // as well as binding keeps the service alive independent of the binding until onDestroy
        // stops it.
        EventBus.getDefault().register(this);
        Intent intent = new Intent(this, BloodBleMessageService.class);
        startService(intent);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    //初始化tab栏
    private void initTabBar() {
        tvTab01.setTextColor(Color.parseColor("#FFFFFF"));
        tvTab02.setTextColor(Color.parseColor("#FFFFFF"));
        tvTab03.setTextColor(Color.parseColor("#FFFFFF"));
        tvTab04.setTextColor(Color.parseColor("#FFFFFF"));
    }

    public BloodBleMessageService getBleMessageService(){
        return bloodBleMessageService;
    }

    @OnClick({R.id.layoutTab01, R.id.layoutTab02, R.id.layoutTab03, R.id.layoutTab04})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutTab01:
                chooseTab(0);
                break;
            case R.id.layoutTab02:
                chooseTab(1);
                break;
            case R.id.layoutTab03:
                chooseTab(2);
                break;
            case R.id.layoutTab04:
                chooseTab(3);
                break;
        }
    }

    public void pause(){
        bloodBleMessageService.pause();
    }

    public void stop(){
        if(bloodBleMessageService != null){
            bloodBleMessageService.stop();
        }
    }

    /**
     * Playback is skipped for a null result and while the activity is not resumed, since isResume
     * is set in onResume and cleared in onPause.
     */
    public void playMeasureResult(BloodMeasureResult bloodMeasureResult){
        if(bloodMeasureResult == null){
            return;
        }
        if(!isResume){
            return;
        }
        Log.e("eeeee","play-----1");
        bloodBleMessageService.playMeasureResult(bloodMeasureResult);
    }

    public void playCustom(List<VoiceBean> voiceBeans){
        bloodBleMessageService.playCustom(voiceBeans);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(StartMeasureEvent startMeasureEvent){
        //先语音播放，然后发送测量命令
        if(BloodBleMessageService.NOW_VOICE_STATE == 1){
            if(startMeasureTimer == null){
                startMeasureTimer = new CountDownTimer(8000, 2000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }
                    @Override
                    public void onFinish() {
                        LogUtil.i("onFinish", "发送开始测量命令");
                        bloodBleMessageService.sendCmd(new BloodCmd("01"),true);
                    }
                };
            }
            startMeasureTimer.cancel();
            startMeasureTimer.start();
            LogUtil.i("onFinish", "播放语音");
            bloodBleMessageService.getMediaPlayerUtils().setVoices(MediaPlayerUtils.getStartVoice());
            bloodBleMessageService.getMediaPlayerUtils().play();
        }
        else{
            bloodBleMessageService.sendCmd(new BloodCmd("01"),true);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag before stopping blocks later result playback until the next onResume.
        isResume = false;
        stop();
    }

    private AlertDialog deviceConnectErrorDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DeviceConnectErrorEvent event) {
        // Only type 802 is handled. The dialog is built once and reused; the second setMessage
        // replaces the first, so its text is blood_802. The isShowing check keeps repeated errors
        // from stacking dialogs.
        if (event.type == 802) {
            if (deviceConnectErrorDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.blood_01);
                if (event.type == 802) {
                    builder.setMessage(R.string.blood_802);
                }
                builder.setPositiveButton(R.string.got_it, null);
                deviceConnectErrorDialog = builder.create();
            }
            if (!deviceConnectErrorDialog.isShowing()) {
                deviceConnectErrorDialog.show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SendCmdErrorEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BloodCmd cmd) {
        switch (cmd.getCmdType()) {
            case "81":
                break;
            case "82":
                // Clears the user-stop flag set by sendMessage when the device answers "82".
                if (isClickStop) {
                    isClickStop = false;
                }
                break;
            case "83":
                // Skipped while the service is reading memory. The result is built from the reply
                // before its type is changed, so it keeps "83". The same command object, retyped
                // to "03", is then sent back to the device without waiting for a reply, and the
                // result goes to the home fragment.
                if (!BloodBleMessageService.isGetMemory) {
                    BloodMeasureResult bloodMeasureResult = new BloodMeasureResult(cmd.getCmdType(),cmd.getData());
                    cmd.setCmdType("03");
                    bloodBleMessageService.sendCmdNoBack(cmd);
                    homeFragment.setBloodMeasureResult(bloodMeasureResult);
                }
                break;
            case "84":
                break;
            case "85":
                break;
            case "86":
                break;
            case "87":
                break;
            case "88":
                break;
            case "89":
                // Logs the data returned for the memory-group setting; no other state changes.
                LogUtil.i("设置记忆组" + cmd.getData());
                break;
            case "8A":
                break;
            case "8B":
                break;
            case "8C":
                break;
            case "8D":
                break;
            case "8E":
                break;
            case "8F":
                break;
            default:
                break;
        }
    }

    /**
     * Shows the result fragment for the given command and highlights the first tab's label, the
     * same label chooseTab(0) uses.
     */
    private void goToMeasureResultFragment(BloodCmd bloodCmd) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        initTabBar();
        measureSuccessFragment.setBloodCmd(bloodCmd);
        tvTab01.setTextColor(Color.parseColor("#FF000000"));
        transaction.replace(R.id.mainContent, measureSuccessFragment);
        transaction.commitAllowingStateLoss();
    }

    @OnClick(R.id.tvLog)
    public void onViewClicked() {
        if (scLog.getVisibility() == View.GONE) {
            scLog.setVisibility(View.VISIBLE);
        } else {
            scLog.setVisibility(View.GONE);
        }
    }

    /**
     * A new dialog is built on each call; its click opens the device-list popup, which is
     * destroyed when dismissed and is not closed by touching outside it.
     */
    void showBindDeviceDialogImpl() {
        BindDevice01Dialog dialog = new BindDevice01Dialog(this);
        dialog.setOnClickListener(v -> new XPopup.Builder(BloodMainActivity.this)
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(false)
                .dismissOnTouchOutside(false)
                .asCustom(new DeviceBluethListXpopup(this))
                .show());
        dialog.show();
    }

    /**
     * 蓝牙开关管理
     */
    public static void OpenBle(Activity activity) {
        // From API 32 this only opens the system Bluetooth settings screen, where the user
        // switches Bluetooth themselves; below 32 the method does nothing.
        if (android.os.Build.VERSION.SDK_INT >= 32) {
            Intent intent = new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
            activity.startActivity(intent);
        }
    }

    /**
     * Same behaviour as OpenBle: from API 32 it opens the system Bluetooth settings screen, and
     * below that it does nothing.
     */
    public static void CloseBle(Activity activity) {
        if (android.os.Build.VERSION.SDK_INT >= 32) {
            Intent intent = new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
            activity.startActivity(intent);
        }
    }
}
