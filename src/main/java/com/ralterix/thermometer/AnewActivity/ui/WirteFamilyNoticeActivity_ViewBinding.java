/*
 * Connects WirteFamilyNoticeActivity to its layout. The constructor finds the title, right-hand
 * area, note field and submit button and assigns them to the activity's fields. The submit button
 * and back control both forward clicks to the activity's single onClick through debouncing
 * listeners. unbind nulls those fields, detaches both listeners and clears the target, so it can
 * run only once.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;

public class WirteFamilyNoticeActivity_ViewBinding implements Unbinder {
  private WirteFamilyNoticeActivity target;

  private View tvChangeNickSubmitView;

  private View rlUsuallyBackView;

  @UiThread
  public WirteFamilyNoticeActivity_ViewBinding(WirteFamilyNoticeActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WirteFamilyNoticeActivity_ViewBinding(final WirteFamilyNoticeActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_usually_title = Utils.findRequiredViewAsType(source, R.id.tv_usually_title, "field 'tv_usually_title'", TextView.class);
    target.li_usually_right = Utils.findRequiredViewAsType(source, R.id.li_usually_right, "field 'li_usually_right'", LinearLayout.class);
    target.et_change_nick_name = Utils.findRequiredViewAsType(source, R.id.et_change_nick_name, "field 'et_change_nick_name'", EditText.class);
    // The submit view is both a field and a click source, so it is found once, cast with castView,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_change_nick_submit, "field 'tv_change_nick_submit' and method 'onClick'");
    target.tv_change_nick_submit = Utils.castView(view, R.id.tv_change_nick_submit, "field 'tv_change_nick_submit'", TextView.class);
    tvChangeNickSubmitView = view;
    // Both listeners forward to the same onClick, which switches on the view id;
    // DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_usually_back, "method 'onClick'");
    rlUsuallyBackView = view;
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
    WirteFamilyNoticeActivity target = this.target;
    // Calling unbind twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_usually_title = null;
    target.li_usually_right = null;
    target.et_change_nick_name = null;
    target.tv_change_nick_submit = null;

    // Listeners are removed before the view references are dropped, so clicks can no longer reach
    // the released activity.
    tvChangeNickSubmitView.setOnClickListener(null);
    tvChangeNickSubmitView = null;
    rlUsuallyBackView.setOnClickListener(null);
    rlUsuallyBackView = null;
  }
}
