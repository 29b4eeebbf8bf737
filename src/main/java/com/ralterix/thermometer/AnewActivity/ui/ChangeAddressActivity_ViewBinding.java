/*
 * Connects ChangeAddressActivity's annotated fields and click handler to its layout, and later
 * releases them. The constructor looks up each view by id and stores it in the activity's fields.
 * It also routes clicks on the save and back views to target.onClick through debouncing listeners.
 * unbind reverses all of this and may run only once.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;

public class ChangeAddressActivity_ViewBinding implements Unbinder {
  private ChangeAddressActivity target;

  private View liUsuallyRightView;

  private View rlUsuallyBackView;

  public ChangeAddressActivity_ViewBinding(ChangeAddressActivity target) {
    // When only the activity is given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeAddressActivity_ViewBinding(final ChangeAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not an EditText, so a layout
    // change fails at bind time rather than later.
    target.et_change_address_name = Utils.findRequiredViewAsType(source, R.id.et_change_address_name, "field 'et_change_address_name'", EditText.class);
    target.tv_usually_title = Utils.findRequiredViewAsType(source, R.id.tv_usually_title, "field 'tv_usually_title'", TextView.class);
    // li_usually_right is both a field and a click target, so the view found here is kept in
    // liUsuallyRightView for unbind to detach.
    view = Utils.findRequiredView(source, R.id.li_usually_right, "field 'li_usually_right' and method 'onClick'");
    target.li_usually_right = Utils.castView(view, R.id.li_usually_right, "field 'li_usually_right'", LinearLayout.class);
    liUsuallyRightView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has handled the
    // previous one, so several clicks in one frame fire once.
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
  }

  @Override
  public void unbind() {
    ChangeAddressActivity target = this.target;
    // A second call throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_change_address_name = null;
    target.tv_usually_title = null;
    target.li_usually_right = null;

    // Removing the listeners drops their captured reference to the activity.
    liUsuallyRightView.setOnClickListener(null);
    liUsuallyRightView = null;
    rlUsuallyBackView.setOnClickListener(null);
    rlUsuallyBackView = null;
  }
}
