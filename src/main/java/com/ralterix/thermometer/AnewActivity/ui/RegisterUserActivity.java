/*
 * Collects email, nickname, sex, password and a repeated password for a new account, checks them
 * in a fixed order, and posts them to the register endpoint. Taps reach onClick, which first drops
 * repeated clicks through AntiShake. It then either updates the sex and agreement selectors or
 * validates and submits the form. The activity is its own HTTP callback, so onSuccess receives the
 * server's reply and decides whether to close.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralterix.thermometer.AnewActivity.api.ACTION;
import com.ralterix.thermometer.AnewActivity.api.HttpCallBack;
import com.ralterix.thermometer.AnewActivity.api.HttpUtil;
import com.ralterix.thermometer.AnewActivity.bean.SendSmsCodeBean;
import com.ralterix.thermometer.AnewActivity.nBase.BaseActivity;
import com.ralterix.thermometer.R;
import com.jd.commonlibrary.util.GsonUtil;
import com.jd.commonlibrary.util.T;
import com.jd.commonlibrary.util.TimeCompare;
import com.jd.commonlibrary.util.click.AntiShake;
import com.lzy.okgo.cache.CacheMode;

import java.util.HashMap;

public class RegisterUserActivity extends BaseActivity implements HttpCallBack {

    @BindView(R.id.tv_usually_title)
    TextView tv_usually_title;
    @BindView(R.id.et_register_user_email)
    EditText et_register_user_email;
    @BindView(R.id.et_register_user_nick)
    EditText et_register_user_nick;
    @BindView(R.id.tv_register_user_man)
    TextView tv_register_user_man;
    @BindView(R.id.tv_register_user_women)
    TextView tv_register_user_women;
    @BindView(R.id.et_register_user_pass)
    EditText et_register_user_pass;
    @BindView(R.id.et_register_user_submit)
    EditText et_register_user_submit;
    @BindView(R.id.iv_register_user_check)
    ImageView iv_register_user_check;

    /**
     * 0 means the male chip is selected and 1 the female chip; it starts at 0 and is sent as "0"
     * or "1" in the sex field.
     */
    int selectSex = 0;
    /**
     * Whether the agreement box is ticked; the register button only shows a toast while this is
     * false.
     */
    boolean isCheck = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_user;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_usually_title.setText("注册");
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void onSuccess(int responseCode, String mPreTime) {
        // The response body arrives in the parameter named mPreTime and is parsed as a
        // SendSmsCodeBean, whose msg is shown whatever the code.
        SendSmsCodeBean registerBean = GsonUtil.toObj(mPreTime, SendSmsCodeBean.class);
        T.show(this, registerBean.getMsg());
        // Back to login once the account is made; on a refusal the form stays for another try.
        if (registerBean.getCode() == 200) {
            finish();
        }
    }

    @Override
    public void showErrorMessage(String netErrorMsg) {

    }

    @OnClick({R.id.rl_usually_back,R.id.li_register_user_agreement,R.id.tv_register_user_man,R.id.tv_register_user_women,R.id.tv_register_user_register})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {
            //判断是否是重复点击，是的话直接return
            return;
        }

        switch (view.getId()) {
            // Selecting one chip paints it pink and resets the other to grey, so the colours
            // follow selectSex.
            case R.id.tv_register_user_man:
                selectSex = 0;
                tv_register_user_man.setTextColor(getResources().getColor(R.color.home_all_pink));
                tv_register_user_man.setBackgroundResource(R.drawable.home_pink_light_99_back);
                tv_register_user_women.setTextColor(getResources().getColor(R.color.text_33));
                tv_register_user_women.setBackgroundResource(R.drawable.gray_all_99_back);
                break;
            case R.id.tv_register_user_women:
                selectSex = 1;
                tv_register_user_man.setTextColor(getResources().getColor(R.color.text_33));
                tv_register_user_man.setBackgroundResource(R.drawable.gray_all_99_back);
                tv_register_user_women.setTextColor(getResources().getColor(R.color.home_all_pink));
                tv_register_user_women.setBackgroundResource(R.drawable.home_pink_light_99_back);
                break;
             case R.id.li_register_user_agreement:
                // Each tap flips isCheck and swaps the tick icon to match.
                if (isCheck){
                    isCheck = false;
                    iv_register_user_check.setImageResource(R.drawable.icon_login_select_not);
                }else {
                    isCheck = true;
                    iv_register_user_check.setImageResource(R.drawable.icon_login_select);
                }
                break;
             case R.id.tv_register_user_register:
                 // The checks run in order and stop at the first failure with its own toast:
                 // agreement, email format, nickname, password, confirmation, then equality. For
                 // example, with the box ticked, a valid email and an empty nickname, only the
                 // nickname prompt appears.
                 if (!isCheck){
                     T.show(this,"请您先阅读并同意用户隐私协议");
                 }else if (!TimeCompare.isValidEmail(et_register_user_email.getText().toString())){
                     T.show(this,"请输入正确格式的邮箱");
                 }else if (TextUtils.isEmpty(et_register_user_nick.getText().toString())){
                     T.show(this,"请输入昵称");
                 }else if (TextUtils.isEmpty(et_register_user_pass.getText().toString())){
                     T.show(this,"请输入密码");
                 }else if (TextUtils.isEmpty(et_register_user_submit.getText().toString())){
                     T.show(this,"请输入确认密码");
                 }else if (!et_register_user_pass.getText().toString().equals(et_register_user_submit.getText().toString())){
                     T.show(this,"两次输入的密码不一致");
                 }else {
                     registerData();
                 }
                 break;
             case R.id.rl_usually_back:
                 finish();
                 break;
        }
    }

    /**
     * Sends the four fields in one map; the confirmation field is only compared locally and never
     * sent. The request passes OkGo's REQUEST_FAILED_READ_CACHE mode, which falls back to a cached
     * reply if the network request fails.
     */
    private void registerData(){
        HashMap<String, String> map = new HashMap<>();
        map.put("email", et_register_user_email.getText().toString());
        map.put("nickname", et_register_user_nick.getText().toString());
        map.put("password", et_register_user_pass.getText().toString());
        map.put("sex", String.valueOf(selectSex));
        HttpUtil.doPost(this, ACTION.REGISTERUSERDATA, map, new HashMap<String, String>(), CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }
}
