/*
 * Wires a DeleteAccountNewActivity to its layout: the constructor looks up each required view,
 * stores it in the activity's fields and attaches click listeners that forward to the activity's
 * onClick, and unbind reverses all of that. The three views that carry listeners are also kept in
 * this object's own fields so unbind can detach them after the activity's references are cleared.
 * unbind may be called only once; a second call throws.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;

public class DeleteAccountNewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the bindings as already
   * released.
   */
  private DeleteAccountNewActivity target;

  /**
   * Holds the code-request button view so unbind can remove its listener, even though the same
   * view is also stored in an activity field.
   */
  private View view2131297212;

  private View view2131297214;

  private View view2131296967;

  @UiThread
  public DeleteAccountNewActivity_ViewBinding(DeleteAccountNewActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must be present somewhere
    // in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteAccountNewActivity_ViewBinding(final DeleteAccountNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.tv_usually_title = Utils.findRequiredViewAsType(source, R.id.tv_usually_title, "field 'tv_usually_title'", TextView.class);
    target.tv_delete_account_phone = Utils.findRequiredViewAsType(source, R.id.tv_delete_account_phone, "field 'tv_delete_account_phone'", TextView.class);
    target.et_delete_account_code = Utils.findRequiredViewAsType(source, R.id.et_delete_account_code, "field 'et_delete_account_code'", EditText.class);
    // This button is both stored in a field and given a listener, so it is looked up once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_delete_account_code, "field 'tv_delete_account_code' and method 'onClick'");
    target.tv_delete_account_code = Utils.castView(view, R.id.tv_delete_account_code, "field 'tv_delete_account_code'", TextView.class);
    view2131297212 = view;
    // Each listener forwards to the single onClick, which must tell the buttons apart by the
    // clicked view's id; the debouncing base class suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_account_submit, "field 'tv_delete_account_submit' and method 'onClick'");
    target.tv_delete_account_submit = Utils.castView(view, R.id.tv_delete_account_submit, "field 'tv_delete_account_submit'", TextView.class);
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back button has no activity field and is bound only for clicks, so only this object
    // keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.rl_usually_back, "method 'onClick'");
    view2131296967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteAccountNewActivity target = this.target;
    // Copying target into a local before nulling it lets the rest of the method clear the
    // activity's fields while still guarding against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_usually_title = null;
    target.tv_delete_account_phone = null;
    target.et_delete_account_code = null;
    target.tv_delete_account_code = null;
    target.tv_delete_account_submit = null;

    // Removing the listeners stops clicks from reaching the activity after its view fields have
    // been nulled.
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131296967.setOnClickListener(null);
    view2131296967 = null;
  }
}
