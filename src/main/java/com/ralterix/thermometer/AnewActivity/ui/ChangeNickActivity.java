/*
 * Edits the user's nickname. On start it posts user-info request 7 and fills the box with the
 * nickname from the reply. The save button broadcasts the typed name in-process under
 * "changeUserinfo" with resource "changeNickname" and then closes. onSuccess also handles request
 * 16, whose successful reply triggers the same broadcast and close, so both paths send receivers
 * the same extras.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralterix.thermometer.AnewActivity.api.HttpCallBack;
import com.ralterix.thermometer.AnewActivity.api.HttpUtil;
import com.ralterix.thermometer.AnewActivity.bean.ChangeUserinfoBean;
import com.ralterix.thermometer.AnewActivity.bean.UserinfoBean;
import com.ralterix.thermometer.AnewActivity.nBase.BaseActivity;
import com.ralterix.thermometer.R;
import com.jd.commonlibrary.util.GsonUtil;
import com.jd.commonlibrary.util.L;
import com.jd.commonlibrary.util.T;
import com.lzy.okgo.cache.CacheMode;

import java.util.HashMap;
import java.util.Map;

public class ChangeNickActivity extends BaseActivity implements HttpCallBack {
    @BindView(R.id.et_change_nick_name)
    EditText et_change_nick_name;
    @BindView(R.id.tv_usually_title)
    TextView tv_usually_title;
    @BindView(R.id.li_usually_right)
    LinearLayout li_usually_right;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_nick;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_usually_title.setText("昵称");
        li_usually_right.setVisibility(View.VISIBLE);
        // Must follow super.initView, because the reply writes into the bound et_change_nick_name.
        getUserinfoData();//查询用户信息
    }

    @Override
    public void showErrorMessage(String msg) {

    }

    @Override
    public void showLoadingDialog() {

    }
    /**
     * 查询用户信息
     */
    private void getUserinfoData() {
        Map<String, String> hashMap = new HashMap<>();
        // No parameters are sent; OkGo's REQUEST_FAILED_READ_CACHE returns a cached reply when the
        // network fails, so the box may show an older nickname.
        HttpUtil.doPost(this, 7, hashMap, new HashMap<>(), CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }

    @Override
    public void onSuccess(int requestId, String response) {
        switch (requestId){
            case 7://查询用户信息
                L.e("?????????????查询用户信息          "+response);
                UserinfoBean obj = GsonUtil.toObj(response, UserinfoBean.class);
                // Only code 200 fills the box; otherwise the server's msg is shown as a toast and
                // the box keeps what it had.
                if (obj.getCode().intValue() == 200) {
                    et_change_nick_name.setText(obj.getData().getNickname());
                }else {
                    T.show(this, obj.getMsg());
                }
                break;
            case 16://更新用户昵称
                L.e("???????????更新用户昵称     "+response);
                ChangeUserinfoBean obj1 = GsonUtil.toObj(response, ChangeUserinfoBean.class);
                // On success, the box's current text is broadcast as "nickName", not a value taken
                // from the reply.
                if (obj1.getCode().intValue() == 200) {
                    Intent intent = new Intent("changeUserinfo");
                    intent.putExtra("resource", "changeNickname");
                    intent.putExtra("nickName", et_change_nick_name.getText().toString());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    finish();
                }else {
                    T.show(this, obj1.getMsg());
                }
                break;
        }
    }
    @OnClick({R.id.rl_usually_back,R.id.li_usually_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_usually_back:
                finish();
                break;
            case R.id.li_usually_right:
                // Only an exact empty string is refused; spaces pass the check and are broadcast
                // as typed.
                if (et_change_nick_name.getText().toString().equals("")){
                    T.show(this, "请输入昵称");
                }else {
                    // The "resource" extra lets receivers of the shared "changeUserinfo" action
                    // tell a nickname change from the address and height changes sent under the
                    // same action.
                    Intent intent = new Intent("changeUserinfo");
                    intent.putExtra("resource", "changeNickname");
                    intent.putExtra("nickName", et_change_nick_name.getText().toString());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    finish();
                }
                break;
        }
    }
}
