/*
 * Binds UnBindFragment's three view fields from the inflated layout and sends taps on tvConnect
 * and layoutConnectDevice, through debounced listeners, to the fragment's onViewClicked. The two
 * clickable views are kept here so that unbind can detach their listeners. unbind clears the
 * fragment's fields, removes both listeners, and throws IllegalStateException if it is called a
 * second time.
 */
package com.ralterix.thermometer.blood.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;

public class UnBindFragment_ViewBinding implements Unbinder {
  private UnBindFragment target;

  /**
   * Holds tvConnect, and the next field holds layoutConnectDevice, only so unbind can remove their
   * listeners.
   */
  private View view2131297125;

  private View view2131296692;

  public UnBindFragment_ViewBinding(final UnBindFragment target, View source) {
    this.target = target;

    View view;
    target.tvUser01 = Utils.findRequiredViewAsType(source, R.id.tvUser01, "field 'tvUser01'", TextView.class);
    // tvConnect is both a field and a click target, so it is found once as a View and then cast; a
    // missing id or a wrong type throws here.
    view = Utils.findRequiredView(source, R.id.tvConnect, "field 'tvConnect' and method 'onViewClicked'");
    target.tvConnect = Utils.castView(view, R.id.tvConnect, "field 'tvConnect'", TextView.class);
    view2131297125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMeasure = Utils.findRequiredViewAsType(source, R.id.ivMeasure, "field 'ivMeasure'", ImageView.class);
    // layoutConnectDevice gets only a listener and has no matching fragment field.
    view = Utils.findRequiredView(source, R.id.layoutConnectDevice, "method 'onViewClicked'");
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnBindFragment target = this.target;
    // target is nulled before anything is cleared, so a repeated unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUser01 = null;
    target.tvConnect = null;
    target.ivMeasure = null;

    view2131297125.setOnClickListener(null);
    view2131297125 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
  }
}
