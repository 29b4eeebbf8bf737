/*
 * Connects BindDeviceActivity's annotated fields and its click handler to views in its layout. The
 * constructor looks up seven required views and casts them to the field types, then routes clicks
 * on the back, unbind and submit views to target.onClick through debouncing listeners. unbind
 * reverses this by nulling the fields and detaching the three listeners, and it can run only once.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class BindDeviceActivity_ViewBinding implements Unbinder {
  private BindDeviceActivity target;

  private View rlUsuallyBackView;

  private View tvBindDeviceUnbindView;

  private View tvBindDeviceSubmitView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  public BindDeviceActivity_ViewBinding(BindDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindDeviceActivity_ViewBinding(final BindDeviceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // has a different type.
    target.tv_usually_title = Utils.findRequiredViewAsType(source, R.id.tv_usually_title, "field 'tv_usually_title'", TextView.class);
    target.tv_bind_device_name = Utils.findRequiredViewAsType(source, R.id.tv_bind_device_name, "field 'tv_bind_device_name'", TextView.class);
    target.li_bind_device_layout = Utils.findRequiredViewAsType(source, R.id.li_bind_device_layout, "field 'li_bind_device_layout'", LinearLayout.class);
    target.tv_bind_device_deviceid = Utils.findRequiredViewAsType(source, R.id.tv_bind_device_deviceid, "field 'tv_bind_device_deviceid'", TextView.class);
    target.li_bind_device_have = Utils.findRequiredViewAsType(source, R.id.li_bind_device_have, "field 'li_bind_device_have'", LinearLayout.class);
    target.li_bind_device_not = Utils.findRequiredViewAsType(source, R.id.li_bind_device_not, "field 'li_bind_device_not'", LinearLayout.class);
    target.rv_register_third_head = Utils.findRequiredViewAsType(source, R.id.rv_register_third_head, "field 'rv_register_third_head'", RoundedImageView.class);
    // The click views are kept so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.rl_usually_back, "method 'onClick'");
    rlUsuallyBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before onClick applies its own
    // AntiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_device_unbind, "method 'onClick'");
    tvBindDeviceUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_device_submit, "method 'onClick'");
    tvBindDeviceSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BindDeviceActivity target = this.target;
    // Because target is nulled below, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_usually_title = null;
    target.tv_bind_device_name = null;
    target.li_bind_device_layout = null;
    target.tv_bind_device_deviceid = null;
    target.li_bind_device_have = null;
    target.li_bind_device_not = null;
    target.rv_register_third_head = null;

    // The listeners reference target, so removing them stops these views from holding the
    // activity.
    rlUsuallyBackView.setOnClickListener(null);
    rlUsuallyBackView = null;
    tvBindDeviceUnbindView.setOnClickListener(null);
    tvBindDeviceUnbindView = null;
    tvBindDeviceSubmitView.setOnClickListener(null);
    tvBindDeviceSubmitView = null;
  }
}
