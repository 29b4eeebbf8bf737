/*
 * Connects a PersonalInfoActivity to its layout. The constructor looks up each view by resource ID
 * and stores it in the activity's fields. It also gives the back button, the title-bar right area
 * and each profile row a listener that forwards taps to the activity's onClick. Each clickable
 * view is also kept in a private field of this binder, so unbind can later detach its listener.
 * The calls must come in a fixed order: construct once after the layout is set, then call unbind
 * once, since a second call throws.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  /**
   * Each of these nine view fields holds a clickable view only so that unbind can clear its
   * listener; the constructor fills them and unbind nulls them.
   */
  private View liUsuallyRightView;

  private View rlUsuallyBackView;

  private View nickView;

  private View headView;

  private View birthdayView;

  private View sexView;

  private View heightView;

  private View weightView;

  private View addressView;

  /**
   * Searches from the window's decor view, so this form only works once the activity's content
   * view has been set; before that the required lookups fail.
   */
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call finds the view by ID and casts it to the given class. A
    // missing view or a wrong type raises an exception whose message includes the quoted
    // description, so a layout change fails here rather than as a null later.
    target.tv_usually_title = Utils.findRequiredViewAsType(source, R.id.tv_usually_title, "field 'tv_usually_title'", TextView.class);
    target.tv_personal_info_birthday = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_birthday, "field 'tv_personal_info_birthday'", TextView.class);
    target.tv_personal_info_sex = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_sex, "field 'tv_personal_info_sex'", TextView.class);
    target.tv_personal_info_height = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_height, "field 'tv_personal_info_height'", TextView.class);
    target.tv_personal_info_weight = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_weight, "field 'tv_personal_info_weight'", TextView.class);
    target.rv_personal_head = Utils.findRequiredViewAsType(source, R.id.rv_personal_head, "field 'rv_personal_head'", RoundedImageView.class);
    target.tv_personal_info_nick = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_nick, "field 'tv_personal_info_nick'", TextView.class);
    target.tv_personal_info_phone = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_phone, "field 'tv_personal_info_phone'", TextView.class);
    target.tv_personal_info_address = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_address, "field 'tv_personal_info_address'", TextView.class);
    // li_usually_right is both a field and a click target, so the view is found once, cast
    // separately for the field, and kept raw for unbind.
    view = Utils.findRequiredView(source, R.id.li_usually_right, "field 'li_usually_right' and method 'onClick'");
    target.li_usually_right = Utils.castView(view, R.id.li_usually_right, "field 'li_usually_right'", LinearLayout.class);
    liUsuallyRightView = view;
    // DebouncingOnClickListener lets one click through and drops further clicks until it has been
    // handled, so a fast double tap reaches onClick once. The tapped view is passed along so
    // onClick can branch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_personal_info_age = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_age, "field 'tv_personal_info_age'", TextView.class);
    // From here on the views are click-only: no activity field receives them, only this binder's
    // private fields.
    view = Utils.findRequiredView(source, R.id.rl_usually_back, "method 'onClick'");
    rlUsuallyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_personal_info_nick, "method 'onClick'");
    nickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_personal_info_head, "method 'onClick'");
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_personal_info_birthday, "method 'onClick'");
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_personal_info_sex, "method 'onClick'");
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_personal_info_height, "method 'onClick'");
    heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_personal_info_weight, "method 'onClick'");
    weightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_personal_info_address, "method 'onClick'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target before anything else makes a second unbind hit the null check and throw
    // instead of running twice.
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_usually_title = null;
    target.tv_personal_info_birthday = null;
    target.tv_personal_info_sex = null;
    target.tv_personal_info_height = null;
    target.tv_personal_info_weight = null;
    target.rv_personal_head = null;
    target.tv_personal_info_nick = null;
    target.tv_personal_info_phone = null;
    target.tv_personal_info_address = null;
    target.li_usually_right = null;
    target.tv_personal_info_age = null;

    // The anonymous listeners capture the activity, so removing them means a view that outlives
    // this binding no longer reaches it through its click listener.
    liUsuallyRightView.setOnClickListener(null);
    liUsuallyRightView = null;
    rlUsuallyBackView.setOnClickListener(null);
    rlUsuallyBackView = null;
    nickView.setOnClickListener(null);
    nickView = null;
    headView.setOnClickListener(null);
    headView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    weightView.setOnClickListener(null);
    weightView = null;
    addressView.setOnClickListener(null);
    addressView = null;
  }
}
