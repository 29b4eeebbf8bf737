/*
 * Drives the account tab: the avatar, name and phone, the chosen memory group, the pressure unit
 * and a notice dot, and the routing of taps on its rows. onResume rebuilds the isLogin string,
 * which onClick later reads. When it is "1", onResume requests the user info and the notice state;
 * otherwise it shows guest text. Requests go out through HttpUtil.doPost with this fragment as the
 * callback, and onSuccess switches on the same flag (4, 7 or 49) that started each call. Logging
 * out clears the stored login values and the local measurement rows, then finishes the collected
 * activities.
 */
package com.ralterix.thermometer.AnewActivity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralterix.thermometer.AnewActivity.api.HttpCallBack;
import com.ralterix.thermometer.AnewActivity.api.HttpUtil;
import com.ralterix.thermometer.AnewActivity.bean.LoginOutBean;
import com.ralterix.thermometer.AnewActivity.bean.NoticeShowBean;
import com.ralterix.thermometer.AnewActivity.bean.UserinfoBean;
import com.ralterix.thermometer.AnewActivity.nBase.BaseFragment;
import com.ralterix.thermometer.AnewActivity.old.BleDevice;
import com.ralterix.thermometer.AnewActivity.popup.BackDialogXpopup;
import com.ralterix.thermometer.AnewActivity.popup.SelectWheelNewXpopup;
import com.ralterix.thermometer.AnewActivity.popup.SelectWheelXpopup;
import com.ralterix.thermometer.AnewActivity.ui.AboutUsActivity;
import com.ralterix.thermometer.AnewActivity.ui.AccountSecurityActivity;
import com.ralterix.thermometer.AnewActivity.ui.BindDeviceActivity;
import com.ralterix.thermometer.AnewActivity.ui.FamilyListMainActivity;
import com.ralterix.thermometer.AnewActivity.ui.LoginByaliActivity;
import com.ralterix.thermometer.AnewActivity.ui.MainNewActivity;
import com.ralterix.thermometer.AnewActivity.ui.OperartGuideActivity;
import com.ralterix.thermometer.AnewActivity.ui.PersonalInfoActivity;
import com.ralterix.thermometer.AnewActivity.util.ProgressDialog;
import com.ralterix.thermometer.AnewActivity.util.SP;
import com.ralterix.thermometer.AnewActivity.util.SpContent;
import com.ralterix.thermometer.GlobalVariable;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.base.activity.ActivityCollector;
import com.ralterix.thermometer.blood.cache.BloodCacheUtils;
import com.ralterix.thermometer.blood.cmd.BloodMeasureResult;
import com.ralterix.thermometer.blood.service.BloodBleMessageService;
import com.ralterix.thermometer.cache.CacheUtils;
import com.jd.commonlibrary.util.GsonUtil;
import com.jd.commonlibrary.util.L;
import com.jd.commonlibrary.util.T;
import com.jd.commonlibrary.util.TimeCompare;
import com.jd.commonlibrary.util.click.AntiShake;
import com.jd.commonlibrary.xpopup.XPopup;
import com.jd.commonlibrary.xpopup.enums.PopupPosition;
import com.lzy.okgo.cache.CacheMode;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MineMainFragment extends BaseFragment implements HttpCallBack {

    private MainNewActivity mainNewActivity;

    @BindView(R.id.rv_user_mine_head)
    RoundedImageView rv_user_mine_head;
    @BindView(R.id.tv_user_mine_name)
    TextView tv_user_mine_name;
    @BindView(R.id.tv_user_mine_phone)
    TextView tv_user_mine_phone;
    @BindView(R.id.tv_mine_main_memory)
    TextView tv_mine_main_memory;
    @BindView(R.id.tv_mine_main_unit)
    TextView tv_mine_main_unit;
    @BindView(R.id.view_mine_main_notice)
    View view_mine_main_notice;
    SelectWheelXpopup selectWheelXpopup;
    SelectWheelNewXpopup selectGroupXpopup;
    ProgressDialog progressDialog;

    /**
     * Set only in onResume and compared with "1" in onClick. Until the first onResume, the initial
     * "" makes every row open LoginByaliActivity.
     */
    String isLogin="";

    int applyCount=0;

    /**
     * Keeps the host activity and also passes it to setActivity.
     */
    public void setBloodMainActivity(MainNewActivity mainNewActivity) {
        this.mainNewActivity = mainNewActivity;
        setActivity(mainNewActivity);
    }
    @Override
    public void onResume() {
        super.onResume();
        // The result of SP.get is concatenated with "" so that any stored type becomes a String
        // before the comparison. The default "0" makes a missing entry count as logged out.
        isLogin= ""+ SP.get(getLifecycleActivity(), SpContent.isLogin,"0");
        if (isLogin.equals("1")){
            getUserinfoData();
            getNoticeData();
            // With no bound device the memory label is blanked. Otherwise getNowGroupNum is parsed
            // as decimal, so a stored "02" shows as 记忆组2.
            if (BloodCacheUtils.getLastBloodDevice()==null){
                tv_mine_main_memory.setText("");
            }else {
                tv_mine_main_memory.setText("记忆组" + Integer.parseInt(BloodCacheUtils.getNowGroupNum()));
            }
        }else {
            // Guest state puts back the default avatar and texts, so a profile loaded earlier does
            // not stay visible.
            rv_user_mine_head.setImageResource(R.drawable.icon_resources_default);
            tv_user_mine_name.setText("点击登录账号");
            tv_user_mine_phone.setText("登录后可体验更多功能");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Unlike onResume, this reads the login value inline and never updates the isLogin field,
        // so onClick keeps the value from the last onResume. The memory label is refreshed here
        // even for guests.
        if (!hidden) {
            if ((""+ SP.get(getLifecycleActivity(), SpContent.isLogin,"0")).equals("1")) {
                getNoticeData();
                getUserinfoData();
            }
            // Same device check and decimal parse as in onResume, so both paths show the same
            // label for the same stored group.
            if (BloodCacheUtils.getLastBloodDevice()==null){
                tv_mine_main_memory.setText("");
            }else {
                tv_mine_main_memory.setText("记忆组" + Integer.parseInt(BloodCacheUtils.getNowGroupNum()));
            }
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    protected int getLayoutResource(){
        return R.layout.fragment_mine_main;
    }

    @Override
    protected void initView() {
        progressDialog = new ProgressDialog(getLifecycleActivity());
    }

    @Override
    protected void doFitsrData() {
        // Any stored unit other than exactly "kPa", including the "mmHg" default, shows mmHg.
        String lastType = "" + SP.get(getLifecycleActivity(), SpContent.LastType, "mmHg");
        if (lastType.equals("kPa")) {
            tv_mine_main_unit.setText("kPa");
        } else {
            tv_mine_main_unit.setText("mmHg");
        }
    }

    /**
     * ButterKnife sends taps on these nine row ids to this method. A new row must be listed here
     * to reach the switch.
     */
    @OnClick({R.id.li_mine_main_personal,R.id.li_mine_main_memory,R.id.li_mine_main_bind,R.id.li_mine_main_family,R.id.li_mine_main_guide,R.id.li_mine_main_unit,R.id.li_mine_main_account,R.id.li_mine_main_about,R.id.li_mine_main_out})
    public void onClick(View view) {
        // A click is dropped before any routing when AntiShake.check returns true for this view
        // id.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // Every row follows the same rule: with isLogin "1" it opens its own screen, otherwise
            // it opens LoginByaliActivity.
            case R.id.li_mine_main_personal:
                if (isLogin.equals("1")){
                    startActivity(new Intent(getLifecycleActivity(), PersonalInfoActivity.class));
                }else {
                    startActivity(new Intent(getLifecycleActivity(), LoginByaliActivity.class));
                }
                break;
            case R.id.li_mine_main_bind:
                if (isLogin.equals("1")){
                    startActivity(new Intent(getLifecycleActivity(), BindDeviceActivity.class));
                }else {
                    startActivity(new Intent(getLifecycleActivity(), LoginByaliActivity.class));
                }
                break;
            case R.id.li_mine_main_family:
                if (isLogin.equals("1")){
                    startActivity(new Intent(getLifecycleActivity(), FamilyListMainActivity.class));
                }else {
                    startActivity(new Intent(getLifecycleActivity(), LoginByaliActivity.class));
                }
                break;
            case R.id.li_mine_main_guide:
                if (isLogin.equals("1")){
                    startActivity(new Intent(getLifecycleActivity(), OperartGuideActivity.class));
                }else {
                    startActivity(new Intent(getLifecycleActivity(), LoginByaliActivity.class));
                }
                break;
            case R.id.li_mine_main_memory:
                if (isLogin.equals("1")){
                    BleDevice bleDevice = BloodCacheUtils.getLastBloodDevice();
                    // With no bound device the picker is not opened at all.
                    if (bleDevice==null){
                        T.show(getLifecycleActivity(),"尚未绑定设备");
                    }else {
                        // device group count is stored as hex
                        int sizeInt=Integer.parseInt(bleDevice.getDeviceGroup(),16);
                        // A group value of "0A" gives sizeInt 10, so the wheel lists 记忆组1 through
                        // 记忆组10. A value that is not hex makes Integer.parseInt throw
                        // NumberFormatException.
                        List<String> itemsTime = new ArrayList<>();
                        for (int i = 0; i < sizeInt; i++) {
                            itemsTime.add("记忆组" + (1 + i));
                        }
                        // The popup is kept in selectGroupXpopup so the selection callback can
                        // dismiss it.
                        selectGroupXpopup = (SelectWheelNewXpopup) new XPopup.Builder(getLifecycleActivity())
                                .atView(view)
                                .popupPosition(PopupPosition.Bottom)
                                .asCustom(new SelectWheelNewXpopup(getLifecycleActivity(),"选择记忆组", itemsTime,new SelectWheelNewXpopup.SelectTimeListener() {
                                    @Override
                                    public void onClick(String msg, int number) {
                                        // number is the zero-based wheel index and is stored with
                                        // a leading "0": index 1 stores "02" and index 9 stores
                                        // "010". onResume and onHiddenChanged parse these back to
                                        // 2 and 10.
                                        BloodCacheUtils.setNowGroupNum("0" + (number + 1));
                                        tv_mine_main_memory.setText(msg);
                                        selectGroupXpopup.dismiss();
                                    }
                                })).show();
                    }
                }else {
                    startActivity(new Intent(getLifecycleActivity(), LoginByaliActivity.class));
                }
                break;
            case R.id.li_mine_main_unit:
                if (isLogin.equals("1")){
                    // The unit wheel always offers exactly two entries, mmHg then kPa, and the
                    // callback receives the chosen label.
                    List<String> itemsTime = new ArrayList<>();
                    itemsTime.add("mmHg");
                    itemsTime.add("kPa");
                    selectWheelXpopup = (SelectWheelXpopup) new XPopup.Builder(getLifecycleActivity())
                            .atView(view)
                            .popupPosition(PopupPosition.Bottom)
                            .asCustom(new SelectWheelXpopup(getLifecycleActivity(),"选择单位", itemsTime,new SelectWheelXpopup.SelectTimeListener() {
                                @Override
                                public void onClick(String msg) {
                                    // While NOW_MEASURE_STATE is 1, the service unit, the stored
                                    // LastType and the label all stay unchanged. The popup still
                                    // closes below.
                                    if (BloodBleMessageService.NOW_MEASURE_STATE == 1) {
                                        T.show(getLifecycleActivity(), "测量中，请稍后再试...");
                                    } else {
                                        if (msg.equals("mmHg")) {
                                            // The service unit code is 2 for mmHg and 1 for kPa.
                                            // The label is also stored under LastType, which
                                            // doFitsrData reads to pick the unit text.
                                            BloodBleMessageService.NOW_UNIT = 2;
                                            SP.put(getLifecycleActivity(), SpContent.LastType, "mmHg");
                                        } else {
                                            BloodBleMessageService.NOW_UNIT = 1;
                                            SP.put(getLifecycleActivity(), SpContent.LastType, "kPa");
                                        }
                                        tv_mine_main_unit.setText(msg);
                                    }
                                    // Dismissal runs on both branches, so a refused change still
                                    // closes the wheel.
                                    selectWheelXpopup.dismiss();
                                }
                            })).show();
                }else {
                    startActivity(new Intent(getLifecycleActivity(), LoginByaliActivity.class));
                }
                break;
            case R.id.li_mine_main_account:
                if (isLogin.equals("1")){
                    startActivity(new Intent(getLifecycleActivity(), AccountSecurityActivity.class));
                }else {
                    startActivity(new Intent(getLifecycleActivity(), LoginByaliActivity.class));
                }
                break;
            case R.id.li_mine_main_about:
                if (isLogin.equals("1")){
                    startActivity(new Intent(getLifecycleActivity(), AboutUsActivity.class));
                }else {
                    startActivity(new Intent(getLifecycleActivity(), LoginByaliActivity.class));
                }
                break;
            case R.id.li_mine_main_out:
                if (isLogin.equals("1")){
                    // isDestroyOnDismiss(true) throws away the confirmation popup once it closes.
                    // Only a tap on tv_park_delete_submit starts the logout request.
                    new XPopup.Builder(getLifecycleActivity())
                            .isDestroyOnDismiss(true)
                            .moveUpToKeyboard(false)
                            .asCustom(new BackDialogXpopup(getLifecycleActivity(), "退出账号", "确定退出登录？", new BackDialogXpopup.ParkBackListener() {
                                @Override
                                public void onClick(View view) {
                                    if (view.getId() == R.id.tv_park_delete_submit) {
                                        loginOut();
                                    }
                                }
                            })).show();
                }else {
                    startActivity(new Intent(getLifecycleActivity(), LoginByaliActivity.class));
                }
                break;
        }
    }
    private void loginOut(){
        HashMap params = new HashMap<>();
        HashMap<String, String> headParams = new HashMap<>();
        // The three request helpers send empty body and header maps and differ only in their flag.
        // REQUEST_FAILED_READ_CACHE makes OkGo fall back to its cache when the network request
        // fails.
        HttpUtil.doPost(getLifecycleActivity(), 4, params, headParams, CacheMode.REQUEST_FAILED_READ_CACHE, true,this);
    }
    private void getUserinfoData() {
        HashMap params = new HashMap<>();
        HashMap<String, String> headParams = new HashMap<>();
        HttpUtil.doPost(getLifecycleActivity(), 7, params, headParams, CacheMode.REQUEST_FAILED_READ_CACHE, true,this);
    }
    private void getNoticeData() {
        HashMap params = new HashMap<>();
        HashMap<String, String> headParams = new HashMap<>();
        HttpUtil.doPost(getLifecycleActivity(), 49, params, headParams, CacheMode.REQUEST_FAILED_READ_CACHE, true,this);
    }

    @Override
    public void onSuccess(int flag, String szJson) {
        // Only flags 4, 7 and 49 are handled. Any other flag passes through the switch without
        // effect.
        switch (flag) {
            case 4:
                L.e("????????退出登录       " + szJson);
                LoginOutBean loginOutBean = GsonUtil.toObj(szJson, LoginOutBean.class);
                // The server code only chooses between two identical branches, so a logout
                // response with any code still ends the session locally.
                if (loginOutBean.getCode()==200) {
                    // Stored login values are cleared first, then the login screen is started.
                    // Next, LitePal deletes the BloodMeasureResult rows whose userid equals
                    // GlobalVariable.ACCOUNT_PID. Finally every collected activity and the host
                    // activity are finished.
                    SP.put(getLifecycleActivity(), SpContent.isLogin, "0");
                    SP.put(getLifecycleActivity(), SpContent.userId, "");
                    SP.put(getLifecycleActivity(), SpContent.userToken, "");
                    startActivity(new Intent(getLifecycleActivity(), LoginByaliActivity.class));
                    DataSupport.deleteAll(BloodMeasureResult.class, "userid=" + GlobalVariable.ACCOUNT_PID);
                    CacheUtils.setLogin(false);
                    ActivityCollector.finishAll();
                    getLifecycleActivity().finish();
                }else {
                    // log out locally even when the server call fails
                    SP.put(getLifecycleActivity(), SpContent.isLogin, "0");
                    SP.put(getLifecycleActivity(), SpContent.userId, "");
                    SP.put(getLifecycleActivity(), SpContent.userToken, "");
                    startActivity(new Intent(getLifecycleActivity(), LoginByaliActivity.class));
                    DataSupport.deleteAll(BloodMeasureResult.class, "userid=" + GlobalVariable.ACCOUNT_PID);
                    CacheUtils.setLogin(false);
                    ActivityCollector.finishAll();
                    getLifecycleActivity().finish();
                }
                break;
            case 7:
                L.e("?????????????查询用户信息          " + szJson);
                UserinfoBean userinfoBean = GsonUtil.toObj(szJson, UserinfoBean.class);
                if (userinfoBean.getCode()==200) {
                    // Placeholder, fallback and error all use the default icon, so a pending load,
                    // a null avatar URL (fallback) and a failed load all show it.
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.icon_resources_default)
                            .fallback(R.drawable.icon_resources_default)
                            .error(R.drawable.icon_resources_default);
                    Glide.with(getLifecycleActivity())
                            .load(userinfoBean.getData().getAvatar())
                            .apply(options)
                            .into(rv_user_mine_head);
                    // A null or empty nickname is shown as 暂无昵称.
                    tv_user_mine_name.setText(userinfoBean.getData().getNickname()==null||userinfoBean.getData().getNickname().equals("")?"暂无昵称":userinfoBean.getData().getNickname());
                    // The displayed number goes through TimeCompare.changPhoneNumber, while the
                    // raw number from the response is what is stored under userPhone.
                    tv_user_mine_phone.setText(TimeCompare.changPhoneNumber(userinfoBean.getData().getPhoneNumber()));
                    SP.put(getLifecycleActivity(), SpContent.userPhone, userinfoBean.getData().getPhoneNumber());
                }else {
                    // On a non-200 code the profile views keep whatever they last showed.
                    T.show(getLifecycleActivity(), userinfoBean.getMsg());
                }
                break;
            case 49:
                L.e("??????????获取红点标记         " + szJson);
                NoticeShowBean noticeShowBean = GsonUtil.toObj(szJson, NoticeShowBean.class);
                if (noticeShowBean.getCode()==200) {
                    applyCount = noticeShowBean.getData().getApplyCount();
                    // The dot shows when applyCount plus bpCount is nonzero; for example, 0 and 2
                    // sum to 2 and show it. INVISIBLE rather than GONE keeps the dot's space in
                    // the layout.
                    if (noticeShowBean.getData().getApplyCount()+noticeShowBean.getData().getBpCount()==0){
                        view_mine_main_notice.setVisibility(View.INVISIBLE);
                    }else {
                        view_mine_main_notice.setVisibility(View.VISIBLE);
                    }
                }else {
                    // A non-200 code leaves the dot as it was and shows the server's msg.
                    T.show(getLifecycleActivity(), noticeShowBean.getMsg());
                }
                break;

        }
    }
}
