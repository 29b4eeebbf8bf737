/*
 * Binds each knowledge article to a row with its title, subtitle and image, and loads the image
 * with Glide, falling back to a default icon. Clear and setmDate keep the local data field on the
 * list the base adapter displays.
 */
package com.ralterix.thermometer.AnewActivity.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralterix.thermometer.AnewActivity.bean.KnowledgeListBean;
import com.ralterix.thermometer.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeAdapter extends BaseQuickAdapter<KnowledgeListBean.DataDTO, BaseViewHolder> {
    List<KnowledgeListBean.DataDTO> data = new ArrayList<>();
    Context context;


    public KnowledgeAdapter(Context context, int layoutResId, List<KnowledgeListBean.DataDTO> data) {
        super(layoutResId, data);

        this.data = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, KnowledgeListBean.DataDTO item) {
        // The subtitle, not a body field, fills the content text view.
        helper.setText(R.id.tv_knowledge_list_title, item.getTitle())
                .setText(R.id.tv_knowledge_list_content, item.getSubhead());

        RoundedImageView rv_knowledge_list_head = helper.getView(R.id.rv_knowledge_list_head);
        // Built per bind; it shows the default icon when the image model is null or when loading
        // fails.
        RequestOptions options = new RequestOptions()
                .fallback(R.drawable.icon_resources_default)
                .error(R.drawable.icon_resources_default);

        Glide.with(context).load(item.getImage()).apply(options).into(rv_knowledge_list_head);
    }


    /**
     * Empties in place the list object the caller passed in, then redraws the list.
     */
    public void Clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setmDate(List<KnowledgeListBean.DataDTO> mDatas) {
        data = mDatas;
        setNewData(mDatas);
    }
}
