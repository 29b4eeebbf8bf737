/*
 * Connects FamilyRecordListActivity's annotated fields and its back-button handler to views in its
 * layout, and undoes that on unbind. The constructor looks up each view by id, assigns it to the
 * activity field and wraps the back button's click in a debouncing listener that forwards to
 * onClick. unbind nulls those fields, detaches the listener and can succeed only once.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;

public class FamilyRecordListActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind uses this to detect that it has already run.
     */
    private FamilyRecordListActivity target;

    /**
     * Kept so that unbind can remove the click listener.
     */
    private View rlUsuallyBack;

    public FamilyRecordListActivity_ViewBinding(FamilyRecordListActivity target) {
        // Uses the window's decor view as the search root, so the views are looked up across the
        // whole window content.
        this(target, target.getWindow().getDecorView());
    }

    public FamilyRecordListActivity_ViewBinding(final com.ralterix.thermometer.AnewActivity.ui.FamilyRecordListActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field in the exception ButterKnife throws when the id
        // is not found or the view has another type.
        target.tv_usually_title = Utils.findRequiredViewAsType(source, R.id.tv_usually_title, "field 'tv_usually_title'", TextView.class);
        target.rv_family_record_list = Utils.findRequiredViewAsType(source, R.id.rv_family_record_list, "field 'rv_family_record_list'", RecyclerView.class);
        target.li_data_null = Utils.findRequiredViewAsType(source, R.id.li_data_null, "field 'li_data_null'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_usually_back, "method 'onClick'");
        rlUsuallyBack = view;
        // ButterKnife's debouncing listener ignores further clicks that arrive in quick succession
        // before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FamilyRecordListActivity target = this.target;
        // A second call to unbind throws instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_usually_title = null;
        target.rv_family_record_list = null;
        target.li_data_null = null;

        // The listener is removed so the view no longer holds a reference back to the activity.
        rlUsuallyBack.setOnClickListener(null);
        rlUsuallyBack = null;
    }
}
