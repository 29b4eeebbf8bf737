/*
 * Binds ChangeHeightActivity's three views, routes clicks on the save and back views to
 * target.onClick, and undoes all of it in unbind. Each view is looked up by id from the given
 * root, and binding fails at once if a view is missing or has the wrong type.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;

public class ChangeHeightActivity_ViewBinding implements Unbinder {
  private ChangeHeightActivity target;

  private View liUsuallyRightView;

  private View rlUsuallyBackView;

  public ChangeHeightActivity_ViewBinding(ChangeHeightActivity target) {
    // The window's decor view is used as the root, so the activity's layout must already be set
    // when this runs, or the ids are not found.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeHeightActivity_ViewBinding(final ChangeHeightActivity target, View source) {
    this.target = target;

    View view;
    target.tv_usually_title = Utils.findRequiredViewAsType(source, R.id.tv_usually_title, "field 'tv_usually_title'", TextView.class);
    // This one view is both the li_usually_right field and the save click target, so it is kept in
    // liUsuallyRightView for unbind.
    view = Utils.findRequiredView(source, R.id.li_usually_right, "field 'li_usually_right' and method 'onClick'");
    target.li_usually_right = Utils.castView(view, R.id.li_usually_right, "field 'li_usually_right'", LinearLayout.class);
    liUsuallyRightView = view;
    // The debouncing listener ignores clicks until the main thread has handled the previous one,
    // so repeated taps in one frame send one height broadcast.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_change_height_name = Utils.findRequiredViewAsType(source, R.id.et_change_height_name, "field 'et_change_height_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_usually_back, "method 'onClick'");
    rlUsuallyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeHeightActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_usually_title = null;
    target.li_usually_right = null;
    target.et_change_height_name = null;

    // Detaching the listeners removes their hold on the activity.
    liUsuallyRightView.setOnClickListener(null);
    liUsuallyRightView = null;
    rlUsuallyBackView.setOnClickListener(null);
    rlUsuallyBackView = null;
  }
}
