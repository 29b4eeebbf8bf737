/*
 * Main family-linking screen: it lists linked members, shows a badge with the pending application
 * count, and lets the user add, edit, remind, view and unlink members. Each private request method
 * hands HttpUtil a number and a body, with this activity as callback, and onSuccess switches on a
 * number to parse the JSON and update views. initView sends the read marker, while onResume
 * reloads the list and the badge each time the screen resumes, so changes made in child screens
 * appear. Row actions either open other screens or send follow-up requests, and some success
 * handlers reload the list.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralterix.thermometer.AnewActivity.adapter.FamilyListAdapter;
import com.ralterix.thermometer.AnewActivity.api.HttpCallBack;
import com.ralterix.thermometer.AnewActivity.api.HttpUtil;
import com.ralterix.thermometer.AnewActivity.bean.FamilyListBean;
import com.ralterix.thermometer.AnewActivity.bean.NoticeShowBean;
import com.ralterix.thermometer.AnewActivity.bean.SendSmsCodeBean;
import com.ralterix.thermometer.AnewActivity.nBase.BaseActivity;
import com.ralterix.thermometer.AnewActivity.popup.BackDialogXpopup;
import com.ralterix.thermometer.AnewActivity.popup.MoreOperateXpopup;
import com.ralterix.thermometer.AnewActivity.util.SP;
import com.ralterix.thermometer.AnewActivity.util.SpContent;
import com.ralterix.thermometer.R;
import com.jd.commonlibrary.util.GsonUtil;
import com.jd.commonlibrary.util.L;
import com.jd.commonlibrary.util.T;
import com.jd.commonlibrary.xpopup.XPopup;
import com.lzy.okgo.cache.CacheMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FamilyListMainActivity extends BaseActivity implements HttpCallBack {
    @BindView(R.id.li_data_null)
    LinearLayout li_data_null;
    @BindView(R.id.tv_usually_allpy_count)
    TextView tv_usually_allpy_count;
    @BindView(R.id.tv_family_list_add)
    TextView tv_family_list_add;
    @BindView(R.id.rv_family_list_data)
    RecyclerView rv_family_list_data;

    /**
     * Replaced by the data of each non-empty list response and handed to a freshly built adapter.
     */
    List<FamilyListBean.DataDTO> familyList = new ArrayList<>();
    FamilyListAdapter familyListAdapter;

    /**
     * Runs on first show and after each return from a child screen, reloading both the list and
     * the badge.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getFamilyList();
        getNoticeData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_list_main;
    }

    @Override
    protected void initView() {
        super.initView();
        readFamilyData();
    }

    // --------------------------------------------------以下为接口请求----------------------------------------

    /**
     * 进入页面，记录已读
     */
    private void readFamilyData() {
        // Sends empty query and body maps; the matching case in onSuccess only logs the response.
        HttpUtil.doPost(this, 51, new HashMap<>(), new HashMap<>(), CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }

    /**
     * 获取家人互联列表
     *
     */
    private void getFamilyList() {
        // Prefixing an empty string turns whatever SP.get returns into a String; when no id is
        // stored, the supplied default is used.
        String s = "" + SP.get(this, SpContent.userId, "");
        // doPosts receives the request body as a plain string, here only the user id.
        HttpUtil.doPosts(this, 32, new HashMap<>(), s, CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }

    /**
     * 同意
     *
     */

    private void uploadSubmit(String object) {
        HttpUtil.doPosts(this, 36, new HashMap<>(), object, CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }

    /**
     * 拒绝
     *
     */
    private void refuseLinkData(String object) {
        HttpUtil.doPosts(this, 37, new HashMap<>(), object, CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }

    /**
     * 提醒家人上传数据
     *
     */
    private void noticeUpload(String object) {
        // The body is the member id as a string; success shows a toast but does not reload the
        // list.
        HttpUtil.doPosts(this, 39, new HashMap<>(), object, CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }

    /**
     * 删除家人
     *
     */
    private void deleteLink(String object) {
        // The body is the member id; on success onSuccess shows a toast and then reloads the list.
        HttpUtil.doPosts(this, 48, new HashMap<>(), object, CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }


    /**
     * 获取家人互联的通知提示
     */
    private void getNoticeData() {
        // The response feeds the count badge next to the applications entry.
        HttpUtil.doPost(this, 49, new HashMap<>(), new HashMap<>(), CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }


    /**
     * Back finishes; the other three open the application record list, the add-member screen and
     * the info screen.
     */
    @OnClick({R.id.rl_usually_back, R.id.tv_usually_allpy, R.id.tv_family_list_add, R.id.li_family_list_know})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_usually_back:
                finish();
                break;
            case R.id.tv_usually_allpy:
                startActivity(new Intent(this, FamilyRecordListActivity.class));
                break;
            case R.id.tv_family_list_add:
                startActivity(new Intent(this, FamilyInterconnectionActivity.class));
                break;
            case R.id.li_family_list_know:
                startActivity(new Intent(this, FamilyKnowDetailActivity.class));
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

    /**
     * Each case label is one of the numbers the request methods above pass to HttpUtil. The case
     * parses result with GsonUtil into its bean and treats code 200 as success; any other code
     * shows the server's msg as a toast.
     */
    @Override
    public void onSuccess(int mark, String result) {
        switch (mark) {
            case 32:
                L.e("????????获取家人互联列表        " + result);
                FamilyListBean familyListBean = GsonUtil.toObj(result, FamilyListBean.class);
                if (familyListBean.getCode() == 200) {
                    // A null or empty list shows the placeholder, hides the RecyclerView and uses
                    // the first add-button label; otherwise the list is shown and the label
                    // changes to the continue variant.
                    if (familyListBean.getData() == null || familyListBean.getData().size() == 0) {
                        li_data_null.setVisibility(View.VISIBLE);
                        rv_family_list_data.setVisibility(View.GONE);
                        tv_family_list_add.setText("关联家人");
                    } else {
                        li_data_null.setVisibility(View.GONE);
                        rv_family_list_data.setVisibility(View.VISIBLE);
                        tv_family_list_add.setText("继续关联家人");
                        // Each non-empty response builds a new adapter and layout manager rather
                        // than updating the old ones, so the child click listener below is bound
                        // again each time.
                        familyList = familyListBean.getData();
                        familyListAdapter = new FamilyListAdapter(this, R.layout.item_family_list_status, familyList);
                        rv_family_list_data.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                        rv_family_list_data.setAdapter(familyListAdapter);
                        rv_family_list_data.setNestedScrollingEnabled(false);


                        // The listener indexes familyListBean captured from this very response, so
                        // position refers to the same list the adapter was built from. Example:
                        // tapping the more icon on the third row gives position 2, and edit or
                        // delete then act on getData().get(2).
                        familyListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    // Rows with status 3 and 4 share one handler and pass the id,
                                    // status and note as extras.
                                    case R.id.li_family_status_3:
                                    case R.id.li_family_status_4:
                                        // 查看家人检测数据
                                        startActivity(new Intent(FamilyListMainActivity.this, FamilyBloodListActivity.class)
                                                .putExtra("fId", "" + familyListBean.getData().get(position).getId())
                                                .putExtra("fStatus", familyListBean.getData().get(position).getStatus())
                                                .putExtra("fNotice", familyListBean.getData().get(position).getNote())
                                        );
                                        break;
                                    case R.id.li_family_status_notice:
                                        // 提醒家人上传数据
                                        noticeUpload("" + familyListBean.getData().get(position).getId());
                                        break;
                                    case R.id.iv_family_status_edit_3:
                                    case R.id.iv_family_status_edit_4:
                                        startActivity(new Intent(FamilyListMainActivity.this, ChangeFamilyNoticeActivity.class)
                                                .putExtra("fId", "" + familyListBean.getData().get(position).getId())
                                                .putExtra("fNotice", familyListBean.getData().get(position).getNote())
                                        );
                                        break;
                                    case R.id.iv_family_status_more_3:
                                    case R.id.iv_family_status_more_4:
                                        // The popup is anchored to the tapped icon and destroyed
                                        // on dismiss, so each tap builds a fresh one.
                                        new XPopup.Builder(FamilyListMainActivity.this)
                                                .isDestroyOnDismiss(true)
                                                .atView(view)
                                                .moveUpToKeyboard(false)
                                                .hasShadowBg(false)
                                                .asCustom(new MoreOperateXpopup(FamilyListMainActivity.this, new MoreOperateXpopup.SearchListener() {
                                                    @Override
                                                    public void onClick(String content) {
                                                        // The popup reports the choice as a string. Only
                                                        // "edit" and "delete" are acted on, and "edit" opens
                                                        // the same screen with the same extras as the edit
                                                        // icons.
                                                        switch (content) {
                                                            case "edit":
                                                                startActivity(new Intent(FamilyListMainActivity.this, ChangeFamilyNoticeActivity.class)
                                                                        .putExtra("fId", "" + familyListBean.getData().get(position).getId())
                                                                        .putExtra("fNotice", familyListBean.getData().get(position).getNote()));
                                                                break;
                                                            case "delete":
                                                                // Unlinking needs a second confirmation in a dialog
                                                                // before any request is sent.
                                                                new XPopup.Builder(FamilyListMainActivity.this)
                                                                        .isDestroyOnDismiss(true)
                                                                        .moveUpToKeyboard(false)
                                                                        .asCustom(new BackDialogXpopup(FamilyListMainActivity.this, "解除关联", "您确定要和该成员解除关联吗？", new BackDialogXpopup.ParkBackListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                switch (v.getId()) {
                                                                                    // Only the confirm button id unlinks; any other
                                                                                    // button in the dialog does nothing here.
                                                                                    case R.id.tv_park_delete_submit:
                                                                                        deleteLink("" + familyListBean.getData().get(position).getId());
                                                                                        break;
                                                                                }
                                                                            }
                                                                        }))
                                                                        .show();

                                                                break;
                                                        }
                                                    }
                                                })).show();

                                        break;
                                }
                            }
                        });
                    }


                } else {
                    T.show(this, familyListBean.getMsg());
                }

                break;
            // Success reloads the list so the row's new status is drawn.
            case 36:
                L.e("??????????同意家人互联      " + result);
                SendSmsCodeBean bean7 = GsonUtil.toObj(result, SendSmsCodeBean.class);
                if (bean7.getCode() == 200) {
                    getFamilyList();
                } else {
                    T.show(this, bean7.getMsg());
                }
                break;
            case 37:
                L.e("??????????拒绝家人互联      " + result);
                SendSmsCodeBean bean6 = GsonUtil.toObj(result, SendSmsCodeBean.class);
                if (bean6.getCode() == 200) {
                    getFamilyList();
                } else {
                    T.show(this, bean6.getMsg());
                }
                break;
            // A successful reminder only shows a toast; the list is not reloaded.
            case 39:
                L.e("?????????提醒家人上传数据      " + result);
                SendSmsCodeBean bean4 = GsonUtil.toObj(result, SendSmsCodeBean.class);
                if (bean4.getCode() == 200) {
                    T.show(this, "提醒成功");
                } else {
                    T.show(this, bean4.getMsg());
                }
                break;
            case 48:
                L.e("??????????解除家人关联      " + result);
                SendSmsCodeBean bean3 = GsonUtil.toObj(result, SendSmsCodeBean.class);
                if (bean3.getCode() == 200) {
                    T.show(this, "解除关联成功");
                    getFamilyList();
                } else {
                    T.show(this, bean3.getMsg());
                }
                break;
            // The read marker's response is logged and never parsed.
            case 51:
                L.e("????????操作家人数据已读      " + result);
                break;
            case 49:
                L.e("??????????获取红点标记         " + result);
                NoticeShowBean bean5 = GsonUtil.toObj(result, NoticeShowBean.class);
                if (bean5.getCode() == 200) {
                    // A zero count hides the badge with INVISIBLE, which keeps its layout space.
                    // Any other count is shown as text, for example 3 becomes "3".
                    if (bean5.getData().getApplyCount() == 0) {
                        tv_usually_allpy_count.setVisibility(View.INVISIBLE);
                    } else {
                        tv_usually_allpy_count.setText("" + bean5.getData().getApplyCount());
                        tv_usually_allpy_count.setVisibility(View.VISIBLE);
                    }
                } else {
                    T.show(this, bean5.getMsg());
                }
                break;
        }
    }
}
