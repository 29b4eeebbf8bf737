/*
 * Connects CurveDetailListActivity's annotated fields and click handler to the views of its
 * window. The constructor looks up seven views by id inside source and stores them in the
 * activity. It attaches debouncing listeners to the right-hand title text and the back row, and
 * both forward to the activity's onClick. unbind nulls the fields, detaches both listeners and
 * refuses a second call.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CurveDetailListActivity_ViewBinding implements Unbinder {
  private CurveDetailListActivity target;

  private View tvUsuallyRightView;

  private View rlUsuallyBackView;

  public CurveDetailListActivity_ViewBinding(CurveDetailListActivity target) {
    // Uses the decor view as the lookup root, so views are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public CurveDetailListActivity_ViewBinding(final CurveDetailListActivity target, View source) {
    this.target = target;

    View view;
    target.tv_usually_title = Utils.findRequiredViewAsType(source, R.id.tv_usually_title, "field 'tv_usually_title'", TextView.class);
    target.li_usually_right = Utils.findRequiredViewAsType(source, R.id.li_usually_right, "field 'li_usually_right'", LinearLayout.class);
    // This view is both a field and a click source, so it is looked up once and then cast; a view
    // of the wrong type fails in castView with this description.
    view = Utils.findRequiredView(source, R.id.tv_usually_right, "field 'tv_usually_right' and method 'onClick'");
    target.tv_usually_right = Utils.castView(view, R.id.tv_usually_right, "field 'tv_usually_right'", TextView.class);
    tvUsuallyRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each tap reaches the activity's onClick, which applies its own AntiShake check on top of
        // this listener's debouncing.
        target.onClick(p0);
      }
    });
    // The field is a plain View, so no cast is needed; the activity only changes its visibility.
    target.view_usually_view = Utils.findRequiredView(source, R.id.view_usually_view, "field 'view_usually_view'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.li_data_null = Utils.findRequiredViewAsType(source, R.id.li_data_null, "field 'li_data_null'", LinearLayout.class);
    target.rv_curve_detail_list = Utils.findRequiredViewAsType(source, R.id.rv_curve_detail_list, "field 'rv_curve_detail_list'", RecyclerView.class);
    // The back row has no field; rlUsuallyBackView is the only reference to it, so unbind can
    // remove its listener.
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
    CurveDetailListActivity target = this.target;
    // A second unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_usually_title = null;
    target.li_usually_right = null;
    target.tv_usually_right = null;
    target.view_usually_view = null;
    target.refreshLayout = null;
    target.li_data_null = null;
    target.rv_curve_detail_list = null;

    tvUsuallyRightView.setOnClickListener(null);
    tvUsuallyRightView = null;
    rlUsuallyBackView.setOnClickListener(null);
    rlUsuallyBackView = null;
  }
}
