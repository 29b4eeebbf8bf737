/*
 * Binds ChangeNickActivity's text box, title and save view, hooks the save and back views to
 * target.onClick, and clears everything again in unbind. The one-argument constructor searches the
 * activity's decor view; the two-argument form accepts any root view.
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

public class ChangeNickActivity_ViewBinding implements Unbinder {
  private ChangeNickActivity target;

  private View liUsuallyRightView;

  private View rlUsuallyBackView;

  public ChangeNickActivity_ViewBinding(ChangeNickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeNickActivity_ViewBinding(final ChangeNickActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an EditText, and the
    // error message names the field.
    target.et_change_nick_name = Utils.findRequiredViewAsType(source, R.id.et_change_nick_name, "field 'et_change_nick_name'", EditText.class);
    target.tv_usually_title = Utils.findRequiredViewAsType(source, R.id.tv_usually_title, "field 'tv_usually_title'", TextView.class);
    // The save view is looked up once and serves both as the li_usually_right field and as the
    // listener target; it is kept in liUsuallyRightView for later detaching.
    view = Utils.findRequiredView(source, R.id.li_usually_right, "field 'li_usually_right' and method 'onClick'");
    target.li_usually_right = Utils.castView(view, R.id.li_usually_right, "field 'li_usually_right'", LinearLayout.class);
    liUsuallyRightView = view;
    // Debouncing drops clicks that arrive before the main thread has handled the previous one, so
    // a burst of taps in one frame broadcasts the nickname once.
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
    ChangeNickActivity target = this.target;
    // unbind is single-use; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_change_nick_name = null;
    target.tv_usually_title = null;
    target.li_usually_right = null;

    // Clearing the listeners frees their references to the activity.
    liUsuallyRightView.setOnClickListener(null);
    liUsuallyRightView = null;
    rlUsuallyBackView.setOnClickListener(null);
    rlUsuallyBackView = null;
  }
}
