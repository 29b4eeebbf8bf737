/*
 * Closes the user's account, with a captcha check required before the SMS code is sent. Tapping
 * the code button runs click, which creates a captcha client. When the check passes, its lot
 * number, output, pass token and generation time are stored and sent with the phone number as
 * request 17. An accepted reply focuses the code field and starts the one-minute countdown. A text
 * watcher on the code field turns submit on and off, and submit sends the typed code as request
 * 18; success clears the login state and local measurement data and opens the login screen.
 * onDestroy cancels the timer and releases the captcha client.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alicom.gtcaptcha4.AlicomCaptcha4Client;
import com.alicom.gtcaptcha4.AlicomCaptcha4Config;
import com.ralterix.thermometer.AnewActivity.api.HttpCallBack;
import com.ralterix.thermometer.AnewActivity.api.HttpUtil;
import com.ralterix.thermometer.AnewActivity.bean.DeleteAccountBean;
import com.ralterix.thermometer.AnewActivity.bean.DeleteSmsBean;
import com.ralterix.thermometer.AnewActivity.nBase.BaseActivity;
import com.ralterix.thermometer.AnewActivity.util.SP;
import com.ralterix.thermometer.AnewActivity.util.SpContent;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.blood.cache.BloodCacheUtils;
import com.ralterix.thermometer.blood.cmd.BloodMeasureResult;
import com.jd.commonlibrary.util.GsonUtil;
import com.jd.commonlibrary.util.L;
import com.jd.commonlibrary.util.T;
import com.jd.commonlibrary.util.TimeCompare;
import com.lzy.okgo.cache.CacheMode;

import java.util.HashMap;

import org.litepal.crud.DataSupport;

public class DeleteAccountNewActivity extends BaseActivity implements HttpCallBack {


    @BindView(R.id.tv_usually_title)
    TextView tv_usually_title;
    @BindView(R.id.et_delete_account_code)
    EditText et_delete_account_code;
    @BindView(R.id.tv_delete_account_submit)
    TextView tv_delete_account_submit;
    @BindView(R.id.tv_delete_account_code)
    TextView tv_delete_account_code;

    @BindView(R.id.tv_delete_account_phone)
    TextView tv_delete_account_phone;
    /**
     * EDITTEXT_AMOUNT is how many fields must have text before submit is enabled;
     * mEditTextHaveInputCount counts them and only the text watcher changes it.
     */
    int EDITTEXT_AMOUNT = 1;
    int mEditTextHaveInputCount = 0;

    private MyCountDownTimer myCountDownTimer;

    String phoneNumber = "";
    /**
     * The captcha results are empty until a check passes; sendSmsCode sends whatever they hold at
     * that moment.
     */
    String lotNumber = "";
    String captchaOutput = "";
    String passToken = "";
    String genTime = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delete_account_new;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_usually_title.setText("账号注销");
        phoneNumber = "" + SP.get(this, SpContent.userPhone, "");
        // The label shows the stored phone number passed through TimeCompare.changPhoneNumber,
        // while phoneNumber keeps the raw value for requests.
        tv_delete_account_phone.setText(TimeCompare.changPhoneNumber("" + SP.get(this, SpContent.userPhone, "")));
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
        // Submit's enabled state follows the code field only through this watcher.
        et_delete_account_code.addTextChangedListener(new PhoneNumTextWatcher());
    }

    //携带人机验证结果获取短信验证码
    private void sendSmsCode() {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> h = new HashMap<>();

        params.put("phoneNumber", phoneNumber);
        params.put("lotNumber", lotNumber);
        params.put("captchaOutput", captchaOutput);
        params.put("passToken", passToken);
        params.put("genTime", genTime);
        params.put("system", "android");
        HttpUtil.doPost(this, 17, params, h, CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }

    //提交验证码注销账号
    private void deleteAccount() {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> h = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        // Sends the field's current text as it is, with no length check here.
        params.put("smsCode", et_delete_account_code.getText().toString());
        HttpUtil.doPost(this, 18, params, h, CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }


    /**
     * Same countdown as the resend flow, here on tv_delete_account_code: grey and not clickable
     * while ticking, pink and clickable with the retry label when finished.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//第一个参数表示总时间，第二个参数表示间隔时间。
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //每隔countDownInterval毫秒会回调一次onTick()方法
            tv_delete_account_code.setTextColor(getResources().getColor(R.color.color_66));
            tv_delete_account_code.setClickable(false);
            // Integer division rounds down, so 42750 ms left shows as 42.
            tv_delete_account_code.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            tv_delete_account_code.setTextColor(getResources().getColor(R.color.home_all_pink));
            tv_delete_account_code.setText("重新获取");
            tv_delete_account_code.setClickable(true);
        }
    }


    class PhoneNumTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            // beforeTextChanged sees the old text, so an empty s means the first character is
            // being typed; with one field the count goes from 0 to 1 and submit turns on.
            if (TextUtils.isEmpty(s)) {
                mEditTextHaveInputCount++;
                if (mEditTextHaveInputCount == EDITTEXT_AMOUNT) {
                    //当所有的EditText都有输入时，设置按钮是可点击状态, 即高亮
                    tv_delete_account_submit.setEnabled(true);
                    tv_delete_account_submit.setBackgroundResource(R.drawable.home_main_download);
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // onTextChanged sees the new text, so an empty s means the last character was removed;
            // the count drops back and submit is disabled. Example: typing "1" enables submit, and
            // deleting it disables submit again.
            if (TextUtils.isEmpty(s)) {
                mEditTextHaveInputCount--;
                tv_delete_account_submit.setEnabled(false);
                tv_delete_account_submit.setBackgroundResource(R.drawable.color_login_back);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }


    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void showErrorMessage(String message) {

    }

    /**
     * Replies are routed by request code, and other codes are ignored; a body code of 200 counts
     * as success, and any other code shows the server's message.
     */
    @Override
    public void onSuccess(int requestCode, String val) {
        switch (requestCode) {
            case 17:
                L.e("??????????获取短信验证码     " + val);
                DeleteSmsBean deleteSmsBean = GsonUtil.toObj(val, DeleteSmsBean.class);
                if (deleteSmsBean.getCode() == 200) {
                    // Moves focus to the code field so the SMS code can be typed straight away.
                    et_delete_account_code.requestFocus();
                    myCountDownTimer.start();
                } else {
                    T.show(this, deleteSmsBean.getMsg());
                }
                break;
            case 18:
                L.e("????????注销账号       " + val);
                DeleteAccountBean deleteAccountBean = GsonUtil.toObj(val, DeleteAccountBean.class);
                if (deleteAccountBean.getCode() == 200) {
                    // The toast is shown before the login screen starts and this screen finishes.
                    T.show(this, "账号注销成功，即将跳转至登录页");
                    SP.put(this, SpContent.isLogin, "0");
                    SP.put(this, SpContent.userId, "");
                    SP.put(this, SpContent.userToken, "");
                    startActivity(new Intent(this, LoginByaliActivity.class));
                    // Deletes every stored BloodMeasureResult row, resets the cached last readings
                    // to "--" and sets the fibrillation value to "0".
                    DataSupport.deleteAll(BloodMeasureResult.class);
                    BloodCacheUtils.setLastTime("--");
                    BloodCacheUtils.setLastValueA_mmHg("--");
                    BloodCacheUtils.setLastValueB_mmHg("--");
                    BloodCacheUtils.setLastValueC_mmHg("--");
                    BloodCacheUtils.setLastValueA_Kpa("--");
                    BloodCacheUtils.setLastValueB_Kpa("--");
                    BloodCacheUtils.setLastValueC_Kpa("--");
                    BloodCacheUtils.setLastFibrillation("0");
                    finish();
                } else {
                    T.show(this, deleteAccountBean.getMsg());
                }
                break;
        }
    }

    @OnClick({R.id.rl_usually_back, R.id.tv_delete_account_code, R.id.tv_delete_account_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_usually_back:
                finish();
                break;
            case R.id.tv_delete_account_code:
                // The code button does not request an SMS directly; it runs the captcha check
                // first.
                click();
                break;
            case R.id.tv_delete_account_submit:
                deleteAccount();
                break;
        }
    }


    /**
     * Kept so that a client from an earlier tap can be destroyed and onDestroy can release the
     * current one; null until click first runs.
     */
    private AlicomCaptcha4Client captchaClient;

    @Override
    protected void onDestroy() {
        // The timer comes from initView, so it must have run before destruction.
        myCountDownTimer.cancel();
        if (captchaClient != null) captchaClient.destroy();
        super.onDestroy();
    }

    //人机验证通过后再获取短信验证码
    private void click() {
        // A fresh configuration is built on every tap: no debug, Chinese language, a ten-second
        // init timeout, and the dialog closes when touched outside.
        AlicomCaptcha4Config.Builder builder = new AlicomCaptcha4Config.Builder();
        //设置debug模式
        builder.setDebug(false);
        //设置SDK语言
        builder.setLanguage("zh");
        //设置初始化超时(单位：毫秒)
        builder.setTimeOut(10 * 1000);
        //设置验证码弹框边缘可点击
        builder.setCanceledOnTouchOutside(true);
        AlicomCaptcha4Config alicomCaptcha4Config = builder.build();
        // Destroys any client from an earlier tap before getting a new one, so only one client is
        // held at a time.
        if (captchaClient != null) captchaClient.destroy();
        captchaClient = AlicomCaptcha4Client.getClient(this);
        // init returns the client, so both listeners are attached in a chain, and
        // verifyWithCaptcha starts the check only after that.
        captchaClient.init("YOUR_CAPTCHA_ID", alicomCaptcha4Config).addOnSuccessListener(new AlicomCaptcha4Client.OnSuccessListener() {
            @Override
            public void onSuccess(boolean b, String s) {
                // Only a passed check continues; the JSON in s supplies the four values that
                // sendSmsCode forwards.
                if (b) {
                    L.e("?????????成功后的样式     " + s);
                    JSONObject jsonObject = JSON.parseObject(s);
                    lotNumber = jsonObject.getString("lot_number");
                    captchaOutput = jsonObject.getString("captcha_output");
                    passToken = jsonObject.getString("pass_token");
                    genTime = jsonObject.getString("gen_time");
                    // The SMS request is sent from inside this callback, so a code is only
                    // requested after a passed captcha.
                    sendSmsCode();
                }
            }
        }).addOnFailureListener(new AlicomCaptcha4Client.OnFailureListener() {
            // A failed check leaves the stored captcha values unchanged and sends no request.
            @Override
            public void onFailure(String s) {

            }
        }).verifyWithCaptcha();

    }
}
