/*
 * Wires a SearchDeviceShowXpopup to its views by looking up the close and search buttons in source
 * and sending their clicks to the popup's onClick through debounced listeners. Both views are
 * remembered so unbind can detach the listeners; unbind throws if the bindings were already
 * cleared.
 */
package com.ralterix.thermometer.AnewActivity.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;

public class SearchDeviceShowXpopup_ViewBinding implements Unbinder {
  private SearchDeviceShowXpopup target;

  private View tvSearchDeviceShowDiss;

  private View tvSearchDeviceShowSearch;

  public SearchDeviceShowXpopup_ViewBinding(SearchDeviceShowXpopup target) {
    this(target, target);
  }

  public SearchDeviceShowXpopup_ViewBinding(SearchDeviceShowXpopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, so the layout from getImplLayoutId must
    // contain both buttons.
    view = Utils.findRequiredView(source, R.id.tv_search_device_show_diss, "method 'onClick'");
    tvSearchDeviceShowDiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_device_show_search, "method 'onClick'");
    tvSearchDeviceShowSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners are removed so the views no longer hold a reference to the popup.
    tvSearchDeviceShowDiss.setOnClickListener(null);
    tvSearchDeviceShowDiss = null;
    tvSearchDeviceShowSearch.setOnClickListener(null);
    tvSearchDeviceShowSearch = null;
  }
}
