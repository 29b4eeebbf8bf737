/*
 * Binds PolicyDetailActivity's title text and web view fields, and forwards back-button taps to
 * its onClick; unbind reverses this and may be called only once.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.AnewActivity.util.TRSWebView;
import com.ralterix.thermometer.R;

public class PolicyDetailActivity_ViewBinding implements Unbinder {
  private PolicyDetailActivity target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View backView;

  public PolicyDetailActivity_ViewBinding(PolicyDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public PolicyDetailActivity_ViewBinding(final PolicyDetailActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw with the quoted description if the layout lacks the ID or the view has
    // another type.
    target.tv_usually_title = Utils.findRequiredViewAsType(source, R.id.tv_usually_title, "field 'tv_usually_title'", TextView.class);
    target.trs_policy_webview = Utils.findRequiredViewAsType(source, R.id.trs_policy_webview, "field 'trs_policy_webview'", TRSWebView.class);
    view = Utils.findRequiredView(source, R.id.rl_usually_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PolicyDetailActivity target = this.target;
    // Nulling target before clearing the fields makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_usually_title = null;
    target.trs_policy_webview = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
