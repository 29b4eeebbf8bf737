/*
 * Wires an OpenBluethXpopup to its views: it stores the message TextView into the popup's field
 * and sends clicks on the confirm button to onClick through a debounced listener. unbind reverses
 * both steps and may run only once.
 */
package com.ralterix.thermometer.AnewActivity.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;

public class OpenBluethXpopup_ViewBinding implements Unbinder {
  private OpenBluethXpopup target;

  private View tvOpenBluethOk;

  public OpenBluethXpopup_ViewBinding(OpenBluethXpopup target) {
    this(target, target);
  }

  public OpenBluethXpopup_ViewBinding(OpenBluethXpopup target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView,
    // so a layout mismatch fails here rather than later.
    target.tv_open_bluetooth_content = Utils.findRequiredViewAsType(source, R.id.tv_open_bluetooth_content, "field 'tv_open_bluetooth_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_blueth_ok, "method 'onClick'");
    tvOpenBluethOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenBluethXpopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_open_bluetooth_content = null;

    tvOpenBluethOk.setOnClickListener(null);
    tvOpenBluethOk = null;
  }
}
