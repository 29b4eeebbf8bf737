/*
 * ButterKnife-style binding for CurveMainFragment. It assigns the chart, the calendar list and the
 * header text into the fragment, and sends six clickable views to the fragment's onClick. unbind
 * clears all of them.
 */
package com.ralterix.thermometer.AnewActivity.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;
import com.ralterix.thermometer.blood.view.BloodChartViewByLastDay;
import com.ralterix.thermometer.widget.MyRecyclerView;

public class CurveMainFragment_ViewBinding implements Unbinder {
    private CurveMainFragment target;
    
    private View viewLiCurveMainDetail;
    
    private View viewIv02;
    
    private View viewIv01;
    
    private View viewLayoutBack;
    
    private View viewRlCurve01;
    
    private View viewRlCurve02;
    
    /**
     * Each lookup throws if its id is missing from the inflated layout, so a layout without one of
     * these views fails at bind time. The DebouncingOnClickListener wrappers drop a repeat click
     * that arrives before the previous one has been handled.
     */
    public CurveMainFragment_ViewBinding(final CurveMainFragment target, View source) {
        this.target = target;
        
        View view;
        // findRequiredViewAsType also checks that the view has the expected class. It fails with
        // the given field description if the class does not match.
        target.bloodChartView = Utils.findRequiredViewAsType(source, R.id.bloodChartView, "field 'bloodChartView'", BloodChartViewByLastDay.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        // Views bound only for clicks are kept in this class's own fields, so their listeners can
        // be removed in unbind.
        view = Utils.findRequiredView(source, R.id.li_curve_main_detail, "method 'onClick'");
        viewLiCurveMainDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv02, "method 'onClick'");
        viewIv02 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv01, "method 'onClick'");
        viewIv01 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutBack, "method 'onClick'");
        viewLayoutBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_curve_01, "method 'onClick'");
        viewRlCurve01 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_curve_02, "method 'onClick'");
        viewRlCurve02 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
    
    /**
     * unbind must be called at most once. The second call throws, because target has already been
     * set to null.
     */
    @Override
    public void unbind() {
        CurveMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        // Nulling the fragment's view fields stops it from holding views of a layout that has been
        // torn down.
        target.bloodChartView = null;
        target.recyclerView = null;
        target.tvTime = null;
        
        // Removing each listener also drops the anonymous class's reference to the fragment.
        this.viewLiCurveMainDetail.setOnClickListener(null);
        this.viewLiCurveMainDetail = null;
        this.viewIv02.setOnClickListener(null);
        this.viewIv02 = null;
        this.viewIv01.setOnClickListener(null);
        this.viewIv01 = null;
        this.viewLayoutBack.setOnClickListener(null);
        this.viewLayoutBack = null;
        this.viewRlCurve01.setOnClickListener(null);
        this.viewRlCurve01 = null;
        this.viewRlCurve02.setOnClickListener(null);
        this.viewRlCurve02 = null;
    }
}
