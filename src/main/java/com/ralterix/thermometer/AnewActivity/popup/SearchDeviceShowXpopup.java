/*
 * Centered prompt with two buttons: one closes it, and the other closes it and opens a
 * DeviceBluethListXpopup in its place. Clicks pass through AntiShake before they are handled.
 */
package com.ralterix.thermometer.AnewActivity.popup;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralterix.thermometer.R;
import com.jd.commonlibrary.util.click.AntiShake;
import com.jd.commonlibrary.xpopup.XPopup;
import com.jd.commonlibrary.xpopup.core.CenterPopupView;

public class SearchDeviceShowXpopup extends CenterPopupView {

    public SearchDeviceShowXpopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The popup has no bound fields, but binding is still needed to attach the click handlers.
        ButterKnife.bind(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_search_device_show;
    }


   DeviceBluethListXpopup deviceBluethListXpopup;
    @OnClick({R.id.tv_search_device_show_diss, R.id.tv_search_device_show_search})
    public void onClick(View view) {
        // When AntiShake.check returns true for this id, the click is dropped.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {

            case R.id.tv_search_device_show_diss:
                dismiss();
                break;
            case R.id.tv_search_device_show_search:
                dismiss();
                    // The new popup is destroyed when dismissed, does not shift for the keyboard
                    // and ignores touches outside it; the reference is kept in
                    // deviceBluethListXpopup.
                    deviceBluethListXpopup = (DeviceBluethListXpopup) new XPopup.Builder(getContext())
                            .isDestroyOnDismiss(true)
                            .moveUpToKeyboard(false)
                            .dismissOnTouchOutside(false) //点击外部是否关闭弹窗
                            .asCustom(new DeviceBluethListXpopup(getContext()))
                            .show();
                break;
        }

    }
}
