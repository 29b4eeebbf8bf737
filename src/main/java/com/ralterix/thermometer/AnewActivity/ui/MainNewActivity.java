/*
 * Hosts the main four-tab screen of a blood-pressure app and relays between its fragments and a
 * bound device message service. onCreate requests notification permission when needed, starts and
 * binds the service, registers on EventBus and shows the home fragment; the bottom radio group
 * then swaps fragments by hiding and showing them. Device replies arrive as BloodCmd events on the
 * main thread: measurement results are acknowledged back to the service and handed to the home
 * fragment, and the end of a memory download triggers a throttled upload of stored records.
 * playMeasureResult turns a result into a record bean and posts it to the server, where two
 * response codes force a new login. Binding, permission and measure dialogs are driven by further
 * events, and the service field stays null until the connection callback fires, so calls into it
 * need the binding to have completed.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ralterix.thermometer.AnewActivity.api.UrlConstants;
import com.ralterix.thermometer.AnewActivity.bean.BprecordBean;
import com.ralterix.thermometer.AnewActivity.fragment.CurveMainFragment;
import com.ralterix.thermometer.AnewActivity.fragment.HomeMainFragment;
import com.ralterix.thermometer.AnewActivity.fragment.KnowledgeMainFragment;
import com.ralterix.thermometer.AnewActivity.fragment.MineMainFragment;
import com.ralterix.thermometer.AnewActivity.nBase.BaseActivity;
import com.ralterix.thermometer.AnewActivity.old.StartConnectingEvent;
import com.ralterix.thermometer.AnewActivity.popup.BlandStep1Xpopup;
import com.ralterix.thermometer.AnewActivity.popup.BlandStep2Xpopup;
import com.ralterix.thermometer.AnewActivity.popup.BlandStep3Xpopup;
import com.ralterix.thermometer.AnewActivity.popup.DeviceBluethListXpopup;
import com.ralterix.thermometer.AnewActivity.popup.LoginAgainXpopup;
import com.ralterix.thermometer.AnewActivity.util.SP;
import com.ralterix.thermometer.AnewActivity.util.SpContent;
import com.ralterix.thermometer.GlobalVariable;
import com.ralterix.thermometer.MyApplication;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.blood.BloodUtils;
import com.ralterix.thermometer.blood.activity.BloodMainActivity;
import com.ralterix.thermometer.blood.cache.BloodCacheUtils;
import com.ralterix.thermometer.blood.cmd.BloodCmd;
import com.ralterix.thermometer.blood.cmd.BloodMeasureResult;
import com.ralterix.thermometer.blood.event.DeviceBindEvent;
import com.ralterix.thermometer.blood.event.DeviceConnectErrorEvent;
import com.ralterix.thermometer.blood.event.SendCmdErrorEvent;
import com.ralterix.thermometer.blood.event.StartMeasureEvent;
import com.ralterix.thermometer.blood.mode.PinnedHeaderEntity;
import com.ralterix.thermometer.blood.service.BloodBleMessageService;
import com.ralterix.thermometer.blood.utils.MediaPlayerUtils;
import com.ralterix.thermometer.blood.utils.VoiceBean;
import com.ralterix.thermometer.blood.view.BindDevice01Dialog;
import com.ralterix.thermometer.blood.view.BindDevice02Dialog;
import com.ralterix.thermometer.blood.view.DownloadDialog;
import com.ralterix.thermometer.blood.view.dialog.Download2Dialog;
import com.ralterix.thermometer.blood.view.dialog.MeasureDialog;
import com.ralterix.thermometer.cache.CacheUtils;
import com.ralterix.thermometer.utils.common.LogUtil;
import com.jd.commonlibrary.util.L;
import com.jd.commonlibrary.util.T;
import com.jd.commonlibrary.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class MainNewActivity extends BaseActivity {

    /**
     * Static reference assigned in getLayoutId, so it points to whichever instance of this
     * activity last requested its layout.
     */
    public static MainNewActivity instance = null;

    @Override
    protected int getLayoutId() {
        instance = this;
        return R.layout.activity_main_new;
    }

    /**
     * Null until onServiceConnected runs. pause, playCustom, sendMessage, the measure handlers and
     * playMeasureResult with a normal result use it without a null check, so they must only run
     * after binding completes; stop is the one caller that checks.
     */
    public BloodBleMessageService bloodBleMessageService;

    public BloodBleMessageService getBleMessageService() {
        return bloodBleMessageService;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both checks must pass for the request to be skipped; isNotificationEnabled answers true
        // when its reflection fails, and the policy check answers true before API 23.
        boolean b = isNotificationEnabled(MainNewActivity.this);
        boolean b2 = isNotificationPolicyAccessGranted(MainNewActivity.this);
        if (!b || !b2) {
            // The callback only reports back: a partial grant or a plain denial shows a toast, and
            // a permanent denial opens the app's system permission page. Nothing else in onCreate
            // waits for it.
            XXPermissions.with(MainNewActivity.this).permission("android.permission.NOTIFICATION_SERVICE").request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (!all) {
                        T.show(MainNewActivity.this, "获取部分权限成功，但部分权限未正常授予");
                        return;
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    if (never) {
                        //如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(MainNewActivity.this, permissions);
                    } else {
                        T.show(MainNewActivity.this, "权限未正常授予");
                    }
                }
            });
        }

        // Copies the cached auto time-sync setting into a static field of BloodUtils before the
        // service is started.
        BloodUtils.isAutoSynchronizationTime = BloodCacheUtils.isAutoSynchronizationTime();
        // Requires the stored user id to be an integer string; when it is missing, the empty
        // default makes parseInt throw NumberFormatException and onCreate fails.
        GlobalVariable.ACCOUNT_PID = Integer.parseInt("" + SP.get(MainNewActivity.this, SpContent.userId, ""));

        // Registers this activity on EventBus and starts and binds the message service before the
        // fragments exist; the bound service arrives later through serviceConnection.
        bindService();

        // Each tab fragment is created once here and given this activity through
        // setBloodMainActivity; later tab switches reuse these same instances.
        homePageFragment = new HomeMainFragment();
        homePageFragment.setBloodMainActivity(this);
        mineMainFragment = new MineMainFragment();
        mineMainFragment.setBloodMainActivity(this);
        knowledgeMainFragment = new KnowledgeMainFragment();
        knowledgeMainFragment.setBloodMainActivity(this);
        curveMainFragment = new CurveMainFragment();
        curveMainFragment.setBloodMainActivity(this);
        fragmentManager = getSupportFragmentManager();
        // Only the home fragment is added now. The other tabs are added by switchFragment the
        // first time they are selected, and mFragment must match what is on screen so that hide
        // targets the right fragment.
        fragmentManager.beginTransaction().add(R.id.content_layout, homePageFragment).commit();
        mFragment = homePageFragment;
        mLastCheckedId = home_rg_tab_bottom.getCheckedRadioButtonId();
        home_rg_tab_bottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each of the four tab ids maps to one fragment and other ids are ignored.
                // Checking a button from code, as the 8B handler does, also runs this listener.
                switch (i) {
                    case R.id.rb_tab_home:
                        mLastCheckedId = home_rg_tab_bottom.getCheckedRadioButtonId();
                        switchFragment(homePageFragment);
                        break;
                    case R.id.rb_tab_information:
                        mLastCheckedId = home_rg_tab_bottom.getCheckedRadioButtonId();
                        switchFragment(curveMainFragment);
                        break;
                    case R.id.rb_tab_knowledge:
                        mLastCheckedId = home_rg_tab_bottom.getCheckedRadioButtonId();
                        switchFragment(knowledgeMainFragment);
                        break;
                    case R.id.rb_tab_mine:
                        mLastCheckedId = home_rg_tab_bottom.getCheckedRadioButtonId();
                        switchFragment(mineMainFragment);
                        break;
                }
            }
        });
    }

    @BindView(R.id.home_rg_tab_bottom)
    RadioGroup home_rg_tab_bottom;
    @BindView(R.id.rb_tab_home)
    RadioButton rb_tab_home;
    @BindView(R.id.rb_tab_information)
    RadioButton rb_tab_information;
    @BindView(R.id.rb_tab_knowledge)
    RadioButton rb_tab_knowledge;
    @BindView(R.id.rb_tab_mine)
    RadioButton rb_tab_mine;
    int mLastCheckedId;
    HomeMainFragment homePageFragment;
    KnowledgeMainFragment knowledgeMainFragment;
    MineMainFragment mineMainFragment;
    CurveMainFragment curveMainFragment;
    FragmentManager fragmentManager;

    // Fragment currently shown in the content layout
    private static Fragment mFragment;

    /**
     * Does nothing when the target is already current. Otherwise it hides the current fragment and
     * either adds the target to content_layout on first use or shows the already added one, so
     * fragments keep their state instead of being recreated. Because mFragment is static, it is
     * shared by every instance of this activity.
     */
    public void switchFragment(Fragment to) {
        if (mFragment != to) {
            if (!to.isAdded()) {
                fragmentManager.beginTransaction()
                        .hide(mFragment)
                        .add(R.id.content_layout, to)
                        .commit();
            } else {
                fragmentManager.beginTransaction()
                        .hide(mFragment)
                        .show(to)
                        .commit();
            }
            mFragment = to;
        }
    }

    /**
     * Time of the last back press that showed the exit toast; 0 means none yet.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms exit the app. For example, a press at t shows the toast
        // and stores t; a second press at t+1500 calls exit, while one at t+2500 shows the toast
        // again and restarts the window. Returning true consumes the key, so the default back
        // handling never finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                T.show(MainNewActivity.this, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                MyApplication.myApplication.exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean isResume = false;

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }


    /**
     * Starting the service before binding keeps it running apart from this binding, which is why
     * onDestroy stops it explicitly after unbinding.
     */
    private void bindService() {
        EventBus.getDefault().register(this);
        Intent intent = new Intent(MainNewActivity.this, BloodBleMessageService.class);
        startService(intent);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            LogUtil.i("???onServiceConnected");
            // The binder is cast to the service's own binder class, so the service must return
            // that type from onBind or this line throws ClassCastException.
            bloodBleMessageService = ((BloodBleMessageService.BleMessageServiceBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {

        }
    };


    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and unbinds before stopping the service, so no further events
        // reach this activity while it is torn down.
        disConnectData();
        ServiceUtils.stopService(BloodBleMessageService.class);
        super.onDestroy();
    }

    /**
     * Must run at most once per bind: unbinding a connection that is not bound makes the platform
     * throw IllegalArgumentException.
     */
    private void disConnectData() {
        EventBus.getDefault().unregister(this);
        unbindService(serviceConnection);
    }


    /**
     * Unlike stop, this has no null check, so it needs the service to be connected.
     */
    public void pause() {
        bloodBleMessageService.pause();
    }


    /**
     * The null check lets onPause call this before the service has connected.
     */
    public void stop() {
        if (bloodBleMessageService != null) {
            bloodBleMessageService.stop();
        }
    }


    /**
     * A normal result only goes to the service for playback. Otherwise the result time is cached,
     * one record bean is built and uploaded, and the current memory group is cached. Any exception
     * in that record path is swallowed, and the finally block still refreshes the curve chart when
     * that fragment is attached.
     */
    public void playMeasureResult(BloodMeasureResult measureResult, Boolean isNermal) {
        if (measureResult == null) {
            return;
        }
        L.e("?????????播放音频     ");
        if (isNermal) {
            bloodBleMessageService.playMeasureResult(measureResult);
        }
        try {
            if (!isNermal) {
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                String times = TimeUtils.millis2String(measureResult.getTimeStamp(), sf);
                // A formatted year beginning with 19 is moved by replacing its first two
                // characters with 20, e.g. "1970-01-01 08:00" becomes "2070-01-01 08:00"; the
                // rewritten string is both cached and used as the record time.
                if (times.startsWith("19")) {
                    String substring = times.substring(2, times.length());
                    times = "20" + substring;
                    BloodCacheUtils.setLastTime(times);
                } else {
                    BloodCacheUtils.setLastTime(times);
                }
                List<BprecordBean> myBpRecordBeans = new ArrayList<>();
                String sstar = "" + SP.get(MainNewActivity.this, SpContent.LastTestStartData, "");
                String sdevice = "" + SP.get(MainNewActivity.this, SpContent.linkDevice, "");
                String data = measureResult.getData();
                // The stored start string is kept only if it is exactly 32 characters long and
                // contains the result's data; otherwise a fixed 8-character prefix is put in front
                // of the data.
                if (!sstar.contains(data) || sstar.length() != 32) {
                    sstar = "00118C42" + data;
                }
                // Normalises to exactly 32 characters. For example, 20 characters of data after
                // the prefix give 28, padded with four leading zeros; 30 characters give 38, of
                // which the last 32 are kept.
                if (sstar.length() > 32) {
                    sstar = sstar.substring(sstar.length() - 32);
                } else if (sstar.length() < 32) {
                    sstar = addZeroForNum(sstar, 32);
                }

                BprecordBean myBpRecordBean = new BprecordBean();
                // The record id joins the stored device string minus its first four characters
                // with the 32-character start string; a device string shorter than four characters
                // throws here, and the catch then drops the upload.
                myBpRecordBean.setBpId(sdevice.substring(4) + sstar);
                myBpRecordBean.setDiastolic("" + (int) measureResult.getDiastolicPressure());
                myBpRecordBean.setDeviceId(sdevice.substring(4));
                myBpRecordBean.setDeviceNo(measureResult.getDeviceName());
                myBpRecordBean.setHeartRate("" + measureResult.getHeartRate());
                myBpRecordBean.setIhb("" + measureResult.getFibrillation());
                myBpRecordBean.setTime(times);
                myBpRecordBean.setSystolic("" + (int) measureResult.getSystolicPressure());
                myBpRecordBean.setUserId("" + SP.get(MainNewActivity.this, SpContent.userId, ""));
                myBpRecordBean.setGroupId(measureResult.getGroup());
                myBpRecordBeans.add(myBpRecordBean);
                uploadSingleData(myBpRecordBeans);
                // The group is cached as soon as the upload is queued, not after the server
                // accepts it.
                BloodCacheUtils.setNowGroupNum(measureResult.getGroup());
                L.e("???????????看一下记忆组        num=" + BloodCacheUtils.getNowGroupNum() + "         group=" + measureResult.getGroup());
            }

        } catch (Exception e) {
        } finally {
            if (curveMainFragment.isAdded()) {
                curveMainFragment.initChartDataNew();
            }
        }
    }


    // Left-pads sourceString with "0" until it is num characters long
    public static String addZeroForNum(String sourceString, int num) {

        // A string that is already num characters or longer is returned unchanged and never cut;
        // for example ("ab", 5) becomes "000ab".
        int strLen = sourceString.length();
        while (strLen < num) {
            StringBuffer sb = new StringBuffer();
            sb.append("0").append(sourceString);
            sourceString = sb.toString();
            strLen = sourceString.length();
        }

        return sourceString;
    }


    /**
     * One shared countdown for the voice-guided start, created lazily by the StartMeasureEvent
     * handler and cleared when either measure dialog button is pressed.
     */
    private CountDownTimer startMeasureTimer;

    private void uploadSingleData(List<BprecordBean> myBpRecordBeans) {
        // The list is sent as a JSON array, so an empty list still produces a request whose body
        // is "[]".
        String s = new Gson().toJson(myBpRecordBeans);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), s);
        // Sends the stored token in the X-Auth-Token header. REQUEST_FAILED_READ_CACHE makes OkGo
        // fall back to a cached response when the network request fails, and onCacheSuccess
        // ignores that response.
        OkGo.<Object>post(UrlConstants.BASE_URL + UrlConstants.JIANCEXUEYADATA)
                .headers("X-Auth-Token", SP.get(MainNewActivity.this, SpContent.userToken, "").toString())
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .upRequestBody(body)
                .execute(new Callback<Object>() {
                    @Override
                    public void onStart(Request<Object, ? extends Request> request) {

                    }

                    @Override
                    public void onSuccess(Response<Object> objectResponse) {
                        // convertResponse below returns null, so the body is read here from the
                        // raw okhttp response with StringConvert instead.
                        StringConvert objectResponse2 = new StringConvert();
                        try {
                            String s = objectResponse2.convertResponse(objectResponse.getRawResponse());
                            String code = JSON.parseObject(s).getString("code");

                            // Code 10 and code 11 both show a login popup whose button clears the
                            // login flag and the token and opens the login screen; only the
                            // message differs. Any other code, including a missing one that
                            // becomes "null", leaves the session alone, and a body that is not
                            // JSON is only printed.
                            if ((code + "").equals("10")) {
                                LoginAgainXpopup loginAgainDialog = (LoginAgainXpopup) new XPopup.Builder(MainNewActivity.this)
                                        .isDestroyOnDismiss(true)
                                        .moveUpToKeyboard(false)
                                        .asCustom(new LoginAgainXpopup(MainNewActivity.this, "您的账号已在其他设备登录，请注意保管好您的手机号验证码。", new LoginAgainXpopup.ParkBackListener() {
                                            @Override
                                            public void onClick() {
                                                SP.put(MainNewActivity.this, SpContent.isLogin, "0");
                                                SP.put(MainNewActivity.this, SpContent.userToken, "");
                                                Intent intent = new Intent(MainNewActivity.this, LoginByaliActivity.class);
                                                startActivity(intent);
                                            }
                                        }))
                                        .show();
                            } else if ((code + "").equals("11")) {
                                LoginAgainXpopup loginAgainDialog = (LoginAgainXpopup) new XPopup.Builder(MainNewActivity.this)
                                        .isDestroyOnDismiss(true)
                                        .moveUpToKeyboard(false)
                                        .asCustom(new LoginAgainXpopup(MainNewActivity.this, "登录已过期，请重新登录", new LoginAgainXpopup.ParkBackListener() {
                                            @Override
                                            public void onClick() {
                                                SP.put(MainNewActivity.this, SpContent.isLogin, "0");
                                                SP.put(MainNewActivity.this, SpContent.userToken, "");
                                                Intent intent = new Intent(MainNewActivity.this, LoginByaliActivity.class);
                                                startActivity(intent);
                                            }
                                        }))
                                        .show();
                            }

                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCacheSuccess(Response<Object> response) {
                    }

                    @Override
                    public void onError(Response<Object> response) {
                        // Errors are not shown to the user: the message is read and discarded, and
                        // an exception from a missing raw response is swallowed.
                        try {
                            response.getRawResponse().message();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                    }

                    @Override
                    public Object convertResponse(okhttp3.Response response) throws Throwable {
                        return null;
                    }
                });
    }

    /**
     * Needs a connected service; the list is handed to it unchanged for playback.
     */
    public void playCustom(List<VoiceBean> data) {
        bloodBleMessageService.playCustom(data);
    }

    private AlertDialog deviceConnectErrorDialog;

    /**
     * Shows the event's error text as a toast; MAIN thread mode runs this on the UI thread
     * whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(final SendCmdErrorEvent event) {
        T.show(MainNewActivity.this, event.getMessage());
    }

    private MeasureDialog measureDialog;
    private BindDevice02Dialog bindDevice02Dialog;

    /**
     * Set by sendMessage when a "02" command goes out, and cleared when an "82" reply arrives.
     */
    private boolean isClickStop = false;

    BlandStep2Xpopup blandStep2Xpopup;

    /**
     * 开始连接
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(final StartConnectingEvent event) {
		// The dialog is created once and reused for every later connecting event.
		if ( bindDevice02Dialog == null ) bindDevice02Dialog = new BindDevice02Dialog(this);
		bindDevice02Dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(final StartMeasureEvent event) { // 开始测量
        // Voice state 1 plays a start prompt and delays the "01" command by an 8 s countdown that
        // either dialog button can cut short; any other state sends "01" at once.
        if (BloodBleMessageService.NOW_VOICE_STATE == 1) { // 语音
            if (measureDialog == null) {
                measureDialog = new MeasureDialog(this); // 测量dialog
                // The left button cancels the countdown, switches the voice state to 2, stops
                // playback and sends "01" immediately, so the countdown cannot send it a second
                // time.
                measureDialog.setLayoutLeftOnClickListener(new MeasureDialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View v) {
                        if (startMeasureTimer != null) {
                            startMeasureTimer.cancel();
                            startMeasureTimer = null;
                        }
                        BloodBleMessageService.NOW_VOICE_STATE = 2;
                        bloodBleMessageService.stop(); // 停止播放
                        bloodBleMessageService.sendCmd(new BloodCmd("01"), true);
                        dialog.dismiss();
                    }
                });
                // The right button cancels the countdown and stops playback without sending any
                // command.
                measureDialog.setLayoutRightOnClickListener(new MeasureDialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View v) {
                        if (startMeasureTimer != null) {
                            startMeasureTimer.cancel();
                            startMeasureTimer = null;
                        }
                        bloodBleMessageService.stop(); // 停止播放
                        dialog.dismiss();
                    }
                });
            }
            if (startMeasureTimer == null) {
                // Ticks every 2000 ms are ignored; only the end of the 8000 ms period matters,
                // when "01" is sent.
                startMeasureTimer = new CountDownTimer(8000, 2000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        LogUtil.i("onFinish", "发送开始测量命令");
                        bloodBleMessageService.sendCmd(new BloodCmd("01"), true);
                    }
                };
            }

            // Cancel then start restarts the full 8 s period, so a repeated start event postpones
            // the command instead of running two timers.
            startMeasureTimer.cancel();
            startMeasureTimer.start();

            if (!measureDialog.isShowing()) {
                measureDialog.show();
            }
            // The start prompt plays whether or not the dialog was already showing.
            bloodBleMessageService.getMediaPlayerUtils().setVoices(MediaPlayerUtils.getStartVoice());
            bloodBleMessageService.getMediaPlayerUtils().play();
        } else {
            L.e("????????直接测量");
            bloodBleMessageService.sendCmd(new BloodCmd("01"), true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
        // Playback stops whenever the activity leaves the foreground.
        stop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(final DeviceConnectErrorEvent event) {
        int type = event.type;
    }

    /**
     * Two slots holding the data strings of consecutive memory results; they are emptied after
     * each real-time result, after each comparison and when a download ends.
     */
    public String lastGetDataStr1 = "";
    public String lastGetDataStr2 = "";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(final BloodCmd message) {
        // Commands "83" and "03" share one case; an accepted result is answered by re-sending the
        // same message with its type set to "03" through sendCmdNoBack.
        switch (message.getCmdType()) {
            case "83":
            case "03": { // 获取测量结果
                L.e("????????获取的结果");
                if (!BloodBleMessageService.isGetMemory) { // 没拿记忆的数据，说明是实时数据
                    // The result is built before the type is rewritten, so it keeps the type that
                    // was received.
                    BloodMeasureResult result = new BloodMeasureResult(message.getCmdType(), message.getData());
                    message.setCmdType("03");
                    bloodBleMessageService.sendCmdNoBack(message);
                    homePageFragment.setBloodMeasureResult(result); // 首页设置测量结果
                    lastGetDataStr1 = "";
                    lastGetDataStr2 = "";
                } else { // 下载记忆的数据
                    BloodMeasureResult result = new BloodMeasureResult(message.getCmdType(), message.getData());
                    // In memory-download mode the first two results only fill the slots. From the
                    // third result on, the third is acknowledged and shown only when the two
                    // stored strings are equal, and then the slots are cleared. If the two differ,
                    // the slots are cleared and collection starts again.
                    if (lastGetDataStr1.equals("")) { // 第一次拿数据
                        lastGetDataStr1 = result.getData();
                    } else if (lastGetDataStr2.equals("")) { // 第二次拿数据
                        lastGetDataStr2 = result.getData();
                    } else { // 已经拿到两个数据,进行比较
                        // For example, receiving data A, A, then B acknowledges and shows B and
                        // empties both slots; A, C, then B shows nothing and empties them, so the
                        // next message starts a new pair.
                        if (lastGetDataStr1.equals(lastGetDataStr2)) { // 数据相同
                            message.setCmdType("03");
                            bloodBleMessageService.sendCmdNoBack(message);
                            homePageFragment.setBloodMeasureResult(result);
                        }
                        lastGetDataStr1 = "";
                        lastGetDataStr2 = "";
                    }
                }
            }
            break;
            case "81": {
                // "81" closes the measure dialog only if it exists and is open; it may arrive
                // before the dialog was ever created.
                if (measureDialog != null && measureDialog.isShowing()) {
                    measureDialog.dismiss();
                }
                break;
            }

            case "82": { // 停止测量
                // Only clears the flag set by sendMessage for a "02" command; the reply is
                // otherwise ignored.
                if (isClickStop) {
                    isClickStop = false;
                }
                break;
            }
            case "89": { // 设置记忆组
                // This reply is only logged.
                LogUtil.i("设置记忆组" + message.getData());
                break;
            }

            case "8B": { // 下载记忆，结束
                lastGetDataStr1 = "";
                lastGetDataStr2 = "";
                L.e("??????结束下载记忆了");
                // isDownloadData, read from the service class, picks between the two end dialogs.
                // The uploading branch also switches to the curve tab by checking its button,
                // which runs the tab listener and shows the curve fragment.
                if (BloodBleMessageService.isDownloadData) {
                    new DownloadDialog(this).show();
                    rb_tab_home.setChecked(false);
                    rb_tab_information.setChecked(true);
                    rb_tab_knowledge.setChecked(false);
                    rb_tab_mine.setChecked(false);

                    // lastTime defaults to "0", so on the first download the difference is the
                    // whole epoch time and the upload runs. Integer minute division means 119999
                    // ms gives 1 and skips, while 120000 ms gives 2 and uploads.
                    long lastTime = Long.parseLong("" + SP.get(MainNewActivity.this, SpContent.lastTime, "0"));
                    long betweenMinute = (System.currentTimeMillis() - lastTime) / 60000;
                    int i = (int) betweenMinute;

                    // upload the stored records of the current group at most once per minute
                    if (i > 1) {
                        List<PinnedHeaderEntity> resultList = new ArrayList<>();
                        // The query runs asynchronously, and lastTime is written right after it
                        // starts rather than after the upload, so a second download inside the
                        // window skips even if this upload has not finished.
                        DataSupport.where("group = ? ", BloodCacheUtils.getNowGroupNum()).order("timeStamp desc").findAsync(BloodMeasureResult.class).listen(new FindMultiCallback() {
                            @Override
                            public <T> void onFinish(List<T> list) {
                                // Rows are sorted newest first. Each time the tag changes, a
                                // header entity (type 1) and an item entity (type 2) are both
                                // added for the same record, and later records with that tag add
                                // only an item. The loop below skips an entry that repeats the
                                // record before it, so each record yields one bean.
                                resultList.clear();
                                String date = "";
                                for (int i = 0; i < list.size(); i++) {
                                    BloodMeasureResult result = (BloodMeasureResult) list.get(i);
                                    if (!date.equals(result.getTag())) {
                                        date = result.getTag();
                                        resultList.add(new PinnedHeaderEntity((BloodMeasureResult) list.get(i), 1));
                                        resultList.add(new PinnedHeaderEntity((BloodMeasureResult) list.get(i), 2));
                                    } else {
                                        resultList.add(new PinnedHeaderEntity((BloodMeasureResult) list.get(i), 2));
                                    }
                                }

                                List<BprecordBean> myBpRecordBeans = new ArrayList<>();
                                for (int i = 0; i < resultList.size(); i++) {
                                    // The header and item built from one record hold the same
                                    // object, so reference comparison with the previous entry
                                    // drops the duplicate.
                                    if (i > 0 && resultList.get(i).getData() == resultList.get(i - 1).getData()) {
                                        continue;
                                    }
                                    BprecordBean myBpRecordBean2 = new BprecordBean();

                                    String sstar = ((BloodMeasureResult) resultList.get(i).getData()).getStartData();
                                    String sdevice = "" + SP.get(MainNewActivity.this, SpContent.linkDevice, "");

                                    // Records whose id, the stored device string minus its first
                                    // four characters plus the start data, does not come to
                                    // exactly 44 characters are left out of the upload.
                                    if ((sdevice.substring(4) + sstar).length() == 44) {
                                        myBpRecordBean2.setBpId(sdevice.substring(4) + sstar);
                                        myBpRecordBean2.setDiastolic("" + (int) ((BloodMeasureResult) resultList.get(i).getData()).getDiastolicPressure());
                                        myBpRecordBean2.setDeviceId(sdevice.substring(4, sdevice.length()));
                                        myBpRecordBean2.setDeviceNo(((BloodMeasureResult) resultList.get(i).getData()).getDeviceName());
                                        myBpRecordBean2.setHeartRate("" + ((BloodMeasureResult) resultList.get(i).getData()).getHeartRate());
                                        myBpRecordBean2.setIhb("" + ((BloodMeasureResult) resultList.get(i).getData()).getFibrillation());
                                        // The time is formatted here without the 19xx year rewrite
                                        // that playMeasureResult applies.
                                        myBpRecordBean2.setTime(TimeUtils.millis2String(((BloodMeasureResult) resultList.get(i).getData()).getTimeStamp(), new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())));
                                        myBpRecordBean2.setSystolic("" + (int) ((BloodMeasureResult) resultList.get(i).getData()).getSystolicPressure());
                                        myBpRecordBean2.setUserId("" + SP.get(MainNewActivity.this, SpContent.userId, ""));
                                        myBpRecordBean2.setGroupId(((BloodMeasureResult) resultList.get(i).getData()).getGroup());
                                        myBpRecordBeans.add(myBpRecordBean2);
                                    }
                                }

                                // Called even when no record passed the filter, which posts an
                                // empty array.
                                uploadSingleData(myBpRecordBeans);
                            }
                        });

                        SP.put(MainNewActivity.this, SpContent.lastTime, "" + System.currentTimeMillis());
                    }
                } else {
                    new Download2Dialog(this).show();
                }
                break;
            }
        }
    }

    public void sendMessage(BloodCmd message) {
        // Only command "02" marks a user stop; every command goes out through activeSendCmd and
        // needs a connected service.
        if (message.getCmdType().equals("02")) {
            isClickStop = true;
        }
        bloodBleMessageService.activeSendCmd(message);
    }


    public void showBindDeviceDialog() {
        String brand = Build.MANUFACTURER;
        String model = Build.MODEL;

        // Devices matching this brand or model skip the permission flow once a grant has been
        // cached; every other device goes through InitPermissions on each call, which requests the
        // permissions again.
        if (brand.equalsIgnoreCase("vivo") || model.equalsIgnoreCase("vivo")) {
            if (CacheUtils.isGrant()) {
                showBindDeviceDialogImpl();
            } else {
                InitPermissions(this);
            }
        } else {
            InitPermissions(this);
        }

    }

    void showBindDeviceDialogImpl() {
        // The dialog's click opens the device list popup, which cannot be closed by touching
        // outside and is destroyed on dismiss.
        BindDevice01Dialog dialog = new BindDevice01Dialog(this);
        dialog.setOnClickListener(v -> {
            deviceBluethListXpopup = (DeviceBluethListXpopup) new XPopup.Builder(MainNewActivity.this)
                    .isDestroyOnDismiss(true)
                    .moveUpToKeyboard(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(new DeviceBluethListXpopup(this))
                    .show();
        });
        dialog.show();
    }

    /* ------------------------------------
     *			BT permissions
     *------------------------------------ */
    @Override
    public  void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Logs each result; indexing permissions by the grantResults index relies on the platform
        // passing arrays of equal length.
        for(int i=0; i<grantResults.length; i++)
            Log.e("eeeee",  java.lang.String.format("-----[%d]-[%s]", grantResults[i], permissions[i]));

        // Only request 1984, used by InitPermissions, is handled, and only the first permission
        // decides. A grant opens the bind dialog and caches the grant, so the brand-specific path
        // skips the request next time; an empty result, as after a cancelled request, shows the
        // failure toast.
        if(requestCode == 1984)
        {
            if(grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
            {
                Toast.makeText(this, R.string.permission_failed, Toast.LENGTH_LONG).show();
                return;
            }

            showBindDeviceDialogImpl();
            CacheUtils.setGrant(true);
        }
    }


    public static void InitPermissions(final Activity oActivity) {
        L.e("???????11111");
        // Picks one of the two permission arrays by SDK level and stores it in a static field of
        // BloodMainActivity, which the request below uses.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S)
            BloodMainActivity.aPermissions = BloodMainActivity.aPermissionsNew;
        else
            BloodMainActivity.aPermissions = BloodMainActivity.aPermissionsOld;

        // Only the first permission in the array is checked. If it is missing, an explanation
        // dialog is shown and the request runs only when the user agrees, while disagree does
        // nothing. If it is granted, the request runs directly, so onRequestPermissionsResult
        // still follows and opens the bind dialog.
        if (ActivityCompat.checkSelfPermission(oActivity.getApplicationContext(), BloodMainActivity.aPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder oAlert = new AlertDialog.Builder(oActivity);
            oAlert.setTitle(R.string.need_location_title);
            oAlert.setMessage(R.string.need_location);
            oAlert.setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    ActivityCompat.requestPermissions(oActivity, BloodMainActivity.aPermissions, 1984);
                }
            });
            oAlert.setNegativeButton(R.string.disagree, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
            AlertDialog oLocationAlertDialog = oAlert.create();
            oLocationAlertDialog.show();
        }else{
            ActivityCompat.requestPermissions(oActivity, BloodMainActivity.aPermissions, 1984);
            return;
        }
    }

    /* ------------------------------------
     *          Device bind / unbind
     *------------------------------------ */

    BlandStep1Xpopup blandStep1Xpopup;
    BlandStep3Xpopup blandStep3Xpopup;
    DeviceBluethListXpopup deviceBluethListXpopup;

    /**
     * Type 1 starts binding, type 2 reports failure, and type 3 reports success. Types 2 and 3
     * dismiss blandStep1Xpopup, so a type 1 event must come first. The step-3 popup is reset to
     * null when binding starts, so it shows once per bind attempt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(final DeviceBindEvent event) {
        if (event.getType() == 1) {
            L.e("???????????开始绑定");
            blandStep3Xpopup = null;
            blandStep1Xpopup = (BlandStep1Xpopup) new XPopup.Builder(MainNewActivity.this)
                    .isDestroyOnDismiss(true)
                    .moveUpToKeyboard(false)
                    .asCustom(new BlandStep1Xpopup(MainNewActivity.this, new BlandStep1Xpopup.ManagerDialogListener() {
                        // The popup's button forgets the last device, disconnects the current one
                        // and deletes every stored result of the current memory group.
                        @Override
                        public void onClick() {
                            BloodCacheUtils.setLastBloodDevice(null);
                            BloodBleMessageService.disConnectDevice(BloodBleMessageService.device);
                            DataSupport.deleteAll(BloodMeasureResult.class, "group = ?", BloodCacheUtils.getNowGroupNum());
                        }
                    }))
                    .show();
        } else if (event.getType() == 2) {
            L.e("????????绑定失败");
            // Needs blandStep1Xpopup from an earlier type 1 event; without one this call throws
            // NullPointerException.
            blandStep1Xpopup.dismiss();
            // A failure popup is shown only if none is open; its button dismisses it and sets the
            // field back to null, so a later failure can show a new one.
            if (blandStep2Xpopup == null) {
                blandStep2Xpopup = (BlandStep2Xpopup) new XPopup.Builder(MainNewActivity.this)
                        .isDestroyOnDismiss(true)
                        .moveUpToKeyboard(false)
                        .asCustom(new BlandStep2Xpopup(MainNewActivity.this, new BlandStep2Xpopup.ManagerDialogListener() {
                            @Override
                            public void onClick() {
                                blandStep2Xpopup.dismiss();
                                blandStep2Xpopup = null;
                            }
                        }))
                        .show();
            }

        } else if (event.getType() == 3) {
            // On success the home result is cleared and the home fragment refreshes its connection
            // state before the step-1 popup closes.
            homePageFragment.setBloodMeasureResult(null);
            homePageFragment.setConnectState();
            blandStep1Xpopup.dismiss();
            if (blandStep3Xpopup == null) {
                blandStep3Xpopup = (BlandStep3Xpopup) new XPopup.Builder(MainNewActivity.this)
                        .isDestroyOnDismiss(true)
                        .moveUpToKeyboard(false)
                        .asCustom(new BlandStep3Xpopup(MainNewActivity.this))
                        .show();
            }

        }
    }

	private void dismissBindDevice02Dialog() {
        // Does nothing when the connecting dialog was never created.
        if (bindDevice02Dialog == null) {
            return;
        }
        bindDevice02Dialog.dismiss();
    }

    /* -----------------------------------------------------------
     *                      System Notification
     *----------------------------------------------------------- */

    public boolean isNotificationEnabled(Context context) {

        // Reads the notification app-op by reflection: it looks up checkOpNoThrow and the
        // OP_POST_NOTIFICATION constant on AppOpsManager and compares the returned mode with
        // MODE_ALLOWED.
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        boolean isOpenSuccess = false;

        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE,
                    String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

            // The field is static, so the object passed to get is ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);
            isOpenSuccess = ((int) checkOpNoThrowMethod.invoke(appOpsManager, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException
                | IllegalAccessException e) {
            e.printStackTrace();
            // Any failed reflective step makes the method report notifications as enabled.
            return true;
        }
        return isOpenSuccess;
    }


    public boolean isNotificationPolicyAccessGranted(Context context) {
        NotificationManager oManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Before API 23 there is no notification policy access to check, so it reports granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return oManager.isNotificationPolicyAccessGranted();
        else
            return(true);
    }

    /**
     * Only the two-argument form is overridden, with an empty body and no super call, so nothing
     * is saved through this variant.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }
}
