/*
 * Binds the views of DefaultSinglePickerDialog: tv01 and tv02 are each looked up once, cast to
 * TextView into the dialog's fields, and given a debounced click listener that calls
 * onViewClicked; tvTitle is looked up last. A missing id, or a view of the wrong type, throws with
 * a message naming the field. unbind clears the fields and the listeners and can run only once.
 */
package com.ralterix.thermometer.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;

public class DefaultSinglePickerDialog_ViewBinding implements Unbinder {
  private DefaultSinglePickerDialog target;

  private View tv01View;
  private View tv02View;

  public DefaultSinglePickerDialog_ViewBinding(DefaultSinglePickerDialog target) {
    // Searches for views from the decor view of the dialog's window.
    this(target, target.getWindow().getDecorView());
  }

  public DefaultSinglePickerDialog_ViewBinding(final DefaultSinglePickerDialog target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler, so both use the same view
    // object.
    view = Utils.findRequiredView(source, R.id.tv01, "field 'tv01' and method 'onViewClicked'");
    // castView throws if the view with id tv01 is not a TextView.
    target.tv01 = Utils.castView(view, R.id.tv01, "field 'tv01'", TextView.class);
    tv01View = view;
    // Debouncing ignores a repeat tap that arrives before click handling is re-enabled, so a fast
    // double tap runs onViewClicked only once.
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
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DefaultSinglePickerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call to unbind throw at the check above.
    this.target = null;

    target.tv01 = null;
    target.tv02 = null;
    target.tvTitle = null;

    // Detaching the listeners removes their references back to the dialog.
    tv01View.setOnClickListener(null);
    tv01View = null;
    tv02View.setOnClickListener(null);
    tv02View = null;
  }
}
