/*
 * Binds each family member entry to a row with two alternative panels, and only one of them is
 * visible. When the entry carries a blood-pressure record, the first panel shows the avatar, note,
 * record time, heart rate, systolic and diastolic values in the unit read from the stored
 * preference, and a text for the irregular-heartbeat flag. Otherwise the second panel shows only
 * the avatar and note. The clickable ids are registered so that the owning screen's item-child
 * click listener receives the taps. Clear and setmDate keep the local data field pointing at the
 * list that the base adapter shows.
 */
package com.ralterix.thermometer.AnewActivity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralterix.thermometer.AnewActivity.bean.FamilyListBean;
import com.ralterix.thermometer.AnewActivity.util.SP;
import com.ralterix.thermometer.AnewActivity.util.SpContent;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.utils.ValueUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class FamilyListAdapter extends BaseQuickAdapter<FamilyListBean.DataDTO, BaseViewHolder> {
    /**
     * Set to the same list object the constructor hands to the base adapter, so Clear empties the
     * list being shown; setmDate points both at a new list.
     */
    List<FamilyListBean.DataDTO> data = new ArrayList<>();
    Context context;


    public FamilyListAdapter(Context context, int layoutResId, List<FamilyListBean.DataDTO> data) {
        super(layoutResId, data);

        this.data = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyListBean.DataDTO item) {

        LinearLayout li_family_status_3 = helper.getView(R.id.li_family_status_3);
        LinearLayout li_family_status_4 = helper.getView(R.id.li_family_status_4);
        // Glide uses the fallback icon when the avatar model is null and the error icon when
        // loading fails.
        RequestOptions options = new RequestOptions()
                .fallback(R.drawable.icon_resources_default)
                .error(R.drawable.icon_resources_default);
        // Both panels' visibility is set on every bind because the holder is recycled and may
        // still show the panel from the other branch.
        if (item.getBpRecord() != null) {
            li_family_status_3.setVisibility(View.VISIBLE);
            li_family_status_4.setVisibility(View.GONE);
            RoundedImageView rv_family_status_head = helper.getView(R.id.rv_family_status_head_3);
            Glide.with(context).load(item.getAvatar()).apply(options).into(rv_family_status_head);
            helper.setText(R.id.tv_family_status_name_3, item.getNote());
            helper.setText(R.id.iv_family_status_time_3, item.getBpRecord().getTime());

            helper.setText(R.id.tv_family_status_xinlv, item.getBpRecord().getHeartRate());
            TextView tv_family_status_unit_1 = helper.getView(R.id.tv_family_status_unit_1);
            TextView tv_family_status_unit_2 = helper.getView(R.id.tv_family_status_unit_2);

            TextView tv_family_status_shou = helper.getView(R.id.tv_family_status_shou);
            TextView tv_family_status_shu = helper.getView(R.id.tv_family_status_shu);

            TextView tv_family_status_guilv = helper.getView(R.id.tv_family_status_guilv);

            // The default argument is mmHg, and any stored value other than exactly "kPa" takes
            // the mmHg branch.
            if (("" + SP.get(context, SpContent.LastType, "mmHg")).equals("kPa")) {
                tv_family_status_unit_1.setText("kPa");
                tv_family_status_unit_2.setText("kPa");
                // The systolic and diastolic strings must be numeric, since Double.parseDouble
                // throws otherwise. They are converted with the standard 1 mmHg ≈ 0.133322 kPa
                // factor, for example 120 × 0.133322 = 15.99864, which is then formatted with
                // argument 1.
                tv_family_status_shou.setText(ValueUtils.getDoubleValueString(Double.parseDouble(item.getBpRecord().getSystolic()) * 0.133322, 1));
                tv_family_status_shu.setText(ValueUtils.getDoubleValueString(Double.parseDouble(item.getBpRecord().getDiastolic()) * 0.133322, 1));
            } else {
                tv_family_status_unit_1.setText("mmHg");
                tv_family_status_unit_2.setText("mmHg");
                // The int cast truncates rather than rounds, so "118.6" shows as 118.
                tv_family_status_shou.setText("" + (int) Double.parseDouble(item.getBpRecord().getSystolic()));
                tv_family_status_shu.setText("" + (int) Double.parseDouble(item.getBpRecord().getDiastolic()));
            }

            // Only the exact string "0" shows "无"; every other value shows "有".
            if (item.getBpRecord().getIhb().equals("0")) {
                tv_family_status_guilv.setText("无");
            } else
                tv_family_status_guilv.setText("有");

            helper.addOnClickListener(R.id.iv_family_status_edit_3);
            helper.addOnClickListener(R.id.li_family_status_3);
        } else {
            li_family_status_3.setVisibility(View.GONE);
            li_family_status_4.setVisibility(View.VISIBLE);
            RoundedImageView rv_family_status_head = helper.getView(R.id.rv_family_status_head_4);
            Glide.with(context).load(item.getAvatar()).apply(options).into(rv_family_status_head);
            helper.setText(R.id.tv_family_status_name_4, item.getNote());

            helper.addOnClickListener(R.id.li_family_status_notice);
            helper.addOnClickListener(R.id.iv_family_status_edit_4);
            helper.addOnClickListener(R.id.li_family_status_4);
        }

        // Both more buttons are registered on every bind, but the one inside the GONE panel cannot
        // receive taps.
        helper.addOnClickListener(R.id.iv_family_status_more_3);
        helper.addOnClickListener(R.id.iv_family_status_more_4);
    }


    /**
     * Empties the list in place, which is the same list object the caller passed to the
     * constructor or setmDate.
     */
    public void Clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Keeps the local field in step with the list given to setNewData, so a later Clear empties
     * the list actually displayed.
     */
    public void setmDate(List<FamilyListBean.DataDTO> mDatas) {
        data = mDatas;
        setNewData(mDatas);
    }
}
