/*
 * Final step of linking a family member: it shows the avatar and nickname passed in the starting
 * Intent, lets the user attach a note, and posts the link request. The receiver registered in
 * initView listens for local "writeNote" broadcasts and copies their "content" extra into the
 * remark text. Submit sends phoneNumber and that remark text as request 34. The reply arrives in
 * onSuccess, which on code 200 or on 1024, 1025 or 1013 sends a "familyFinish" broadcast and
 * closes the screen. The receiver stays registered until onDestroy removes it.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralterix.thermometer.AnewActivity.api.HttpCallBack;
import com.ralterix.thermometer.AnewActivity.api.HttpUtil;
import com.ralterix.thermometer.AnewActivity.bean.LinkStepThirdBean;
import com.ralterix.thermometer.AnewActivity.nBase.BaseActivity;
import com.ralterix.thermometer.R;
import com.jd.commonlibrary.util.GsonUtil;
import com.jd.commonlibrary.util.L;
import com.jd.commonlibrary.util.T;
import com.jd.commonlibrary.util.click.AntiShake;
import com.lzy.okgo.cache.CacheMode;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;

public class LinkStepThirdActivity extends BaseActivity implements HttpCallBack {

    @BindView(R.id.rv_register_third_head)
    RoundedImageView rv_register_third_head;

    @BindView(R.id.tv_register_third_nick)
    TextView tv_register_third_nick;

    // 标题
    @BindView(R.id.tv_usually_title)
    TextView tv_usually_title;

    //备注
    @BindView(R.id.tv_link_step_third_remark)
    TextView tv_link_step_third_remark;

    /**
     * Filled from the Intent extras in initView; getStringExtra returns null for a missing extra,
     * and that null replaces these empty defaults.
     */
    String nickname = "";
    String avatar = "";
    String phoneNumber = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_link_step_third;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_usually_title.setText("关联亲友2/2");

        // Registers the note receiver; onDestroy depends on this call because it unregisters
        // through broadcastManager, and this is the only place that field is set.
        receiveAdDownload();

        nickname = getIntent().getStringExtra("nickname");
        avatar = getIntent().getStringExtra("avatar");
        phoneNumber = getIntent().getStringExtra("phoneNumber");

        RequestOptions options = new RequestOptions()
                .fallback(R.drawable.icon_resources_default)//url为空的时候,显示的图片
                .error(R.drawable.icon_resources_default);//图片加载失败后，显示的图片
        Glide.with(this).load(avatar).apply(options).into(rv_register_third_head);

        tv_register_third_nick.setText(nickname);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void showErrorMessage(String error) {

    }

    @Override
    public void onSuccess(int id, String data) {
        // 34 is the request id that submitUpload passes to HttpUtil, so only the link request's
        // reply is handled here and any other id is ignored.
        if (id == 34) {
            L.e("????????家人互联结果      " + data);
            LinkStepThirdBean bean = GsonUtil.toObj(data, LinkStepThirdBean.class);
            // Code 200 counts as submitted: show a toast, send a local "familyFinish" broadcast
            // with resource "familyFinish" to whatever receivers listen for that action, then
            // close this screen.
            if (bean.getCode() == 200) {
                T.show(LinkStepThirdActivity.this, "互联申请提交成功，请等待对方审核");
                Intent broadIntent = new Intent("familyFinish");
                broadIntent.putExtra("resource", "familyFinish");
                LocalBroadcastManager.getInstance(LinkStepThirdActivity.this).sendBroadcast(broadIntent);
                finish();
            } else if (bean.getCode() == 1024 || bean.getCode() == 1025 || bean.getCode() == 1013) {
                T.show(LinkStepThirdActivity.this, bean.getMsg());
                Intent intent = new Intent(this, FamilyRecordListActivity.class);
                startActivity(intent);
                Intent broadIntent = new Intent("familyFinish");
                broadIntent.putExtra("resource", "familyFinish");
                LocalBroadcastManager.getInstance(LinkStepThirdActivity.this).sendBroadcast(broadIntent);
                finish();
            } else {
                T.show(LinkStepThirdActivity.this, bean.getMsg());
            }
        }
    }

    @OnClick({R.id.rl_usually_back, R.id.tv_link_step_submit, R.id.li_link_step_write, R.id.tv_link_step_third_remark})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {        //判断是否多次点击
            return;
        }
        switch (view.getId()) {
            case R.id.rl_usually_back: {
                finish();
                break;
            }
            case R.id.tv_link_step_submit: {
                submitUpload();
                break;
            }
            case R.id.li_link_step_write:
            // Both the write row and the remark text open the note editor; the note comes back
            // only through the "writeNote" broadcast, not through an activity result.
            case R.id.tv_link_step_third_remark: {
                Intent intent = new Intent(this, WirteFamilyNoticeActivity.class);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * The body holds the phone number from the Intent and whatever note is shown now, no extra
     * headers are sent, and OkGo reads the cache if the request fails. The reply reaches onSuccess
     * with id 34 because this activity is passed as the callback.
     */
    private void submitUpload() {
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, String> mHeader = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        map.put("note", tv_link_step_third_remark.getText().toString());
        HttpUtil.doPost(this, 34, map, mHeader, CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }

    /**
     * Kept so onDestroy unregisters from the same LocalBroadcastManager instance that registered
     * the receiver.
     */
    LocalBroadcastManager broadcastManager;

    /**
     * 注册备注内容的广播,即动态注册
     */
    private void receiveAdDownload() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("writeNote");     //只有持有相同的action的接受者才能接收此广播
        broadcastManager.registerReceiver(mAdDownLoadReceiver, intentFilter);
    }

    /**
     * 接受广播 备注
     */
    BroadcastReceiver mAdDownLoadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra("resource");
            // The action filter already limits delivery to "writeNote"; this also requires the
            // "resource" extra to equal "writeNote" before the remark is replaced.
            if (data.equals("writeNote")) {
                String noteContent = intent.getStringExtra("content");
                tv_link_step_third_remark.setText(noteContent);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the local manager from holding this receiver, and through it the
        // destroyed activity and its views.
        broadcastManager.unregisterReceiver(mAdDownLoadReceiver);
    }
}
