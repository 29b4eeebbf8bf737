/*
 * Binds the RecyclerView and the SmartRefreshLayout of KnowledgeMainFragment from an inflated view
 * by id, and clears both fields again on unbind.
 */
package com.ralterix.thermometer.AnewActivity.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KnowledgeMainFragment_ViewBinding implements Unbinder {
  private KnowledgeMainFragment target;

  public KnowledgeMainFragment_ViewBinding(KnowledgeMainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails immediately if the id is missing or the view has another type.
    // The quoted field name is used in that failure message.
    target.rv_knowledge_list = Utils.findRequiredViewAsType(source, R.id.rv_knowledge_list, "field 'rv_knowledge_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    KnowledgeMainFragment target = this.target;
    // A binding can be cleared only once. target is nulled below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_knowledge_list = null;
    target.refreshLayout = null;
  }
}
