/*
 * Connects KnowledgeDetailActivity's two titles, its web view and its back-button handler to views
 * in the layout, and releases them on unbind. The views are found by id on the given root and
 * assigned to the activity's fields. The back button gets a debouncing listener that calls
 * onClick. unbind clears the fields and the listener and throws if called a second time.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.AnewActivity.util.TRSWebView;
import com.ralterix.thermometer.R;

public class KnowledgeDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private KnowledgeDetailActivity target;

    /**
     * Held only so that unbind can detach the click listener.
     */
    private View rlUsuallyBack;

    public KnowledgeDetailActivity_ViewBinding(KnowledgeDetailActivity target) {
        // The decor view of the activity's window serves as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public KnowledgeDetailActivity_ViewBinding(final com.ralterix.thermometer.AnewActivity.ui.KnowledgeDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tv_usually_title = Utils.findRequiredViewAsType(source, R.id.tv_usually_title, "field 'tv_usually_title'", TextView.class);
        // The view with this id must be a TRSWebView; otherwise ButterKnife throws an exception
        // that names the field.
        target.trs_knowledge_detail = Utils.findRequiredViewAsType(source, R.id.trs_knowledge_detail, "field 'trs_knowledge_detail'", TRSWebView.class);
        target.tv_knowledge_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_detail_title, "field 'tv_knowledge_detail_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_usually_back, "method 'onClick'");
        rlUsuallyBack = view;
        // Repeated rapid clicks are dropped before onClick runs, in addition to the AntiShake
        // check inside onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        KnowledgeDetailActivity target = this.target;
        // Calling unbind twice throws an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_usually_title = null;
        target.trs_knowledge_detail = null;
        target.tv_knowledge_detail_title = null;

        // Removing the listener before dropping the reference stops the button from calling into
        // the activity after unbinding.
        rlUsuallyBack.setOnClickListener(null);
        rlUsuallyBack = null;
    }
}
