/*
 * Binds a MeasureSuccessFragment to its inflated layout. The constructor finds each required view
 * by id, casts it and stores it in the fragment's fields. It also attaches debounced click
 * listeners to five views, and all five forward to the fragment's single onViewClicked handler.
 * Those five views are also kept in this binder's own fields so that unbind can later detach their
 * listeners. Construction must come before unbind, and unbind works only once, because a second
 * call finds target null and throws IllegalStateException.
 */
package com.ralterix.thermometer.blood.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;
import com.ralterix.thermometer.blood.view.ScaleLinearLayout;

public class MeasureSuccessFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private MeasureSuccessFragment target;

  /**
   * Holds the layoutVoice view only so unbind can remove its click listener; the next four fields
   * do the same for layoutShare, layoutDel, layoutAgain and layoutHome, in that order.
   */
  private View view2131296714;

  private View view2131296707;

  private View view2131296693;

  private View view2131296686;

  private View view2131296700;

  /**
   * Every lookup goes through the findRequired helpers, which throw if the id is missing from
   * source or the view has the wrong type, so a layout that drops one of these ids fails here at
   * bind time rather than later with a null field.
   */
  public MeasureSuccessFragment_ViewBinding(final MeasureSuccessFragment target, View source) {
    this.target = target;

    View view;
    target.tvUser01 = Utils.findRequiredViewAsType(source, R.id.tvUser01, "field 'tvUser01'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvUnit01 = Utils.findRequiredViewAsType(source, R.id.tvUnit01, "field 'tvUnit01'", TextView.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv01, "field 'tv01'", TextView.class);
    target.tvUnit02 = Utils.findRequiredViewAsType(source, R.id.tvUnit02, "field 'tvUnit02'", TextView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv02, "field 'tv02'", TextView.class);
    target.tvUnit03 = Utils.findRequiredViewAsType(source, R.id.tvUnit03, "field 'tvUnit03'", TextView.class);
    target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv03, "field 'tv03'", TextView.class);
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tvVoice, "field 'tvVoice'", TextView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    // The view is fetched once as a plain View because it serves both as a field and as a click
    // target; the description string names both uses, so a lookup error says which binding needed
    // it.
    view = Utils.findRequiredView(source, R.id.layoutVoice, "field 'layoutVoice' and method 'onViewClicked'");
    target.layoutVoice = Utils.castView(view, R.id.layoutVoice, "field 'layoutVoice'", ScaleLinearLayout.class);
    view2131296714 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a burst of
    // rapid taps reaches onViewClicked only once; the clicked view is passed on as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutShare, layoutDel and layoutAgain repeat the same pattern with the same onViewClicked
    // handler, so the fragment can tell the buttons apart only by the view it receives.
    view = Utils.findRequiredView(source, R.id.layoutShare, "field 'layoutShare' and method 'onViewClicked'");
    target.layoutShare = Utils.castView(view, R.id.layoutShare, "field 'layoutShare'", ScaleLinearLayout.class);
    view2131296707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutDel, "field 'layoutDel' and method 'onViewClicked'");
    target.layoutDel = Utils.castView(view, R.id.layoutDel, "field 'layoutDel'", ScaleLinearLayout.class);
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAgain, "field 'layoutAgain' and method 'onViewClicked'");
    target.layoutAgain = Utils.castView(view, R.id.layoutAgain, "field 'layoutAgain'", ScaleLinearLayout.class);
    view2131296686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", LinearLayout.class);
    target.layoutSuccess = Utils.findRequiredViewAsType(source, R.id.layoutSuccess, "field 'layoutSuccess'", LinearLayout.class);
    target.tvLog = Utils.findRequiredViewAsType(source, R.id.tvLog, "field 'tvLog'", TextView.class);
    target.layoutFailed = Utils.findRequiredViewAsType(source, R.id.layoutFailed, "field 'layoutFailed'", LinearLayout.class);
    target.ivChart = Utils.findRequiredViewAsType(source, R.id.ivChart, "field 'ivChart'", ImageView.class);
    target.iv01 = Utils.findRequiredViewAsType(source, R.id.iv01, "field 'iv01'", ImageView.class);
    target.iv02 = Utils.findRequiredViewAsType(source, R.id.iv02, "field 'iv02'", ImageView.class);
    target.iv03 = Utils.findRequiredViewAsType(source, R.id.iv03, "field 'iv03'", ImageView.class);
    target.ivChartPoint = Utils.findRequiredViewAsType(source, R.id.ivChartPoint, "field 'ivChartPoint'", ImageView.class);
    target.layoutChart = Utils.findRequiredViewAsType(source, R.id.layoutChart, "field 'layoutChart'", FrameLayout.class);
    // layoutHome gets a click listener but no fragment field, so the holder below is this binder's
    // only reference to it.
    view = Utils.findRequiredView(source, R.id.layoutHome, "method 'onViewClicked'");
    view2131296700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeasureSuccessFragment target = this.target;
    // Copying target to a local and nulling the field before any clearing makes a second unbind
    // fail with this exception instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUser01 = null;
    target.tvTime = null;
    target.tvUnit01 = null;
    target.tv01 = null;
    target.tvUnit02 = null;
    target.tv02 = null;
    target.tvUnit03 = null;
    target.tv03 = null;
    target.tvVoice = null;
    target.ivVoice = null;
    target.layoutVoice = null;
    target.layoutShare = null;
    target.layoutDel = null;
    target.layoutAgain = null;
    target.layoutMain = null;
    target.layoutSuccess = null;
    target.tvLog = null;
    target.layoutFailed = null;
    target.ivChart = null;
    target.iv01 = null;
    target.iv02 = null;
    target.iv03 = null;
    target.ivChartPoint = null;
    target.layoutChart = null;

    // Each listener holder is nulled after its listener is removed, so this binder drops its last
    // references to the views.
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131296707.setOnClickListener(null);
    view2131296707 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296686.setOnClickListener(null);
    view2131296686 = null;
    view2131296700.setOnClickListener(null);
    view2131296700 = null;
  }
}
