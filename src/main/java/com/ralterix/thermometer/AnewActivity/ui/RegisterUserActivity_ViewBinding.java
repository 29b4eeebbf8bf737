/*
 * Binds RegisterUserActivity's eight view fields from the layout and routes taps on five views to
 * its onClick: the two sex chips, back, the agreement row and the register button. The private
 * fields keep each clickable view so unbind can remove its listener. Construct once after the
 * content view is set; unbind may run once, and a repeat throws.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;

public class RegisterUserActivity_ViewBinding implements Unbinder {
  private RegisterUserActivity target;

  /**
   * These five fields exist only for unbind; nothing else reads them.
   */
  private View manClickView;

  private View womenClickView;

  private View backView;

  private View agreementView;

  private View registerView;

  /**
   * Searches the window's decor view, so the activity's layout must already be set.
   */
  public RegisterUserActivity_ViewBinding(RegisterUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterUserActivity_ViewBinding(final RegisterUserActivity target, View source) {
    this.target = target;

    View view;
    target.tv_usually_title = Utils.findRequiredViewAsType(source, R.id.tv_usually_title, "field 'tv_usually_title'", TextView.class);
    // A missing ID or a view of another class raises an exception naming the quoted field, so
    // layout mismatches surface at bind time.
    target.et_register_user_email = Utils.findRequiredViewAsType(source, R.id.et_register_user_email, "field 'et_register_user_email'", EditText.class);
    target.et_register_user_nick = Utils.findRequiredViewAsType(source, R.id.et_register_user_nick, "field 'et_register_user_nick'", EditText.class);
    // The sex chips are both fields and click targets, so each view is found once, cast for the
    // field, and kept raw for its listener.
    view = Utils.findRequiredView(source, R.id.tv_register_user_man, "field 'tv_register_user_man' and method 'onClick'");
    target.tv_register_user_man = Utils.castView(view, R.id.tv_register_user_man, "field 'tv_register_user_man'", TextView.class);
    manClickView = view;
    // The debouncing listener lets one click through and drops further ones until it has run, on
    // top of the activity's own AntiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_user_women, "field 'tv_register_user_women' and method 'onClick'");
    target.tv_register_user_women = Utils.castView(view, R.id.tv_register_user_women, "field 'tv_register_user_women'", TextView.class);
    womenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_register_user_pass = Utils.findRequiredViewAsType(source, R.id.et_register_user_pass, "field 'et_register_user_pass'", EditText.class);
    target.et_register_user_submit = Utils.findRequiredViewAsType(source, R.id.et_register_user_submit, "field 'et_register_user_submit'", EditText.class);
    target.iv_register_user_check = Utils.findRequiredViewAsType(source, R.id.iv_register_user_check, "field 'iv_register_user_check'", ImageView.class);
    // Back, the agreement row and register are click-only; the agreement tick image is reached
    // through its own field instead.
    view = Utils.findRequiredView(source, R.id.rl_usually_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_register_user_agreement, "method 'onClick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_user_register, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterUserActivity target = this.target;
    // Clearing target first means a second unbind fails here, before it would touch listener
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_usually_title = null;
    target.et_register_user_email = null;
    target.et_register_user_nick = null;
    target.tv_register_user_man = null;
    target.tv_register_user_women = null;
    target.et_register_user_pass = null;
    target.et_register_user_submit = null;
    target.iv_register_user_check = null;

    // Each anonymous listener holds the activity, so removing them breaks that link from the
    // views.
    manClickView.setOnClickListener(null);
    manClickView = null;
    womenClickView.setOnClickListener(null);
    womenClickView = null;
    backView.setOnClickListener(null);
    backView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
