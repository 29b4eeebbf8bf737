/*
 * Attaches one debouncing click listener to tv_login_new_submit that forwards to
 * LoginTestActivity.onClick, and binds no fields. unbind detaches the listener and may run only
 * once.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;

public class LoginTestActivity_ViewBinding implements Unbinder {
  private LoginTestActivity target;

  private View view1;

  /**
   * Searches the window's decor view, so the content view must already be set or the required
   * lookup throws.
   */
  @UiThread
  public LoginTestActivity_ViewBinding(LoginTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginTestActivity_ViewBinding(final LoginTestActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_login_new_submit, "method 'onClick'");
    view1 = view;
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
    LoginTestActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Removing the listener drops its captured reference to the activity.
    view1.setOnClickListener(null);
    view1 = null;
  }
}
