/*
 * Binds DeleteAccountActivity's title, code input, submit and send views to its fields and sends
 * clicks from submit, send and back to its onClick. Submit and send are both fields and click
 * targets, so each is found once, cast for the field and also kept here. Back is bound only for
 * clicks. unbind nulls the fields, detaches the three listeners and throws if it is called a
 * second time.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.AnewActivity.util.VerCodeInputView;
import com.ralterix.thermometer.R;

public class DeleteAccountActivity_ViewBinding implements Unbinder {
  private DeleteAccountActivity target;

  private View view7f0903ea;

  private View view7f0903e9;

  private View view7f0902c7;

  public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public DeleteAccountActivity_ViewBinding(final DeleteAccountActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is missing or the view has another type; the
    // description text only feeds that error.
    target.tv_usually_title = Utils.findRequiredViewAsType(source, R.id.tv_usually_title, "field 'tv_usually_title'", TextView.class);
    target.viv_link_step_code = Utils.findRequiredViewAsType(source, R.id.viv_link_step_code, "field 'viv_link_step_code'", VerCodeInputView.class);
    view = Utils.findRequiredView(source, R.id.tv_link_step_submit, "field 'tv_link_step_submit' and method 'onClick'");
    target.tv_link_step_submit = Utils.castView(view, R.id.tv_link_step_submit, "field 'tv_link_step_submit'", TextView.class);
    view7f0903ea = view;
    // Every listener forwards to the one onClick, which chooses its action by view id; the
    // debouncing base suppresses taps that come before the previous tap has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_link_step_send, "field 'tv_link_step_send' and method 'onClick'");
    target.tv_link_step_send = Utils.castView(view, R.id.tv_link_step_send, "field 'tv_link_step_send'", TextView.class);
    view7f0903e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back has no field on the activity, so only the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_usually_back, "method 'onClick'");
    view7f0902c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeleteAccountActivity target = this.target;
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_usually_title = null;
    target.viv_link_step_code = null;
    target.tv_link_step_submit = null;
    target.tv_link_step_send = null;

    // Detaching the listeners drops each view's reference to the captured activity.
    view7f0903ea.setOnClickListener(null);
    view7f0903ea = null;
    view7f0903e9.setOnClickListener(null);
    view7f0903e9 = null;
    view7f0902c7.setOnClickListener(null);
    view7f0902c7 = null;
  }
}
