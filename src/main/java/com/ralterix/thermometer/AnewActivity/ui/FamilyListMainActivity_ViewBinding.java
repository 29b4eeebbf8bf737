/*
 * Butterknife binding for FamilyListMainActivity. The constructor fills four fields and forwards
 * clicks on four views to onClick; tv_family_list_add is both a field and a click source. unbind
 * nulls the fields and detaches the listeners. Each lookup is a required one, so the layout must
 * contain all of these ids when the binding is built.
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

public class FamilyListMainActivity_ViewBinding implements Unbinder {
  private FamilyListMainActivity target;

  private View tvFamilyListAddView;

  private View rlUsuallyBackView;

  private View tvUsuallyAllpyView;

  private View liFamilyListKnowView;

  public FamilyListMainActivity_ViewBinding(FamilyListMainActivity target) {
    // Uses the window's decor view as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyListMainActivity_ViewBinding(final FamilyListMainActivity target, View source) {
    this.target = target;

    View view;
    target.li_data_null = Utils.findRequiredViewAsType(source, R.id.li_data_null, "field 'li_data_null'", LinearLayout.class);
    target.rv_family_list_data = Utils.findRequiredViewAsType(source, R.id.rv_family_list_data, "field 'rv_family_list_data'", RecyclerView.class);
    target.tv_usually_allpy_count = Utils.findRequiredViewAsType(source, R.id.tv_usually_allpy_count, "field 'tv_usually_allpy_count'", TextView.class);
    // This id is both a bound field and a click target, so the view is looked up once and then
    // cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_family_list_add, "field 'tv_family_list_add' and method 'onClick'");
    target.tv_family_list_add = Utils.castView(view, R.id.tv_family_list_add, "field 'tv_family_list_add'", TextView.class);
    // Each clicked view is kept in a field so unbind can remove its listener.
    tvFamilyListAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_usually_back, "method 'onClick'");
    rlUsuallyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_usually_allpy, "method 'onClick'");
    tvUsuallyAllpyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_family_list_know, "method 'onClick'");
    liFamilyListKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FamilyListMainActivity target = this.target;
    // A second unbind throws, because target is cleared immediately after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.li_data_null = null;
    target.rv_family_list_data = null;
    target.tv_usually_allpy_count = null;
    target.tv_family_list_add = null;

    // Listeners are removed before the references are dropped, so clicks after unbind no longer
    // reach the activity.
    tvFamilyListAddView.setOnClickListener(null);
    tvFamilyListAddView = null;
    rlUsuallyBackView.setOnClickListener(null);
    rlUsuallyBackView = null;
    tvUsuallyAllpyView.setOnClickListener(null);
    tvUsuallyAllpyView = null;
    liFamilyListKnowView.setOnClickListener(null);
    liFamilyListKnowView = null;
  }
}
