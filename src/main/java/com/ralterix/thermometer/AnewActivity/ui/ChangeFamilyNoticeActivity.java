/*
 * Edits the note a user keeps for a family entry and saves it to the server. The entry's id and
 * current note arrive as the intent extras "fId" and "fNotice"; initView puts the note in the text
 * box and enables the submit button. On submit, blank input gets a warning popup. Otherwise
 * chengaNotice posts request 38 carrying the id and the note, and onSuccess closes the screen once
 * the server answers with code 200. Unlike the sibling edit screens, this one sends no local
 * broadcast.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralterix.thermometer.AnewActivity.api.HttpCallBack;
import com.ralterix.thermometer.AnewActivity.api.HttpUtil;
import com.ralterix.thermometer.AnewActivity.bean.SendSmsCodeBean;
import com.ralterix.thermometer.AnewActivity.nBase.BaseActivity;
import com.ralterix.thermometer.AnewActivity.popup.OpenBluethXpopup;
import com.ralterix.thermometer.R;
import com.jd.commonlibrary.util.GsonUtil;
import com.jd.commonlibrary.util.L;
import com.jd.commonlibrary.util.T;
import com.jd.commonlibrary.xpopup.XPopup;
import com.lzy.okgo.cache.CacheMode;

import java.util.HashMap;
import java.util.Map;

public class ChangeFamilyNoticeActivity extends BaseActivity implements HttpCallBack{
    @BindView(R.id.tv_usually_title)
    TextView tv_usually_title;
    @BindView(R.id.li_usually_right)
    LinearLayout li_usually_right;
    @BindView(R.id.et_change_nick_name)
    EditText et_change_nick_name;
    @BindView(R.id.tv_change_nick_submit)
    TextView tv_change_nick_submit;
    /**
     * Holds the most recent warning popup; each blank submit replaces it.
     */
    OpenBluethXpopup openBluethXpopup;
    /**
     * Both start as "", but initView overwrites them with the extras, which are null if the caller
     * left them out.
     */
    String fId = "", fNotice = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_family_notice;
    }

    @Override
    protected void initView() {
        super.initView();
        fId = getIntent().getStringExtra("fId");
        fNotice = getIntent().getStringExtra("fNotice");
        tv_usually_title.setText("修改备注信息");
        // INVISIBLE hides the right-hand title button but keeps its space in the layout.
        li_usually_right.setVisibility(View.INVISIBLE);
        et_change_nick_name.setText(fNotice);
        // The button is enabled and styled as active from the start, so the existing note can be
        // resubmitted unchanged.
        tv_change_nick_submit.setEnabled(true);
        tv_change_nick_submit.setBackgroundResource(R.drawable.home_main_download);
    }

    /**
     * 修改备注信息
     */
    private void chengaNotice(){
        Map<String, String> hashMap = new HashMap<>();
        Map<String, String> headMap = new HashMap<>();
        hashMap.put("id", fId);
        // The note is sent exactly as typed, with leading and trailing spaces kept; the space-only
        // check in onClick does not trim it.
        hashMap.put("note", et_change_nick_name.getText().toString());
        // OkGo's REQUEST_FAILED_READ_CACHE reads a cached reply if the network request fails.
        HttpUtil.doPost(this, 38, hashMap, headMap, CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }
    @Override
    public void showErrorMessage(String msg) {

    }

    @Override
    public void showLoadingDialog() {

    }
    @Override
    public void onSuccess(int requestId, String response) {
        switch (requestId){
            case 38:
                L.e("??????修改备注信息         "+response);
                SendSmsCodeBean obj = GsonUtil.toObj(response, SendSmsCodeBean.class);
                // Success shows a toast and closes; any other code keeps the screen open with the
                // server's msg, so the user can try again.
                if (obj.getCode().intValue() == 200) {
                    T.show(this,"修改成功");
                    finish();
                }else {
                    T.show(this, obj.getMsg());
                }
                break;
        }
    }

    @OnClick({R.id.rl_usually_back, R.id.tv_change_nick_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_usually_back:
                finish();
                break;
            case R.id.tv_change_nick_submit:
                if (TextUtils.isEmpty(et_change_nick_name.getText().toString())) {
                    // isDestroyOnDismiss(true) discards the popup after it closes, and its
                    // listener does nothing, so dismissing it only returns to the edit box.
                    openBluethXpopup = (OpenBluethXpopup) new XPopup.Builder(this)
                            .isDestroyOnDismiss(true)
                            .moveUpToKeyboard(false)
                            .asCustom(new OpenBluethXpopup(this, "没有输入备注名，请重新填写", new OpenBluethXpopup.ParkBackListener() {
                                @Override
                                public void onClick() {

                                }
                            }));
                    openBluethXpopup.show();
                }else if (et_change_nick_name.getText().toString().replace(" ", "").equals("")){
                    openBluethXpopup = (OpenBluethXpopup) new XPopup.Builder(this)
                            .isDestroyOnDismiss(true)
                            .moveUpToKeyboard(false)
                            .asCustom(new OpenBluethXpopup(this, "没有输入备注名，请重新填写", new OpenBluethXpopup.ParkBackListener() {
                                @Override
                                public void onClick() {

                                }
                            }));
                    openBluethXpopup.show();
                }else {//修改备注信息
                    chengaNotice();
                }
                break;
        }
    }
}
