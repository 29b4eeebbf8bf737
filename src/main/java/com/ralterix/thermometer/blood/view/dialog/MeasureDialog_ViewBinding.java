/*
 * Binds MeasureDialog's two button fields to views found by id, and clears them again on unbind.
 * The one-argument constructor searches the dialog window's decor view; findRequiredViewAsType
 * throws if a view is missing or of another type.
 */
package com.ralterix.thermometer.blood.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.ralterix.thermometer.R;

public class MeasureDialog_ViewBinding implements Unbinder {
    private MeasureDialog target;

    public MeasureDialog_ViewBinding(MeasureDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public MeasureDialog_ViewBinding(MeasureDialog target, View source) {
        this.target = target;

        target.layoutLeft = Utils.findRequiredViewAsType(source, R.id.layoutLeft, "field 'layoutLeft'", RoundTextView.class);
        target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layoutRight, "field 'layoutRight'", RoundTextView.class);
    }

    @Override
    public void unbind() {
        MeasureDialog target = this.target;
        // A second unbind() throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutLeft = null;
        target.layoutRight = null;
    }
}
