/*
 * Binds the views of CurveDetailNewActivity's layout to the activity's fields and sends clicks
 * from three views to its single onClick handler. The constructor looks up each view under a root
 * view, assigns the typed fields and attaches debouncing click listeners. The three view fields
 * keep the click targets so that unbind can detach their listeners later. unbind may run only
 * once; after it, the activity's bound fields are null.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;

public class CurveDetailNewActivity_ViewBinding implements Unbinder {
  private CurveDetailNewActivity target;

  private View view7f090200;

  private View view7f0902c7;

  private View view7f0901d8;

  /**
   * Uses the activity window's decor view as the root, so the activity's content view must already
   * be set when this runs.
   */
  public CurveDetailNewActivity_ViewBinding(CurveDetailNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails at once if the id is absent or the view has another type; the
   * quoted description is only used in that error message.
   */
  public CurveDetailNewActivity_ViewBinding(final CurveDetailNewActivity target, View source) {
    this.target = target;

    View view;
    target.tv_usually_title = Utils.findRequiredViewAsType(source, R.id.tv_usually_title, "field 'tv_usually_title'", TextView.class);
    target.rv_curve_detail_list_new = Utils.findRequiredViewAsType(source, R.id.rv_curve_detail_list_new, "field 'rv_curve_detail_list_new'", RecyclerView.class);
    target.li_data_null = Utils.findRequiredViewAsType(source, R.id.li_data_null, "field 'li_data_null'", LinearLayout.class);
    target.tv_curve_detail_month = Utils.findRequiredViewAsType(source, R.id.tv_curve_detail_month, "field 'tv_curve_detail_month'", TextView.class);
    target.tv_curve_detail_total = Utils.findRequiredViewAsType(source, R.id.tv_curve_detail_total, "field 'tv_curve_detail_total'", TextView.class);
    // li_usually_right is both a field and a click target, so it is found once as a plain View,
    // then cast for the field and kept raw for unbind.
    view = Utils.findRequiredView(source, R.id.li_usually_right, "field 'li_usually_right' and method 'onClick'");
    target.li_usually_right = Utils.castView(view, R.id.li_usually_right, "field 'li_usually_right'", LinearLayout.class);
    view7f090200 = view;
    // All listeners forward to the same onClick, which must tell the sources apart by view id; the
    // debouncing base class suppresses taps that come before the previous tap has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_usually_right = Utils.findRequiredViewAsType(source, R.id.tv_usually_right, "field 'tv_usually_right'", TextView.class);
    target.view_usually_view = Utils.findRequiredView(source, R.id.view_usually_view, "field 'view_usually_view'");
    // rl_usually_back and li_curve_detail_select_month are bound only for clicks, so they get no
    // field on the activity.
    view = Utils.findRequiredView(source, R.id.rl_usually_back, "method 'onClick'");
    view7f0902c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_curve_detail_select_month, "method 'onClick'");
    view7f0901d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CurveDetailNewActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_usually_title = null;
    target.rv_curve_detail_list_new = null;
    target.li_data_null = null;
    target.tv_curve_detail_month = null;
    target.tv_curve_detail_total = null;
    target.li_usually_right = null;
    target.tv_usually_right = null;
    target.view_usually_view = null;

    // Clearing the listeners drops the views' references to the captured activity.
    view7f090200.setOnClickListener(null);
    view7f090200 = null;
    view7f0902c7.setOnClickListener(null);
    view7f0902c7 = null;
    view7f0901d8.setOnClickListener(null);
    view7f0901d8 = null;
  }
}
