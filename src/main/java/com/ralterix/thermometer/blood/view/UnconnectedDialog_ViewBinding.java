/*
 * Binds the dialog's tvKnow view into its field and sends that view's clicks to onViewClicked;
 * unbind clears both, and calling it a second time throws.
 */
package com.ralterix.thermometer.blood.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.ralterix.thermometer.R;

public class UnconnectedDialog_ViewBinding implements Unbinder {
  private UnconnectedDialog target;

  private View tvKnowView;

  public UnconnectedDialog_ViewBinding(UnconnectedDialog target) {
    // Looks up views from the decor view of the dialog's window.
    this(target, target.getWindow().getDecorView());
  }

  public UnconnectedDialog_ViewBinding(final UnconnectedDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvKnow, "field 'tvKnow' and method 'onViewClicked'");
    target.tvKnow = Utils.castView(view, R.id.tvKnow, "field 'tvKnow'", RoundTextView.class);
    tvKnowView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a burst of taps calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UnconnectedDialog target = this.target;
    // Clearing target first makes a second unbind fail at once rather than touch cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKnow = null;

    tvKnowView.setOnClickListener(null);
    tvKnowView = null;
  }
}
