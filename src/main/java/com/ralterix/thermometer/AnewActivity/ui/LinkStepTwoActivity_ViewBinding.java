/*
 * Binds LinkStepTwoActivity's four annotated views and sends clicks on the submit text and the
 * back row to target.onClick through DebouncingOnClickListener. tv_link_step_send and the code
 * input are bound only as fields, with no listener. unbind sets the fields to null, detaches the
 * two listeners, and throws if it is called twice.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.AnewActivity.util.VerCodeInputView;
import com.ralterix.thermometer.R;

public class LinkStepTwoActivity_ViewBinding implements Unbinder {
  private LinkStepTwoActivity target;

  private View view7f0903ea;

  private View view7f0902c7;

  public LinkStepTwoActivity_ViewBinding(LinkStepTwoActivity target) {
    // Uses the decor view as the search root, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LinkStepTwoActivity_ViewBinding(final LinkStepTwoActivity target, View source) {
    this.target = target;

    View view;
    target.viv_link_step_code = Utils.findRequiredViewAsType(source, R.id.viv_link_step_code, "field 'viv_link_step_code'", VerCodeInputView.class);
    target.tv_usually_title = Utils.findRequiredViewAsType(source, R.id.tv_usually_title, "field 'tv_usually_title'", TextView.class);
    // Submit is both a field, which the code listener enables and disables, and a click target, so
    // the same view is cast into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_link_step_submit, "field 'tv_link_step_submit' and method 'onClick'");
    target.tv_link_step_submit = Utils.castView(view, R.id.tv_link_step_submit, "field 'tv_link_step_submit'", TextView.class);
    view7f0903ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_link_step_send = Utils.findRequiredViewAsType(source, R.id.tv_link_step_send, "field 'tv_link_step_send'", TextView.class);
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
    LinkStepTwoActivity target = this.target;
    // target is set to null on the first unbind, so a repeated call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viv_link_step_code = null;
    target.tv_usually_title = null;
    target.tv_link_step_submit = null;
    target.tv_link_step_send = null;

    // Removing the listeners releases the captured target, so these views no longer keep the
    // activity alive.
    view7f0903ea.setOnClickListener(null);
    view7f0903ea = null;
    view7f0902c7.setOnClickListener(null);
    view7f0902c7 = null;
  }
}
