/*
 * Shows a list of knowledge articles in a RecyclerView and opens the tapped one in
 * KnowledgeDetailActivity. doFitsrData sends the list request and attaches the pull-to-refresh and
 * load-more listeners. The response comes back through onSuccess under flag 22, the same flag
 * passed to HttpUtil.doPost. A successful response builds a new adapter and binds it, along with
 * the layout manager and the click handler.
 */
package com.ralterix.thermometer.AnewActivity.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralterix.thermometer.AnewActivity.adapter.KnowledgeAdapter;
import com.ralterix.thermometer.AnewActivity.api.HttpCallBack;
import com.ralterix.thermometer.AnewActivity.api.HttpUtil;
import com.ralterix.thermometer.AnewActivity.bean.KnowledgeListBean;
import com.ralterix.thermometer.AnewActivity.nBase.BaseFragment;
import com.ralterix.thermometer.AnewActivity.ui.KnowledgeDetailActivity;
import com.ralterix.thermometer.AnewActivity.ui.MainNewActivity;
import com.ralterix.thermometer.R;
import com.jd.commonlibrary.util.GsonUtil;
import com.jd.commonlibrary.util.L;
import com.jd.commonlibrary.util.T;
import com.lzy.okgo.cache.CacheMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

public class KnowledgeMainFragment extends BaseFragment implements HttpCallBack {

    private MainNewActivity mainNewActivity;
    @BindView(R.id.rv_knowledge_list)
    RecyclerView rv_knowledge_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    KnowledgeAdapter knowledgeAdapter;

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    protected int getLayoutResource(){
        return R.layout.fragment_knowledge_main;
    }


    /**
     * Keeps the host activity and also passes it to setActivity.
     */
    public void setBloodMainActivity(MainNewActivity mainNewActivity){
        this.mainNewActivity=mainNewActivity;
        setActivity(mainNewActivity);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void doFitsrData() {
       // The first request goes out before the listeners are attached, so the list loads without a
       // pull gesture.
       getKnowledgeList();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshly) {
                // Pull-to-refresh sends the same request again. The indicator is told to close
                // after 1000 ms, whether or not the response has arrived by then.
                getKnowledgeList();
                refreshly.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // Load-more fetches nothing. The request carries no paging parameters, and the
                // whole list is bound from one response, so this only closes its indicator after
                // 1000 ms and shows the message.
                refreshlayout.finishLoadMore(1000);
                T.show(getLifecycleActivity(),"您已加载完全部数据");
            }
        });
    }

    private void getKnowledgeList() {
        // Both maps are empty. With REQUEST_FAILED_READ_CACHE, OkGo tries the network first and
        // falls back to its cache if that request fails.
        HashMap params = new HashMap<>();
        HashMap<String, String> headParams = new HashMap<>();
        HttpUtil.doPost(getLifecycleActivity(), 22, params, headParams, CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }

    @Override
    public void onSuccess(int flag, String szJson) {

        switch (flag) {
            case 22:
                L.e("????????获取知识列表       " + szJson);
                KnowledgeListBean knowledgeListBean = GsonUtil.toObj(szJson, KnowledgeListBean.class);
                // Only code 200 replaces the list. Any other code leaves the current adapter in
                // place and shows the server's msg.
                if (knowledgeListBean.getCode() == 200) {
                    // Each successful response builds a fresh adapter and sets the layout manager
                    // again, so a refresh replaces the list rather than appending to it. Nested
                    // scrolling is turned off on this RecyclerView.
                    knowledgeAdapter = new KnowledgeAdapter(getLifecycleActivity(), R.layout.item_knowledge_list, knowledgeListBean.getData());
                    rv_knowledge_list.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), LinearLayoutManager.VERTICAL, false));
                    rv_knowledge_list.setAdapter(knowledgeAdapter);
                    rv_knowledge_list.setNestedScrollingEnabled(false);
                    knowledgeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The listener closes over this response's bean, so position indexes
                            // the same list the adapter was built from. The item's title and
                            // address go to the detail screen as the extras webTitle and webUrl.
                            startActivity(new Intent(getLifecycleActivity(), KnowledgeDetailActivity.class).putExtra("webTitle",knowledgeListBean.getData().get(position).getTitle()).putExtra("webUrl",knowledgeListBean.getData().get(position).getAddress()));
                        }
                    });
                } else {
                    T.show(getLifecycleActivity(), knowledgeListBean.getMsg());
                }
                break;
        }
    }
}
