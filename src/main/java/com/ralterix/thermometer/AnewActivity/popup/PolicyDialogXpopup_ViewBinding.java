/*
 * Wires a PolicyDialogXpopup to its views: it stores the title TextView into the popup's field and
 * sends clicks on the cancel and submit buttons to the popup's onCLick through debounced
 * listeners. unbind clears the field, detaches both listeners and throws if called again.
 */
package com.ralterix.thermometer.AnewActivity.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;

public class PolicyDialogXpopup_ViewBinding implements Unbinder {
  private PolicyDialogXpopup target;

  private View tvPolicyDialogCancel;

  private View tvPolicyDialogSubmit;

  public PolicyDialogXpopup_ViewBinding(PolicyDialogXpopup target) {
    this(target, target);
  }

  public PolicyDialogXpopup_ViewBinding(PolicyDialogXpopup target, View source) {
    this.target = target;

    View view;
    target.tv_policy_dialog_title = Utils.findRequiredViewAsType(source, R.id.tv_policy_dialog_title, "field 'tv_policy_dialog_title'", TextView.class);
    // The string only names the target in the error that findRequiredView throws when the id is
    // missing from source.
    view = Utils.findRequiredView(source, R.id.tv_policy_dialog_cancel, "method 'onCLick'");
    tvPolicyDialogCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy_dialog_submit, "method 'onCLick'");
    tvPolicyDialogSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the popup reachable, so its field can still be cleared after
    // this.target is nulled.
    PolicyDialogXpopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_policy_dialog_title = null;

    tvPolicyDialogCancel.setOnClickListener(null);
    tvPolicyDialogCancel = null;
    tvPolicyDialogSubmit.setOnClickListener(null);
    tvPolicyDialogSubmit = null;
  }
}
