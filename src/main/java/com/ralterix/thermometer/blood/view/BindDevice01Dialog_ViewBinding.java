/*
 * Wires the tvCancel and tvSure views of a BindDevice01Dialog to its onViewClicked method, and
 * unbind detaches them again.
 */
package com.ralterix.thermometer.blood.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;

public class BindDevice01Dialog_ViewBinding implements Unbinder {
  private BindDevice01Dialog target;

  private View tvCancelView;
  private View tvSureView;

  public BindDevice01Dialog_ViewBinding(BindDevice01Dialog target) {
    // Binds against the dialog window's decor view, so the dialog's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BindDevice01Dialog_ViewBinding(final BindDevice01Dialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. DebouncingOnClickListener ignores further
    // clicks until a re-enable posted to the main thread runs, so a double tap calls onViewClicked
    // once.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSure, "method 'onViewClicked'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call; otherwise clears both listeners and fields so the dialog and its
    // views are no longer referenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
