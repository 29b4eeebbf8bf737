/*
 * Bottom dialog that shows the not-connected layout and closes itself through onViewClicked().
 */
package com.ralterix.thermometer.blood.view;

import android.content.Context;

import com.flyco.roundview.RoundTextView;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.blood.view.dialog.BaseBottomDialog;

/**
 * Says that the device is not connected; its button closes it.
 */
public class UnconnectedDialog extends BaseBottomDialog {
    RoundTextView tvKnow;

    public UnconnectedDialog(Context context) {
        super(context);
    }

    @Override
    public int setLayoutId() {
        // Called from the base constructor before this class's fields are set, so it returns only
        // a constant id.
        return R.layout.blood_dialog_unconnected;
    }

    void onViewClicked() {
        dismiss();
    }
}
