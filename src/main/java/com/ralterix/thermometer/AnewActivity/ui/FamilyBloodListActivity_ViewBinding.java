/*
 * Connects a FamilyBloodListActivity to its views: the constructor fills the activity's bound
 * fields from the given root and routes clicks on the right-hand entry and the back button to the
 * activity's onClick, while unbind clears those fields and detaches both listeners. The two
 * clickable views are kept here because unbind nulls the activity's fields before removing
 * listeners, and the back button has no activity field at all. A second unbind throws.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamilyBloodListActivity_ViewBinding implements Unbinder {
  private FamilyBloodListActivity target;

  private View view2131296768;

  private View view2131296967;

  @UiThread
  public FamilyBloodListActivity_ViewBinding(FamilyBloodListActivity target) {
    // The decor view is the lookup root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyBloodListActivity_ViewBinding(final FamilyBloodListActivity target, View source) {
    this.target = target;

    View view;
    target.tv_usually_title = Utils.findRequiredViewAsType(source, R.id.tv_usually_title, "field 'tv_usually_title'", TextView.class);
    // li_usually_right is found once, then cast for the field and given the listener, sharing a
    // single lookup.
    view = Utils.findRequiredView(source, R.id.li_usually_right, "field 'li_usually_right' and method 'onClick'");
    target.li_usually_right = Utils.castView(view, R.id.li_usually_right, "field 'li_usually_right'", LinearLayout.class);
    view2131296768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_usually_right = Utils.findRequiredViewAsType(source, R.id.tv_usually_right, "field 'tv_usually_right'", TextView.class);
    // view_usually_view is kept as a plain View, so no type cast is checked for it.
    target.view_usually_view = Utils.findRequiredView(source, R.id.view_usually_view, "field 'view_usually_view'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.li_data_null = Utils.findRequiredViewAsType(source, R.id.li_data_null, "field 'li_data_null'", LinearLayout.class);
    target.rv_family_blood_list = Utils.findRequiredViewAsType(source, R.id.rv_family_blood_list, "field 'rv_family_blood_list'", RecyclerView.class);
    // The back button is looked up only to attach the listener and is not stored in the activity.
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
    FamilyBloodListActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_usually_title = null;
    target.li_usually_right = null;
    target.tv_usually_right = null;
    target.view_usually_view = null;
    target.refreshLayout = null;
    target.li_data_null = null;
    target.rv_family_blood_list = null;

    // Detaching listeners stops clicks from reaching an activity whose view fields are now null.
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
    view2131296967.setOnClickListener(null);
    view2131296967 = null;
  }
}
