/*
 * Popup attached to an anchor view that offers two actions; each tap closes it and reports the
 * chosen action to the listener as a string.
 */
package com.ralterix.thermometer.AnewActivity.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralterix.thermometer.R;
import com.jd.commonlibrary.xpopup.core.AttachPopupView;

public class MoreOperateXpopup extends AttachPopupView {

    private SearchListener listener;
    public MoreOperateXpopup(@NonNull Context context, SearchListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Hooks the @OnClick handler to both action views.
        ButterKnife.bind(this);

    }


    @OnClick({R.id.li_operate_more_link,R.id.li_operate_more_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.li_operate_more_link:
                dismiss();
                // The li_operate_more_link view reports "delete"; callers must compare against
                // these exact strings.
                listener.onClick("delete");

                break;
            case R.id.li_operate_more_edit:
                dismiss();
                // The edit view reports "edit".
                listener.onClick("edit");
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_operate_more_edit;
    }

    /**
     * Receives either "delete" or "edit".
     */
    public interface SearchListener {
        void onClick(String type);
    }
}
