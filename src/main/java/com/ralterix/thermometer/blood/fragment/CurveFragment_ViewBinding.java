/*
 * Connects CurveFragment's fields and click handlers to its layout. The constructor finds each
 * view by id, casts it, stores it in the fragment's package-private fields, and attaches debounced
 * listeners that call onViewClicked(View) for the arrows and back button and onViewClicked() for
 * the result label. The clickable views are also kept here so unbind can later clear the
 * fragment's fields and detach the listeners; unbind may run only once.
 */
package com.ralterix.thermometer.blood.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.blood.view.BloodChartViewByLastDay;
import com.ralterix.thermometer.widget.MyRecyclerView;

public class CurveFragment_ViewBinding implements Unbinder {
    private CurveFragment target;

    /**
     * Kept apart from target's fields so listeners can still be removed after those fields are set
     * to null.
     */
    private View viewIv01;
    private View viewIv02;
    private View viewLayoutBack;
    private View viewTvBloodMeasureResult;

    public CurveFragment_ViewBinding(final CurveFragment target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException with this description if the layout has no view with this
        // id.
        view = Utils.findRequiredView(source, R.id.iv01, "field 'iv01' and method 'onViewClicked'");
        target.iv01 = Utils.castView(view, R.id.iv01, "field 'iv01'", ImageView.class);
        viewIv01 = view;
        // DebouncingOnClickListener ignores a repeat tap that comes before its reset is posted, so
        // a quick double tap triggers one click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the view so the fragment's switch on getId() can pick back, forward or
                // reset.
                target.onViewClicked(v);
            }
        });
        // Finds and casts in one step; throws if the id is missing or the view is of another type.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvInfo6 = Utils.findRequiredViewAsType(source, R.id.tvInfo6, "field 'tvInfo6'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv02, "field 'iv02' and method 'onViewClicked'");
        target.iv02 = Utils.castView(view, R.id.iv02, "field 'iv02'", ImageView.class);
        viewIv02 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutBack, "field 'layoutBack' and method 'onViewClicked'");
        target.layoutBack = Utils.castView(view, R.id.layoutBack, "field 'layoutBack'", LinearLayout.class);
        viewLayoutBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
        target.bloodChartView = Utils.findRequiredViewAsType(source, R.id.bloodChartView, "field 'bloodChartView'", BloodChartViewByLastDay.class);
        view = Utils.findRequiredView(source, R.id.tvBloodMeasureResult, "field 'tvBloodMeasureResult' and method 'onViewClicked'");
        target.tvBloodMeasureResult = Utils.castView(view, R.id.tvBloodMeasureResult, "field 'tvBloodMeasureResult'", RoundTextView.class);
        viewTvBloodMeasureResult = view;
        // This view alone uses the no-argument onViewClicked overload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CurveFragment target = this.target;
        // A second unbind fails here, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears the reference first so the binding no longer holds the fragment.
        this.target = null;

        target.iv01 = null;
        target.tvTime = null;
        target.tvInfo6 = null;
        target.iv02 = null;
        target.layoutBack = null;
        target.recyclerView = null;
        target.bloodChartView = null;
        target.tvBloodMeasureResult = null;

        // The anonymous listeners capture target, so detaching them stops the views from keeping
        // the fragment reachable.
        viewIv01.setOnClickListener(null);
        viewIv01 = null;
        viewIv02.setOnClickListener(null);
        viewIv02 = null;
        viewLayoutBack.setOnClickListener(null);
        viewLayoutBack = null;
        viewTvBloodMeasureResult.setOnClickListener(null);
        viewTvBloodMeasureResult = null;
    }
}
