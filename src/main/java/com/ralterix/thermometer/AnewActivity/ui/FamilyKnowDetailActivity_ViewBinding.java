/*
 * Butterknife binding for FamilyKnowDetailActivity. It fills the title field and routes back-row
 * clicks to onClick; unbind clears both the field and the listener.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;

public class FamilyKnowDetailActivity_ViewBinding implements Unbinder {
  private FamilyKnowDetailActivity target;

  private View rlUsuallyBackView;

  public FamilyKnowDetailActivity_ViewBinding(FamilyKnowDetailActivity target) {
    // Binds against the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyKnowDetailActivity_ViewBinding(final FamilyKnowDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_usually_title = Utils.findRequiredViewAsType(source, R.id.tv_usually_title, "field 'tv_usually_title'", TextView.class);
    // A required lookup, so a layout without this id fails at bind time instead of leaving a view
    // without a listener.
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
    FamilyKnowDetailActivity target = this.target;
    // Guards against a double unbind: target is nulled on the next line, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_usually_title = null;

    rlUsuallyBackView.setOnClickListener(null);
    rlUsuallyBackView = null;
  }
}
