package com.ralterix.thermometer.blood.view;

import android.content.Context;

import com.flyco.roundview.RoundTextView;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.blood.view.dialog.BaseBottomDialog;

/**
 * 设备未连接的提示，"知道了"关闭
 */
public class UnconnectedDialog extends BaseBottomDialog {
    RoundTextView tvKnow;

    public UnconnectedDialog(Context context) {
        super(context);
    }

    @Override
    public int setLayoutId() {
        return R.layout.blood_dialog_unconnected;
    }

    void onViewClicked() {
        dismiss();
    }
}
