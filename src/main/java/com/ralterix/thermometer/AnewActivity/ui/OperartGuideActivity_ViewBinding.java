/*
 * Binds OperartGuideActivity's four view fields from a root view. It also wires two clickable
 * views, tv_operate_guide_next and rl_usually_back, to the activity's single onClick, which tells
 * them apart by id. Both clickable views are kept in view1 and view2 so that unbind can detach
 * their listeners after clearing the fields. unbind may run only once.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;

public class OperartGuideActivity_ViewBinding implements Unbinder {
  private OperartGuideActivity target;

  private View view1;

  private View view2;

  /**
   * Uses the decor view as the search root, so the content view must already be set before
   * construction.
   */
  @UiThread
  public OperartGuideActivity_ViewBinding(OperartGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperartGuideActivity_ViewBinding(final OperartGuideActivity target, View source) {
    this.target = target;

    View view;
    // tv_operate_guide_next is both a field and a click source, so it is found once and then cast
    // to TextView.
    view = Utils.findRequiredView(source, R.id.tv_operate_guide_next, "field 'tv_operate_guide_next' and method 'onClick'");
    target.tv_operate_guide_next = Utils.castView(view, R.id.tv_operate_guide_next, "field 'tv_operate_guide_next'", TextView.class);
    view1 = view;
    // The debouncing listener suppresses a second click that arrives before its posted re-enable
    // runs, so one tap advances the guide by one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_operate_guide_index = Utils.findRequiredViewAsType(source, R.id.rv_operate_guide_index, "field 'rv_operate_guide_index'", RecyclerView.class);
    target.operate_guide_pager = Utils.findRequiredViewAsType(source, R.id.operate_guide_pager, "field 'operate_guide_pager'", ViewPager.class);
    target.tv_usually_title = Utils.findRequiredViewAsType(source, R.id.tv_usually_title, "field 'tv_usually_title'", TextView.class);
    // rl_usually_back gets a listener only; the activity never holds it as a field.
    view = Utils.findRequiredView(source, R.id.rl_usually_back, "method 'onClick'");
    view2 = view;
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
    OperartGuideActivity target = this.target;
    // Throws if unbind already ran, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_operate_guide_next = null;
    target.rv_operate_guide_index = null;
    target.operate_guide_pager = null;
    target.tv_usually_title = null;

    // Removing the listeners drops their captured reference to the activity. The constructor
    // guarantees both views exist.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
