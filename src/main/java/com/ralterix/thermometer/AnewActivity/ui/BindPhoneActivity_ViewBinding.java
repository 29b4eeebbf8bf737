/*
 * Connects BindPhoneActivity's views to its fields and click handler. The constructor looks up
 * five views by ID, stores them in the activity's fields and sets debouncing click listeners on
 * the code, submit and back views, each forwarding to onClick. unbind undoes this: it clears the
 * fields and listeners, and a second call throws.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * The three listener views are kept so unbind can remove their listeners.
   */
  private View usuallyBackView;

  private View bindPhoneSubmitView;

  private View bindPhoneCodeView;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Throws if a view is missing or has a different type, naming the field in the message.
    target.tv_usually_title = Utils.findRequiredViewAsType(source, R.id.tv_usually_title, "field 'tv_usually_title'", TextView.class);
    target.et_bind_phone_tel = Utils.findRequiredViewAsType(source, R.id.et_bind_phone_tel, "field 'et_bind_phone_tel'", EditText.class);
    target.et_bind_phone_code = Utils.findRequiredViewAsType(source, R.id.et_bind_phone_code, "field 'et_bind_phone_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_phone_code, "field 'tv_bind_phone_code' and method 'onClick'");
    target.tv_bind_phone_code = Utils.castView(view, R.id.tv_bind_phone_code, "field 'tv_bind_phone_code'", TextView.class);
    bindPhoneCodeView = view;
    // The debouncing listener drops a click that follows another too closely before passing it to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_phone_submit, "field 'tv_bind_phone_submit' and method 'onClick'");
    target.tv_bind_phone_submit = Utils.castView(view, R.id.tv_bind_phone_submit, "field 'tv_bind_phone_submit'", TextView.class);
    bindPhoneSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back view is only given a listener and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.rl_usually_back, "method 'onClick'");
    usuallyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // target is cleared right after the check, so any later call reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_usually_title = null;
    target.et_bind_phone_tel = null;
    target.et_bind_phone_code = null;
    target.tv_bind_phone_code = null;
    target.tv_bind_phone_submit = null;

    bindPhoneCodeView.setOnClickListener(null);
    bindPhoneCodeView = null;
    bindPhoneSubmitView.setOnClickListener(null);
    bindPhoneSubmitView = null;
    usuallyBackView.setOnClickListener(null);
    usuallyBackView = null;
  }
}
