/*
 * Second link step: it shows a verification-code input and a countdown on the send label, and
 * enables Next only after the code input reports at least six characters. initView starts a
 * 10-second MyCountDownTimer that locks the send label and counts down in whole seconds. When the
 * timer finishes, onFinish makes the label clickable again with a resend text. Next opens
 * LinkStepThirdActivity, and onDestroy cancels the timer, which therefore must have been created
 * in initView.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralterix.thermometer.AnewActivity.nBase.BaseActivity;
import com.ralterix.thermometer.AnewActivity.util.VerCodeInputView;
import com.ralterix.thermometer.R;

/**
 * 关联亲友 第二步 填写验证码
 */
public class LinkStepTwoActivity extends BaseActivity {
    // 标题
    @BindView(R.id.tv_usually_title)
    TextView tv_usually_title;

    // 下一步
    @BindView(R.id.tv_link_step_submit)
    TextView tv_link_step_submit;

    /**
     * Send or resend label driven by MyCountDownTimer: it cannot be clicked while the timer is
     * ticking and becomes clickable after onFinish.
     */
    @BindView(R.id.tv_link_step_send)
    TextView tv_link_step_send;

    //验证码
    @BindView(R.id.viv_link_step_code)
    VerCodeInputView viv_link_step_code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_link_step_two;
    }

    @Override
    protected void initView() {
        super.initView();

        // 10000 ms in total with a 1000 ms interval gives about one onTick per second for ten
        // seconds, then onFinish.
        myCountDownTimer = new MyCountDownTimer(10000, 1000);
        myCountDownTimer.start();

        tv_usually_title.setText("关联亲友2/3");

        // 设置默认不能点击
        tv_link_step_submit.setEnabled(false);
        viv_link_step_code.setAutoWidth();
        viv_link_step_code.setOnCompleteListener(new VerCodeInputView.OnCompleteListener() {
            @Override
            public void onComplete(String content) {
                // The check runs on every report, so dropping below six characters disables Next
                // again and restores the inactive background. For example, 6 characters enable it
                // and 5 disable it.
                if (content.length() >= 6) {
                    tv_link_step_submit.setEnabled(true);
                    tv_link_step_submit.setBackgroundResource(R.drawable.home_main_download);
                } else {
                    tv_link_step_submit.setEnabled(false);
                    tv_link_step_submit.setBackgroundResource(R.drawable.color_66_all_99_back);
                }
            }
        });
    }

    @OnClick({R.id.rl_usually_back, R.id.tv_link_step_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_usually_back: {
                finish();
                break;
            }
            case R.id.tv_link_step_submit: {
                // Opens step three without extras; that screen reads nickname, avatar and
                // phoneNumber from its Intent.
                Intent intent = new Intent(this, LinkStepThirdActivity.class);
                startActivity(intent);
                break;
            }
        }
    }

    private MyCountDownTimer myCountDownTimer;

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops any pending onTick or onFinish from updating the
        // views of a finished activity.
        myCountDownTimer.cancel();
        super.onDestroy();
    }

    //计时器
    private class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick 方法
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_link_step_send.setTextColor(getResources().getColor(R.color.text_send));
            tv_link_step_send.setBackgroundResource(R.drawable.gray_99_back);
            tv_link_step_send.setClickable(false);
            // Integer division drops the remainder, so 9400 ms left shows as 9 followed by the
            // seconds suffix.
            tv_link_step_send.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Restores the active colour and background and makes the label clickable, reversing
            // each setting that onTick made.
            tv_link_step_send.setTextColor(getResources().getColor(R.color.color_69));
            tv_link_step_send.setBackgroundResource(R.drawable.gray_dark_99_back);
            tv_link_step_send.setText("重新发送");
            tv_link_step_send.setClickable(true);
        }
    }
}
