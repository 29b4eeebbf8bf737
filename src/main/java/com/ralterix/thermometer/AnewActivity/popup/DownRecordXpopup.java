/*
 * Centered two-button popup. The no button closes it. The yes button calls the caller's listener
 * but leaves the popup open, so closing it then is up to that listener.
 */
package com.ralterix.thermometer.AnewActivity.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralterix.thermometer.R;
import com.jd.commonlibrary.xpopup.core.CenterPopupView;

public class DownRecordXpopup extends CenterPopupView {

    private ClickSubmitListener listener;

    public DownRecordXpopup(@NonNull Context context, ClickSubmitListener listener) {
        super(context);
        this.listener = listener;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        // Hooks the @OnClick handler below to the two buttons.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.tv_down_record_no,R.id.tv_down_record_yes})
    public void onClick(View view) {
        // Ids other than the two buttons do nothing.
        switch (view.getId()) {
            case R.id.tv_down_record_no:
                dismiss();
                break;
            case R.id.tv_down_record_yes:
                listener.onClick();
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_pop_down_record_content;
    }

    /**
     * Callback for the yes button; it takes no arguments.
     */
    public interface ClickSubmitListener {
        void onClick();
    }
}
