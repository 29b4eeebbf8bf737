/*
 * Butterknife binding for FamilyInterconnectionActivity. The constructor looks up the title view
 * and the two clickable views and forwards both clicks to the activity's onClick; unbind reverses
 * each of these steps.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;

public class FamilyInterconnectionActivity_ViewBinding implements Unbinder {
  private FamilyInterconnectionActivity target;

  private View rlUsuallyBackView;

  private View liFamilyInterconnectionPhoneView;

  /**
   * Uses the activity window's decor view as the lookup root, so the layout must already be
   * inflated when this runs.
   */
  public FamilyInterconnectionActivity_ViewBinding(FamilyInterconnectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FamilyInterconnectionActivity_ViewBinding(final FamilyInterconnectionActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_usually_title = Utils.findRequiredViewAsType(source, R.id.tv_usually_title, "field 'tv_usually_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_usually_back, "method 'onClick'");
    // Kept in a field so unbind can detach the listener from this exact view later.
    rlUsuallyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_family_interconnection_phone, "method 'onClick'");
    liFamilyInterconnectionPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FamilyInterconnectionActivity target = this.target;
    // Because target is nulled right after this check, a second unbind call fails here rather than
    // clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_usually_title = null;

    // Listeners are detached before the references are dropped, so later clicks no longer reach
    // the activity.
    rlUsuallyBackView.setOnClickListener(null);
    rlUsuallyBackView = null;
    liFamilyInterconnectionPhoneView.setOnClickListener(null);
    liFamilyInterconnectionPhoneView = null;
  }
}
