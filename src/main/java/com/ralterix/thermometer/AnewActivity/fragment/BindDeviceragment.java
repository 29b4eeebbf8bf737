/*
 * Fragment that opens a permission popup when its connect view is tapped. ButterKnife's generated
 * binding wires the click on the connect view to onClick. The click builds a CheckPermissionXpopup
 * through the XPopup builder and keeps the shown popup in a field. The popup is set to be
 * destroyed when dismissed, to stay in place when the soft keyboard opens, and to stay open on a
 * touch outside it.
 */
package com.ralterix.thermometer.AnewActivity.fragment;

import android.view.View;

import butterknife.OnClick;

import com.ralterix.thermometer.AnewActivity.popup.CheckPermissionXpopup;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.base.fragment.BaseFragment;
import com.jd.commonlibrary.xpopup.XPopup;

public class BindDeviceragment extends BaseFragment {
    CheckPermissionXpopup checkPermissionXpopup;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_home_main_new;
    }

    @Override
    public void initView() {
    }

    @OnClick({R.id.tv_home_page_connect})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_home_page_connect) {
            // Because dismissOnTouchOutside is false, the user can only close this popup through
            // the popup's own views.
            checkPermissionXpopup = (CheckPermissionXpopup) new XPopup.Builder(getLifecycleActivity())
                    .isDestroyOnDismiss(true)
                    .moveUpToKeyboard(false)   //是否移动到软键盘上面
                    .dismissOnTouchOutside(false)
                    .asCustom(new CheckPermissionXpopup(getLifecycleActivity(), new CheckPermissionXpopup.ManagerDialogListener() {
                        @Override
                        public void onClick() {
                        }
                    })).show();
        }
    }
}
