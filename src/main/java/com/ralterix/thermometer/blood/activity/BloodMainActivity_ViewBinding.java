/*
 * Binds the main blood screen's views onto a BloodMainActivity and wires its click handlers, then
 * undoes both in unbind. The constructor looks up each required view in the source view and
 * assigns it to a field of the activity. It registers debounced click listeners on the four tab
 * layouts and on tvShowLog, all of which forward to the activity's onViewClicked overloads. The
 * clicked views are also kept in this object's own fields so that unbind can detach their
 * listeners after it has nulled the activity fields. The binding holds the activity until unbind
 * runs, and unbind may run only once.
 */
package com.ralterix.thermometer.blood.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;

public class BloodMainActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, kept until unbind runs; null means the bindings have already been cleared.
   */
  private BloodMainActivity target;

  /**
   * This field and the next four keep the views that got click listeners, so that unbind can
   * remove those listeners without looking the views up again.
   */
  private View view7f0901c5;

  private View view7f0901c6;

  private View view7f0901c7;

  private View view7f0901c8;

  private View view7f090385;

  /**
   * Searches the activity window's decor view, so the activity's layout must already be inflated
   * when this runs.
   */
  public BloodMainActivity_ViewBinding(BloodMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BloodMainActivity_ViewBinding(final BloodMainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is missing or the view has the wrong type,
    // so a layout change shows up at once rather than as a null field later.
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.mainContent, "field 'mainContent'", FrameLayout.class);
    target.ivTab01 = Utils.findRequiredViewAsType(source, R.id.ivTab01, "field 'ivTab01'", ImageView.class);
    target.tvTab01 = Utils.findRequiredViewAsType(source, R.id.tvTab01, "field 'tvTab01'", TextView.class);
    // Each tab layout is both an activity field and a click target; the same view is cast for the
    // field and kept for listener cleanup.
    view = Utils.findRequiredView(source, R.id.layoutTab01, "field 'layoutTab01' and method 'onViewClicked'");
    target.layoutTab01 = Utils.castView(view, R.id.layoutTab01, "field 'layoutTab01'", LinearLayout.class);
    view7f0901c5 = view;
    // The tab listeners pass the clicked view on, so one onViewClicked(View) in the activity must
    // tell the four tabs apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivTab02 = Utils.findRequiredViewAsType(source, R.id.ivTab02, "field 'ivTab02'", ImageView.class);
    target.tvTab02 = Utils.findRequiredViewAsType(source, R.id.tvTab02, "field 'tvTab02'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutTab02, "field 'layoutTab02' and method 'onViewClicked'");
    target.layoutTab02 = Utils.castView(view, R.id.layoutTab02, "field 'layoutTab02'", LinearLayout.class);
    view7f0901c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivTab03 = Utils.findRequiredViewAsType(source, R.id.ivTab03, "field 'ivTab03'", ImageView.class);
    target.tvTab03 = Utils.findRequiredViewAsType(source, R.id.tvTab03, "field 'tvTab03'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutTab03, "field 'layoutTab03' and method 'onViewClicked'");
    target.layoutTab03 = Utils.castView(view, R.id.layoutTab03, "field 'layoutTab03'", LinearLayout.class);
    view7f0901c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivTab04 = Utils.findRequiredViewAsType(source, R.id.ivTab04, "field 'ivTab04'", ImageView.class);
    target.tvTab04 = Utils.findRequiredViewAsType(source, R.id.tvTab04, "field 'tvTab04'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutTab04, "field 'layoutTab04' and method 'onViewClicked'");
    target.layoutTab04 = Utils.castView(view, R.id.layoutTab04, "field 'layoutTab04'", LinearLayout.class);
    view7f0901c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.tvLog = Utils.findRequiredViewAsType(source, R.id.tvLog, "field 'tvLog'", TextView.class);
    target.scLog = Utils.findRequiredViewAsType(source, R.id.scLog, "field 'scLog'", NestedScrollView.class);
    // tvShowLog is only a click target and gets no field; its listener calls the no-argument
    // onViewClicked overload, not the tab handler.
    view = Utils.findRequiredView(source, R.id.tvShowLog, "method 'onViewClicked'");
    view7f090385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BloodMainActivity target = this.target;
    // Calling unbind a second time throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainContent = null;
    target.ivTab01 = null;
    target.tvTab01 = null;
    target.layoutTab01 = null;
    target.ivTab02 = null;
    target.tvTab02 = null;
    target.layoutTab02 = null;
    target.ivTab03 = null;
    target.tvTab03 = null;
    target.layoutTab03 = null;
    target.ivTab04 = null;
    target.tvTab04 = null;
    target.layoutTab04 = null;
    target.drawerLayout = null;
    target.tvLog = null;
    target.scLog = null;

    // Removing each listener ensures the views no longer reach the activity through the anonymous
    // listeners, which capture target.
    view7f0901c5.setOnClickListener(null);
    view7f0901c5 = null;
    view7f0901c6.setOnClickListener(null);
    view7f0901c6 = null;
    view7f0901c7.setOnClickListener(null);
    view7f0901c7 = null;
    view7f0901c8.setOnClickListener(null);
    view7f0901c8 = null;
    view7f090385.setOnClickListener(null);
    view7f090385 = null;
  }
}
