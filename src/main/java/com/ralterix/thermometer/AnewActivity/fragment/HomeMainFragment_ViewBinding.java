/*
 * ButterKnife-style binding for HomeMainFragment. The constructor looks up the views in the
 * inflated layout and stores 21 of them in the fragment's fields. It also attaches debounced click
 * listeners to five views, and each listener calls the fragment's onClick. Two views, the bind
 * layout and the connect text, are both field-bound and clickable. unbind clears every field and
 * listener in one pass.
 */
package com.ralterix.thermometer.AnewActivity.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;
import com.jd.commonlibrary.util.ObservableScrollView;

public class HomeMainFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind sets it to null. That null is also the flag that tells
     * a repeated unbind to throw.
     */
    private HomeMainFragment target;
    
    /**
     * These fields keep the clickable views, so unbind can remove the listeners after the
     * fragment's own references are gone.
     */
    private View viewLiHomeMainBind;
    
    private View viewTvHomePageConnect;
    
    private View viewLiHomeMainDown;
    
    private View viewLiHomeMainVoice;
    
    private View viewLiHomeMainShare;
    
    /**
     * Every lookup is required, so a missing id or a view of the wrong class throws while binding,
     * not later in use.
     */
    public HomeMainFragment_ViewBinding(final HomeMainFragment target, View source) {
        this.target = target;
        
        View view;
        // This view is needed both as a field and as a click source. It is looked up once and then
        // cast with castView, which checks that it is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.li_home_main_bind, "field 'li_home_main_bind' and method 'onClick'");
        target.li_home_main_bind = Utils.castView(view, R.id.li_home_main_bind, "field 'li_home_main_bind'", LinearLayout.class);
        viewLiHomeMainBind = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        // The views from here on are bound as fields only, with no click handling.
        target.ob_home_main_bind = Utils.findRequiredViewAsType(source, R.id.ob_home_main_bind, "field 'ob_home_main_bind'", ObservableScrollView.class);
        target.tv_home_page_status = Utils.findRequiredViewAsType(source, R.id.tv_home_page_status, "field 'tv_home_page_status'", TextView.class);
        // Like the bind layout, the connect text is both stored and made clickable. It is kept a
        // second time in viewTvHomePageConnect for unbind.
        view = Utils.findRequiredView(source, R.id.tv_home_page_connect, "field 'tv_home_page_connect' and method 'onClick'");
        target.tv_home_page_connect = Utils.castView(view, R.id.tv_home_page_connect, "field 'tv_home_page_connect'", TextView.class);
        viewTvHomePageConnect = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        target.tv_home_page_shousuo = Utils.findRequiredViewAsType(source, R.id.tv_home_page_shousuo, "field 'tv_home_page_shousuo'", TextView.class);
        target.tv_home_page_time = Utils.findRequiredViewAsType(source, R.id.tv_home_page_time, "field 'tv_home_page_time'", TextView.class);
        target.tv_home_page_shuzhang = Utils.findRequiredViewAsType(source, R.id.tv_home_page_shuzhang, "field 'tv_home_page_shuzhang'", TextView.class);
        target.tv_home_page_xinlv = Utils.findRequiredViewAsType(source, R.id.tv_home_page_xinlv, "field 'tv_home_page_xinlv'", TextView.class);
        target.ivChartPoint = Utils.findRequiredViewAsType(source, R.id.ivChartPoint, "field 'ivChartPoint'", ImageView.class);
        target.ivChart = Utils.findRequiredViewAsType(source, R.id.ivChart, "field 'ivChart'", ImageView.class);
        target.layoutChart = Utils.findRequiredViewAsType(source, R.id.layoutChart, "field 'layoutChart'", FrameLayout.class);
        target.li_home_main_state = Utils.findRequiredViewAsType(source, R.id.li_home_main_state, "field 'li_home_main_state'", LinearLayout.class);
        target.tv_home_page_shou_unit = Utils.findRequiredViewAsType(source, R.id.tv_home_page_shou_unit, "field 'tv_home_page_shou_unit'", TextView.class);
        target.tv_home_page_shu_unit = Utils.findRequiredViewAsType(source, R.id.tv_home_page_shu_unit, "field 'tv_home_page_shu_unit'", TextView.class);
        target.iv_home_main_link = Utils.findRequiredViewAsType(source, R.id.iv_home_main_link, "field 'iv_home_main_link'", ImageView.class);
        target.li_home_main_homepage = Utils.findRequiredViewAsType(source, R.id.li_home_main_homepage, "field 'li_home_main_homepage'", LinearLayout.class);
        target.iv_home_page_rule = Utils.findRequiredViewAsType(source, R.id.iv_home_page_rule, "field 'iv_home_page_rule'", ImageView.class);
        target.tv_home_main_new_result = Utils.findRequiredViewAsType(source, R.id.tv_home_main_new_result, "field 'tv_home_main_new_result'", TextView.class);
        target.iv_home_main_voice = Utils.findRequiredViewAsType(source, R.id.iv_home_main_voice, "field 'iv_home_main_voice'", ImageView.class);
        target.iv_home_main_gif = Utils.findRequiredViewAsType(source, R.id.iv_home_main_gif, "field 'iv_home_main_gif'", ImageView.class);
        target.ivChartPoint_1 = Utils.findRequiredViewAsType(source, R.id.ivChartPoint_1, "field 'ivChartPoint_1'", ImageView.class);
        // The last three views are click-only. The fragment has no fields for them, so they are
        // held only by this binding.
        view = Utils.findRequiredView(source, R.id.li_home_main_down, "method 'onClick'");
        viewLiHomeMainDown = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = Utils.findRequiredView(source, R.id.li_home_main_voice, "method 'onClick'");
        viewLiHomeMainVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = Utils.findRequiredView(source, R.id.li_home_main_share, "method 'onClick'");
        viewLiHomeMainShare = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
    }
    
    /**
     * The order matters here: the target reference is taken and cleared first, which blocks a
     * second unbind, and only then are its fields nulled.
     */
    @Override
    public void unbind() {
        HomeMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        // All 21 field-bound views are set to null, matching the assignments in the constructor.
        target.li_home_main_bind = null;
        target.ob_home_main_bind = null;
        target.tv_home_page_status = null;
        target.tv_home_page_connect = null;
        target.tv_home_page_shousuo = null;
        target.tv_home_page_time = null;
        target.tv_home_page_shuzhang = null;
        target.tv_home_page_xinlv = null;
        target.ivChartPoint = null;
        target.ivChart = null;
        target.layoutChart = null;
        target.li_home_main_state = null;
        target.tv_home_page_shou_unit = null;
        target.tv_home_page_shu_unit = null;
        target.iv_home_main_link = null;
        target.li_home_main_homepage = null;
        target.iv_home_page_rule = null;
        target.tv_home_main_new_result = null;
        target.iv_home_main_voice = null;
        target.iv_home_main_gif = null;
        target.ivChartPoint_1 = null;
        
        // Clearing each of the five listeners releases its captured fragment reference before the
        // view fields are dropped.
        this.viewLiHomeMainBind.setOnClickListener(null);
        this.viewLiHomeMainBind = null;
        this.viewTvHomePageConnect.setOnClickListener(null);
        this.viewTvHomePageConnect = null;
        this.viewLiHomeMainDown.setOnClickListener(null);
        this.viewLiHomeMainDown = null;
        this.viewLiHomeMainVoice.setOnClickListener(null);
        this.viewLiHomeMainVoice = null;
        this.viewLiHomeMainShare.setOnClickListener(null);
        this.viewLiHomeMainShare = null;
    }
}
