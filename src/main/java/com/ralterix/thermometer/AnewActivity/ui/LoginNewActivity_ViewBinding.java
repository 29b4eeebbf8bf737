/*
 * Wires LoginNewActivity to its layout. The constructor looks up each view by id under a root view
 * and stores eight of them in the activity's fields. It attaches a debouncing click listener to
 * ten views, and every listener forwards to the same target.onClick(View), so the activity has to
 * tell clicks apart by view id. The ten clickable views are also kept in view1 to view10 so that
 * unbind can later clear the fields and detach the listeners. unbind may run only once per
 * instance.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;

public class LoginNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private LoginNewActivity target;

  /**
   * view1 to view10 hold each view that received a click listener, in binding order, so that
   * unbind can remove those listeners.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  private View view8;

  private View view9;

  private View view10;

  /**
   * Searches the window's decor view, so the activity's content view must already be set or every
   * required lookup throws.
   */
  @UiThread
  public LoginNewActivity_ViewBinding(LoginNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException if the id is absent, naming the field or
   * method from its description string. The typed variants also throw if the view has a different
   * class.
   */
  @UiThread
  public LoginNewActivity_ViewBinding(final LoginNewActivity target, View source) {
    this.target = target;

    View view;
    target.et_login_new_email = Utils.findRequiredViewAsType(source, R.id.et_login_new_email, "field 'et_login_new_email'", EditText.class);
    target.et_login_new_password = Utils.findRequiredViewAsType(source, R.id.et_login_new_password, "field 'et_login_new_password'", EditText.class);
    // findRequiredView followed by castView is used where one view feeds both a field and a
    // listener, so the view is looked up only once.
    view = Utils.findRequiredView(source, R.id.tv_login_new_submit, "field 'tv_login_new_submit' and method 'onClick'");
    target.tv_login_new_submit = Utils.castView(view, R.id.tv_login_new_submit, "field 'tv_login_new_submit'", TextView.class);
    view1 = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the re-enable it posts
    // after an accepted click has run. A quick double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_new_check, "field 'iv_login_new_check' and method 'onClick'");
    target.iv_login_new_check = Utils.castView(view, R.id.iv_login_new_check, "field 'iv_login_new_check'", ImageView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_text_code, "field 'tv_login_text_code' and method 'onClick'");
    target.tv_login_text_code = Utils.castView(view, R.id.tv_login_text_code, "field 'tv_login_text_code'", TextView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_login_new_back, "field 'li_login_new_back' and method 'onClick'");
    target.li_login_new_back = Utils.castView(view, R.id.li_login_new_back, "field 'li_login_new_back'", LinearLayout.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // li_login_more is only stored and gets no listener, so it has no viewN slot.
    target.li_login_more = Utils.findRequiredViewAsType(source, R.id.li_login_more, "field 'li_login_more'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_login_new_wechat, "field 'iv_login_new_wechat' and method 'onClick'");
    target.iv_login_new_wechat = Utils.castView(view, R.id.iv_login_new_wechat, "field 'iv_login_new_wechat'", ImageView.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next five views get a listener but no field, so the activity sees them only as the View
    // argument of onClick.
    view = Utils.findRequiredView(source, R.id.tv_login_main_register, "method 'onClick'");
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_login_new_check, "method 'onClick'");
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_new_xieyi, "method 'onClick'");
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_new_yinsi, "method 'onClick'");
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_new_check, "method 'onClick'");
    view10 = view;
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
    // The local copy lets the field be nulled before the activity's fields are cleared.
    LoginNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity stops holding these views.
    target.et_login_new_email = null;
    target.et_login_new_password = null;
    target.tv_login_new_submit = null;
    target.iv_login_new_check = null;
    target.tv_login_text_code = null;
    target.li_login_new_back = null;
    target.li_login_more = null;
    target.iv_login_new_wechat = null;

    // Detaching each listener drops its captured reference to the activity. None of view1 to
    // view10 can be null here, because the constructor would have thrown on a missing view.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    view10.setOnClickListener(null);
    view10 = null;
  }
}
