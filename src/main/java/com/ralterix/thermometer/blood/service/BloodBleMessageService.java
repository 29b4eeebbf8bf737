/*
 * Runs a bound Android service that owns the Bluetooth LE link to a blood-pressure monitor. It
 * connects or binds a device, subscribes to its notify characteristic, writes hex commands with a
 * reply timeout and limited retries, and parses replies into BloodCmd frames. Those frames become
 * shared static state, saved results and EventBus posts. A connection runs connectDevice, then
 * deviceBleConnectResponse, which re-subscribes notifications, then the notify response, which
 * sends the time-sync command "04" after one second; replies then arrive in onNotify. One pending
 * command at a time is tracked in nowSendCmd, nowSendData and nowRepeatNum, and every
 * connection-status change resets that tracking together with the static measurement flags.
 */
package com.ralterix.thermometer.blood.service;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.ralterix.thermometer.AnewActivity.old.BleDevice;
import com.ralterix.thermometer.AnewActivity.old.BleLog;
import com.ralterix.thermometer.AnewActivity.old.BleState;
import com.ralterix.thermometer.AnewActivity.old.BluetoothState;
import com.ralterix.thermometer.AnewActivity.old.ClientManager;
import com.ralterix.thermometer.AnewActivity.util.SP;
import com.ralterix.thermometer.AnewActivity.util.SpContent;
import com.ralterix.thermometer.GlobalVariable;
import com.ralterix.thermometer.blood.cache.BloodCacheUtils;
import com.ralterix.thermometer.blood.cmd.BloodCmd;
import com.ralterix.thermometer.blood.cmd.BloodMeasureResult;
import com.ralterix.thermometer.blood.cmd.BloodModel;
import com.ralterix.thermometer.blood.cmd.Pressure;
import com.ralterix.thermometer.blood.event.ChangeBloodUnitEvent;
import com.ralterix.thermometer.blood.event.DeviceBindEvent;
import com.ralterix.thermometer.blood.event.DeviceConnectErrorEvent;
import com.ralterix.thermometer.blood.event.StartMeasureEvent;
import com.ralterix.thermometer.blood.litepal.BloodDevice;
import com.ralterix.thermometer.blood.litepal.MemoryGroup;
import com.ralterix.thermometer.blood.utils.MediaPlayerUtils;
import com.ralterix.thermometer.blood.utils.VoiceBean;
import com.ralterix.thermometer.utils.ValueUtils;
import com.ralterix.thermometer.utils.common.LogUtil;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.utils.BluetoothUtils;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.jd.commonlibrary.util.L;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Clients bind to get the instance through BleMessageServiceBinder. onCreate builds every callback
 * and starts the reconnect loop, and sendCmd returns without writing while no device is set.
 */
public class BloodBleMessageService extends Service {

    public static final String TAG = "???\u84dd\u7259\u547d\u4ee4\u5904\u7406\u670d\u52a1";

    /**
     * The device being connected or already connected, kept static so other classes can read it
     * through getDevice. connectDevice replaces it, initBikeDeviceListener clears it, and so does
     * Bluetooth being switched off; writes and most reply handlers dereference it.
     */
    public static BleDevice device;

    public static BloodDevice doBloodDevice;
    private CountDownTimer autoConnectTimer;

    /**
     * Set true by an "8C" reply; reset to false on each connect result and on each
     * connection-status change.
     */
    public static boolean isGetDevice;

    /**
     * True while the current connection is a binding started by bindDevice. It decides whether an
     * "84" or "8C" reply stores the device as the last device, and whether failures post
     * DeviceBindEvent(2).
     */
    private static boolean isBindDevice;

    public static BleDevice getDevice() {
        return device;
    }

    /**
     * Replacing device here skips the status-listener registration and the connect that
     * connectDevice performs.
     */
    public static void setDevice(BleDevice device) {
        BloodBleMessageService.device = device;
    }

    /**
     * Polls about every 3 seconds, and onFinish restarts the 60-second countdown, so the loop runs
     * until onDestroy cancels it. Any earlier timer is cancelled first so that only one loop
     * exists.
     */
    private void startAutoConnectTimer() {
        if (autoConnectTimer != null) {
            autoConnectTimer.cancel();
            autoConnectTimer = null;
        }
        autoConnectTimer = new CountDownTimer(60 * 1000, 3 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!ClientManager.getClient().isBluetoothOpened()) {
                    return;
                }
                // A reconnect is tried when no device is set but a last device is cached, or when
                // the current device's status is neither 2 nor 1. Statuses 2 and 1 leave the link
                // alone.
                boolean isAuto = false;
                if (device == null) {
                    BleDevice lastBloodDevice = BloodCacheUtils.getLastBloodDevice();
                    if (lastBloodDevice != null) {
                        isAuto = true;
                    }
                    // With no device set, a BleState(1) is posted on every tick, whether or not a
                    // cached device exists.
                    EventBus.getDefault().post(new BleState(1));
                } else {
                    int status = ClientManager.getClient().getConnectStatus(device.getAddress());
                    isAuto = status != 2 && 1 != status;
                }
                if (!isAuto) {
                    return;
                }

                // The cached last device is the one reconnected, not the current one. A device
                // connected through connectDevice without binding is therefore replaced by the
                // cached device once its status leaves 2 and 1.
                BleDevice lastBloodDevice = BloodCacheUtils.getLastBloodDevice();
                if (lastBloodDevice != null) {
                    connectDevice(lastBloodDevice);
                }
            }

            @Override
            public void onFinish() {
                // Restarting here keeps the polling alive after the first 60 seconds.
                autoConnectTimer.start();
            }
        }.start();

    }

    /**
     * Binding is a connection with isBindDevice set. Success arrives later as DeviceBindEvent(3)
     * from the "84" or "8C" reply; failure arrives as DeviceBindEvent(2).
     */
    public void bindDevice(BleDevice device) {
        connectDevice(device, true);
    }

    /**
     * Plain connection without binding; the auto-connect tick uses this form.
     */
    public void connectDevice(BleDevice device) {
        connectDevice(device, false);
    }

    /**
     * Only starts the connection; the result arrives asynchronously in deviceBleConnectResponse. A
     * null device returns before isBindDevice is touched.
     */
    public void connectDevice(BleDevice device, boolean isDoBindDevice) {
        if (device == null) {
            return;
        }
        isBindDevice = isDoBindDevice;
        if (isDoBindDevice) {
            EventBus.getDefault().post(new DeviceBindEvent(1));
            addLog("\u7ed1\u5b9a\u8bbe\u5907" + device.getName());
        } else {
            addLog("\u81ea\u52a8\u8fde\u63a5\u8bbe\u5907" + device.getName());
        }
        // If the previous device is still connected, it is disconnected first and the requested
        // device is then connected below.
        if (BloodBleMessageService.device != null) {
            if (deviceIsConnect(BloodBleMessageService.device)) {
                if (bleSendTimeOutTimer != null) {
                    bleSendTimeOutTimer.cancel();
                    bleSendTimeOutTimer = null;
                }
                // The pending command's timer is cancelled first, because its onFinish reads the
                // static device and would otherwise resend to, or disconnect, the newly assigned
                // device.
                disConnectDevice(BloodBleMessageService.device);
            }
            // The listener is removed from the old address even when that device was not
            // connected, so the old device's status changes stop resetting this service's state.
            ClientManager.getClient().unregisterConnectStatusListener(BloodBleMessageService.device.getAddress(),
                    connectStatusListener);
        }
        // The static field must be replaced before registering and connecting, because the connect
        // and notify callbacks read device, not the argument.
        BloodBleMessageService.device = device;
        ClientManager.getClient().registerConnectStatusListener(BloodBleMessageService.device.getAddress(),
                connectStatusListener);
        // 10-second connect timeout, up to 3 service-discovery retries, and a 20-second discovery
        // timeout.
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectTimeout(10000)
                .setServiceDiscoverRetry(3)
                .setServiceDiscoverTimeout(20000)
                .build();
        ClientManager.getClient().connect(BloodBleMessageService.device.getAddress(), options,
                deviceBleConnectResponse);
    }

    /**
     * 该设备是否已连接
     */
    public static boolean deviceIsConnect(BleDevice device) {
        if (device == null) {
            return false;
        }
        ClientManager.getClient().getConnectStatus(device.getAddress());
        // Only a status of exactly 2 counts as connected; a null device gives false.
        return ClientManager.getClient().getConnectStatus(device.getAddress()) == 2;
    }

    /**
     * 断开该连接 用这个方法断开
     */
    public static void disConnectDevice(BleDevice device) {
        // Null is ignored, so callers may pass device even after it has been cleared.
        if (device == null) {
            return;
        }
        ClientManager.getClient().disconnect(device.getAddress());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i("???\u84dd\u7259\u547d\u4ee4\u5904\u7406\u670d\u52a1onCreate");
        // The list is static and may survive from an earlier instance. It is created if missing
        // and then emptied, so subscribers receive an empty list at start.
        if (pressureList == null) {
            pressureList = new ArrayList<>();
        }
        pressureList.clear();
        // Every voice method below goes through mediaPlayerUtils, so those methods need onCreate
        // to have run first.
        mediaPlayer = new MediaPlayer();
        mediaPlayerUtils = new MediaPlayerUtils(this, mediaPlayer);

        EventBus.getDefault().post(pressureList);

        // The callbacks must exist before the timer starts, because a tick may call connectDevice,
        // which passes connectStatusListener and deviceBleConnectResponse.
        initBikeDeviceListener();
        //开启自动连接定时器
        startAutoConnectTimer();
    }

    @Override
    public void onDestroy() {
        LogUtil.i("???\u84dd\u7259\u547d\u4ee4\u5904\u7406\u670d\u52a1onDestroy");
        // The timers are cancelled first so that none fires against a disconnected or cleared
        // device during shutdown.
        if (autoConnectTimer != null) {
            autoConnectTimer.cancel();
            autoConnectTimer = null;
        }
        if (bleSendTimeOutTimer != null) {
            bleSendTimeOutTimer.cancel();
            bleSendTimeOutTimer = null;
        }
        if (bleGetTimeOutTimer != null) {
            bleGetTimeOutTimer.cancel();
            bleGetTimeOutTimer = null;
        }
        pressureList = null;
        disConnectDevice(device);
        ClientManager.getClient().unregisterBluetoothStateListener(bluetoothStateListener);
        if (device != null) {
            ClientManager.getClient().unregisterConnectStatusListener(device.getAddress(),
                    connectStatusListener);
        }
        // stop halts any voice playback through mediaPlayerUtils.
        stop();
        super.onDestroy();
    }

    public MediaPlayerUtils getMediaPlayerUtils(){
        return mediaPlayerUtils;
    }

    /**
     * Local binder: a bound client calls getService to get this same instance and then calls its
     * methods directly.
     */
    public class BleMessageServiceBinder extends Binder {
        public BloodBleMessageService getService() {
            return BloodBleMessageService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.i("???\u84dd\u7259\u547d\u4ee4\u5904\u7406\u670d\u52a1onBind");
        // The current adapter state is posted on each bind, so a newly bound screen learns it
        // without waiting for a change.
        EventBus.getDefault().post(new BluetoothState(ClientManager.getClient().isBluetoothOpened()));
        return bleMessageServiceBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtil.i("???\u84dd\u7259\u547d\u4ee4\u5904\u7406\u670d\u52a1onUnbind");
        return super.onUnbind(intent);
    }

    private BleMessageServiceBinder bleMessageServiceBinder = new BleMessageServiceBinder();

    /**
     * Created in initBikeDeviceListener and registered per device address by connectDevice, so it
     * must exist before the first connect.
     */
    private BleConnectStatusListener connectStatusListener;

    //连接错误次数
    private int errorConnectNum = 0;

    /**
     * Builds every callback the service uses and registers the Bluetooth on/off listener; onCreate
     * calls it once. device is cleared first so the instance starts with no connection.
     */
    private void initBikeDeviceListener() {

        device = null;

        bluetoothStateListener = new BluetoothStateListener() {
            @Override
            public void onBluetoothStateChanged(boolean openOrClosed) {
                // Switching Bluetooth off drops the link and clears device. The auto-connect tick
                // then takes its no-device branch and reconnects the cached device once Bluetooth
                // is back on.
                if (!openOrClosed && device != null) {
                    disConnectDevice(device);
                    device = null;
                }
                EventBus.getDefault().post(new BluetoothState(openOrClosed));
            }
        };

        EventBus.getDefault().post(new BluetoothState(ClientManager.getClient().isBluetoothOpened()));
        ClientManager.getClient().registerBluetoothStateListener(bluetoothStateListener);

        // One object receives both the subscription result (onResponse) and each incoming packet
        // (onNotify).
        deviceBleNotifyResponse = new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                // A frame may arrive split across packets, so the hex text is accumulated in
                // cacheCmd until BloodCmd.getBloodCmdByString returns a type other than "FF".
                String received = ByteUtils.byteToString(value);
                cacheCmd = cacheCmd + received;
                // startData is the buffered hex without its first 8 and last 4 characters, or empty
                // while fewer than 12 are buffered. For example, 24 characters give characters 8 to 19.
                String startData = cacheCmd.length() >= 12 ? cacheCmd.substring(8, cacheCmd.length() - 4) : "";
                BloodCmd bloodCmd = BloodCmd.getBloodCmdByString(cacheCmd);
                // Type "FF" is treated as an incomplete frame. The buffer is kept for the next
                // packet and is dropped only after it passes 100 characters, so it cannot grow
                // without bound.
                if (bloodCmd.getCmdType().equals("FF")) {
                    //缓存过长时清空
                    if (cacheCmd.length() > 100) {
                        cacheCmd = "";
                    }
                    return;
                }
                // A complete frame empties the buffer, so the next packet starts a new frame.
                cacheCmd = "";
                lastCmd = bloodCmd.getCmd();
                // A reply answers the pending command when their second characters match. For
                // example, sent "05" and reply "85" both have '5'. The send timer is then
                // cancelled and nowRepeatNum set to 0, which lets activeSendCmd send again.
                if (nowSendCmd.length() >= 2
                        && nowSendCmd.substring(1, 2).equals(bloodCmd.getCmdType().substring(1, 2))) {
                    if (bleSendTimeOutTimer != null) {
                        bleSendTimeOutTimer.cancel();
                        bleSendTimeOutTimer = null;
                    }
                    nowSendCmd = "";
                    nowRepeatNum = 0;
                }
                // Replies whose second character differs need explicit pairs: "8C" also answers
                // the time-sync "04", and "83" or "8B" answer the memory read "0A".
                if (nowSendCmd.equals("04") && bloodCmd.getCmdType().equals("8C")) {
                    if (bleSendTimeOutTimer != null) {
                        LogUtil.i("\u505c\u6b62\u8ba1\u65f6\u5668");
                        lastCmd = "";
                        bleSendTimeOutTimer.cancel();
                        bleSendTimeOutTimer = null;
                    }
                    nowSendCmd = "";
                    nowRepeatNum = 0;
                }
                // A result frame while "0A" is pending means the memory download has started. A
                // new BloodCmd("8A") is posted so subscribers see the start as if that reply had
                // arrived.
                if (nowSendCmd.equals("0A") && bloodCmd.getCmdType().equals("83")) {
                    NOW_READ_MEMORY_STATE = READ_MEMORY_STATE_START;
                    LogUtil.i("\u53d1\u9001\u8bfb\u53d6\u8bb0\u5fc6\u5e27\u83b7\u5f97\u4e86\u6570\u636e \u505c\u6b62\u8ba1\u65f6\u5668"
                            + nowSendCmd);
                    if (bleSendTimeOutTimer != null) {
                        bleSendTimeOutTimer.cancel();
                        bleSendTimeOutTimer = null;
                    }
                    nowSendCmd = "";
                    nowRepeatNum = 0;
                    EventBus.getDefault().post(new BloodCmd("8A"));
                }
                if (nowSendCmd.equals("0A") && bloodCmd.getCmdType().equals("8B")) {
                    if (bleSendTimeOutTimer != null) {
                        bleSendTimeOutTimer.cancel();
                        bleSendTimeOutTimer = null;
                    }
                    nowSendCmd = "";
                    nowRepeatNum = 0;
                }
                //收到数据后重新开始接收超时计时
                if (bleGetTimeOutTimer != null) {
                    bleGetTimeOutTimer.cancel();
                    bleGetTimeOutTimer = null;
                }
                // GET_MEASURE_TIME_OUT is 180000 ms, so the device is disconnected if no complete
                // frame arrives within 3 minutes of the last one. Each frame restarts the
                // countdown.
                bleGetTimeOutTimer = new CountDownTimer(GET_MEASURE_TIME_OUT, GET_MEASURE_TIME_OUT / 4) {
                    @Override
                    public void onFinish() {
                        disConnectDevice(device);
                        bleGetTimeOutTimer.cancel();
                        bleGetTimeOutTimer = null;
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                };
                bleGetTimeOutTimer.start();
                // Each type updates shared state, and every complete frame, whatever its type, is
                // posted to EventBus after the switch.
                String cmdType = bloodCmd.getCmdType();
                switch (cmdType) {
                    // Type "00" carries a live pressure sample. It is appended and the whole list
                    // is reposted, so subscribers always see the full curve of the current
                    // measurement.
                    case "00": {
                        LogUtil.i("\u83b7\u53d6\u5b9e\u65f6\u538b\u529b" + bloodCmd.getData());
                        Pressure pressure = new Pressure(bloodCmd.getData());
                        pressureList.add(pressure);
                        EventBus.getDefault().post(pressureList);
                        break;
                    }
                    // Measurement start: the state becomes MEASURE_STATE_OPEN (1), the
                    // auto-setting chain ends and the previous curve is emptied.
                    case "81": {
                        NOW_MEASURE_STATE = 1;
                        isAutoSetting = false;
                        pressureList.clear();
                        EventBus.getDefault().post(pressureList);
                        break;
                    }
                    case "82": {
                        isAutoSetting = false;
                        NOW_MEASURE_STATE = 2;
                        break;
                    }
                    // A result ends the measurement unless memory is being downloaded. Every
                    // result, live or from memory, is saved with the account id and the device's
                    // address, name and id. startData is also stored under
                    // SpContent.LastTestStartData.
                    case "83": {
                        L.e("?????????\u83b7\u53d6\u4e86\u7ed3\u679c");
                        if (!isGetMemory) {
                            isAutoSetting = false;
                            NOW_MEASURE_STATE = 2;
                        }
                        BloodMeasureResult result = new BloodMeasureResult(bloodCmd.getCmdType(), bloodCmd.getData());
                        String data = result.getData();
                        SP.put(getApplicationContext(), SpContent.LastTestStartData, startData);
                        result.setUserId("" + GlobalVariable.ACCOUNT_PID);
                        result.setDeviceMac(device.getAddress());
                        result.setDeviceName(device.getName());
                        result.setDeviceId(device.getDeviceId());
                        result.setData(data);
                        result.setStartData(startData);
                        result.save();
                        isDownloadData = true;
                        LogUtil.i("\u83b7\u53d6\u7ed3\u679c", new Gson().toJson(result));
                        break;
                    }
                    // Time-sync reply. During binding it stores the model's memory count (when a
                    // model is present), group "01" and the device as last device, then reports
                    // success after 2 seconds.
                    case "84":
                        addLog("\u6536\u5230\u65f6\u95f4\u540c\u6b65\u547d\u4ee4\u56de\u590d\u5e27" + isBindDevice);
                        if (isBindDevice) {
                            addLog("\u8bbe\u5907\u7ed1\u5b9a\u6210\u529f,\u4fdd\u5b58\u8bbe\u5907\u76f8\u5173\u4fe1\u606f \u5ef6\u8fdf2\u79d2\u7ed1\u5b9a\u6210\u529f");
                            BloodModel bloodModel = device.getBloodModel();
                            Log.e("eeeee", String.format("-----%b-----", bloodModel == null) + "    ");
                            if (bloodModel != null) {
                                BloodCacheUtils.setDeviceAllGroupNum(bloodModel.getMemoryNum());
                            }
                            BloodCacheUtils.setNowGroupNum("01");
                            BloodCacheUtils.setLastBloodDevice(device);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    isBindDevice = false;
                                    REPEAT_ALL_NUM = 3;
                                    addLog("\u5ef6\u8fdf2\u79d2\u7ed1\u5b9a\u6210\u529f");
                                    EventBus.getDefault().post(new DeviceBindEvent(3));
                                }
                            }, 2000L);
                        }
                        break;
                    // Unit replies: "85" sets UNIT_MMHG (2) and "86" sets UNIT_KPA (1), and each
                    // stores the matching LastType text. Inside the auto-setting chain they end
                    // the chain by posting StartMeasureEvent.
                    case "85":
                        NOW_UNIT = 2;
                        NOW_UNIT = 2;
                        SP.put(getApplicationContext(), SpContent.LastType, "mmHg");
                        BloodCacheUtils.setUnit(NOW_UNIT);
                        if (isAutoSetting) {
                            EventBus.getDefault().post(new StartMeasureEvent());
                        }
                        EventBus.getDefault().post(new ChangeBloodUnitEvent(1));
                        break;
                    case "86":
                        NOW_UNIT = 1;
                        BloodCacheUtils.setUnit(NOW_UNIT);
                        NOW_UNIT = 1;
                        SP.put(getApplicationContext(), SpContent.LastType, "kPa");
                        if (isAutoSetting) {
                            EventBus.getDefault().post(new StartMeasureEvent());
                        }
                        EventBus.getDefault().post(new ChangeBloodUnitEvent(1));
                        break;
                    // Replies to the voice commands "07" and "08". During auto-setting the next
                    // step sends the unit stored as LastType, "06" when it is "kPa" and "05"
                    // otherwise, each with a fresh retry count.
                    case "87":
                        if (isAutoSetting) {
                            if (("" + SP.get(getApplicationContext(), SpContent.LastType, "mmHg")).equals("kPa")) {
                                sendCmd(new BloodCmd("06"), true);
                                break;
                            }
                            sendCmd(new BloodCmd("05"), true);
                        }
                        break;
                    case "88":
                        if (isAutoSetting) {
                            if (("" + SP.get(getApplicationContext(), SpContent.LastType, "mmHg")).equals("kPa")) {
                                sendCmd(new BloodCmd("06"), true);
                                break;
                            }
                            sendCmd(new BloodCmd("05"), true);
                        }
                        break;
                    // Memory download start and end. "8B" also clears isGetMemory, so later "83"
                    // results again close the measurement.
                    case "8A":
                        NOW_READ_MEMORY_STATE = READ_MEMORY_STATE_START;
                        break;
                    case "8B":
                        NOW_READ_MEMORY_STATE = READ_MEMORY_STATE_END;
                        isGetMemory = false;
                        break;
                    // Device-model reply. It completes a binding at once with DeviceBindEvent(3)
                    // and clears isBindDevice, so a later "84" no longer repeats the binding
                    // steps. An "8C" arriving within the 2-second "84" delay also binds.
                    case "8C":
                        isGetDevice = true;
                        if (isBindDevice) {
                            isBindDevice = false;
                            BloodCacheUtils.setDeviceAllGroupNum(device.getBloodModel().getMemoryNum());
                            BloodCacheUtils.setNowGroupNum("01");
                            BloodCacheUtils.setLastBloodDevice(device);
                            addLog("\u6536\u5230\u8bbe\u5907\u578b\u53f7,\u7ed1\u5b9a\u6210\u529f");
                            EventBus.getDefault().post(new DeviceBindEvent(3));
                        }
                        break;
                    // "8D" and "8F" both close the measurement state and end auto-setting, with no
                    // further action.
                    case "8D": {
                        isAutoSetting = false;
                        NOW_MEASURE_STATE = 2;
                        break;
                    }
                    case "8F": {
                        isAutoSetting = false;
                        NOW_MEASURE_STATE = 2;
                        break;
                    }
                    default:
                        break;
                }
                EventBus.getDefault().post(bloodCmd);
            }

            @Override
            public void onResponse(int code) {
                lastCmd = "";
                LogUtil.i("bikeDeviceBleNotifyResponseonResponse = " + code);
                if (code == 0) {
                    addLog("notify\u6210\u529f");
                    nowRepeatNum = 0;
                    nowSendCmd = "";
                    addLog("500ms\u53d1\u9001\u65f6\u95f4\u540c\u6b65\u547d\u4ee4");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isBindDevice) {
                                REPEAT_ALL_NUM = 6;
                            } else {
                                REPEAT_ALL_NUM = 3;
                            }
                            sendCmd(new BloodCmd("04", BloodCmd.getNowTimeToCmdString()), true);
                        }
                    }, 1000L);
                } else {
                    disConnectDevice(device);
                }
            }
        };

        // Write results are ignored; delivery is judged only by the reply timer in sendCmd.
        deviceBleWriteResponse = new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
            }
        };

        // On success the notify channel is unsubscribed and then subscribed again, and the
        // counters are reset. nowRepeatNum = 1 blocks activeSendCmd until the notify response sets
        // it to 0.
        deviceBleConnectResponse = new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile profile) {
                LogUtil.i(TAG, "onResponse\u84dd\u7259\u8fde\u63a5\u72b6\u6001connect" + code);
                addLog("\u8bbe\u5907\u8fde\u63a5\u72b6\u6001" + code);
                if (code == 0) {
                    ClientManager.getClient().unnotify(device.getAddress(), device.getUuidServiceNotify(),
                            device.getUuidNotify(), new BleUnnotifyResponse() {
                                @Override
                                public void onResponse(int code) {
                                    LogUtil.i("\u53d6\u6d88-->" + code);
                                }
                            });
                    ClientManager.getClient().notify(device.getAddress(), device.getUuidServiceNotify(),
                            device.getUuidNotify(), deviceBleNotifyResponse);
                    errorConnectNum = 0;
                    isGetDevice = false;
                    nowRepeatNum = 1;
                    nowSendCmd = "";
                } else {
                    // Each failure counts toward errorConnectNum; the count resets on success or
                    // after the fifth failure.
                    errorConnectNum++;
                    LogUtil.i("\u666e\u901a\u5355\u8f66\u8fde\u63a5\u5931\u8d25");
                    try {
                        ClientManager.getClient().disconnect(device.getAddress());
                    } catch (Exception e) {
                        // 断开失败时忽略
                    }
                    isGetDevice = false;
                    //连续失败过多时断开所有已连接的低功耗设备
                    if (errorConnectNum >= 5) {
                        List<BluetoothDevice> connectedBluetoothLeDevices = BluetoothUtils.getConnectedBluetoothLeDevices();
                        for (int index = 0; index < connectedBluetoothLeDevices.size(); index++) {
                            ClientManager.getClient().disconnect(connectedBluetoothLeDevices.get(index).getAddress());
                        }
                        errorConnectNum = 0;
                    }
                    if (isBindDevice) {
                        addLog("\u8bbe\u5907\u7ed1\u5b9a\u5931\u8d25");
                        EventBus.getDefault().post(new DeviceBindEvent(2));
                    }
                }
                // BleState(1) is posted after both success and failure, carrying the same value
                // either way.
                EventBus.getDefault().post(new BleState(1));
            }
        };

        // Every status change, not only a disconnect, cancels both timers and clears the pending
        // command, the frame buffer and the measurement, memory and auto-setting flags.
        connectStatusListener = new BleConnectStatusListener() {

            @Override
            public void onConnectStatusChanged(String mac, int status) {
                // Status 32 removes the listener for that address and closes the link; a binding
                // in progress fails with DeviceBindEvent(2). Status 16 stores the device id under
                // SpContent.linkDevice, and a status for an address other than device's closes
                // both links.
                if (status == 32) {
                    ClientManager.getClient().unregisterConnectStatusListener(mac, connectStatusListener);
                    ClientManager.getClient().disconnect(mac);
                    if (isBindDevice) {
                        //绑定失败
                        addLog("设备绑定失败");
                        EventBus.getDefault().post(new DeviceBindEvent(2));
                        isBindDevice = false;
                        REPEAT_ALL_NUM = 3;
                    }
                } else if (status == 16) {
                    if (device != null) {
                        SP.put(getApplicationContext(), SpContent.linkDevice, device.getDeviceId());
                        if (!device.getAddress().equals(mac)) {
                            ClientManager.getClient().disconnect(mac);
                            ClientManager.getClient().disconnect(device.getAddress());
                        }
                    } else {
                        ClientManager.getClient().disconnect(mac);
                    }
                }
                if (bleSendTimeOutTimer != null) {
                    bleSendTimeOutTimer.cancel();
                    bleSendTimeOutTimer = null;
                }
                if (bleGetTimeOutTimer != null) {
                    bleGetTimeOutTimer.cancel();
                    bleGetTimeOutTimer = null;
                }
                nowSendCmd = "";
                nowSendData = "";
                nowRepeatNum = 1;
                isAutoSetting = false;
                cacheCmd = "";
                isGetMemory = false;
                NOW_MEASURE_STATE = 2;
                NOW_READ_MEMORY_STATE = READ_MEMORY_STATE_END;
                isGetDevice = false;
                EventBus.getDefault().post(new BleState(1));
            }
        };
    }

    private final int BLE_SEND_TIME_OUT = 3000;

    /**
     * Set to 6 during binding and to 3 otherwise by the notify response, the bind completion and
     * the bind failure path.
     */
    private int REPEAT_ALL_NUM = 6;

    /**
     * Write count of the pending command. 0 means nothing is pending, and activeSendCmd sends only
     * then. 1 or 2 count attempts, and a timeout at 2 gives up.
     */
    private int nowRepeatNum = 1;

    /**
     * Type of the pending command. onNotify matches it against reply types, and it is resent on
     * timeout together with nowSendData.
     */
    private String nowSendCmd = "";

    private String nowSendData = "";

    /**
     * Keeps the current nowRepeatNum, so the number of writes depends on it: starting from 0 the
     * command may be written three times, starting from 1 twice.
     */
    public void sendCmd(BloodCmd bloodCmd) {
        sendCmd(bloodCmd, false);
    }

    /**
     * Entry point for user actions. It is ignored while a command is pending (nowRepeatNum not 0);
     * in that case a pending "0A" is reported as DeviceConnectErrorEvent(802).
     */
    public void activeSendCmd(BloodCmd bloodCmd) {
        if (nowRepeatNum != 0) {
            BloodCmd.getStringByCmdType(nowSendCmd);
            if (nowSendCmd.equals("0A")) {
                EventBus.getDefault().post(new DeviceConnectErrorEvent(802));
            }
        } else if (bloodCmd.getCmdType().equals("01")) {
            // Type "01" is not written directly. It starts the auto-setting chain by sending "07"
            // when voice is closed or "08" when it is open. The "87"/"88" and "85"/"86" replies
            // continue the chain until StartMeasureEvent is posted.
            isAutoSetting = true;
            if (NOW_VOICE_STATE == VOICE_STATE_CLOSE) {
                sendCmd(new BloodCmd("07"), true);
            } else {
                sendCmd(new BloodCmd("08"), true);
            }
        } else if (bloodCmd.getCmdType().equals("0A")) {
            device.getAddress();
            // Memory download: the downloaded flag is cleared and isGetMemory set, so the "83"
            // results that follow are saved without closing the measurement.
            isDownloadData = false;
            isGetMemory = true;
            sendCmd(bloodCmd);
        } else {
            L.e("??????\u4e0b\u8f7d\u8bb0\u5fc688888888     " + nowSendCmd);
            // When the last pending type is "0B", a toast message is shown before the new command
            // goes out.
            if (nowSendCmd.equals("0B")) {//结束下载命令
                nowRepeatNum = 0;
                com.jd.commonlibrary.util.T.show(getApplicationContext(), "正在发送结束下载命令，请稍后");
            }
            sendCmd(bloodCmd);
        }
    }

    /**
     * Only one send timer exists, so a new send cancels the previous one and an unanswered earlier
     * command is dropped from tracking. Nothing happens without a device.
     */
    public void sendCmd(BloodCmd bloodCmd, boolean resetRepeatNum) {
        if (device == null) {
            return;
        }
        if (bleSendTimeOutTimer != null) {
            bleSendTimeOutTimer.cancel();
            bleSendTimeOutTimer = null;
        }
        if (resetRepeatNum) {
            nowRepeatNum = 1;
        }
        //超时未收到回复时重发一次，仍失败则断开
        bleSendTimeOutTimer = new CountDownTimer(3000L, 1000L) {
            @Override
            public void onFinish() {
                // Example with a reset: nowRepeatNum is 1, and after 3 s without a reply it
                // becomes 2 and the same type and data are written again. After another 3 s, 2 is
                // not below 2, so DeviceConnectErrorEvent(802) for "0A" or (1) otherwise is posted
                // and the device is disconnected.
                if (nowRepeatNum < 2) {
                    nowRepeatNum++;
                    // Passing false keeps the incremented count; passing true would reset it to 1
                    // each time and the resend would never stop.
                    sendCmd(new BloodCmd(nowSendCmd, nowSendData), false);
                } else {
                    if (nowSendCmd.equals("0A")) {
                        EventBus.getDefault().post(new DeviceConnectErrorEvent(802));
                    } else {
                        EventBus.getDefault().post(new DeviceConnectErrorEvent(1));
                    }
                    bleSendTimeOutTimer = null;
                    if (device != null) {
                        disConnectDevice(device);
                    }
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        };
        bleSendTimeOutTimer.start();
        // Recorded before writing so that both onNotify and the retry in onFinish see this
        // command.
        nowSendCmd = bloodCmd.getCmdType();
        nowSendData = bloodCmd.getData();
        write(device, bloodCmd.getCmd(), deviceBleWriteResponse);
    }

    /**
     * Writes without a timer and without changing nowSendCmd. No retry happens, and any reply is
     * matched against whatever command is still pending.
     */
    public void sendCmdNoBack(BloodCmd cmd) {
        if (device != null) {
            write(device, cmd.getCmd(), deviceBleWriteResponse);
        }
    }

    /**
     * lastCmd holds the last complete frame text and is cleared on each write and on the notify
     * response; cacheCmd buffers hex text across packets.
     */
    private String lastCmd = "";
    private String cacheCmd = "";

    public static final int MEASURE_STATE_OPEN = 1;
    public static final int MEASURE_STATE_CLOSE = 2;
    /**
     * Static measurement state read by other classes: "81" sets it to 1, and end replies and every
     * status change set it to 2.
     */
    public static int NOW_MEASURE_STATE = MEASURE_STATE_CLOSE;

    public static int READ_MEMORY_STATE_START = 1;
    public static int READ_MEMORY_STATE_END = 2;

    /**
     * Set to start by "8A" and by an "83" while "0A" is pending; set to end by "8B" and by every
     * status change.
     */
    public static int NOW_READ_MEMORY_STATE = READ_MEMORY_STATE_END;

    public static boolean isGetMemory;
    public static boolean isDownloadData;//是否下载了数据

    /**
     * Live samples of the current measurement, shared statically and reposted as a whole; null
     * after onDestroy.
     */
    public static List<Pressure> pressureList;
    public static MemoryGroup doMemoryGroup;


    /**
     * Converts the hex string to bytes with ByteUtils.stringToBytes and writes them to the
     * device's write service and characteristic; each write is also appended to the log.
     */
    private void write(BleDevice device, String message, BleWriteResponse writeResponse) {
        LogUtil.i("zzzzz\u53d1\u9001\u6570\u636e " + message);
        lastCmd = "";
        addLog("\u53d1\u9001\u547d\u4ee4" + message);
        ClientManager.getClient().write(device.getAddress(), device.getUuidServiceWrite(), device.getUuidWrite(),
                ByteUtils.stringToBytes(message), writeResponse);
    }

    public static final int UNIT_KPA = 1;
    public static final int UNIT_MMHG = 2;

    /**
     * Updated from "85"/"86" replies and saved through BloodCacheUtils.setUnit; the voice methods
     * read SpContent.LastType instead.
     */
    public static int NOW_UNIT = UNIT_MMHG;

    public static final int VOICE_STATE_OPEN = 1;
    public static final int VOICE_STATE_CLOSE = 2;

    /**
     * Chooses between "07" (closed) and "08" (open) at the start of the auto-setting chain.
     */
    public static int NOW_VOICE_STATE = VOICE_STATE_OPEN;
    private MediaPlayer mediaPlayer;
    private MediaPlayerUtils mediaPlayerUtils;
    /**
     * True from activeSendCmd("01") until the measurement replies or a status change clear it.
     * While it is true, a unit reply posts StartMeasureEvent.
     */
    private boolean isAutoSetting = false;

    /**
     * Reply timer of the pending command, 3 s per attempt.
     */
    private CountDownTimer bleSendTimeOutTimer;

    private int GET_MEASURE_TIME_OUT = 3 * 60 * 1000;

    /**
     * Receive timer, restarted on each complete frame.
     */
    private CountDownTimer bleGetTimeOutTimer;

    private Handler handler = new Handler();
    private BleWriteResponse deviceBleWriteResponse;
    private BleNotifyResponse deviceBleNotifyResponse;
    private BleConnectResponse deviceBleConnectResponse;
    private BluetoothStateListener bluetoothStateListener;

    /**
     * stop, pause and pause2 all call stopVoice.
     */
    public void stop() {
        mediaPlayerUtils.stopVoice();
    }

    public void pause() {
        mediaPlayerUtils.stopVoice();
    }


    public void pause2() {
        mediaPlayerUtils.stopVoice();
    }


    /**
     * Sets the given queue on mediaPlayerUtils and starts playback.
     */
    public void playCustom(List<VoiceBean> voices) {
        mediaPlayerUtils.setVoices(voices);
        mediaPlayerUtils.play();
    }


    /**
     * Builds the same spoken sequence as playMeasureResult from fixed sample values: 120/88 mmHg,
     * or 15.99864/11.732336 kPa (120 and 88 times 0.133322), with heart rate 77. It ends with two
     * fixed clips in place of a grade.
     */
    public void TestplayMeasureResult() {
        L.e("?????????\u64ad\u653e\u8bed\u97f3     ");


        List<VoiceBean> voiceBeans = new ArrayList<>();
        voiceBeans.add(new VoiceBean(1, "" + 7 + "a"));
        short systolicPressure;
        String showSystolicPressure = "" + SP.get(getApplicationContext(), SpContent.LastType, "mmHg");
        if (!showSystolicPressure.equals("kPa")) {
            systolicPressure = 120;
            voiceBeans.add(new VoiceBean(2, systolicPressure));
            voiceBeans.add(new VoiceBean(1, "" + 9 + "a"));
        } else {
            double aa = 15.99864;
            aa = Double.parseDouble(ValueUtils.getDoubleValueString(aa, 1));
            voiceBeans.add(new VoiceBean(2, (int) aa));
            String last = String.valueOf((int) (aa * 10));
            //                取最后一位
            last = last.substring(last.length() - 1, last.length());
            if (Integer.parseInt(last) > 0) {
                voiceBeans.add(new VoiceBean(1, "" + 11 + "a"));
                voiceBeans.add(new VoiceBean(2, Integer.parseInt(last)));
            }
            voiceBeans.add(new VoiceBean(1, "" + 10 + "a"));
        }
        voiceBeans.add(new VoiceBean(1, "" + 8 + "a"));


        showSystolicPressure = "" + SP.get(getApplicationContext(), SpContent.LastType, "mmHg");
        if (!showSystolicPressure.equals("kPa")) {
            systolicPressure = 88;
            voiceBeans.add(new VoiceBean(2, systolicPressure));
            voiceBeans.add(new VoiceBean(1, "" + 9 + "a"));
        } else {
            double aa = 11.732336;

            aa = Double.parseDouble(ValueUtils.getDoubleValueString(aa, 1));
            voiceBeans.add(new VoiceBean(2, (int) aa));
            String last2 = "" + (int) (aa * 10);
            //                取最后一位
            last2 = last2.substring(last2.length() - 1, last2.length());
            if (Integer.parseInt(last2) > 0) {
                voiceBeans.add(new VoiceBean(1, "" + 11 + "a"));
                voiceBeans.add(new VoiceBean(2, Integer.parseInt(last2)));
            }
            voiceBeans.add(new VoiceBean(1, "" + 10 + "a"));
        }
        voiceBeans.add(new VoiceBean(1, "" + 12 + "a"));

        int heartRate = 77;
        voiceBeans.add(new VoiceBean(2, heartRate));
        voiceBeans.add(new VoiceBean(1, "" + 13 + "a"));

        voiceBeans.add(new VoiceBean(1, "" + 8 + "d"));
        voiceBeans.add(new VoiceBean(1, "" + 13 + "d"));


        mediaPlayerUtils.setVoices(voiceBeans);
        mediaPlayerUtils.play();
    }

    /**
     * 播放测量结果的语音
     */
    public void playMeasureResult(BloodMeasureResult bloodMeasureResult) {
        // The queue mixes clip keys (type 1) and spoken numbers (type 2): intro, systolic value
        // and unit, diastolic value and unit, heart rate, an optional fibrillation clip, then a
        // grade clip and a closing clip.
        L.e("?????????\u7ed3\u675f\u64ad\u653e\u8bed\u97f3\u4e86     " + bloodMeasureResult.getStartData());
        double systolicPressureValue = bloodMeasureResult.getSystolicPressure();//收缩压 高压
        double diastolicPressureValue = bloodMeasureResult.getDiastolicPressure();//舒张压 低压
        int heartRateValue = bloodMeasureResult.getHeartRate();//心率
        int isFibrillation = bloodMeasureResult.getFibrillation();

        List<VoiceBean> voiceBeans = new ArrayList<>();
        voiceBeans.add(new VoiceBean(1, "" + 7 + "a"));
        int systolicPressure;
        String showSystolicPressure = "" + SP.get(getApplicationContext(), SpContent.LastType, "mmHg");
        // The spoken unit comes from SpContent.LastType, not NOW_UNIT; any value other than "kPa"
        // speaks whole mmHg.
        if (!showSystolicPressure.equals("kPa")) {
            systolicPressure = (int) bloodMeasureResult.getSystolicPressure();
            voiceBeans.add(new VoiceBean(2, systolicPressure));
            voiceBeans.add(new VoiceBean(1, "" + 9 + "a"));
        } else {
            // mmHg 转 kPa
            double aa = systolicPressureValue * 0.133322;
            // kPa is spoken as an integer part plus a tenth digit. For 15.9, the integer 15 is
            // voiced; (int)(15.9 * 10) gives 159, whose last digit 9 is spoken after the clip
            // "11a". A tenth digit of 0 is skipped.
            aa = Double.parseDouble(ValueUtils.getDoubleValueString(aa, 1));
            voiceBeans.add(new VoiceBean(2, (int) aa));
            String last = String.valueOf((int) (aa * 10));
            //                取最后一位
            last = last.substring(last.length() - 1, last.length());
            if (Integer.parseInt(last) > 0) {
                voiceBeans.add(new VoiceBean(1, "" + 11 + "a"));
                voiceBeans.add(new VoiceBean(2, Integer.parseInt(last)));
            }
            voiceBeans.add(new VoiceBean(1, "" + 10 + "a"));
        }
        voiceBeans.add(new VoiceBean(1, "" + 8 + "a"));


        showSystolicPressure = "" + SP.get(getApplicationContext(), SpContent.LastType, "mmHg");
        // The unit is read again for the diastolic value, with the same mmHg and kPa branches as
        // the systolic one.
        if (!showSystolicPressure.equals("kPa")) {
            systolicPressure = (int) bloodMeasureResult.getDiastolicPressure();
            voiceBeans.add(new VoiceBean(2, systolicPressure));
            voiceBeans.add(new VoiceBean(1, "" + 9 + "a"));
        } else {
            // mmHg 转 kPa
            double aa = diastolicPressureValue * 0.133322;
            aa = Double.parseDouble(ValueUtils.getDoubleValueString(aa, 1));
            voiceBeans.add(new VoiceBean(2, (int) aa));
            String last = String.valueOf((int) (aa * 10));
            //                取最后一位
            last = last.substring(last.length() - 1, last.length());
            if (Integer.parseInt(last) > 0) {
                voiceBeans.add(new VoiceBean(1, "" + 11 + "a"));
                voiceBeans.add(new VoiceBean(2, Integer.parseInt(last)));
            }
            voiceBeans.add(new VoiceBean(1, "" + 10 + "a"));
        }
        voiceBeans.add(new VoiceBean(1, "" + 12 + "a"));

        voiceBeans.add(new VoiceBean(2, heartRateValue));
        voiceBeans.add(new VoiceBean(1, "" + 13 + "a"));

        // Clip "7d" is added only when the fibrillation flag equals 1.
        if (isFibrillation == 1) {
            voiceBeans.add(new VoiceBean(1, "" + 7 + "d"));
        }

        voiceBeans.add(new VoiceBean(1, "" + 8 + "d"));
        // 按收缩压和舒张压分级播报
        if (systolicPressureValue < 120 && diastolicPressureValue < 80) {
            voiceBeans.add(new VoiceBean(1, "" + 9 + "d"));
        } else if (systolicPressureValue < 130 && diastolicPressureValue < 85) {
            voiceBeans.add(new VoiceBean(1, "" + 12 + "d"));
        } else if (systolicPressureValue < 140 && diastolicPressureValue < 90) {
            voiceBeans.add(new VoiceBean(1, "" + 13 + "d"));
        } else if (systolicPressureValue < 160 && diastolicPressureValue < 100) {
            voiceBeans.add(new VoiceBean(1, "" + 15 + "d"));
        } else if (systolicPressureValue < 180 && diastolicPressureValue < 110) {
            voiceBeans.add(new VoiceBean(1, "" + 16 + "d"));
        } else {
            voiceBeans.add(new VoiceBean(1, "" + 17 + "d"));
        }
        voiceBeans.add(new VoiceBean(1, "" + 14 + "a"));


        mediaPlayerUtils.setVoices(voiceBeans);
        mediaPlayerUtils.play();

    }


    /**
     * Keeps a rolling text log. Once it passes 102400 characters it is emptied; then a newline, a
     * timestamp from TimeUtils.getNowString and the message are appended, and the whole log is
     * posted as a BleLog.
     */
    private void addLog(String addCache) {
        if (logCache.length() > 1024 * 100) {//当超出100K大小之后   重新记录
            logCache = "";
        }
        LogUtil.i(addCache);
        logCache += "\n";
        logCache += (TimeUtils.getNowString() + " :" + addCache);
        BleLog log = new BleLog(logCache);
        EventBus.getDefault().post(log);
    }

    private String logCache = "";


}
