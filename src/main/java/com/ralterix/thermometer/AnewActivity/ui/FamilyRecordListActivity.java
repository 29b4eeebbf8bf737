/*
 * Loads the user's family-link applications, splits them into two groups and lets the user agree
 * to or refuse each one. initView starts request 50 with the user id. onSuccess parses the reply
 * and copies the records of groups whose dayType is "1" into one list and all other records into a
 * second list. It wraps the two lists as group beans and sets a new FamilyRecordAdapter on the
 * list. Each group row holds a nested list whose agree and refuse buttons send request 36 or 37. A
 * 200 reply to either calls getRecordList again, so the whole screen is rebuilt from the server.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralterix.thermometer.AnewActivity.adapter.FamilyRecordContentAdapter;
import com.ralterix.thermometer.AnewActivity.api.HttpCallBack;
import com.ralterix.thermometer.AnewActivity.api.HttpUtil;
import com.ralterix.thermometer.AnewActivity.bean.AllFamilyApplyRecordBean;
import com.ralterix.thermometer.AnewActivity.bean.FamilyApplyListBean;
import com.ralterix.thermometer.AnewActivity.bean.SendSmsCodeBean;
import com.ralterix.thermometer.AnewActivity.nBase.BaseActivity;
import com.ralterix.thermometer.AnewActivity.util.SP;
import com.ralterix.thermometer.AnewActivity.util.SpContent;
import com.ralterix.thermometer.R;
import com.jd.commonlibrary.util.GsonUtil;
import com.jd.commonlibrary.util.L;
import com.jd.commonlibrary.util.T;
import com.lzy.okgo.cache.CacheMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 家庭数据记录
 */
public class FamilyRecordListActivity extends BaseActivity implements HttpCallBack {

    /**
     * Replaced with a new instance on every 200 reply to request 50; it also receives the replies
     * to the agree and refuse requests.
     */
    FamilyRecordAdapter familyRecordAdapter;
    /**
     * Records from groups whose dayType is "1", shown under the "近三天" heading.
     */
    List<AllFamilyApplyRecordBean.BpShareRecordVoListDTO> familyApplyRecordBeanList1 = new ArrayList<>();
    /**
     * Records from every group whose dayType is not "1", shown under the "三天前" heading.
     */
    List<AllFamilyApplyRecordBean.BpShareRecordVoListDTO> familyApplyRecordBeanList2 = new ArrayList<>();
    /**
     * After a 200 reply this holds exactly two groups, dayType "1" first and then "2", even when
     * one or both record lists are empty.
     */
    List<AllFamilyApplyRecordBean> allFamilyApplyRecordBeans = new ArrayList<>();
    @BindView(R.id.tv_usually_title)
    TextView tv_usually_title;
    @BindView(R.id.rv_family_record_list)
    RecyclerView rv_family_record_list;
    /**
     * Shown only when the server returns no groups at all.
     */
    @BindView(R.id.li_data_null)
    LinearLayout li_data_null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_record_list;
    }

    @Override
    protected void initView() {
        super.initView();

        tv_usually_title.setText("申请列表");
        // The list stays empty until request 50 answers in onSuccess.
        getRecordList();

    }

    /**
     * Sends request 50 with an empty parameter map and the user id as the extra argument, and
     * passes this activity as the callback. REQUEST_FAILED_READ_CACHE is the OkGo mode that falls
     * back to a cached response when the network request fails. The inner adapter also calls this
     * method after a successful agree or refuse.
     */
    private void getRecordList() {

        String userId = "" + SP.get(this, SpContent.userId, "");
        HttpUtil.doPosts(this, 50, new HashMap<>(), userId, CacheMode.REQUEST_FAILED_READ_CACHE, true, this);

    }

    @Override
    public void showLoadingDialog() {

    }

    /**
     * Left empty, so a failed request leaves the current list as it is.
     */
    @Override
    public void showErrorMessage(String msg) {

    }

    @Override
    public void onSuccess(int url, String result) {
        // The value switched on is the request number given to HttpUtil.doPosts, so only replies
        // to request 50 are handled here.
        switch (url) {
            case 50:
                L.e("??????获取申请记录          " + result);
                FamilyApplyListBean familyApplyListBean = GsonUtil.toObj(result, FamilyApplyListBean.class);
                // A reply whose code is not 200 skips the rebuild and only passes getMsg to
                // T.show.
                if (familyApplyListBean.getCode() == 200) {

                    // The empty view depends on the number of groups, not on the number of
                    // records, so a reply with one group that holds zero records still hides it.
                    if (familyApplyListBean.getData().size() == 0) {
                        li_data_null.setVisibility(View.VISIBLE);
                    } else {
                        li_data_null.setVisibility(View.GONE);
                    }

                    // The lists are fields that are reused on every reload, so without clearing
                    // them an agree or refuse would duplicate every entry.
                    familyApplyRecordBeanList1.clear();
                    familyApplyRecordBeanList2.clear();
                    allFamilyApplyRecordBeans.clear();

                    // The server groups are flattened into the two lists. For example, two groups
                    // that both have dayType "1" merge into list 1, while a group with dayType "2"
                    // or "3" goes to list 2. Each record is copied field by field into a new DTO
                    // of the type the adapter expects.
                    for (int i = 0; i < familyApplyListBean.getData().size(); i++) {

                        if (familyApplyListBean.getData().get(i).getDayType().equals("1")) {
                            for (int j = 0; j < familyApplyListBean.getData().get(i).getBpShareRecordVoList().size(); j++) {
                                AllFamilyApplyRecordBean.BpShareRecordVoListDTO familyApplyRecordBean = new AllFamilyApplyRecordBean.BpShareRecordVoListDTO();
                                familyApplyRecordBean.setId(familyApplyListBean.getData().get(i).getBpShareRecordVoList().get(j).getId());
                                familyApplyRecordBean.setUserId(familyApplyListBean.getData().get(i).getBpShareRecordVoList().get(j).getUserId());
                                familyApplyRecordBean.setAvatar(familyApplyListBean.getData().get(i).getBpShareRecordVoList().get(j).getAvatar());
                                familyApplyRecordBean.setNote(familyApplyListBean.getData().get(i).getBpShareRecordVoList().get(j).getNote());
                                familyApplyRecordBean.setPhoneNumber(familyApplyListBean.getData().get(i).getBpShareRecordVoList().get(j).getPhoneNumber());
                                familyApplyRecordBean.setApplyState(familyApplyListBean.getData().get(i).getBpShareRecordVoList().get(j).getApplyState());
                                familyApplyRecordBean.setDayStr(familyApplyListBean.getData().get(i).getBpShareRecordVoList().get(j).getDayStr());
                                familyApplyRecordBean.setDelFlag(familyApplyListBean.getData().get(i).getBpShareRecordVoList().get(j).getDelFlag());
                                familyApplyRecordBeanList1.add(familyApplyRecordBean);
                            }
                        } else {
                            for (int j = 0; j < familyApplyListBean.getData().get(i).getBpShareRecordVoList().size(); j++) {
                                AllFamilyApplyRecordBean.BpShareRecordVoListDTO familyApplyRecordBean = new AllFamilyApplyRecordBean.BpShareRecordVoListDTO();
                                familyApplyRecordBean.setId(familyApplyListBean.getData().get(i).getBpShareRecordVoList().get(j).getId());
                                familyApplyRecordBean.setUserId(familyApplyListBean.getData().get(i).getBpShareRecordVoList().get(j).getUserId());
                                familyApplyRecordBean.setAvatar(familyApplyListBean.getData().get(i).getBpShareRecordVoList().get(j).getAvatar());
                                familyApplyRecordBean.setNote(familyApplyListBean.getData().get(i).getBpShareRecordVoList().get(j).getNote());
                                familyApplyRecordBean.setPhoneNumber(familyApplyListBean.getData().get(i).getBpShareRecordVoList().get(j).getPhoneNumber());
                                familyApplyRecordBean.setApplyState(familyApplyListBean.getData().get(i).getBpShareRecordVoList().get(j).getApplyState());
                                familyApplyRecordBean.setDayStr(familyApplyListBean.getData().get(i).getBpShareRecordVoList().get(j).getDayStr());
                                familyApplyRecordBean.setDelFlag(familyApplyListBean.getData().get(i).getBpShareRecordVoList().get(j).getDelFlag());
                                familyApplyRecordBeanList2.add(familyApplyRecordBean);
                            }
                        }


                    }

                    // Both group beans are built whatever their content; convert hides the heading
                    // of a group whose list is empty.
                    AllFamilyApplyRecordBean allFamilyApplyRecordBean1 = new AllFamilyApplyRecordBean();
                    allFamilyApplyRecordBean1.setDayType("1");
                    allFamilyApplyRecordBean1.setBpShareRecordVoList(familyApplyRecordBeanList1);
                    allFamilyApplyRecordBeans.add(allFamilyApplyRecordBean1);

                    AllFamilyApplyRecordBean allFamilyApplyRecordBean2 = new AllFamilyApplyRecordBean();
                    allFamilyApplyRecordBean2.setDayType("2");
                    allFamilyApplyRecordBean2.setBpShareRecordVoList(familyApplyRecordBeanList2);
                    allFamilyApplyRecordBeans.add(allFamilyApplyRecordBean2);


                    // A fresh adapter over the same reused list replaces the previous one on each
                    // reply. Nested scrolling is turned off so this list takes no part in nested
                    // scroll dispatch.
                    familyRecordAdapter = new FamilyRecordAdapter(this, R.layout.item_apply_family_list, allFamilyApplyRecordBeans);
                    rv_family_record_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                    rv_family_record_list.setAdapter(familyRecordAdapter);
                    rv_family_record_list.setNestedScrollingEnabled(false);


                } else {
                    T.show(FamilyRecordListActivity.this, familyApplyListBean.getMsg());
                }
                break;
        }
    }

    /**
     * Renders one row per group, with a heading and a nested list of that group's records. As an
     * inner class it calls the activity's getRecordList when an agree or refuse request returns
     * 200.
     */
    public class FamilyRecordAdapter extends BaseQuickAdapter<AllFamilyApplyRecordBean, BaseViewHolder> implements HttpCallBack {
        /**
         * Refers to the same list object the activity passed in, so Clear also empties the
         * activity's allFamilyApplyRecordBeans.
         */
        List<AllFamilyApplyRecordBean> data = new ArrayList<>();
        Context context;
        /**
         * Overwritten on each convert call, so it refers only to the inner adapter of the row
         * bound most recently.
         */
        FamilyRecordContentAdapter familyRecordContentAdapter;

        public FamilyRecordAdapter(Context context, int layoutResId, List<AllFamilyApplyRecordBean> data) {
            super(layoutResId, data);
            this.data = data;
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, final AllFamilyApplyRecordBean item) {

            TextView tv_family_type = helper.getView(R.id.tv_apply_family_type);
            // A dayType of "1" gets the "近三天" heading; any other value gets "三天前".
            if (item.getDayType().equals("1")) {
                tv_family_type.setText("近三天");
            } else {
                tv_family_type.setText("三天前");
            }

            // An empty group keeps its row but hides its heading.
            if (item.getBpShareRecordVoList().size() == 0) {
                tv_family_type.setVisibility(View.GONE);
            } else {
                tv_family_type.setVisibility(View.VISIBLE);
            }


            RecyclerView rv_family_list_content = helper.getView(R.id.rv_family_record_content_list);
            // Each bind creates a new inner adapter over the group's own record list.
            familyRecordContentAdapter = new FamilyRecordContentAdapter(context, R.layout.item_family_record_content, item.getBpShareRecordVoList());
            rv_family_list_content.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            rv_family_list_content.setAdapter(familyRecordContentAdapter);
            rv_family_list_content.setNestedScrollingEnabled(false);

            //二级item的点击事件监听
            familyRecordContentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.tv_family_record_content_refault://拒绝
                            // The record id is turned into a String and sent as the extra argument
                            // of request 37.
                            refuseLinkData("" + item.getBpShareRecordVoList().get(position).getId());
                            break;
                        case R.id.tv_family_record_content_agree:
                            //同意亲情互联
                            uploadSubmit("" + item.getBpShareRecordVoList().get(position).getId());
                            break;
                    }
                }
            });


        }

        //清除数据
        public void Clear() {
            // Empties the shared list and then redraws, so the rows disappear at once.
            data.clear();
            notifyDataSetChanged();
        }

        /**
         * Replaces the reference that Clear works on and hands the same list to setNewData.
         */
        public void setmDate(List<AllFamilyApplyRecordBean> data) {
            this.data = data;
            setNewData(data);
        }


        /**
         * Sends request 37 with an empty map and the record id; passing this adapter as the
         * callback routes the reply to the onSuccess below rather than to the activity's.
         */
        private void refuseLinkData(String id) {

            HashMap<String, String> map = new HashMap<>();

            HttpUtil.doPosts(context, 37, map, id, CacheMode.REQUEST_FAILED_READ_CACHE, true, this);


        }

        /**
         * Same as refuseLinkData but with request 36.
         */
        private void uploadSubmit(String id) {

            HashMap<String, String> map = new HashMap<>();

            HttpUtil.doPosts(context, 36, map, id, CacheMode.REQUEST_FAILED_READ_CACHE, true, this);


        }

        @Override
        public void showLoadingDialog() {

        }

        @Override
        public void showErrorMessage(String msg) {

        }

        /**
         * Both replies are parsed as SendSmsCodeBean only to read the code and the message. A 200
         * reply reloads through the activity's getRecordList, which builds a new adapter to
         * replace this one.
         */
        @Override
        public void onSuccess(int url, String result) {
            switch (url) {
                case 36://同意亲情互联
                    L.e("??????????同意家人互联      " + result);
                    SendSmsCodeBean bean = GsonUtil.toObj(result, SendSmsCodeBean.class);
                    if (bean.getCode() == 200) {
                        getRecordList();
                    } else {
                        T.show(context, bean.getMsg());
                    }
                    break;
                case 37://拒绝家人互联
                    L.e("??????????拒绝家人互联      " + result);
                    SendSmsCodeBean sendSmsCodeBean = GsonUtil.toObj(result, SendSmsCodeBean.class);
                    if (sendSmsCodeBean.getCode() == 200) {
                        getRecordList();
                    } else {
                        T.show(context, sendSmsCodeBean.getMsg());
                    }
                    break;
            }

        }
    }

    /**
     * The back button closes the screen.
     */
    @OnClick({R.id.rl_usually_back})
    public void onClick(View view) {

        if (view.getId() == R.id.rl_usually_back) {
            finish();
        }
    }

}
