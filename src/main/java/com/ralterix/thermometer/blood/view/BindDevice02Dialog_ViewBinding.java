/*
 * Connects the tv_bind_blood_diss view of a BindDevice02Dialog to onViewClicked through a
 * debouncing listener. The one-argument constructor finds the view in the dialog window's decor
 * view.
 */
package com.ralterix.thermometer.blood.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;

public class BindDevice02Dialog_ViewBinding implements Unbinder {
  private BindDevice02Dialog target;

  private View tvBindBloodDissView;

  public BindDevice02Dialog_ViewBinding(BindDevice02Dialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindDevice02Dialog_ViewBinding(final BindDevice02Dialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, naming onViewClicked in the message.
    view = Utils.findRequiredView(source, R.id.tv_bind_blood_diss, "method 'onViewClicked'");
    tvBindBloodDissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Can run only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvBindBloodDissView.setOnClickListener(null);
    tvBindBloodDissView = null;
  }
}
