/*
 * Drives login through PhoneNumberAuthHelper and a WeChat broadcast. initView registers the
 * receiver, configures the authorisation page and asks for a token; a token is posted as action 2
 * and a WeChat code as action 19. On a 200 reply, saveLogin stores the user in SP, posts the push
 * id (action 56) and asks for readings (action 23). Every reply arrives in onSuccess, and the
 * action-23 reply feeds mergeHistory, which saves missing records before Home opens.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.jd.commonlibrary.util.GsonUtil;
import com.jd.commonlibrary.util.L;
import com.jd.commonlibrary.util.T;
import com.lzy.okgo.cache.CacheMode;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.ralterix.thermometer.AnewActivity.api.HttpCallBack;
import com.ralterix.thermometer.AnewActivity.api.HttpUtil;
import com.ralterix.thermometer.AnewActivity.bean.BloodRecordListBean;
import com.ralterix.thermometer.AnewActivity.bean.LoginSuccessBean;
import com.ralterix.thermometer.AnewActivity.bean.WechatSuccessBean;
import com.ralterix.thermometer.AnewActivity.nBase.BaseActivity;
import com.ralterix.thermometer.AnewActivity.ui.aliqin.config.FullPortConfig;
import com.ralterix.thermometer.AnewActivity.util.SP;
import com.ralterix.thermometer.AnewActivity.util.SpContent;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.blood.cache.BloodCacheUtils;
import com.ralterix.thermometer.blood.cmd.BloodMeasureResult;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Login entry: one-click login with this phone's number (WeChat login on the authorisation page too). A phone
 * without one-click login goes to the SMS code login. A successful login goes on as the SMS login does: it saves
 * the login, reports the push id, merges the downloaded history into the local records and opens Home.
 */
public class LoginByaliActivity extends BaseActivity implements HttpCallBack {

    /**
     * Created in initView with the token listener; it also shows and closes the authorisation
     * page.
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private LocalBroadcastManager broadcastManager;
    /**
     * Kept from the last WeChat broadcast so that a 1015 reply can forward it to
     * BindPhoneActivity.
     */
    String wechatCode = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_byali;
    }

    @Override
    protected void initView() {
        super.initView();
        broadcastManager = LocalBroadcastManager.getInstance(this);
        // Listens for the local "wxEntryActivity" broadcast; onDestroy unregisters it.
        broadcastManager.registerReceiver(wechatReceiver, new IntentFilter("wxEntryActivity"));
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                HashMap<String, String> params = new HashMap<>();
                // ret is JSON whose "token" field is sent as the token parameter of action 2.
                params.put("token", JSON.parseObject(ret).getString("token"));
                HttpUtil.doPost(LoginByaliActivity.this, 2, params, new HashMap<>(), CacheMode.REQUEST_FAILED_READ_CACHE, true, LoginByaliActivity.this);
            }

            @Override
            public void onTokenFailed(String ret) {
                // On failure the authorisation page closes, the SMS code login opens with an empty
                // "simId" extra, and this screen finishes.
                mPhoneNumberAuthHelper.quitLoginPage();
                // 不是"have"：短信登录页按返回退出应用
                startActivity(new Intent(LoginByaliActivity.this, LoginNewActivity.class).putExtra("simId", ""));
                finish();
            }
        });
        // The page is configured before getLoginToken so that it shows with this setup.
        new FullPortConfig(this, mPhoneNumberAuthHelper).configAuthPage();
        // 5000 is the timeout passed to getLoginToken.
        mPhoneNumberAuthHelper.getLoginToken(this, 5000);
    }

    BroadcastReceiver wechatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            wechatCode = intent.getStringExtra("wechatCode");
            HashMap<String, String> params = new HashMap<>();
            params.put("code", wechatCode);
            // Action 19 exchanges the WeChat code for a login; its reply is handled in onSuccess.
            HttpUtil.doPost(LoginByaliActivity.this, 19, params, new HashMap<>(), CacheMode.REQUEST_FAILED_READ_CACHE, true, LoginByaliActivity.this);
        }
    };

    /**
     * Called after either login path succeeds; it stores the login flag "1", the user id and the
     * phone before sending the two requests.
     */
    private void saveLogin(String userId, String phone) {
        SP.put(this, SpContent.isLogin, "1");
        SP.put(this, SpContent.userId, userId);
        SP.put(this, SpContent.userPhone, phone);
        // The stored push id is used first; when none is stored, JPush is asked for it.
        String registerID = SP.get(this, SpContent.REGISTERID, "") + "";
        if (registerID.equals("")) {
            registerID = JPushInterface.getRegistrationID(getApplicationContext());
        }
        HashMap<String, String> push = new HashMap<>();
        push.put("platForm", "Android");
        push.put("registrationId", registerID);
        // The action-56 reply reaches onSuccess's default branch, which only logs it.
        HttpUtil.doPost(this, 56, push, new HashMap<>(), CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
        HashMap<String, String> page = new HashMap<>();
        page.put("pageNum", "1");
        page.put("pageSize", "60");
        // Downloads page 1 with up to 60 records for this user; its reply (action 23) drives the
        // merge and the move to Home.
        HttpUtil.doPosts(this, 23, page, userId, CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }

    @Override
    public void onSuccess(int action, String result) {
        switch (action) {
            case 2:
                LoginSuccessBean loginSuccessBean = GsonUtil.toObj(result, LoginSuccessBean.class);
                // Only code 200 logs in; any other code shows the server message and stays on the
                // page.
                if (loginSuccessBean.getCode() == 200) {
                    mPhoneNumberAuthHelper.quitLoginPage();
                    saveLogin(loginSuccessBean.getData().getUserId(), loginSuccessBean.getData().getPhonenumber());
                } else {
                    T.show(this, loginSuccessBean.getMsg());
                }
                break;
            case 19:
                WechatSuccessBean wechatSuccessBean = GsonUtil.toObj(result, WechatSuccessBean.class);
                if (wechatSuccessBean.getCode() == 200) {
                    mPhoneNumberAuthHelper.quitLoginPage();
                    saveLogin(wechatSuccessBean.getData().getUserId(), wechatSuccessBean.getData().getPhonenumber());
                } else if (wechatSuccessBean.getCode() == 1015) {
                    mPhoneNumberAuthHelper.quitLoginPage();
                    startActivity(new Intent(this, BindPhoneActivity.class)
                            .putExtra("wechatCode", wechatCode)
                            .putExtra("where", "login"));
                    finish();
                } else {
                    T.show(this, wechatSuccessBean.getMsg());
                }
                break;
            case 23:
                BloodRecordListBean bean = GsonUtil.toObj(result, BloodRecordListBean.class);
                // A failed history download still opens Home, just without merging.
                if (bean.getCode() != 200) {
                    T.show(this, bean.getMsg());
                    startActivity(new Intent(this, MainNewActivity.class));
                    finish();
                    break;
                }
                // Home opens from mergeHistory's callback once the local records are checked, not
                // here.
                mergeHistory(bean.getData());
                break;
            default:
                // Replies to other actions, such as 56, are only logged.
                L.e("????????" + action + "      " + result);
                break;
        }
    }

    /**
     * 与短信登录相同：服务器上44位bpId的记录中，本地没有的按记忆组保存，然后进入首页
     */
    private void mergeHistory(List<BloodRecordListBean.DataDTO> records) {
        // All local results are loaded newest first in one asynchronous query and compared in the
        // callback.
        DataSupport.order("timeStamp desc").findAsync(BloodMeasureResult.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> local) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                for (BloodRecordListBean.DataDTO record : records) {
                    // Records whose bpId is not 44 characters long are skipped: neither compared
                    // nor saved.
                    if (record.getBpId().length() != 44) continue;
                    boolean saved = false;
                    for (T t : local) {
                        BloodMeasureResult l = (BloodMeasureResult) t;
                        // A server record counts as saved when its bpId equals a local record's
                        // deviceId followed by its startData; every local record is checked, with
                        // no early exit.
                        saved |= record.getBpId().equals(l.getDeviceId() + l.getStartData());
                    }
                    if (saved) continue;
                    // Removing deviceId from bpId leaves startData: a bpId made of deviceId
                    // followed by S gives S; replace removes every occurrence of deviceId in bpId.
                    String startData = record.getBpId().replace(record.getDeviceId(), "");
                    // The constructor gets the record type "83" and startData wrapped in a fixed
                    // head and tail.
                    BloodMeasureResult object = new BloodMeasureResult("83", "FAAAAAAF" + startData + "F55F");
                    object.setUserId(SP.get(LoginByaliActivity.this, SpContent.userId, "") + "");
                    object.setDeviceMac(record.getDeviceId());
                    object.setDeviceName(record.getDeviceNo());
                    object.setDeviceId(record.getDeviceId());
                    object.setData(startData);
                    object.setStartData(startData);
                    // The numeric fields arrive as strings; these parses throw on text that is not
                    // a number, and nothing here catches that.
                    object.setFibrillation(Integer.parseInt(record.getIhb()));
                    object.setDiastolicPressure(Double.parseDouble(record.getDiastolic()));
                    object.setHeartRate(Integer.parseInt(record.getHeartRate()));
                    object.setSystolicPressure(Double.parseDouble(record.getSystolic()));
                    // A missing group becomes "1", and a one-character group is left-padded with
                    // 0, so "3" becomes "03" while "12" stays.
                    String group = record.getGroupId() == null ? "1" : record.getGroupId();
                    object.setGroup(group.length() == 1 ? "0" + group : group);
                    try {
                        // The time text must follow yyyy-MM-dd HH:mm in the default locale; any
                        // parse failure, including a null time, stores 0.
                        object.setTimeStamp(format.parse(record.getTime()).getTime());
                    } catch (Exception e) {
                        object.setTimeStamp(0);
                    }
                    object.save();
                }
                // Home opens and this screen closes only after every downloaded record has been
                // checked.
                startActivity(new Intent(LoginByaliActivity.this, MainNewActivity.class));
                finish();
            }
        });
    }

    @Override
    public void showErrorMessage(String res) {
        // Every network failure shows the same fixed message; res is not shown.
        T.show(this, "网络异常，请稍后再试");
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        broadcastManager.unregisterReceiver(wechatReceiver);
        mPhoneNumberAuthHelper.quitLoginPage();
    }
}
