/*
 * Connects ChangeWeightActivity's annotated fields and click handler to the views of its window.
 * The constructor finds each view by id inside source and stores it in the activity. It gives the
 * back row and the right-hand row listeners that forward to the activity's onClick. unbind undoes
 * all of this and can run only once per binding.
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

public class ChangeWeightActivity_ViewBinding implements Unbinder {
  private ChangeWeightActivity target;

  private View liUsuallyRightView;

  private View rlUsuallyBackView;

  public ChangeWeightActivity_ViewBinding(ChangeWeightActivity target) {
    // Uses the window's decor view as the lookup root, so each id is searched across the
    // activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeWeightActivity_ViewBinding(final ChangeWeightActivity target, View source) {
    this.target = target;

    View view;
    target.tv_usually_title = Utils.findRequiredViewAsType(source, R.id.tv_usually_title, "field 'tv_usually_title'", TextView.class);
    // findRequiredView throws with this description if the id is absent from source, so the field
    // is never left null.
    view = Utils.findRequiredView(source, R.id.li_usually_right, "field 'li_usually_right' and method 'onClick'");
    target.li_usually_right = Utils.castView(view, R.id.li_usually_right, "field 'li_usually_right'", LinearLayout.class);
    // Kept so unbind can detach the listener later; the back row has no activity field, so
    // rlUsuallyBackView is the only reference to it.
    liUsuallyRightView = view;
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
    ChangeWeightActivity target = this.target;
    // target is cleared first, so a second unbind call fails here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_usually_title = null;
    target.li_usually_right = null;
    target.et_change_height_name = null;

    liUsuallyRightView.setOnClickListener(null);
    liUsuallyRightView = null;
    rlUsuallyBackView.setOnClickListener(null);
    rlUsuallyBackView = null;
  }
}
