/*
 * Runs a login screen with two routes: a phone number plus SMS code, or a WeChat authorization
 * code. Both routes end in the same post-login sequence. Asking for an SMS code first passes a
 * captcha, whose result fields are sent with the SMS request, and a successful send starts a
 * 60-second countdown on the request button. Every server reply arrives in onSuccess, routed by
 * the integer request id passed to HttpUtil. The login replies (3 and 19) chain into 56 and 23,
 * and 23 merges server blood pressure records into the local store before opening MainNewActivity.
 * The agreement checkbox must be ticked before any login or code request proceeds.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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
import com.ralterix.thermometer.AnewActivity.bean.LoginSuccessBean;
import com.ralterix.thermometer.AnewActivity.bean.SendSmsCodeBean;
import com.ralterix.thermometer.AnewActivity.bean.WechatSuccessBean;
import com.ralterix.thermometer.AnewActivity.nBase.BaseActivity;
import com.ralterix.thermometer.AnewActivity.util.SP;
import com.ralterix.thermometer.AnewActivity.util.SpContent;
import com.ralterix.thermometer.AnewActivity.util.packetInstall;
import com.ralterix.thermometer.MyApplication;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.blood.cache.BloodCacheUtils;
import com.ralterix.thermometer.blood.cmd.BloodMeasureResult;
import com.ralterix.thermometer.blood.mode.PinnedHeaderEntity;
import com.ralterix.thermometer.utils.common.LogUtil;
import com.ralterix.thermometer.wxapi.WXEntryActivity;
import com.jd.commonlibrary.util.GsonUtil;
import com.jd.commonlibrary.util.L;
import com.jd.commonlibrary.util.T;
import com.jd.commonlibrary.util.TimeCompare;
import com.lzy.okgo.cache.CacheMode;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * Acts as its own HttpCallBack, so every request below passes this and all replies come back
 * through onSuccess.
 */
public class LoginNewActivity extends BaseActivity implements HttpCallBack {
    @BindView(R.id.et_login_new_email)
    EditText et_login_new_email;
    @BindView(R.id.et_login_new_password)
    EditText et_login_new_password;
    @BindView(R.id.tv_login_new_submit)
    TextView tv_login_new_submit;
    @BindView(R.id.tv_login_text_code)
    TextView tv_login_text_code;
    @BindView(R.id.iv_login_new_wechat)
    ImageView iv_login_new_wechat;
    @BindView(R.id.li_login_new_back)
    LinearLayout li_login_new_back;
    @BindView(R.id.li_login_more)
    LinearLayout li_login_more;
    @BindView(R.id.iv_login_new_check)
    ImageView iv_login_new_check;

    /**
     * Created in initView and started only after the SMS send reply reports code 200; cancelled in
     * onDestroy.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * Number of input boxes that must be non-empty before the submit button is enabled; compared
     * against mEditTextHaveInputCount by PhoneNumTextWatcher.
     */
    int EDITTEXT_AMOUNT = 2;

    /**
     * Running count of input boxes that currently hold text, shared by both watcher instances.
     */
    int mEditTextHaveInputCount = 0;

    /**
     * Copy of the stored login flag as a string; the value "1" means a login already succeeded.
     */
    String isLogin = "";
    /**
     * Launch extra; the value "have" shows the back bar, and back actions then return to
     * LoginByaliActivity instead of exiting.
     */
    String simId = "";

    private IWXAPI wxApi;

    /**
     * Agreement checkbox state; the WeChat login, SMS code request and submit actions all refuse
     * to proceed while this is false.
     */
    boolean isCheck = false;
    /**
     * Replaced by the server list in reply 23, then pruned and saved inside the database callback.
     */
    List<BloodRecordListBean.DataDTO> bloodRecordList = new ArrayList<>();
    /**
     * Kept after the broadcast delivers it so that a 1015 reply can forward the same code to
     * BindPhoneActivity.
     */
    String wechatCode = "";
    /**
     * These four values come from a successful captcha in click() and are sent as-is by
     * getSmsCode; they stay empty until the first captcha passes.
     */
    String lotNumber = "";
    String captchaOutput = "";
    String passToken = "";
    String genTime = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isLogin = SP.get(LoginNewActivity.this, SpContent.isLogin, "0") + "";
        if (isLogin.equals("1")) {
            // finish() does not return, so the WeChat visibility code below still runs for this
            // call.
            finish();
        }
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        boolean installWeChat = wxApi.isWXAppInstalled();
        if (installWeChat) {
            li_login_more.setVisibility(View.VISIBLE);
            iv_login_new_wechat.setVisibility(View.VISIBLE);
        } else {
            // Second check when the SDK reports WeChat is missing; the button shows if either
            // check succeeds.
            boolean isHave = packetInstall.haveWechat(LoginNewActivity.this);
            if (isHave) {
                li_login_more.setVisibility(View.VISIBLE);
                iv_login_new_wechat.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the layout space, so the other views do not
                // shift.
                li_login_more.setVisibility(View.INVISIBLE);
                iv_login_new_wechat.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Registers the local receiver that delivers WeChat codes. onDestroy unregisters it, so
        // the two calls must stay paired.
        receiveAdDownload();
        // The string is compared with equals at once, so callers are expected to pass this extra.
        simId = getIntent().getStringExtra("simId");
        if (simId.equals("have")) {
            li_login_new_back.setVisibility(View.VISIBLE);
        } else {
            li_login_new_back.setVisibility(View.INVISIBLE);
        }
        // 60000 ms total with a tick every 1000 ms, so the button counts down roughly once per
        // second for one minute.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
        //自定义事件处理
        et_login_new_email.addTextChangedListener(new PhoneNumTextWatcher());
        et_login_new_password.addTextChangedListener(new PhoneNumTextWatcher());
        // Starts disabled because both boxes start empty and the counter starts at 0.
        tv_login_new_submit.setEnabled(false);
    }

    @Override
    public void onBackPressed() {
        // With "have", the screen is replaced by LoginByaliActivity using a slide-in animation.
        // Otherwise a second press within 2000 ms exits the app.
        if (simId.equals("have")) {
            super.onBackPressed();
            finish();
            startActivity(new Intent(LoginNewActivity.this, LoginByaliActivity.class));
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else {
            // Example: with exitTime 0, a press at 10000 ms gives a difference above 2000 and only
            // records the time. A press at 11500 ms gives 1500 and exits.
            if ((System.currentTimeMillis() - exitTime) > 2000) {    //2秒之内不按返回键就取消退出
                exitTime = System.currentTimeMillis();
            } else {
                MyApplication.myApplication.exit();
            }
        }
    }

    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key on its down event and returns true. The event is consumed here, so
        // the key's default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (simId.equals("have")) {
                finish();
                startActivity(new Intent(LoginNewActivity.this, LoginByaliActivity.class));
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            } else {
                if ((System.currentTimeMillis() - exitTime) > 2000) {    //2秒之内不按返回键就取消退出
                    // Unlike onBackPressed, this path shows a prompt on the first press telling
                    // the user to press again to exit.
                    T.show(LoginNewActivity.this, "再按一次退出程序");
                    exitTime = System.currentTimeMillis();
                } else {
                    MyApplication.myApplication.exit();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tv_login_new_check, R.id.tv_login_new_xieyi, R.id.tv_login_new_yinsi, R.id.li_login_new_check,
            R.id.iv_login_new_wechat, R.id.tv_login_text_code, R.id.tv_login_new_submit, R.id.li_login_new_back, R.id.tv_login_main_register,
            R.id.iv_login_new_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_login_new_check:
            case R.id.li_login_new_check:
            case R.id.tv_login_new_check:
                // The image, the row and the text all toggle the same flag. Each tap flips it and
                // swaps the checkbox icon to match.
                if (!isCheck) {
                    isCheck = true;
                    iv_login_new_check.setImageResource(R.drawable.icon_login_select);
                } else {
                    isCheck = false;
                    iv_login_new_check.setImageResource(R.drawable.icon_login_select_not);
                }
                break;
            case R.id.iv_login_new_wechat:
                if (!isCheck) {
                    T.show(this, "请先阅读《用户协议》和《隐私政策》");
                    return;
                }
                // Starts WeChat authorization with the tag "login_2". The resulting code returns
                // through the "bindWechatActivity2" local broadcast handled by
                // mAdDownLoadReceiver.
                WXEntryActivity.loginWeixin(this, MyApplication.sApi, "login_2");
                break;
            case R.id.tv_login_new_xieyi:
                // Both policy links open PolicyDetailActivity, and the type extra selects the
                // text: "1" for the user agreement, "2" for the privacy policy.
                startActivity(new Intent(LoginNewActivity.this, PolicyDetailActivity.class)
                        .putExtra("type", "1"));
                break;
            case R.id.tv_login_new_yinsi:
                startActivity(new Intent(LoginNewActivity.this, PolicyDetailActivity.class)
                        .putExtra("type", "2"));
                break;
            case R.id.tv_login_text_code:
                // The phone format is checked before the agreement flag. A bad number therefore
                // gets the format message even when the box is unticked.
                if (TimeCompare.isTelPhoneNumber(et_login_new_email.getText().toString())) {
                    if (!isCheck) {
                        T.show(LoginNewActivity.this, "请先阅读《用户协议》和《隐私政策》");
                        return;
                    }
                    // Opens the captcha. The SMS request is sent only from the captcha success
                    // callback, never directly from here.
                    click();
                } else {
                    T.show(LoginNewActivity.this, "请输入正确格式的手机号");
                }
                break;
            case R.id.tv_login_new_submit:
                // Checks run in order: agreement, phone format, then a non-empty code. The first
                // failure shows its message and stops.
                if (!isCheck) {
                    T.show(LoginNewActivity.this, "请先阅读《用户协议》和《隐私政策》");
                    return;
                }
                if (!TimeCompare.isTelPhoneNumber(et_login_new_email.getText().toString())) {
                    T.show(LoginNewActivity.this, "请输入正确格式的手机号");
                    return;
                }
                if (TextUtils.isEmpty(et_login_new_password.getText().toString())) {
                    T.show(LoginNewActivity.this, "请输入验证码");
                    return;
                }
                logionByEmail();
                break;
            case R.id.li_login_new_back:
                // Same destination rule as the back key, but without the double-press step:
                // without "have" the app exits on the first tap.
                if (simId.equals("have")) {
                    L.e("?????结束");
                    finish();
                    startActivity(new Intent(LoginNewActivity.this, LoginByaliActivity.class));
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                } else {
                    MyApplication.myApplication.exit();
                }
                break;
            case R.id.tv_login_main_register:
                startActivity(new Intent(LoginNewActivity.this, RegisterUserActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Needs a passed captcha first: it sends the phone number together with the four values stored
     * by click(). The reply arrives as request 9.
     */
    private void getSmsCode() {
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", et_login_new_email.getText().toString());
        params.put("lotNumber", lotNumber);
        params.put("captchaOutput", captchaOutput);
        params.put("passToken", passToken);
        params.put("genTime", genTime);
        params.put("system", "android");
        // Request id 9 routes the reply to the SMS branch of onSuccess.
        HttpUtil.doPost(LoginNewActivity.this, 9, params, headers, CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }


    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void showErrorMessage(String msg) {

    }

    /**
     * Turns the SMS button into a countdown label and blocks taps until the minute is over.
     */
    private class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick 方法
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次 onTick()
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 45500 ms remaining shows "45秒".
            tv_login_text_code.setTextColor(getResources().getColor(R.color.color_66));
            tv_login_text_code.setClickable(false);
            tv_login_text_code.setText(millisUntilFinished / 1000 + "秒");

        }

        @Override
        public void onFinish() {
            // Restores the accent colour and re-enables taps, so the user can ask for another
            // code.
            tv_login_text_code.setTextColor(getResources().getColor(R.color.home_all_pink));
            tv_login_text_code.setText("重新获取");
            tv_login_text_code.setClickable(true);

        }
    }


    /**
     * Keeps the submit button enabled only while both boxes hold text, using transitions between
     * empty and non-empty rather than re-reading both boxes.
     */
    class PhoneNumTextWatcher implements TextWatcher {

        /**
         * 改变前文本为空时计入一个已输入的输入框
         *
         * @param s     当前改变前的文本字符（改变监听前）
         * @param start 被改变文本的起始位置
         * @param count 被改变的文本个数
         * @param after 改变后新的内容个数
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Counts a box when its text is about to change from empty. Example: typing the phone
            // number makes the count 1, typing the first code digit makes it 2 and enables submit.
            if (TextUtils.isEmpty(s)) {
                mEditTextHaveInputCount++;
                if (mEditTextHaveInputCount == EDITTEXT_AMOUNT) {
                    tv_login_new_submit.setEnabled(true);
                    tv_login_new_submit.setBackgroundResource(R.drawable.home_main_download);
                }
            }
        }

        /**
         * 当字符改变时执行，文本变为空时减去一个已输入的输入框
         *
         * @param s      当前文本内容
         * @param start  文本开始改变的位置
         * @param before 被替换的旧文本长度
         * @param count  改变后的文本数量
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Counts a box down when an edit leaves it empty. Example: clearing the code drops the
            // count from 2 to 1 and disables submit at once.
            if (TextUtils.isEmpty(s)) {
                mEditTextHaveInputCount--;
                tv_login_new_submit.setEnabled(false);
                tv_login_new_submit.setBackgroundResource(R.drawable.color_login_back);
            }
        }

        /**
         * @param s 改变后的文本内容
         */
        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * 手机号验证码登录
     */
    private void logionByEmail() {
        // Posts the phone number and typed code as request 3. A success reply stores the session
        // and chains to the push id and record requests.
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        params.put("phoneNumber", et_login_new_email.getText().toString());
        params.put("smsCode", et_login_new_password.getText().toString());
        HttpUtil.doPost(LoginNewActivity.this, 3, params, headers, CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }

    /**
     * Requests the first 60 records for the given user, passing the user id to doPosts. The reply
     * arrives as request 23.
     */
    private void getLastRecordData(String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "60");
        HttpUtil.doPosts(this, 23, params, userId, CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }

    private void loginBycode(String code) {
        // Sends a WeChat authorization code as request 19. The reply either logs the user in or,
        // with code 1015, leads to phone binding.
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        params.put("code", code);
        HttpUtil.doPost(LoginNewActivity.this, 19, params, headers, CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }

    /**
     * 极光推送id
     */

    private void setJupshId() {
        // Appending "" always yields a String. The stored id is used when non-empty, otherwise the
        // id is read from JPush directly.
        String registerID = SP.get(LoginNewActivity.this, SpContent.REGISTERID, "") + "";
        if (registerID == null || registerID.equals("")) {
            registerID = JPushInterface.getRegistrationID(getApplicationContext());
        }
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("platForm", "Android");
        params.put("registrationId", registerID);
        // Reply 56 is only logged, so a failure here does not stop the login flow.
        HttpUtil.doPost(LoginNewActivity.this, 56, params, headers, CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }

    @Override
    public void onSuccess(int method, String response) {
        switch (method) {
            //通过手机号登录
            case 3:
                L.e("???????????????通过手机号登录          " + response);
                // A 200 reply saves the login flag, user id and phone. It then sends the push id
                // and fetches records; the screen changes only after the record step.
                LoginSuccessBean loginSuccessBean = GsonUtil.toObj(response, LoginSuccessBean.class);
                if (loginSuccessBean.getCode() == 200) {
                    SP.put(LoginNewActivity.this, SpContent.isLogin, "1");
                    SP.put(LoginNewActivity.this, SpContent.userId, loginSuccessBean.getData().getUserId());
                    SP.put(LoginNewActivity.this, SpContent.userPhone, loginSuccessBean.getData().getPhonenumber());
                    setJupshId();
                    getLastRecordData(loginSuccessBean.getData().getUserId());
                } else {
                    T.show(LoginNewActivity.this, loginSuccessBean.getMsg());
                }
                break;
            //发送短信验证码
            case 9:
                L.e("????????发送短信验证码      " + response);
                SendSmsCodeBean sendSmsCodeBean = GsonUtil.toObj(response, SendSmsCodeBean.class);
                // Only a 200 reply moves focus to the code box and starts the countdown. Any other
                // reply shows the server message and leaves the button tappable.
                if (sendSmsCodeBean.getCode() == 200) {
                    et_login_new_password.requestFocus();
                    myCountDownTimer.start();
                } else {
                    T.show(LoginNewActivity.this, sendSmsCodeBean.getMsg());
                }
                break;
            //微信登录
            case 19:
                L.e("????????微信code登录        " + response);
                WechatSuccessBean wechatSuccessBean = GsonUtil.toObj(response, WechatSuccessBean.class);
                // Same success steps as the phone login. A 1015 reply opens BindPhoneActivity with
                // the stored code; any other code shows nothing.
                if (wechatSuccessBean.getCode() == 200) {
                    SP.put(LoginNewActivity.this, SpContent.isLogin, "1");
                    SP.put(LoginNewActivity.this, SpContent.userId, wechatSuccessBean.getData().getUserId());
                    SP.put(LoginNewActivity.this, SpContent.userPhone, wechatSuccessBean.getData().getPhonenumber());
                    setJupshId();
                    getLastRecordData(wechatSuccessBean.getData().getUserId());
                } else if (wechatSuccessBean.getCode() == 1015) {
                    startActivity(new Intent(this, BindPhoneActivity.class)
                            .putExtra("wechatCode", wechatCode)
                            .putExtra("where", "phone"));
                }
                break;
            case 23:
                L.e("??????????获取血压历史记录       " + response);

                BloodRecordListBean bean = GsonUtil.toObj(response, BloodRecordListBean.class);
                // A non-200 reply shows its message and stays on this screen, so the move to
                // MainNewActivity depends on this request succeeding.
                if (bean.getCode() == 200) {
                    bloodRecordList = bean.getData();
                    List<PinnedHeaderEntity<BloodMeasureResult>> data = new ArrayList<>();
                    // Loads all cached measurements, newest first, on a background query.
                    // The merge, the save and the move to MainNewActivity all happen inside this
                    // callback, so nothing after findAsync in onSuccess can rely on them having
                    // run.
                    DataSupport.order("timeStamp desc").findAsync(BloodMeasureResult.class).listen(new FindMultiCallback() {
                        @Override
                        public <T> void onFinish(List<T> t) {
                            // Every local record is wrapped as a type-2 entry. Both branches of
                            // the tag test add the same entry, so the tag only updates name.
                            data.clear();
                            //存入适配器用到的数据
                            String name = "";
                            for (int position = 0; position < t.size(); position++) {
                                if (!name.equals(((BloodMeasureResult) t.get(position)).getTag())) {
                                    name = ((BloodMeasureResult) t.get(position)).getTag();
                                    data.add(new PinnedHeaderEntity<>((BloodMeasureResult) t.get(position), 2));
                                } else {
                                    data.add(new PinnedHeaderEntity<>((BloodMeasureResult) t.get(position), 2));
                                }
                            }

                            // Walks backwards so removals do not shift unvisited indexes. Only
                            // server records whose bpId is exactly 44 characters long are kept.
                            for (int y = bloodRecordList.size() - 1; y >= 0; y--) {
                                if (bloodRecordList.get(y).getBpId().length() != 44) {
                                    bloodRecordList.remove(y);
                                }
                            }
                            // Drops every server record whose bpId equals a local record's
                            // deviceId followed by its startData. Those records are already
                            // stored, so they are not saved twice.
                            for (int x = 0; x < data.size(); x++) {
                                for (int y = bloodRecordList.size() - 1; y >= 0; y--) {
                                    if (bloodRecordList.get(y).getBpId().equals(data.get(x).getData().getDeviceId() + data.get(x).getData().getStartData())) {
                                        bloodRecordList.remove(y);
                                    } else if (bloodRecordList.get(y).getBpId().length() != 44) {
                                        bloodRecordList.remove(y);
                                    }
                                }
                            }


                            // Whatever is left is new to this device and is saved as a local
                            // BloodMeasureResult.
                            for (int i = 0; i < bloodRecordList.size(); i++) {
                                String order = "FAAAAAAF";
                                // Removes the device id from the bpId to get the start data.
                                // Example: with device id D and bpId D followed by S, the result
                                // is S.
                                String startData = bloodRecordList.get(i).getBpId().replace(bloodRecordList.get(i).getDeviceId(), "");
                                String end = "F55F";
                                // The raw payload is the start data wrapped in the fixed prefix
                                // and suffix above.
                                BloodMeasureResult object = new BloodMeasureResult("83", order + startData + end);
                                object.setUserId(SP.get(LoginNewActivity.this, SpContent.userId, "") + "");
                                object.setDeviceMac(bloodRecordList.get(i).getDeviceId());//设备mac
                                object.setDeviceName(bloodRecordList.get(i).getDeviceNo());//设备名称
                                object.setDeviceId(bloodRecordList.get(i).getDeviceId());//设备id
                                object.setData(bloodRecordList.get(i).getBpId().replace(bloodRecordList.get(i).getDeviceId(), ""));
                                object.setStartData(bloodRecordList.get(i).getBpId().replace(bloodRecordList.get(i).getDeviceId(), ""));
                                // These four fields must hold numeric text, because parseInt and
                                // parseDouble throw on anything else.
                                object.setFibrillation(Integer.parseInt(bloodRecordList.get(i).getIhb()));//设备房颤1或0
                                object.setDiastolicPressure(Double.parseDouble(bloodRecordList.get(i).getDiastolic()));//设备舒张压
                                object.setHeartRate(Integer.parseInt(bloodRecordList.get(i).getHeartRate()));//设备心率
                                object.setSystolicPressure(Double.parseDouble(bloodRecordList.get(i).getSystolic()));//设备收缩压

                                // Normalizes group ids to two digits: null, "1" or "01" give "01",
                                // and the same holds through "5"/"05". Any other value, for
                                // example "7", is stored unchanged.
                                if (bloodRecordList.get(i).getGroupId() == null || bloodRecordList.get(i).getGroupId().equals("1") || bloodRecordList.get(i).getGroupId().equals("01")) {
                                    object.setGroup("01");
                                } else if (bloodRecordList.get(i).getGroupId().equals("2") || bloodRecordList.get(i).getGroupId().equals("02")) {
                                    object.setGroup("02");
                                } else if (bloodRecordList.get(i).getGroupId().equals("3") || bloodRecordList.get(i).getGroupId().equals("03")) {
                                    object.setGroup("03");
                                } else if (bloodRecordList.get(i).getGroupId().equals("4") || bloodRecordList.get(i).getGroupId().equals("04")) {
                                    object.setGroup("04");
                                } else if (bloodRecordList.get(i).getGroupId().equals("5") || bloodRecordList.get(i).getGroupId().equals("05")) {
                                    object.setGroup("05");
                                } else {
                                    object.setGroup(bloodRecordList.get(i).getGroupId());
                                }

                                String time = bloodRecordList.get(i).getTime();
                                // 指定日期格式
                                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                                // 解析输入的日期
                                long timestamp = 0;
                                try {
                                    // Parses in the device's default locale and time zone.
                                    // Trailing text after the minutes is ignored, while null or
                                    // non-matching text is caught and leaves the timestamp at 0.
                                    Date date = sdf2.parse(time);
                                    timestamp = date.getTime();
                                } catch (Exception e) {

                                }
                                object.setTimeStamp(timestamp);// 设备时间戳
                                // Each save runs inside the async callback, one row per remaining
                                // server record.
                                object.save();
                                LogUtil.i("保存的结果为。。。。", new Gson().toJson(object));
                            }
                            // Runs after the loop even when nothing was new, so a successful
                            // record fetch always ends on MainNewActivity.
                            startActivity(new Intent(LoginNewActivity.this, MainNewActivity.class));
                            LoginNewActivity.this.finish();
                        }
                    });

                } else {
                    T.show(this, bean.getMsg());
                }
                break;
            case 56:
                L.e("?????????极光推送ID        " + response);
                break;
            default:
                break;
        }
    }

    LocalBroadcastManager broadcastManager;

    /**
     * Uses the in-process LocalBroadcastManager, so only broadcasts sent within this app reach the
     * receiver.
     */
    private void receiveAdDownload() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("bindWechatActivity2");
        broadcastManager.registerReceiver(mAdDownLoadReceiver, intentFilter);
    }

    BroadcastReceiver mAdDownLoadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter already limits the action, and the extra "resource" must also match
            // before the code is used for login.
            if (intent.getStringExtra("resource").equals("bindWechatActivity2")) {
                wechatCode = intent.getStringExtra("wechatCode");
                loginBycode(wechatCode);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops later ticks from updating views of a destroyed screen.
        // Unregistering the receiver balances the registration made in initView.
        super.onDestroy();
        myCountDownTimer.cancel();
        EventBus.getDefault().unregister(this);
        broadcastManager.unregisterReceiver(mAdDownLoadReceiver);
    }

    /**
     * 阿里验证码
     */
    private void click() {
        // 10000 ms timeout, Chinese interface, and a tap outside the dialog cancels it.
        AlicomCaptcha4Config config = new AlicomCaptcha4Config.Builder()
                .setDebug(false)
                .setLanguage("zh")
                .setTimeOut(10000)
                .setCanceledOnTouchOutside(true) // 设置外部点击是否能取消
                .build();

        AlicomCaptcha4Client
                .getClient(this)
                .init("YOUR_CAPTCHA_ID", config)
                .addOnSuccessListener(new AlicomCaptcha4Client.OnSuccessListener() {
                    @Override
                    public void onSuccess(boolean status, String captchaVerifyParam) {
                        // Only a true status stores the four result fields and sends the SMS
                        // request. A false status, like the failure listener below, does nothing,
                        // so no code is requested.
                        if (status) {
                            L.e("?????????成功后的样式     " + captchaVerifyParam);
                            JSONObject jsonObject = JSON.parseObject(captchaVerifyParam);
                            lotNumber = jsonObject.getString("lot_number");
                            captchaOutput = jsonObject.getString("captcha_output");
                            passToken = jsonObject.getString("pass_token");
                            genTime = jsonObject.getString("gen_time");
                            getSmsCode();
                        }
                    }
                })
                .addOnFailureListener(new AlicomCaptcha4Client.OnFailureListener() {
                    @Override
                    public void onFailure(String s) {

                    }
                })
                .verifyWithCaptcha();
    }

}
