/*
 * Binds the guide image onto a GuidePageActivity and routes its clicks to onViewClicked; unbind
 * later clears both. The image view is assigned to the activity's field and also kept here, so its
 * listener can be removed on unbind.
 */
package com.ralterix.thermometer.blood.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;

public class GuidePageActivity_ViewBinding implements Unbinder {
  private GuidePageActivity target;

  private View view7f090164;

  public GuidePageActivity_ViewBinding(GuidePageActivity target) {
    // Looks the view up in the window's decor view, so the guide layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GuidePageActivity_ViewBinding(final GuidePageActivity target, View source) {
    this.target = target;

    View view;
    // One view serves as both the imageView field and the click target, so a single required
    // lookup covers both.
    view = Utils.findRequiredView(source, R.id.iv, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.iv, "field 'imageView'", ImageView.class);
    view7f090164 = view;
    // The debounced listener calls the activity's no-argument onViewClicked, where each tap
    // advances the guide's tap count.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GuidePageActivity target = this.target;
    // A second unbind throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    view7f090164.setOnClickListener(null);
    view7f090164 = null;
  }
}
