/*
 * Fetches a paged list over HTTP with pull-to-refresh and pull-up load-more. pageNum is shared
 * between the two listeners: refresh resets it to 0 before fetching, and each response with the
 * success code advances it so the next load-more asks for the following page. A response is
 * dropped once refreshLayout is null; otherwise both indicators stop and failures show a toast.
 */
package com.ralterix.thermometer.blood.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.base.fragment.BaseFragment;
import com.ralterix.thermometer.bean.gson.GetInformationApi;
import com.ralterix.thermometer.blood.activity.BloodMainActivity;
import com.ralterix.thermometer.http.CallServer;
import com.ralterix.thermometer.http.HttpRequest;
import com.ralterix.thermometer.http.HttpResponseListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 知识
 */
public class KnowledgeFragment extends BaseFragment {

    private BloodMainActivity bloodMainActivity;

    public void setBloodMainActivity(BloodMainActivity bloodMainActivity) {
        this.bloodMainActivity = bloodMainActivity;
    }

    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The next page to request. It starts at 0 and rises by one only on a successful response;
     * after two successful loads it is 2.
     */
    private int pageNum = 0;

    @Override
    public void initView() {
        // isInitView comes from BaseFragment; the check keeps the listeners from being attached
        // again if initView runs more than once.
        if (!isInitView) {
            isInitView = true;

            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    getListData();
                }
            });
            // With auto load-more off, a load-more happens only when the user pulls up at the
            // bottom.
            refreshLayout.setEnableAutoLoadMore(false);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Resets before fetching, so a refresh always asks for page 0 and later
                    // load-mores continue from there.
                    pageNum = 0;
                    getListData();
                }
            });
        }
    }

    private void getListData() {

        // 地址可由设置 knowledge.api.url 指向其他服务器
        HttpRequest httpRequest = new HttpRequest(System.getProperty("knowledge.api.url", "http://203.0.113.10/GetInformationApi.aspx"));
        // Sends the current pageNum, so the value at call time decides which page comes back.
        httpRequest.add("page", pageNum);
        httpRequest.add("type", "8");
        // The callback arrives later, possibly after the view is gone, which is why both handlers
        // check refreshLayout first.
        CallServer.getInstance().postRequest("", httpRequest, new HttpResponseListener() {
            @Override
            public void onSucceed(String result, Gson gson) {
                // A null refreshLayout means the view is no longer bound, so the response is
                // ignored.
                if (refreshLayout == null) {
                    return;
                }
                // Stops both indicators, because either a refresh or a load-more may have started
                // this request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                GetInformationApi getInformationApi = gson.fromJson(result, GetInformationApi.class);
                // Only the success code advances pageNum and sets isGetData; on any other code
                // pageNum stays put, so the next load-more asks for the same page again.
                if (getInformationApi.getResultCode() == CallServer.HTTP_SUCCESS_CODE) {
                    isGetData = true;
                    pageNum++;
                } else {
                    showToast(getInformationApi.getResultMsg());
                }
            }

            @Override
            public void onFailed(Exception e) {
                if (refreshLayout == null) {
                    return;
                }
                // On a network or parse failure pageNum is left unchanged, so a retry asks for the
                // same page.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                showToast(getResources().getString(R.string.toast_system_error));
            }
        }, getContext());
    }

    @Override
    public int setLayoutId() {
        return R.layout.blood_fragment_konwledge;
    }

}
