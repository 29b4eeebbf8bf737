/*
 * Lets the user edit an address and hand it back to the rest of the app. On start the screen sends
 * user-info request 7 through HttpUtil with this activity as the callback, and onSuccess fills the
 * text box with the address from the parsed UserinfoBean. The save button does not call the
 * server. It broadcasts the edited text in-process under the action "changeUserinfo", tagged with
 * resource "changeAddress", and then closes, so a receiver registered for that action must act on
 * it. The back button only closes the screen.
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
import com.ralterix.thermometer.AnewActivity.bean.UserinfoBean;
import com.ralterix.thermometer.AnewActivity.nBase.BaseActivity;
import com.ralterix.thermometer.R;
import com.jd.commonlibrary.util.GsonUtil;
import com.jd.commonlibrary.util.L;
import com.jd.commonlibrary.util.T;
import com.lzy.okgo.cache.CacheMode;

import java.util.HashMap;
import java.util.Map;

public class ChangeAddressActivity extends BaseActivity implements HttpCallBack {
    @BindView(R.id.et_change_address_name)
    EditText et_change_address_name;
    @BindView(R.id.tv_usually_title)
    TextView tv_usually_title;
    @BindView(R.id.li_usually_right)
    LinearLayout li_usually_right;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_address;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_usually_title.setText("地址");
        li_usually_right.setVisibility(View.VISIBLE);
        // Runs after super.initView, because the reply handler writes into the bound
        // et_change_address_name.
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
        // The request sends no body fields or headers; with CacheMode.REQUEST_FAILED_READ_CACHE,
        // OkGo falls back to a cached reply when the network call fails.
        Map<String, String> hashMap = new HashMap<>();
        HttpUtil.doPost(this, 7, hashMap, new HashMap<>(), CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }
    @Override
    public void onSuccess(int requestId, String response) {
        switch (requestId){
            case 7://查询用户信息
                L.e("?????????????查询用户信息          "+response);
                UserinfoBean obj = GsonUtil.toObj(response, UserinfoBean.class);
                // A code of 200 means success; any other code shows the server's msg as a toast
                // and leaves the box as it was.
                if (obj.getCode().intValue() == 200) {
                    et_change_address_name.setText(obj.getData().getAddress());
                }else {
                    T.show(this, obj.getMsg());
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
                // Only an exact empty string is refused; text made of spaces passes and is
                // broadcast as typed.
                if (et_change_address_name.getText().toString().equals("")){
                    T.show(this, "请输入地址");
                }else {
                    // The "resource" extra tells receivers of the shared "changeUserinfo" action
                    // which field changed, and "address" carries the raw text.
                    Intent intent = new Intent("changeUserinfo");
                    intent.putExtra("resource", "changeAddress");
                    intent.putExtra("address", et_change_address_name.getText().toString());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    finish();
                }
                break;
        }
    }
}
