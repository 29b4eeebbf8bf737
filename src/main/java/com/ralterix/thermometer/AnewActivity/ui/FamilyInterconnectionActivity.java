/*
 * Starts linking a family member. It sets its title, sends taps on the phone row to
 * FamilyInputPhoneActivity and finishes on the back row. While alive it listens on the local
 * broadcast bus for the "familyFinish" action, so a later step in the flow can close this screen
 * as well. initView registers the receiver and onDestroy removes it, so the two calls must stay
 * paired.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralterix.thermometer.AnewActivity.api.HttpCallBack;
import com.ralterix.thermometer.AnewActivity.nBase.BaseActivity;
import com.ralterix.thermometer.R;
import com.jd.commonlibrary.util.click.AntiShake;

public class FamilyInterconnectionActivity extends BaseActivity implements HttpCallBack {
    @BindView(R.id.tv_usually_title)
    TextView tv_usually_title;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_interconnection;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_usually_title.setText("家人互联");

        receiveAdDownload();
    }

    @OnClick({R.id.rl_usually_back,R.id.li_family_interconnection_phone})
    public void onClick(View view) {
        // When AntiShake.check returns true for this view id, the click is dropped before either
        // branch runs.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_usually_back:
                finish();
                break;
            case R.id.li_family_interconnection_phone:
                startActivity(new Intent(this,FamilyInputPhoneActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    public void onSuccess(int mark, String result) {

    }


    /**
     * Assigned only in receiveAdDownload; onDestroy reads it, so initView must have run before the
     * activity is destroyed.
     */
    LocalBroadcastManager broadcastManager;
    private void receiveAdDownload(){
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("familyFinish");
        broadcastManager.registerReceiver(mAdDownLoadReceiver, intentFilter);
    }

    BroadcastReceiver mAdDownLoadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Finishing needs more than the action filter: the "resource" extra must also equal
            // "familyFinish". A sender using the action with a different extra leaves this screen
            // open.
            if(intent.getStringExtra("resource").equals("familyFinish")){
                finish();
            }
        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(mAdDownLoadReceiver);
    }
}
