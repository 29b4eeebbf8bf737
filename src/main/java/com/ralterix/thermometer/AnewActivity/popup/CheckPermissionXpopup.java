/*
 * A centred prompt explaining permissions before they are asked for; agreeing dismisses it and
 * calls the onConfirm hook, which subclasses override to request permissions before the listener
 * is reached.
 */
package com.ralterix.thermometer.AnewActivity.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.ralterix.thermometer.R;
import com.jd.commonlibrary.xpopup.core.CenterPopupView;

/**
 * Explains permissions before they are requested: cancel closes, agree closes and goes on.
 */
public class CheckPermissionXpopup extends CenterPopupView {

    /**
     * Protected so subclasses can read it; it may be null.
     */
    protected ManagerDialogListener listener;
    private final String content;

    public CheckPermissionXpopup(@NonNull Context context, ManagerDialogListener listener) {
        this(context, "搜索和连接血压计需要蓝牙和定位权限，请在接下来的提示中允许。", listener);
    }

    protected CheckPermissionXpopup(@NonNull Context context, String content, ManagerDialogListener listener) {
        super(context);
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.tv_check_permission_content)).setText(content);
    }

    /**
     * Buttons are told apart by id; any other id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_check_permission_no:
                dismiss();
                break;
            case R.id.tv_check_permission_yes:
                dismiss();
                // onConfirm runs after dismiss, so a permission request started by a subclass
                // appears with this prompt already closed.
                onConfirm();
                break;
        }
    }

    protected void onConfirm() {
        // Without a listener, agreeing only closes the prompt.
        if (listener != null) listener.onClick();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_check_permission;
    }

    public interface ManagerDialogListener {
        void onClick();
    }
}
