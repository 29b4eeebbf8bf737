/*
 * Connects ChangeFamilyNoticeActivity's fields and click handler to its layout, and releases them
 * in unbind. Four views are looked up by id into the activity's fields. The submit and back views
 * also get debouncing click listeners that forward to target.onClick, and both views are kept here
 * so unbind can detach them.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;

public class ChangeFamilyNoticeActivity_ViewBinding implements Unbinder {
  private ChangeFamilyNoticeActivity target;

  private View submitView;

  private View rlUsuallyBackView;

  public ChangeFamilyNoticeActivity_ViewBinding(ChangeFamilyNoticeActivity target) {
    // The decor view of the activity's window is the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeFamilyNoticeActivity_ViewBinding(final ChangeFamilyNoticeActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_usually_title = Utils.findRequiredViewAsType(source, R.id.tv_usually_title, "field 'tv_usually_title'", TextView.class);
    // li_usually_right is bound even though the activity only hides it, so the required lookup
    // still throws if the id leaves the layout.
    target.li_usually_right = Utils.findRequiredViewAsType(source, R.id.li_usually_right, "field 'li_usually_right'", LinearLayout.class);
    target.et_change_nick_name = Utils.findRequiredViewAsType(source, R.id.et_change_nick_name, "field 'et_change_nick_name'", EditText.class);
    // The submit view is found once as a plain View and then cast to TextView, so one lookup
    // serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_change_nick_submit, "field 'tv_change_nick_submit' and method 'onClick'");
    target.tv_change_nick_submit = Utils.castView(view, R.id.tv_change_nick_submit, "field 'tv_change_nick_submit'", TextView.class);
    submitView = view;
    // Debouncing ignores clicks that arrive before the main thread has handled the previous one,
    // so several clicks in one frame post request 38 only once.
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
  public void unbind() {
    ChangeFamilyNoticeActivity target = this.target;
    // unbind may be called once; because target is cleared here, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_usually_title = null;
    target.li_usually_right = null;
    target.et_change_nick_name = null;
    target.tv_change_nick_submit = null;

    // Detaching the listeners frees their captured reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    rlUsuallyBackView.setOnClickListener(null);
    rlUsuallyBackView = null;
  }
}
