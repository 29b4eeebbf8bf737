/*
 * Shows one family member's blood pressure records in a paged list with pull-to-refresh and
 * load-more, and lets the user remove the link to that member. initView reads the member id and
 * title from the intent, sets up the list and fires two requests: a page of records and a record
 * total. All responses return through onSuccess, which dispatches on the request code (40 page, 41
 * total, 48 unlink). pageNumber, pageIndex and HasNextPage are shared by the refresh listeners and
 * loadMoreData; a pageIndex of 0 means the next page response replaces the list instead of
 * appending to it.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralterix.thermometer.AnewActivity.adapter.FamilyBloodListAdapter;
import com.ralterix.thermometer.AnewActivity.api.HttpCallBack;
import com.ralterix.thermometer.AnewActivity.api.HttpUtil;
import com.ralterix.thermometer.AnewActivity.bean.AllBloodListBean;
import com.ralterix.thermometer.AnewActivity.bean.FamilyBloodListBean;
import com.ralterix.thermometer.AnewActivity.bean.SendSmsCodeBean;
import com.ralterix.thermometer.AnewActivity.nBase.BaseActivity;
import com.ralterix.thermometer.AnewActivity.popup.BackDialogXpopup;
import com.ralterix.thermometer.AnewActivity.util.SpContent;
import com.ralterix.thermometer.R;
import com.jd.commonlibrary.util.GsonUtil;
import com.jd.commonlibrary.util.L;
import com.jd.commonlibrary.util.T;
import com.jd.commonlibrary.util.click.AntiShake;
import com.jd.commonlibrary.xpopup.XPopup;
import com.lzy.okgo.cache.CacheMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FamilyBloodListActivity extends BaseActivity implements HttpCallBack {
    @BindView(R.id.tv_usually_title)
    TextView tv_usually_title;
    @BindView(R.id.li_usually_right)
    LinearLayout li_usually_right;
    @BindView(R.id.tv_usually_right)
    TextView tv_usually_right;
    @BindView(R.id.view_usually_view)
    View view_usually_view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.li_data_null)
    LinearLayout li_data_null;
    @BindView(R.id.rv_family_blood_list)
    RecyclerView rv_family_blood_list;
    /**
     * Member id from the intent extra; it is passed with every request, so each call on this
     * screen concerns that member.
     */
    String fId="";
    String fNotice="";
    FamilyBloodListAdapter familyBloodListAdapter;
    /**
     * pageNumber is the 1-based page sent to the server; pageIndex counts item slots already
     * loaded and is 0 only before the first page of a fresh load.
     */
    int pageNumber=1;
    int pageIndex=0;
    List<FamilyBloodListBean.DataDTO> bloodList = new ArrayList<>();
    /**
     * Set from each page response; it is false until the first page arrives, so an early load-more
     * only shows the end-of-data toast.
     */
    boolean HasNextPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_blood_list;
    }

    @Override
    protected void initView() {
        super.initView();
        fId=getIntent().getStringExtra("fId");
        fNotice=getIntent().getStringExtra("fNotice");
        // The right-hand unlink entry is made invisible, though it stays bound to onClick.
        li_usually_right.setVisibility(View.INVISIBLE);
        tv_usually_right.setText("解除关联");
        view_usually_view.setVisibility(View.GONE);
        tv_usually_title.setText(fNotice);
        familyBloodListAdapter=new FamilyBloodListAdapter(this,R.layout.item_curve_detail_list,bloodList);
        rv_family_blood_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_family_blood_list.setAdapter(familyBloodListAdapter);
        rv_family_blood_list.setNestedScrollingEnabled(false);
        // Both requests start together, and their responses may be handled in either order.
        getFamilyBloodData();
        getBloodTotal();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting pageIndex to 0 makes loadMoreData clear the list and replace it with
                // the new first page.
                pageNumber=1;
                pageIndex=0;
                getFamilyBloodData();
                // The refresh indicator closes on a timer rather than when the response arrives.
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // HasNextPage reflects only the last page received, so requests stop once a short
                // page has come back.
                if (!HasNextPage){
                    refreshLayout.finishLoadMore(1000);
                    T.show(FamilyBloodListActivity.this,"您已加载完全部数据");
                }else {
                    pageNumber++;
                    getFamilyBloodData();
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });
    }

    /**
     * Requests the total number of blood pressure records.
     */
    private void getBloodTotal() {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        // Request code 41; its reply is handled in the i==41 branch of onSuccess, which only
        // toggles the empty-state view.
        HttpUtil.doPosts(this, 41, stringStringHashMap, fId, CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }

    /**
     * Requests one page of the family member's blood pressure records.
     */
    private void getFamilyBloodData() {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        // pageNum is sent as a string built from pageNumber.
        stringStringHashMap.put("pageNum",""+pageNumber);
        stringStringHashMap.put("pageSize", SpContent.pageSize);
        HttpUtil.doPosts(this, 40, stringStringHashMap, fId, CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }
    /**
     * Removes the link to this family member.
     */
    private void deleteLink() {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        // Request code 48; a reply with code 200 shows a toast and closes this screen.
        HttpUtil.doPosts(this, 48, stringStringHashMap, fId, CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }
    @Override
    public void onSuccess(int i, String s) {
        if (i==40){
            L.e("?????????获取家人血压记录     "+s);
            FamilyBloodListBean familyBloodListBean = GsonUtil.toObj(s, FamilyBloodListBean.class);
            if (familyBloodListBean.getCode()==200){
                // A full page means more may exist. With a pageSize of 10, a page of 10 items sets
                // HasNextPage true and a page of 7 sets it false; a last page of exactly 10 costs
                // one extra request that returns nothing.
                if (familyBloodListBean.getData().size()==Integer.parseInt(SpContent.pageSize)){
                    HasNextPage=true;
                }else {
                    HasNextPage=false;
                }
                loadMoreData(familyBloodListBean.getData());
            }else {
                T.show(this,familyBloodListBean.getMsg());
            }

        }
        else if(i==41){
            L.e("???????获取总条数      "+s);
            AllBloodListBean allBloodListBean = GsonUtil.toObj(s, AllBloodListBean.class);
            if (allBloodListBean.getCode()==200){
                // A total of zero shows the empty-state view; loadMoreData also sets that view, so
                // whichever response is handled last decides what shows.
                if (allBloodListBean.getData()==0){
                    li_data_null.setVisibility(View.VISIBLE);
                }else {
                    li_data_null.setVisibility(View.GONE);
                }

            }else {
                T.show(this,allBloodListBean.getMsg());
            }
        } else if (i==48) {
            L.e("??????????解除家人关联      "+s);
            SendSmsCodeBean sendSmsCodeBean = GsonUtil.toObj(s, SendSmsCodeBean.class);
            if (sendSmsCodeBean.getCode()==200){
                T.show(this,"解除关联成功");
                finish();
            }else {
                T.show(this,sendSmsCodeBean.getMsg());
            }
        }
    }

    public void loadMoreData(List<FamilyBloodListBean.DataDTO> data) {
        if (bloodList == null) {
            bloodList = new ArrayList<>();
        }
        // On a fresh load the old items are dropped from both this list and the adapter before the
        // new page is added.
        if (pageIndex == 0) {
            bloodList.clear();
            if (familyBloodListAdapter != null) {
                familyBloodListAdapter.Clear();
            }
        }
        bloodList.addAll(data);
        // Keep only records whose bpId is 44 characters long
        for (int i=bloodList.size()-1;i>=0;i--){
            if (bloodList.get(i).getBpId().length()!=44){
                bloodList.remove(i);
            }
        }
        // Emptiness is judged after filtering, so a page whose records all fail the length check
        // still shows the empty view.
        if (bloodList.size()==0) {
            li_data_null.setVisibility(View.VISIBLE);
        } else {
            li_data_null.setVisibility(View.GONE);
        }
        // The first page hands the list to the adapter; later pages are appended to that same list
        // object, so only a change notification is needed.
        if (pageIndex == 0) {
            familyBloodListAdapter.setmDate(bloodList);
        } else {
            familyBloodListAdapter.notifyDataSetChanged();
        }

        // pageIndex grows by pageSize after each page regardless of how many items came back, so
        // after the first page it is no longer 0 and later pages append.
        pageIndex=pageIndex+Integer.parseInt(SpContent.pageSize);
    }

    @Override
    public void showErrorMessage(String s) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @OnClick({R.id.rl_usually_back,R.id.li_usually_right})
    public void onClick(View view){
        // When AntiShake.check returns true for this id, the click is ignored.
        if (AntiShake.check(view.getId())) {
            return ;
        }
        switch (view.getId()){
            case R.id.rl_usually_back:
                finish();
                break;
            case R.id.li_usually_right:
                // Unlinking asks for confirmation first; only a click on the dialog's
                // tv_park_delete_submit view sends the request, and other ids do nothing.
                new XPopup.Builder(this)
                        .isDestroyOnDismiss(true)
                        .moveUpToKeyboard(false)
                        .asCustom(new BackDialogXpopup(this, "解除关联" , "确定要解除关联？", new BackDialogXpopup.ParkBackListener() {
                            @Override
                            public void onClick(View view) {
                                switch (view.getId()){
                                    case R.id.tv_park_delete_submit:
                                        deleteLink();
                                        break;
                                }
                            }
                        }))
                        .show();
                break;
            default:
                break;
        }
    }

}
