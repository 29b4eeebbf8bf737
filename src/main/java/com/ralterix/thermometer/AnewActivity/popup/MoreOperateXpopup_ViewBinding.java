/*
 * Connects a MoreOperateXpopup to its layout: the constructor looks up the edit and link rows
 * inside the source view and sends clicks on either row to the target's onClick through debounced
 * listeners, and unbind later detaches both. The one-argument constructor uses the popup itself as
 * the source, so its views must already be inflated when it runs.
 */
package com.ralterix.thermometer.AnewActivity.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;

public class MoreOperateXpopup_ViewBinding implements Unbinder {
  private MoreOperateXpopup target;

  private View liOperateMoreEdit;

  private View liOperateMoreLink;

  public MoreOperateXpopup_ViewBinding(MoreOperateXpopup target) {
    this(target, target);
  }

  public MoreOperateXpopup_ViewBinding(MoreOperateXpopup target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.li_operate_more_edit, "method 'onClick'");
    liOperateMoreEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_operate_more_link, "method 'onClick'");
    liOperateMoreLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    liOperateMoreEdit.setOnClickListener(null);
    liOperateMoreEdit = null;
    liOperateMoreLink.setOnClickListener(null);
    liOperateMoreLink = null;
  }
}
