/*
 * Wires DefaultTimePickerDialog to its two text buttons: each is found by id, cast into the
 * matching field, and given a debounced click listener that forwards to onViewClicked. A lookup
 * throws if its id is missing or the view is not a TextView. unbind nulls the fields, removes both
 * listeners, and throws if it is called again.
 */
package com.ralterix.thermometer.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;

public class DefaultTimePickerDialog_ViewBinding implements Unbinder {
  private DefaultTimePickerDialog target;

  private View tv01View;
  private View tv02View;

  public DefaultTimePickerDialog_ViewBinding(DefaultTimePickerDialog target) {
    // Without a root view, lookups start from the decor view of the dialog's window.
    this(target, target.getWindow().getDecorView());
  }

  public DefaultTimePickerDialog_ViewBinding(final DefaultTimePickerDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv01, "field 'tv01' and method 'onViewClicked'");
    target.tv01 = Utils.castView(view, R.id.tv01, "field 'tv01'", TextView.class);
    // Kept so that unbind can remove this listener later.
    tv01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv02, "field 'tv02' and method 'onViewClicked'");
    target.tv02 = Utils.castView(view, R.id.tv02, "field 'tv02'", TextView.class);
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
    DefaultTimePickerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields means a second unbind fails straight away at the
    // check above.
    this.target = null;

    target.tv01 = null;
    target.tv02 = null;

    tv01View.setOnClickListener(null);
    tv01View = null;
    tv02View.setOnClickListener(null);
    tv02View = null;
  }
}
