/*
 * Binds one share-request record per row: avatar, note and phone number, then either a status text
 * or a pair of refuse and agree buttons. The delete flag is checked first, and a flag of "1" shows
 * the account-cancelled text whatever the apply state is. Otherwise the apply state code chooses
 * the row's look. Code "10" is the only case that shows the two buttons, and the other listed
 * codes each show a fixed status text with the buttons hidden. The two button ids are registered
 * for item-child clicks so the owning screen can act on the tapped record. Clear and setmDate keep
 * the local data field on the displayed list.
 */
package com.ralterix.thermometer.AnewActivity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralterix.thermometer.AnewActivity.bean.AllFamilyApplyRecordBean;
import com.ralterix.thermometer.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class FamilyRecordContentAdapter extends BaseQuickAdapter<AllFamilyApplyRecordBean.BpShareRecordVoListDTO, BaseViewHolder> {
    /**
     * Same list object the base adapter receives in the constructor, so Clear empties the
     * displayed list and the caller's list alike.
     */
    List<AllFamilyApplyRecordBean.BpShareRecordVoListDTO> data = new ArrayList<>();
    Context context;


    public FamilyRecordContentAdapter(Context context, int layoutResId, List<AllFamilyApplyRecordBean.BpShareRecordVoListDTO> data) {
        super(layoutResId, data);

        this.data = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllFamilyApplyRecordBean.BpShareRecordVoListDTO item) {
        RoundedImageView rv_family_record_content_head = helper.getView(R.id.rv_family_record_content_head);
        // A null avatar shows the fallback icon and a failed load shows the error icon, both the
        // default resource.
        RequestOptions options = new RequestOptions()
                .fallback(R.drawable.icon_resources_default)
                .error(R.drawable.icon_resources_default);
        Glide.with(context).load(item.getAvatar()).apply(options).into(rv_family_record_content_head);

        // setText returns the holder, which lets the phone number be set in the same chain.
        helper.setText(R.id.tv_family_record_content_name, item.getNote())
                .setText(R.id.tv_family_record_content_phone, item.getPhoneNumber());

        TextView tv_family_record_content_refault = helper.getView(R.id.tv_family_record_content_refault);
        TextView tv_family_record_content_agree = helper.getView(R.id.tv_family_record_content_agree);
        TextView tv_family_record_content_state = helper.getView(R.id.tv_family_record_content_state);
        // This check comes before the switch, so a cancelled account always shows only the status
        // text and never the buttons.
        if (item.getDelFlag().equals("1")) {
            // 注销
            tv_family_record_content_state.setText("账户注销");
            tv_family_record_content_refault.setVisibility(View.GONE);
            tv_family_record_content_agree.setVisibility(View.GONE);
            tv_family_record_content_state.setVisibility(View.VISIBLE);
        } else {
            //        0：待成员同意 1:同意 2:被拒绝
            switch (item.getApplyState()) {
                // For this case and the 11, 12, 21 and 22 cases, the buttons are hidden and the
                // status text is shown. Each case sets all three visibilities because the holder
                // may have been bound to a "10" row before.
                case "20":
                    tv_family_record_content_refault.setVisibility(View.GONE);
                    tv_family_record_content_agree.setVisibility(View.GONE);
                    tv_family_record_content_state.setVisibility(View.VISIBLE);
                    tv_family_record_content_state.setText("等待同意");
                    break;
                case "11":
                    tv_family_record_content_refault.setVisibility(View.GONE);
                    tv_family_record_content_agree.setVisibility(View.GONE);
                    tv_family_record_content_state.setVisibility(View.VISIBLE);
                    tv_family_record_content_state.setText("已同意");
                    break;
                case "12":
                    tv_family_record_content_refault.setVisibility(View.GONE);
                    tv_family_record_content_agree.setVisibility(View.GONE);
                    tv_family_record_content_state.setVisibility(View.VISIBLE);
                    tv_family_record_content_state.setText("已拒绝");
                    break;
                // The only case that shows the refuse and agree buttons; it hides the status text
                // instead of changing its wording.
                case "10":
                    tv_family_record_content_refault.setVisibility(View.VISIBLE);
                    tv_family_record_content_agree.setVisibility(View.VISIBLE);
                    tv_family_record_content_state.setVisibility(View.GONE);
                    break;
                case "21":
                    tv_family_record_content_refault.setVisibility(View.GONE);
                    tv_family_record_content_agree.setVisibility(View.GONE);
                    tv_family_record_content_state.setVisibility(View.VISIBLE);
                    tv_family_record_content_state.setText("已被同意");
                    break;
                case "22":
                    tv_family_record_content_refault.setVisibility(View.GONE);
                    tv_family_record_content_agree.setVisibility(View.GONE);
                    tv_family_record_content_state.setVisibility(View.VISIBLE);
                    tv_family_record_content_state.setText("已被拒绝");
                    break;
            }
        }

        // Registered on every row, but taps arrive only where the buttons are visible, which is
        // the "10" state.
        helper.addOnClickListener(R.id.tv_family_record_content_refault)
                .addOnClickListener(R.id.tv_family_record_content_agree);
    }


    /**
     * Clears in place the list object shared with the base adapter and the caller.
     */
    public void Clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Points the local field at the new list so that a later Clear acts on what is shown.
     */
    public void setmDate(List<AllFamilyApplyRecordBean.BpShareRecordVoListDTO> mDatas) {
        data = mDatas;
        setNewData(mDatas);
    }
}
