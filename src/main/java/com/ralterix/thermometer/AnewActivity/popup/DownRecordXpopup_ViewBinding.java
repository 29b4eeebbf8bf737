/*
 * Connects the yes and no buttons of the record popup to its single onClick method, which tells
 * them apart by view id. Each button is found as a required view, stored so unbind can reach it,
 * and given a debounced listener that passes the view on. unbind may run once; it clears the
 * target and removes both listeners.
 */
package com.ralterix.thermometer.AnewActivity.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;

public class DownRecordXpopup_ViewBinding implements Unbinder {
    private DownRecordXpopup target;
    private View tvDownRecordNoView;
    private View tvDownRecordYesView;

    @UiThread
    public DownRecordXpopup_ViewBinding(DownRecordXpopup target) {
        // The popup is the root that is searched for its buttons.
        this(target, target);
    }

    @UiThread
    public DownRecordXpopup_ViewBinding(final DownRecordXpopup target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_down_record_no, "method 'onClick'");
        tvDownRecordNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_down_record_yes, "method 'onClick'");
        tvDownRecordYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Removes the listeners, which hold the popup.
        tvDownRecordNoView.setOnClickListener(null);
        tvDownRecordNoView = null;
        tvDownRecordYesView.setOnClickListener(null);
        tvDownRecordYesView = null;
    }
}
