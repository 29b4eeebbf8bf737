/*
 * Collects a phone number for linking a family member and, on a successful lookup, opens
 * LinkStepThirdActivity with the found member's details. The submit button stays disabled until
 * the text watcher sees a number accepted by TimeCompare.isTelPhoneNumber; clicking it sends
 * request code 33, whose reply is handled in onSuccess. A local broadcast receiver registered in
 * initView and removed in onDestroy closes this screen when the linking flow reports completion.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralterix.thermometer.AnewActivity.api.HttpCallBack;
import com.ralterix.thermometer.AnewActivity.api.HttpUtil;
import com.ralterix.thermometer.AnewActivity.bean.FamilySearchBean;
import com.ralterix.thermometer.AnewActivity.nBase.BaseActivity;
import com.ralterix.thermometer.R;
import com.jd.commonlibrary.util.GsonUtil;
import com.jd.commonlibrary.util.L;
import com.jd.commonlibrary.util.T;
import com.jd.commonlibrary.util.TimeCompare;
import com.lzy.okgo.cache.CacheMode;

import java.util.HashMap;

public class FamilyInputPhoneActivity extends BaseActivity implements HttpCallBack {
    @BindView(R.id.tv_usually_title)
    TextView tv_usually_title;
    @BindView(R.id.et_family_input_phone)
    EditText et_family_input_phone;
    @BindView(R.id.tv_link_step_submit)
    TextView tv_link_step_submit;

    /**
     * Set in receiveAdDownload during initView; onDestroy uses it to unregister, so initView must
     * have run before the activity is destroyed.
     */
    LocalBroadcastManager broadcastManager;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_input_phone;
    }

    @Override
    protected void initView() {
        super.initView();
        receiveAdDownload();
        tv_usually_title.setText("关联亲友1/2");
        // Starts disabled because the field is empty.
        tv_link_step_submit.setEnabled(false);
        et_family_input_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-checked after every edit, so deleting a digit disables the button again; the
                // background drawable is swapped to match the enabled state.
                boolean telPhoneNumber = TimeCompare.isTelPhoneNumber(et_family_input_phone.getText().toString());
                if (telPhoneNumber) {
                    tv_link_step_submit.setEnabled(true);
                    tv_link_step_submit.setBackgroundResource(R.drawable.home_main_download);
                } else {
                    tv_link_step_submit.setEnabled(false);
                    tv_link_step_submit.setBackgroundResource(R.drawable.color_login_back);
                }
            }
        });
    }
    /**
     * 搜索亲情号
     */
    private void searchMember() {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        // The second map is sent empty; only the phone number goes into the first.
        HashMap<String, String> stringStringHashMap2 = new HashMap<>();
        stringStringHashMap.put("phoneNumber", et_family_input_phone.getText().toString());
        HttpUtil.doPost(this, 33, stringStringHashMap, stringStringHashMap2, CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }
    @Override
    public void onSuccess(int i, String s) {
        if (i==33){
            L.e("?????????搜索要关联的家人       "+s);
            FamilySearchBean familySearchBean = GsonUtil.toObj(s, FamilySearchBean.class);
            // This screen is not finished here; it closes when the completion broadcast arrives or
            // the back button is pressed.
            if (familySearchBean.getCode()==200){
                startActivity(new Intent(this,LinkStepThirdActivity.class)
                        .putExtra("nickname",familySearchBean.getData().getNickname())
                        .putExtra("avatar",familySearchBean.getData().getAvatar())
                        .putExtra("phoneNumber",familySearchBean.getData().getPhoneNumber()));
            }else {
                // Any code other than 200 shows the server's message and leaves the user on this
                // step.
                T.show(this,familySearchBean.getMsg());
            }
        }
    }

    @Override
    public void showErrorMessage(String s) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @OnClick({R.id.rl_usually_back,R.id.tv_link_step_submit})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_usually_back:
                finish();
                break;
            case R.id.tv_link_step_submit:
                searchMember();
                break;
            default:
                break;
        }
    }

    //广播接收关联完成回调
    BroadcastReceiver mAdDownLoadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Besides matching the familyFinish action, the receiver also requires the resource
            // extra to equal familyFinish before finishing.
            if (intent.getStringExtra("resource").equals("familyFinish")){
                finish();
            }
        }
    };
    // 注册关联完成广播
    private void receiveAdDownload() {
        // LocalBroadcastManager delivers only intents sent within this app's process.
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("familyFinish");
        broadcastManager.registerReceiver(mAdDownLoadReceiver,
                intentFilter);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑关联完成广播
        broadcastManager.unregisterReceiver(mAdDownLoadReceiver);
    }
}
