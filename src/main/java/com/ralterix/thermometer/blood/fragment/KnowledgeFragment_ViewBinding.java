/*
 * Binds and releases the views of a KnowledgeFragment. The constructor looks up five views in the
 * source view by resource id and assigns them to the fragment's fields, and unbind clears those
 * fields again.
 */
package com.ralterix.thermometer.blood.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KnowledgeFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here marks the binding as already released.
   */
  private KnowledgeFragment target;

  public KnowledgeFragment_ViewBinding(KnowledgeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name goes into that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    KnowledgeFragment target = this.target;
    // A second unbind call fails here instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.layoutNoData = null;
    target.refreshLayout = null;
  }
}
