/*
 * Wires the device-list popup to its layout. It fills the popup's list and spinner fields with
 * views of the required types, and makes the close button call onClick through a debounced
 * listener. unbind undoes this once, nulling the popup's fields and the button's listener; a
 * second call throws.
 */
package com.ralterix.thermometer.AnewActivity.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;
import com.ralterix.thermometer.view.loading.circle.ProgressWheel;

public class DeviceBluethListXpopup_ViewBinding implements Unbinder {
    private DeviceBluethListXpopup target;
    private View tvBluethDeviceMissView;

    @UiThread
    public DeviceBluethListXpopup_ViewBinding(DeviceBluethListXpopup target) {
        // The popup view itself is searched for its child views.
        this(target, target);
    }

    @UiThread
    public DeviceBluethListXpopup_ViewBinding(final DeviceBluethListXpopup target, View source) {
        this.target = target;

        View view;
        // Fails if the id is missing or the view is not a RecyclerView, so the field is never left
        // null or of the wrong type.
        target.rv_blueth_device_list = Utils.findRequiredViewAsType(source, R.id.rv_blueth_device_list, "field 'rv_blueth_device_list'",RecyclerView.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.ivLoading, "field 'ivLoading'",ProgressWheel.class);
        view = Utils.findRequiredView(source, R.id.tv_blueth_device_miss, "method 'onClick'");
        tvBluethDeviceMissView = view;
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
        // Keeps a local copy before clearing the field, so the popup's bound fields can still be
        // reset below.
        DeviceBluethListXpopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_blueth_device_list = null;
        target.ivLoading = null;

        // Removing the listener drops its reference to the popup.
        tvBluethDeviceMissView.setOnClickListener(null);
        tvBluethDeviceMissView = null;
    }
}
