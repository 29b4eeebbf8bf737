/*
 * Connects LinkStepThirdActivity's annotated fields and its onClick method to views in the layout.
 * The constructor looks up each required view under source, stores it in the activity field, and
 * gives four views a DebouncingOnClickListener that forwards to target.onClick. The view
 * references are kept in fields so that unbind can clear both the listeners and the activity
 * fields, and unbind may run only once.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LinkStepThirdActivity_ViewBinding implements Unbinder {
  private LinkStepThirdActivity target;

  private View view7f0903eb;

  private View view7f0902c7;

  private View view7f0903ea;

  private View view7f0901e9;

  public LinkStepThirdActivity_ViewBinding(LinkStepThirdActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LinkStepThirdActivity_ViewBinding(final LinkStepThirdActivity target, View source) {
    this.target = target;

    View view;
    target.tv_usually_title = Utils.findRequiredViewAsType(source, R.id.tv_usually_title, "field 'tv_usually_title'", TextView.class);
    target.rv_register_third_head = Utils.findRequiredViewAsType(source, R.id.rv_register_third_head, "field 'rv_register_third_head'", RoundedImageView.class);
    target.tv_register_third_nick = Utils.findRequiredViewAsType(source, R.id.tv_register_third_nick, "field 'tv_register_third_nick'", TextView.class);
    // The remark TextView is both a bound field and a click target, so a single lookup feeds the
    // field through castView and also receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_link_step_third_remark, "field 'tv_link_step_third_remark' and method 'onClick'");
    target.tv_link_step_third_remark = Utils.castView(view, R.id.tv_link_step_third_remark, "field 'tv_link_step_third_remark'", TextView.class);
    view7f0903eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back row, submit text and write row are click targets only; each is kept in a field just
    // so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.rl_usually_back, "method 'onClick'");
    view7f0902c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_link_step_submit, "method 'onClick'");
    view7f0903ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_link_step_write, "method 'onClick'");
    view7f0901e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LinkStepThirdActivity target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_usually_title = null;
    target.rv_register_third_head = null;
    target.tv_register_third_nick = null;
    target.tv_link_step_third_remark = null;

    // Clearing each listener drops the anonymous class that captured the final target, so the
    // views no longer keep the activity reachable.
    view7f0903eb.setOnClickListener(null);
    view7f0903eb = null;
    view7f0902c7.setOnClickListener(null);
    view7f0902c7 = null;
    view7f0903ea.setOnClickListener(null);
    view7f0903ea = null;
    view7f0901e9.setOnClickListener(null);
    view7f0901e9 = null;
  }
}
