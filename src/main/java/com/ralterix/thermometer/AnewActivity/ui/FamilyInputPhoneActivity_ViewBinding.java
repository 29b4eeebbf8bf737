/*
 * Attaches a FamilyInputPhoneActivity to its views: the constructor fills the title, phone field
 * and submit button, and routes clicks on the submit and back views to the activity's onClick.
 * unbind clears the fields and detaches both listeners, and throws if it runs twice.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;

public class FamilyInputPhoneActivity_ViewBinding implements Unbinder {
  private FamilyInputPhoneActivity target;

  private View view2131297258;

  private View view2131296967;

  @UiThread
  public FamilyInputPhoneActivity_ViewBinding(FamilyInputPhoneActivity target) {
    // The window's decor view serves as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyInputPhoneActivity_ViewBinding(final FamilyInputPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tv_usually_title = Utils.findRequiredViewAsType(source, R.id.tv_usually_title, "field 'tv_usually_title'", TextView.class);
    target.et_family_input_phone = Utils.findRequiredViewAsType(source, R.id.et_family_input_phone, "field 'et_family_input_phone'", EditText.class);
    // The submit view is looked up once, then cast into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_link_step_submit, "field 'tv_link_step_submit' and method 'onClick'");
    target.tv_link_step_submit = Utils.castView(view, R.id.tv_link_step_submit, "field 'tv_link_step_submit'", TextView.class);
    view2131297258 = view;
    // The debouncing listener suppresses rapid repeat taps, which cuts down duplicate searches
    // from double taps on submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back view has no activity field and is held only here.
    view = Utils.findRequiredView(source, R.id.rl_usually_back, "method 'onClick'");
    view2131296967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyInputPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_usually_title = null;
    target.et_family_input_phone = null;
    target.tv_link_step_submit = null;

    // Listener removal uses this object's own references, because the activity's fields were just
    // nulled.
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    view2131296967.setOnClickListener(null);
    view2131296967 = null;
  }
}
