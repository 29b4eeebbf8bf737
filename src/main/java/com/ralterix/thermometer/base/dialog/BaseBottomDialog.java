package com.ralterix.thermometer.base.dialog;

import android.content.Context;

/**
 * Base of dialogs that rise from the bottom, as wide as the screen, like the blood-pressure module's dialog base.
 */
public abstract class BaseBottomDialog extends com.ralterix.thermometer.blood.view.dialog.BaseBottomDialog {

    public BaseBottomDialog(Context context) {
        super(context);
    }
}
