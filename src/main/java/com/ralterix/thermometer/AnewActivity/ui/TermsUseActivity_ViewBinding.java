/*
 * Connects TermsUseActivity to its layout. The constructor looks up the title TextView and stores
 * it in the activity's field, and it wires the back control to the activity's onClick through a
 * debouncing listener. unbind reverses both steps and clears the target, so a binding can be
 * released only once.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;

public class TermsUseActivity_ViewBinding implements Unbinder {
  private TermsUseActivity target;

  private View rlUsuallyBackView;

  @UiThread
  public TermsUseActivity_ViewBinding(TermsUseActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermsUseActivity_ViewBinding(final TermsUseActivity target, View source) {
    this.target = target;

    View view;
    target.tv_usually_title = Utils.findRequiredViewAsType(source, R.id.tv_usually_title, "field 'tv_usually_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_usually_back, "method 'onClick'");
    rlUsuallyBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsUseActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_usually_title = null;

    // Detaching the listener stops the back control from calling into a released activity.
    rlUsuallyBackView.setOnClickListener(null);
    rlUsuallyBackView = null;
  }
}
