/*
 * Binds a phone number to a WeChat login. The user passes a slider captcha, which triggers an SMS
 * code request, and then submits the phone number, the SMS code and the WeChat code. Every request
 * goes through HttpUtil with this activity as the callback, and onSuccess dispatches on the
 * request flag: 20 for the SMS code, 21 for binding, 23 for blood-pressure history and 56 for the
 * push ID. A successful bind stores the login state in SP, uploads the push registration ID and
 * fetches the server's blood-pressure records. Those records are merged into the local LitePal
 * table, leaving out ones already stored, before MainNewActivity opens.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alicom.gtcaptcha4.AlicomCaptcha4Client;
import com.alicom.gtcaptcha4.AlicomCaptcha4Config;
import com.google.gson.Gson;
import com.ralterix.thermometer.AnewActivity.api.HttpCallBack;
import com.ralterix.thermometer.AnewActivity.api.HttpUtil;
import com.ralterix.thermometer.AnewActivity.bean.BloodRecordListBean;
import com.ralterix.thermometer.AnewActivity.bean.SendSmsCodeBean;
import com.ralterix.thermometer.AnewActivity.bean.WechatSuccessBean;
import com.ralterix.thermometer.AnewActivity.nBase.BaseActivity;
import com.ralterix.thermometer.AnewActivity.util.SP;
import com.ralterix.thermometer.AnewActivity.util.SpContent;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.blood.cache.BloodCacheUtils;
import com.ralterix.thermometer.blood.cmd.BloodMeasureResult;
import com.ralterix.thermometer.blood.mode.PinnedHeaderEntity;
import com.ralterix.thermometer.utils.common.LogUtil;
import com.jd.commonlibrary.util.GsonUtil;
import com.jd.commonlibrary.util.L;
import com.jd.commonlibrary.util.T;
import com.jd.commonlibrary.util.TimeCompare;
import com.lzy.okgo.cache.CacheMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * Receives every HTTP response through onSuccess, with the flag telling which request it answers.
 */
public class BindPhoneActivity extends BaseActivity implements HttpCallBack {
    @BindView(R.id.tv_usually_title)
    TextView tv_usually_title;//标题
    @BindView(R.id.et_bind_phone_tel)
    EditText et_bind_phone_tel;//手机号
    @BindView(R.id.et_bind_phone_code)
    EditText et_bind_phone_code;//验证码
    @BindView(R.id.tv_bind_phone_code)
    TextView tv_bind_phone_code;//验证码
    @BindView(R.id.tv_bind_phone_submit)
    TextView tv_bind_phone_submit;//确定

    /**
     * Created in initView, started after the SMS code is sent and cancelled in onDestroy.
     */
    private MyCountDownTimer myCountDownTimer;//倒计时类

    /**
     * The submit button is enabled only when the watcher's count reaches this value, so both
     * fields must be non-empty.
     */
    int EDITTEXT_AMOUNT = 2;// 表示要填写几个输入框（代表填写几个输入框后，登录按钮才可以点击）
    /**
     * Shared by both fields' watchers. It goes up when a field changes while empty and down when a
     * field becomes empty.
     */
    int mEditTextHaveInputCount = 0;// 统计已经输入的EditText数量

    /**
     * Sent as "code" in the bind request.
     */
    String wechatCode = "";//微信登录传回来的code
    /**
     * Decides the back navigation: "phone" only closes this screen, and any other value returns to
     * LoginByaliActivity.
     */
    String where = "";//打开本页面的来源

    /**
     * Replaced by the server list in case 23 and then filtered in place before its records are
     * saved locally.
     */
    List<BloodRecordListBean.DataDTO> bloodRecordList = new ArrayList<>();//血压数据集合

    /**
     * These four values are written by the captcha success listener and read by getSmsCode, so
     * they hold the result of the latest verification.
     */
    String lotNumber = "";//拖动验证唯一标识
    String captchaOutput = "";//拖动验证结果
    String passToken = "";//拖动验证token
    String genTime = "";//拖动验证时间戳

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        super.initView();
        // The intent extras overwrite the empty defaults.
        wechatCode = getIntent().getStringExtra("wechatCode");
        where = getIntent().getStringExtra("where");
        // Counts down 60 s in 1 s ticks and drives the label of the resend button.
        myCountDownTimer = new MyCountDownTimer(60 * 1000, 1000);
        tv_usually_title.setText("\u7ed1\u5b9a\u624b\u673a\u53f7");
        et_bind_phone_tel.addTextChangedListener(new PhoneNumTextWatcher());
        et_bind_phone_code.addTextChangedListener(new PhoneNumTextWatcher());
        // Stays disabled until the text watchers see both fields filled.
        tv_bind_phone_submit.setEnabled(false);
    }

    /**
     * 方法描述：获取验证码
     */
    private void getSmsCode() {
        // map carries the request fields, and params is passed empty. Flag 20 routes the response
        // to case 20.
        HashMap map = new HashMap<>();
        HashMap<String, String> params = new HashMap<String, String>();
        map.put("phoneNumber", et_bind_phone_tel.getText().toString());
        map.put("lotNumber", lotNumber);
        map.put("captchaOutput", captchaOutput);
        map.put("passToken", passToken);
        map.put("genTime", genTime);
        // The captcha fields come from the last successful slider verification.
        map.put("system", "android");

        HttpUtil.doPost(this, 20, map, params, CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }

    /**
     * 方法描述：绑定手机号
     */
    private void logionBindPhone() {
        // Sends the phone number, the typed SMS code and the WeChat code. The response arrives as
        // flag 21.
        HashMap map = new HashMap<>();
        HashMap<String, String> params = new HashMap<String, String>();
        map.put("phoneNumber", et_bind_phone_tel.getText().toString());
        map.put("smsCode", et_bind_phone_code.getText().toString());
        map.put("code", wechatCode);

        HttpUtil.doPost(this, 21, map, params, CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }

    /**
     * 方法描述：查询血压列表
     */
    private void getLastRecordData(String userId) {
        // Requests the first page of 60 records for the user ID just returned by the bind. The
        // response arrives as flag 23.
        HashMap map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "60");
        HttpUtil.doPosts(this, 23, map, userId, CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }

    /**
     * 上传极光推送注册ID
     */
    private void setJupshId() {
        //推送
        String reg = SP.get(this, SpContent.REGISTERID, "") + "";
        // Prefers the registration ID cached in SP and otherwise asks the JPush SDK.
        if (reg == null || reg.equals("")) {
            reg = JPushInterface.getRegistrationID(getApplicationContext());
        }
        HashMap<String, String> map = new HashMap<>();
        HashMap params = new HashMap<>();
        params.put("platForm", "Android");
        params.put("registrationId", reg);
        // Here the field map is named params, but it is still passed in the same argument position
        // as the request fields in the other calls.
        HttpUtil.doPost(this, 56, params, map, CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }

    /**
     * Left empty, so no loading UI is shown for requests.
     */
    @Override
    public void showLoadingDialog() {
    }

    /**
     * Left empty, so failed requests show no message from this screen.
     */
    @Override
    public void showErrorMessage(String msg) {
    }

    @Override
    public void onSuccess(int flag, String result) {
        // The flag equals the request id given to HttpUtil.doPost or doPosts.
        switch (flag) {
            case 20:
                L.e("???????\u7ed1\u5b9a\u624b\u673a\u53f7\u83b7\u53d6\u9a8c\u8bc1\u7801        " + result);
                SendSmsCodeBean sendSmsCodeBean = GsonUtil.toObj(result, SendSmsCodeBean.class);
                // Code 200 means success. Any other code shows the server's message.
                if (sendSmsCodeBean.getCode() == 200) {
                    et_bind_phone_code.requestFocus();
                    // Moves focus to the code field and locks the resend button for 60 s.
                    myCountDownTimer.start();
                } else {
                    T.show(this, sendSmsCodeBean.getMsg());
                }
                break;
            case 21:
                L.e("???????????\u7ed1\u5b9a\u624b\u673a\u53f7         " + result);
                WechatSuccessBean wechatSuccessBean = GsonUtil.toObj(result, WechatSuccessBean.class);
                if (wechatSuccessBean.getCode() == 200) {
                    // Stores the login flag, user ID and phone number. The user ID is read again
                    // when merged records are saved.
                    SP.put(this, SpContent.isLogin, "1");
                    SP.put(this, SpContent.userId, wechatSuccessBean.getData().getUserId());
                    SP.put(this, SpContent.userPhone, wechatSuccessBean.getData().getPhonenumber());

                    //推送
                    setJupshId();

                    // Both requests run asynchronously, so their responses can come in either
                    // order. Case 56 only logs.
                    getLastRecordData(wechatSuccessBean.getData().getUserId());
                } else {
                    T.show(this, wechatSuccessBean.getMsg());
                }
                break;
            case 23:
                L.e("??????????\u83b7\u53d6\u8840\u538b\u5386\u53f2\u8bb0\u5f55       " + result);
                BloodRecordListBean bloodRecordListBean = GsonUtil.toObj(result, BloodRecordListBean.class);
                if (bloodRecordListBean.getCode() == 200) {
                    bloodRecordList = bloodRecordListBean.getData();
                    List<PinnedHeaderEntity<BloodMeasureResult>> data = new ArrayList<>();
                    // Loads local records of the current group, newest first, off the main thread.
                    // The merge runs in the callback.
                    DataSupport.where("group = ? ", BloodCacheUtils.getNowGroupNum()).order("timeStamp desc").findAsync(BloodMeasureResult.class).listen(new FindMultiCallback() {
                        @Override
                        public <T> void onFinish(List<T> list) {
                            int i;
                            int k;
                            int j;
                            String time = "";
                            data.clear();
                            // Both branches add the same entry, so data ends up with one entry per
                            // local record, in query order.
                            for (int l = 0; l < list.size(); l++) {
                                if (!time.equals(((BloodMeasureResult) list.get(l)).getTag())) {//标题
                                    time = ((BloodMeasureResult) list.get(l)).getTag();
                                    data.add(new PinnedHeaderEntity<>((BloodMeasureResult) list.get(l), 2));
                                } else {
                                    data.add(new PinnedHeaderEntity<>((BloodMeasureResult) list.get(l), 2));
                                }
                            }
                            // Walks backwards so removing an element does not skip the next one.
                            // Only server records whose bpId has length 44 are kept.
                            for (k = bloodRecordList.size() - 1; k >= 0; k--) {
                                if (bloodRecordList.get(k).getBpId().length() != 44) {//只保留长度为44的记录
                                    bloodRecordList.remove(k);//删除数据
                                }
                            }
                            // Drops each server record whose bpId equals a local record's deviceId
                            // followed by its startData. For example, deviceId "A1" and startData
                            // "X" match bpId "A1X".
                            for (i = 0; i < data.size(); i++) {
                                for (j = bloodRecordList.size() - 1; j >= 0; j--) {
                                    if (bloodRecordList.get(j).getBpId().equals(data.get(i).getData().getDeviceId() + data.get(i).getData().getStartData())
                                            || bloodRecordList.get(j).getBpId().length() != 44) {
                                        bloodRecordList.remove(j);//删除相同本地数据
                                    }
                                }
                            }
                            // Each server record left is not stored locally yet and becomes a new
                            // local row.
                            for (j = 0; j < bloodRecordList.size(); j++) {
                                // The payload is the bpId with every occurrence of the deviceId
                                // removed, wrapped in a fixed prefix and suffix. For example, bpId
                                // "A1X" with deviceId "A1" gives "X" between them.
                                BloodMeasureResult bloodMeasureResult = new BloodMeasureResult("83", "FAAAAAAF" + bloodRecordList.get(j).getBpId().replace(bloodRecordList.get(j).getDeviceId(), "") + "F55F");
                                bloodMeasureResult.setUserId(SP.get(BindPhoneActivity.this, SpContent.userId, "") + "");
                                bloodMeasureResult.setDeviceMac(bloodRecordList.get(j).getDeviceId());
                                bloodMeasureResult.setDeviceName(bloodRecordList.get(j).getDeviceNo());
                                bloodMeasureResult.setDeviceId(bloodRecordList.get(j).getDeviceId());
                                bloodMeasureResult.setData(bloodRecordList.get(j).getBpId().replace(bloodRecordList.get(j).getDeviceId(), ""));
                                bloodMeasureResult.setStartData(bloodRecordList.get(j).getBpId().replace(bloodRecordList.get(j).getDeviceId(), ""));
                                // These parse server strings. A non-numeric value throws
                                // NumberFormatException, which ends the callback before the
                                // navigation below.
                                bloodMeasureResult.setFibrillation(Integer.parseInt(bloodRecordList.get(j).getIhb()));
                                bloodMeasureResult.setDiastolicPressure(Double.parseDouble(bloodRecordList.get(j).getDiastolic()));
                                bloodMeasureResult.setHeartRate(Integer.parseInt(bloodRecordList.get(j).getHeartRate()));
                                bloodMeasureResult.setSystolicPressure(Double.parseDouble(bloodRecordList.get(j).getSystolic()));
                                // Normalises the group: null, "1" or "01" becomes "01", "2" to "5"
                                // and their padded forms become "02" to "05", and any other value
                                // is kept as given.
                                if (bloodRecordList.get(j).getGroupId() == null || bloodRecordList.get(j).getGroupId().equals("1") || bloodRecordList.get(j).getGroupId().equals("01")) {
                                    bloodMeasureResult.setGroup("01");
                                } else if (bloodRecordList.get(j).getGroupId().equals("2") || bloodRecordList.get(j).getGroupId().equals("02")) {
                                    bloodMeasureResult.setGroup("02");
                                } else if (bloodRecordList.get(j).getGroupId().equals("3") || bloodRecordList.get(j).getGroupId().equals("03")) {
                                    bloodMeasureResult.setGroup("03");
                                } else if (bloodRecordList.get(j).getGroupId().equals("4") || bloodRecordList.get(j).getGroupId().equals("04")) {
                                    bloodMeasureResult.setGroup("04");
                                } else if (bloodRecordList.get(j).getGroupId().equals("5") || bloodRecordList.get(j).getGroupId().equals("05")) {
                                    bloodMeasureResult.setGroup("05");
                                } else {
                                    bloodMeasureResult.setGroup(bloodRecordList.get(j).getGroupId());
                                }

                                // The time is parsed with the pattern "yyyy-MM-dd HH:mm". If
                                // parsing fails, the timestamp stays 0.
                                String time1 = bloodRecordList.get(j).getTime();
                                long timeStamp = 0;
                                try {
                                    Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(time1);
                                    timeStamp = date.getTime();
                                } catch (Exception e) {

                                }
                                bloodMeasureResult.setTimeStamp(timeStamp);
                                // LitePal inserts the record as a new row.
                                bloodMeasureResult.save();

                                LogUtil.i("\u4fdd\u5b58\u7684\u7ed3\u679c\u4e3a\u3002\u3002\u3002\u3002", new Gson().toJson(bloodMeasureResult));

                            }
                            // Runs only after every remaining record has been saved, inside the
                            // query callback.
                            startActivity(new Intent(BindPhoneActivity.this, MainNewActivity.class));
                            finish();
                        }
                    });
                } else {
                    // On failure the user stays on this screen and no navigation happens.
                    T.show(this, bloodRecordListBean.getMsg());
                }
                break;
            case 56:
                L.e("?????????\u6781\u5149\u63a8\u9001ID        " + result);
                break;
        }
    }

    /**
     * Locks the resend button and shows the seconds left, then unlocks it when time runs out.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_bind_phone_code.setTextColor(getResources().getColor(R.color.color_66));
            tv_bind_phone_code.setClickable(false);
            // Whole seconds are truncated, so 59500 ms shows as 59.
            tv_bind_phone_code.setText(millisUntilFinished / 1000 + "\u79d2");
        }

        @Override
        public void onFinish() {
            tv_bind_phone_code.setTextColor(getResources().getColor(R.color.home_all_pink));
            tv_bind_phone_code.setText("\u91cd\u65b0\u83b7\u53d6");
            // Makes the button clickable again so another captcha and SMS request can start.
            tv_bind_phone_code.setClickable(true);
        }
    }

    /**
     * One instance per field, both updating the shared counter in the activity.
     */
    class PhoneNumTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // s is the text before the change, so an empty s means the field was empty when this
            // edit began.
            if (TextUtils.isEmpty(s)) {
                mEditTextHaveInputCount++;
                if (mEditTextHaveInputCount == EDITTEXT_AMOUNT) {
                    tv_bind_phone_submit.setEnabled(true);
                    tv_bind_phone_submit.setBackgroundResource(R.drawable.home_main_download);
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // s is the text after the change, so an empty s means the field has just been cleared.
            if (TextUtils.isEmpty(s)) {
                mEditTextHaveInputCount--;
                tv_bind_phone_submit.setEnabled(false);
                tv_bind_phone_submit.setBackgroundResource(R.drawable.color_login_back);
            }
        }


        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Sets up the slider captcha with a 10 s timeout, Chinese language and dismissal on an outside
     * touch. The previous client is destroyed first, so repeated taps do not leave earlier clients
     * behind.
     */
    private void click() {
        AlicomCaptcha4Config config = new AlicomCaptcha4Config.Builder()
                .setDebug(false)
                .setTimeOut(10000)
                .setLanguage("zh")
                .setCanceledOnTouchOutside(true)
                .build();
        if (alicomCaptcha4Client != null) alicomCaptcha4Client.destroy();
        alicomCaptcha4Client = AlicomCaptcha4Client.getClient(this);
        // With enabled true, msg is JSON whose four fields are copied into the captcha fields
        // before the SMS code is requested. Failures are ignored.
        alicomCaptcha4Client.init("YOUR_CAPTCHA_ID", config).addOnSuccessListener(new AlicomCaptcha4Client.OnSuccessListener() {
                    @Override
                    public void onSuccess(boolean enabled, String msg) {
                        if (enabled) {
                            L.e("?????????\u6210\u529f\u540e\u7684\u6837\u5f0f     " + msg);
                            JSONObject msgObj = JSON.parseObject(msg);
                            lotNumber = msgObj.getString("lot_number");
                            captchaOutput = msgObj.getString("captcha_output");
                            passToken = msgObj.getString("pass_token");
                            genTime = msgObj.getString("gen_time");
                            getSmsCode();
                        }
                    }
                }).addOnFailureListener(new AlicomCaptcha4Client.OnFailureListener() {
                    @Override
                    public void onFailure(String error) {

                    }
                })
                .verifyWithCaptcha();
    }

    /**
     * Kept so that the next click and onDestroy can destroy it.
     */
    private AlicomCaptcha4Client alicomCaptcha4Client;

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching views after the activity is gone.
        myCountDownTimer.cancel();
        if (alicomCaptcha4Client != null) alicomCaptcha4Client.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Uses the same navigation as the back key and the title's back button.
        super.onBackPressed();
        if (where.equals("phone")) {
            finish();
        } else {
            startActivity(new Intent(this, LoginByaliActivity.class));
            finish();
            //页面切换动画
            BindPhoneActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the key-down of Back and returns true to mark it consumed. Other keys go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (where.equals("phone")) {
                finish();
            } else {
                startActivity(new Intent(this, LoginByaliActivity.class));
                finish();
                //页面切换动画
                BindPhoneActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Wired up by BindPhoneActivity_ViewBinding, whose listeners forward all three views here.
     */
    @OnClick({R.id.rl_usually_back, R.id.tv_bind_phone_code, R.id.tv_bind_phone_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_usually_back:
                if (where.equals("phone")) {
                    finish();
                } else {
                    startActivity(new Intent(this, LoginByaliActivity.class));
                    finish();
                    //页面切换动画
                    BindPhoneActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                }
                break;
            case R.id.tv_bind_phone_code:
                // A valid phone number is required before the captcha is shown. Otherwise a toast
                // asks for a correct number.
                if (TimeCompare.isTelPhoneNumber(et_bind_phone_tel.getText().toString())) {
                    click();
                } else {
                    T.show(this, "\u8bf7\u8f93\u5165\u6b63\u786e\u683c\u5f0f\u7684\u624b\u673a\u53f7");
                }
                break;
            case R.id.tv_bind_phone_submit:
                // Submitting needs a valid phone number and a non-empty SMS code.
                if (TimeCompare.isTelPhoneNumber(et_bind_phone_tel.getText().toString())) {
                    if (!TextUtils.isEmpty(et_bind_phone_code.getText().toString())) {
                        logionBindPhone();
                    } else {
                        T.show(this, "\u4eb2\u8f93\u5165\u9a8c\u8bc1\u7801");
                    }
                } else {
                    T.show(this, "\u8bf7\u8f93\u5165\u6b63\u786e\u683c\u5f0f\u7684\u624b\u673a\u53f7");
                }
                break;
        }
    }
}
