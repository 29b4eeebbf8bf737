/*
 * Connects a DefaultDatePickerDialog to its views by looking up the content frame and the title
 * text by id and routing clicks on tv01 and tv02 to onViewClicked. Each lookup throws if its id is
 * missing from the layout, and the message names the field or method concerned. unbind undoes this
 * wiring and can run only once.
 */
package com.ralterix.thermometer.view.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;

public class DefaultDatePickerDialog_ViewBinding implements Unbinder {
  private DefaultDatePickerDialog target;

  /**
   * These are kept only so that unbind can detach the click listeners.
   */
  private View tv01View;
  private View tv02View;

  public DefaultDatePickerDialog_ViewBinding(DefaultDatePickerDialog target) {
    // With no explicit root, views are searched for under the decor view of the dialog's window.
    this(target, target.getWindow().getDecorView());
  }

  public DefaultDatePickerDialog_ViewBinding(final DefaultDatePickerDialog target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv01, "method 'onViewClicked'");
    tv01View = view;
    // The debouncing listener ignores a repeat click that arrives before the earlier click has
    // been re-enabled, so a fast double tap on tv02 calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv02, "method 'onViewClicked'");
    tv02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DefaultDatePickerDialog target = this.target;
    // A second call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.tvTitle = null;

    tv01View.setOnClickListener(null);
    tv01View = null;
    tv02View.setOnClickListener(null);
    tv02View = null;
  }
}
