/*
 * ButterKnife-style binding for BindDeviceragment: it finds the connect view in the inflated
 * layout, routes its clicks to the fragment's onClick, and releases both on unbind.
 */
package com.ralterix.thermometer.AnewActivity.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;

public class BindDeviceragment_ViewBinding implements Unbinder {
    private BindDeviceragment target;

    private View viewTvHomePageConnect;

    public BindDeviceragment_ViewBinding(final BindDeviceragment target, View source) {
        super();
        
        this.target = target;
        
        View view;
        // findRequiredView throws if the id is absent from the layout, and the description string
        // goes into that error message.
        view = Utils.findRequiredView(source, R.id.tv_home_page_connect, "method 'onClick'");
        viewTvHomePageConnect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
    
    @Override
    public void unbind() {
        // A second unbind call fails here instead of dereferencing the field that was already
        // cleared.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        this.viewTvHomePageConnect.setOnClickListener(null);
        this.viewTvHomePageConnect = null;
    }
}
