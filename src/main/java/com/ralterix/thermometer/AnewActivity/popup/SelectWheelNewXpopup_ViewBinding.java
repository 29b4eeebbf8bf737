/*
 * Wires a SelectWheelNewXpopup to its views: it stores the title TextView and the WheelView into
 * the popup's fields, then sends clicks on the cancel and submit buttons to onClick through
 * debounced listeners. unbind nulls both fields and detaches both listeners, and only one unbind
 * is allowed.
 */
package com.ralterix.thermometer.AnewActivity.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.ralterix.thermometer.R;

public class SelectWheelNewXpopup_ViewBinding implements Unbinder {
  private SelectWheelNewXpopup target;

  private View tvSelectTimeCancel;

  private View tvSelectTimeSubmit;

  public SelectWheelNewXpopup_ViewBinding(SelectWheelNewXpopup target) {
    this(target, target);
  }

  public SelectWheelNewXpopup_ViewBinding(SelectWheelNewXpopup target, View source) {
    this.target = target;

    View view;
    // These fields are filled during ButterKnife.bind in onCreate, which is why that call comes
    // before any use of select_one or the title; a missing id or a view of another type throws.
    target.tv_select_one_title = Utils.findRequiredViewAsType(source, R.id.tv_select_one_title, "field 'tv_select_one_title'", TextView.class);
    target.select_one = Utils.findRequiredViewAsType(source, R.id.select_one, "field 'select_one'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_time_cancel, "method 'onClick'");
    tvSelectTimeCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_time_submit, "method 'onClick'");
    tvSelectTimeSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taking a local copy lets target be nulled first, so a second unbind fails, while the popup's
    // fields can still be cleared.
    SelectWheelNewXpopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_select_one_title = null;
    target.select_one = null;

    tvSelectTimeCancel.setOnClickListener(null);
    tvSelectTimeCancel = null;
    tvSelectTimeSubmit.setOnClickListener(null);
    tvSelectTimeSubmit = null;
  }
}
