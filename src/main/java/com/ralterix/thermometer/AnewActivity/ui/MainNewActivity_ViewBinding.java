/*
 * Fills MainNewActivity's four tab RadioButtons and the RadioGroup home_rg_tab_bottom from a root
 * view. No click listeners are attached, so unbind has nothing to detach and only clears these
 * fields.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;

public class MainNewActivity_ViewBinding implements Unbinder {
  private MainNewActivity target;

  /**
   * Uses the decor view as the search root, so the layout must already be set. A missing id or a
   * wrong view class makes Utils throw IllegalStateException.
   */
  @UiThread
  public MainNewActivity_ViewBinding(MainNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainNewActivity_ViewBinding(MainNewActivity target, View source) {
    this.target = target;

    target.rb_tab_home = Utils.findRequiredViewAsType(source, R.id.rb_tab_home, "field 'rb_tab_home'", RadioButton.class);
    target.rb_tab_information = Utils.findRequiredViewAsType(source, R.id.rb_tab_information, "field 'rb_tab_information'", RadioButton.class);
    target.rb_tab_mine = Utils.findRequiredViewAsType(source, R.id.rb_tab_mine, "field 'rb_tab_mine'", RadioButton.class);
    target.home_rg_tab_bottom = Utils.findRequiredViewAsType(source, R.id.home_rg_tab_bottom, "field 'home_rg_tab_bottom'", RadioGroup.class);
    target.rb_tab_knowledge = Utils.findRequiredViewAsType(source, R.id.rb_tab_knowledge, "field 'rb_tab_knowledge'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainNewActivity target = this.target;
    // target is cleared before the fields, so calling unbind again throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_tab_home = null;
    target.rb_tab_information = null;
    target.rb_tab_mine = null;
    target.home_rg_tab_bottom = null;
    target.rb_tab_knowledge = null;
  }
}
