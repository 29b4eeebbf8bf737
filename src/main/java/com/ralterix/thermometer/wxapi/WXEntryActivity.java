/*
 * Receives the WeChat OpenSDK login callback and forwards the returned auth code to other screens
 * by local broadcast. The static helpers run first: initWeiXin creates and registers the API
 * object, and loginWeixin stores the flow type in the static operateType before sending an
 * authorization request. When WeChat returns, onCreate or onNewIntent passes the intent to
 * handleIntent, which calls onResp. onResp picks a broadcast action from operateType, sends the
 * code and finishes.
 */
package com.ralterix.thermometer.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralterix.thermometer.AnewActivity.bean.BloodRecordListBean;
import com.ralterix.thermometer.AnewActivity.util.chat.WxLoginEvent;
import com.ralterix.thermometer.R;
import com.jd.commonlibrary.util.L;
import com.jd.commonlibrary.util.T;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {


    private IWXAPI wxApi;

    private static final String TAG = "WXEntryActivity";
    List<BloodRecordListBean.DataDTO> bloodRecordList = new ArrayList<>();
    String wechatCode = "";
    /**
     * It is static so the value set by loginWeixin from another screen is still there when WeChat
     * starts this activity.
     */
    static String operateType = "";


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.wx_result );
        wxApi = WXAPIFactory.createWXAPI ( this , "YOUR_WECHAT_APP_ID" );

        // handleIntent reads the SDK's extras from the intent and dispatches to onReq or onResp on
        // this object.
        wxApi.handleIntent ( getIntent () , this);

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent ( intent );
        // setIntent keeps getIntent() in step with the callback that just arrived instead of the
        // one that first launched the activity.
        setIntent ( intent );
        // !!!注意。
        wxApi.handleIntent ( intent, this);//必须调用此句话
    }

    public static IWXAPI initWeiXin(Context context,String channelAppWechatId){
        TextUtils.isEmpty(channelAppWechatId);

        //注册微信的时候需要先创建
        IWXAPI api = WXAPIFactory.createWXAPI( context, channelAppWechatId, true);

        // The app is registered with WeChat under this id so that later sendReq calls through this
        // api are accepted.
        api.registerApp(channelAppWechatId);
        return api;

    }

    public static void loginWeixin(Context context, IWXAPI api,String type) {
        // Without WeChat installed it shows a toast and returns, leaving operateType unchanged.
        if (!api.isWXAppInstalled()) {
            T.show(context.getApplicationContext(),"您还未安装微信客户端!");
            return;
        }
        // This is set before sendReq so it is already in place when onResp runs.
        WXEntryActivity.operateType =type;
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "app_wechat";
        api.sendReq(req);
    }


    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only type 1 responses are handled, and the cast to SendAuth.Resp below depends on this
        // check. Any other type is ignored and the activity stays open.
        if (resp.getType() == 1) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    L.e("?????????进入多次");
                    String code = ((SendAuth.Resp) resp).code;
                    // The values login_1, login_2 and bind map to the actions wxEntryActivity,
                    // bindWechatActivity2 and bindWechatActivity; each broadcast carries resource
                    // equal to the action, plus the code. If operateType matches none of them, for
                    // example while it is still empty, nothing is sent and finish is not called.
                    if (operateType.equals("login_1")) { //登录绑定步骤1
                        wechatCode=code;
                        Intent intent = new Intent("wxEntryActivity");
                        intent.putExtra("resource", "wxEntryActivity");
                        intent.putExtra("wechatCode", wechatCode);
                        // A local broadcast reaches only receivers registered in this process for
                        // this action, so the waiting screen must be registered when the callback
                        // arrives.
                        LocalBroadcastManager.getInstance(WXEntryActivity.this).sendBroadcast(intent);

                        finish();
                    }else if (operateType.equals("login_2")) { //登录绑定步骤 2
                        wechatCode=code;
                        Intent intent = new Intent("bindWechatActivity2");
                        intent.putExtra("resource", "bindWechatActivity2");
                        intent.putExtra("wechatCode", wechatCode);
                        LocalBroadcastManager.getInstance(WXEntryActivity.this).sendBroadcast(intent);

                        finish();
                    }
                    if (operateType.equals("bind")) {  //仅仅绑定
                        wechatCode = code;
                        Intent intent = new Intent("bindWechatActivity");
                        intent.putExtra("resource", "bindWechatActivity");
                        intent.putExtra("wechatCode", wechatCode);
                        LocalBroadcastManager.getInstance(WXEntryActivity.this).sendBroadcast(intent);
                        finish();
                    }
                    break;
                // Cancel, denial and other errors show a toast and finish without any broadcast,
                // so the waiting screen never receives a code.
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    T.show(WXEntryActivity.this, "用户取消登录");
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    T.show(WXEntryActivity.this, "用户拒绝授权");
                    finish();
                    break;
                default:
                    T.show(WXEntryActivity.this, "登录失败");
                    finish();
                    break;
            }
        }

    }


    @Subscribe
    public void onEventMainThread(WxLoginEvent event) {
    }

}
