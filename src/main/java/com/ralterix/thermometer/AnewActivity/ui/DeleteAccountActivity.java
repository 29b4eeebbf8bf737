/*
 * Lets a logged-in user close their account with an SMS code. initView reads the stored phone
 * number, wires the code input to the submit button and requests a code at once. Request 17 asks
 * for the code and request 18 submits it, and onSuccess tells the two replies apart by request
 * code. An accepted code request starts a one-minute countdown that locks the resend button. A
 * successful deletion clears the login state and local measurement data, then opens the login
 * screen.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralterix.thermometer.AnewActivity.api.HttpCallBack;
import com.ralterix.thermometer.AnewActivity.api.HttpUtil;
import com.ralterix.thermometer.AnewActivity.bean.DeleteAccountBean;
import com.ralterix.thermometer.AnewActivity.bean.DeleteSmsBean;
import com.ralterix.thermometer.AnewActivity.nBase.BaseActivity;
import com.ralterix.thermometer.AnewActivity.util.SP;
import com.ralterix.thermometer.AnewActivity.util.SpContent;
import com.ralterix.thermometer.AnewActivity.util.VerCodeInputView;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.blood.cache.BloodCacheUtils;
import com.ralterix.thermometer.blood.cmd.BloodMeasureResult;
import com.jd.commonlibrary.util.GsonUtil;
import com.jd.commonlibrary.util.L;
import com.jd.commonlibrary.util.T;
import com.jd.commonlibrary.util.click.AntiShake;
import com.lzy.okgo.cache.CacheMode;

import java.util.HashMap;

import org.litepal.crud.DataSupport;

public class DeleteAccountActivity extends BaseActivity implements HttpCallBack {


    @BindView(R.id.tv_usually_title)
    TextView tv_usually_title;

    @BindView(R.id.viv_link_step_code)
    VerCodeInputView viv_link_step_code;
    @BindView(R.id.tv_link_step_submit)
    TextView tv_link_step_submit;

    @BindView(R.id.tv_link_step_send)
    TextView tv_link_step_send;


    /**
     * Created in initView and started only after the server accepts a code request; onDestroy
     * cancels it, so initView must have run before.
     */
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks that would otherwise keep updating tv_link_step_send
        // after the screen is gone.
        myCountDownTimer.cancel();
        super.onDestroy();
    }
    String phoneNumber = "";
    /**
     * Holds the entered code only while it is complete; it is reset to empty whenever the input
     * has fewer than six characters, and deleteAccount sends it as smsCode.
     */
    String codeStr = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delete_account;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_usually_title.setText("注销账号");
        phoneNumber = "" + SP.get(this, SpContent.userPhone, "");
        // A 60000 ms total with 1000 ms steps gives about one label update per second for a
        // minute.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
        // Submit starts disabled so that deleteAccount cannot run before a full code has been
        // entered.
        tv_link_step_submit.setEnabled(false);
        viv_link_step_code.setAutoWidth();
        viv_link_step_code.setOnCompleteListener(new VerCodeInputView.OnCompleteListener() {
            @Override
            public void onComplete(String content) {
                // Example: if the input reports "123456", the code is stored and submit is
                // enabled; a five-character report clears codeStr and disables submit again.
                if (content.length() >= 6) {
                    codeStr = content;
                    tv_link_step_submit.setEnabled(true);
                    tv_link_step_submit.setBackgroundResource(R.drawable.home_main_download);
                } else {
                    codeStr = "";
                    tv_link_step_submit.setEnabled(false);
                    tv_link_step_submit.setBackgroundResource(R.drawable.color_66_all_99_back);
                }
            }
        });
        // A code is requested as soon as the screen opens, without waiting for a tap.
        sendSmsCode();
    }


    //获取短信验证码
    private void sendSmsCode() {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> h = new HashMap<>();

        params.put("phoneNumber", phoneNumber);
        // Request code 17 is how onSuccess recognises this reply.
        HttpUtil.doPost(this, 17, params, h, CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }

    //提交验证码注销账号
    private void deleteAccount() {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> h = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        params.put("smsCode", codeStr);
        // 18 marks the deletion request; the code sent is the last complete value captured by the
        // input listener.
        HttpUtil.doPost(this, 18, params, h, CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }


    /**
     * Drives the resend button: while ticking, the button is grey, cannot be clicked and shows the
     * whole seconds left; on finish it can be clicked again and shows the retry label.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//第一个参数表示总时间，第二个参数表示间隔时间。
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //每隔countDownInterval毫秒会回调一次onTick()方法
            tv_link_step_send.setTextColor(getResources().getColor(R.color.text_send));
            tv_link_step_send.setBackgroundResource(R.drawable.gray_99_back);
            tv_link_step_send.setClickable(false);
            // Integer division rounds down, so 42750 ms left shows as 42.
            tv_link_step_send.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            tv_link_step_send.setTextColor(getResources().getColor(R.color.color_69));
            tv_link_step_send.setBackgroundResource(R.drawable.gray_dark_99_back);
            tv_link_step_send.setText("重新获取");
            tv_link_step_send.setClickable(true);
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void showErrorMessage(String message) {

    }

    /**
     * Replies are routed by request code, and codes other than 17 and 18 are ignored; in both
     * branches a body code of 200 means success, and any other code shows the server's message.
     */
    @Override
    public void onSuccess(int requestCode, String val) {
        switch (requestCode) {
            case 17:
                L.e("??????????获取短信验证码     " + val);
                DeleteSmsBean deleteSmsBean = GsonUtil.toObj(val, DeleteSmsBean.class);
                if (deleteSmsBean.getCode() == 200) {
                    // The countdown starts only on an accepted request, so after a rejected
                    // request the resend button stays usable.
                    myCountDownTimer.start();
                } else {
                    T.show(this, deleteSmsBean.getMsg());
                }
                break;
            case 18:
                L.e("????????注销账号       " + val);
                DeleteAccountBean deleteAccountBean = GsonUtil.toObj(val, DeleteAccountBean.class);
                if (deleteAccountBean.getCode() == 200) {
                    // The login flag, user id and token are reset, so the stored session no longer
                    // marks the user as logged in.
                    SP.put(this, SpContent.isLogin, "0");
                    SP.put(this, SpContent.userId, "");
                    SP.put(this, SpContent.userToken, "");
                    startActivity(new Intent(this, LoginByaliActivity.class));
                    // Deletes every stored BloodMeasureResult row, resets each cached last reading
                    // to "--" and sets the fibrillation value to "0", so no readings from the
                    // closed account stay on the device.
                    DataSupport.deleteAll(BloodMeasureResult.class);
                    BloodCacheUtils.setLastTime("--");
                    BloodCacheUtils.setLastValueA_mmHg("--");
                    BloodCacheUtils.setLastValueB_mmHg("--");
                    BloodCacheUtils.setLastValueC_mmHg("--");
                    BloodCacheUtils.setLastValueA_Kpa("--");
                    BloodCacheUtils.setLastValueB_Kpa("--");
                    BloodCacheUtils.setLastValueC_Kpa("--");
                    BloodCacheUtils.setLastFibrillation("0");
                    // Closes this screen after the login activity has been started.
                    finish();
                } else {
                    T.show(this, deleteAccountBean.getMsg());
                }
                break;
        }
    }

    @OnClick({R.id.rl_usually_back, R.id.tv_link_step_send, R.id.tv_link_step_submit})
    public void onClick(View view) {
        // When AntiShake.check reports a repeated click on this id, the click is dropped before
        // any request is sent.
        if (AntiShake.check(view.getId())) {     //判断是否多次点击
            return;
        }
        switch (view.getId()) {
            case R.id.rl_usually_back:
                finish();
                break;
            case R.id.tv_link_step_send:
                sendSmsCode();
                break;
            case R.id.tv_link_step_submit:
                deleteAccount();
                break;
        }
    }

}
