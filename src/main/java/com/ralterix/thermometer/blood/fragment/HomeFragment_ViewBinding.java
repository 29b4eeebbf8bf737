/*
 * Connects HomeFragment's view fields and click handlers to its layout, in the same way as the
 * curve binding. Most fields are simply found and cast. layoutVoice and ivDownloadMemory both call
 * onViewClicked2, layoutShare calls onViewClicked3, and layout08 calls onViewClicked. Those four
 * views are kept here so unbind can detach their listeners after setting every bound field on the
 * fragment to null.
 */
package com.ralterix.thermometer.blood.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;
import com.ralterix.thermometer.blood.view.ScaleImageView;
import com.ralterix.thermometer.blood.view.ScaleLinearLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * The four clickable views, kept so their listeners can still be removed after target's fields
     * are set to null.
     */
    private View viewLayoutVoice;
    private View viewLayoutShare;
    private View viewLayout08;
    private View viewIvDownloadMemory;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds and casts in one step; it throws IllegalStateException if
        // the id is missing or the view has another type.
        target.tvUnit01 = Utils.findRequiredViewAsType(source, R.id.tvUnit01, "field 'tvUnit01'", TextView.class);
        target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv01, "field 'tv01'", TextView.class);
        target.tvUnit02 = Utils.findRequiredViewAsType(source, R.id.tvUnit02, "field 'tvUnit02'", TextView.class);
        target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv02, "field 'tv02'", TextView.class);
        target.tvUnit03 = Utils.findRequiredViewAsType(source, R.id.tvUnit03, "field 'tvUnit03'", TextView.class);
        target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv03, "field 'tv03'", TextView.class);
        target.ivFibrillation = Utils.findRequiredViewAsType(source, R.id.ivFibrillation, "field 'ivFibrillation'", ImageView.class);
        target.ivChart = Utils.findRequiredViewAsType(source, R.id.ivChart, "field 'ivChart'", ImageView.class);
        target.ivChartPoint = Utils.findRequiredViewAsType(source, R.id.ivChartPoint, "field 'ivChartPoint'", ImageView.class);
        target.layoutChart = Utils.findRequiredViewAsType(source, R.id.layoutChart, "field 'layoutChart'", FrameLayout.class);
        target.layoutSuccess = Utils.findRequiredViewAsType(source, R.id.layoutSuccess, "field 'layoutSuccess'", LinearLayout.class);
        target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tvVoice, "field 'tvVoice'", TextView.class);
        // This view and ivDownloadMemory share onViewClicked2, so that method has to tell them
        // apart by the id of the view passed in.
        view = Utils.findRequiredView(source, R.id.layoutVoice, "field 'layoutVoice' and method 'onViewClicked2'");
        // The layout must declare this id as a ScaleLinearLayout, otherwise castView throws.
        target.layoutVoice = Utils.castView(view, R.id.layoutVoice, "field 'layoutVoice'", ScaleLinearLayout.class);
        viewLayoutVoice = view;
        // Debounced, so a quick double tap calls the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked2(v);
            }
        });
        // Share is the only view routed to onViewClicked3.
        view = Utils.findRequiredView(source, R.id.layoutShare, "field 'layoutShare' and method 'onViewClicked3'");
        target.layoutShare = Utils.castView(view, R.id.layoutShare, "field 'layoutShare'", ScaleLinearLayout.class);
        viewLayoutShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked3(v);
            }
        });
        // layout08 is the only view routed to the one-argument onViewClicked.
        view = Utils.findRequiredView(source, R.id.layout08, "field 'layout08' and method 'onViewClicked'");
        target.layout08 = Utils.castView(view, R.id.layout08, "field 'layout08'", LinearLayout.class);
        viewLayout08 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvUser01 = Utils.findRequiredViewAsType(source, R.id.tvUser01, "field 'tvUser01'", TextView.class);
        target.ivVoice = Utils.findRequiredViewAsType(source, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.layout8888 = Utils.findRequiredViewAsType(source, R.id.layout8888, "field 'layout8888'", LinearLayout.class);
        target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", LinearLayout.class);
        // The second view that goes to onViewClicked2; its cast requires a ScaleImageView in the
        // layout.
        view = Utils.findRequiredView(source, R.id.ivDownloadMemory, "field 'ivDownloadMemory' and method 'onViewClicked2'");
        target.ivDownloadMemory = Utils.castView(view, R.id.ivDownloadMemory, "field 'ivDownloadMemory'", ScaleImageView.class);
        viewIvDownloadMemory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked2(v);
            }
        });
        // The remaining fields are display-only views with no click handling.
        target.ivIcon2 = Utils.findRequiredViewAsType(source, R.id.ivIcon2, "field 'ivIcon2'", ImageView.class);
        target.tvDeviceConnectState = Utils.findRequiredViewAsType(source, R.id.tvDeviceConnectState, "field 'tvDeviceConnectState'", TextView.class);
        target.tvBleState = Utils.findRequiredViewAsType(source, R.id.tvBleState, "field 'tvBleState'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // Unbind may run only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Drops this binding's reference to the fragment before clearing its fields.
        this.target = null;

        // Setting each field to null lets the fragment release the old view tree after its view is
        // destroyed; code must not use these fields after unbind.
        target.tvUnit01 = null;
        target.tv01 = null;
        target.tvUnit02 = null;
        target.tv02 = null;
        target.tvUnit03 = null;
        target.tv03 = null;
        target.ivFibrillation = null;
        target.ivChart = null;
        target.ivChartPoint = null;
        target.layoutChart = null;
        target.layoutSuccess = null;
        target.tvVoice = null;
        target.layoutVoice = null;
        target.layoutShare = null;
        target.layout08 = null;
        target.tvUser01 = null;
        target.ivVoice = null;
        target.tvTime = null;
        target.layout8888 = null;
        target.layoutMain = null;
        target.ivDownloadMemory = null;
        target.ivIcon2 = null;
        target.tvDeviceConnectState = null;
        target.tvBleState = null;

        // The listeners capture target, so they are detached to break the link from the views back
        // to the fragment.
        viewLayoutVoice.setOnClickListener(null);
        viewLayoutVoice = null;
        viewLayoutShare.setOnClickListener(null);
        viewLayoutShare = null;
        viewLayout08.setOnClickListener(null);
        viewLayout08 = null;
        viewIvDownloadMemory.setOnClickListener(null);
        viewIvDownloadMemory = null;
    }
}
