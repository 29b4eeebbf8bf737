/*
 * Binds MineMainFragment's views and click handlers to a given root view, and undoes the binding
 * in unbind. The constructor looks up six views into the fragment's fields and nine clickable
 * rows, keeping each row in a field of its own. Every row sends its clicks, debounced, to the
 * fragment's single onClick. unbind clears the fragment's fields, detaches the row listeners and
 * drops the fragment reference, and may run only once.
 */
package com.ralterix.thermometer.AnewActivity.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ralterix.thermometer.R;

public class MineMainFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind sees null and throws.
     */
    private MineMainFragment target;

    /**
     * Row views are kept only so that unbind can remove their listeners.
     */
    private View liMineMainPersonalView;
    private View liMineMainMemoryView;
    private View liMineMainBindView;
    private View liMineMainFamilyView;
    private View liMineMainGuideView;
    private View liMineMainUnitView;
    private View liMineMainAccountView;
    private View liMineMainAboutView;
    private View liMineMainOutView;

    /**
     * Must run on the UI thread with source already inflated. A missing id throws at the first
     * lookup that fails, leaving later fields unbound.
     */
    @UiThread
    public MineMainFragment_ViewBinding(final MineMainFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view is not of the requested type; the quoted text
        // names the field in that error.
        target.rv_user_mine_head = Utils.findRequiredViewAsType(source, R.id.rv_user_mine_head, "field 'rv_user_mine_head'", RoundedImageView.class);
        target.tv_user_mine_name = Utils.findRequiredViewAsType(source, R.id.tv_user_mine_name, "field 'tv_user_mine_name'", TextView.class);
        target.tv_user_mine_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_mine_phone, "field 'tv_user_mine_phone'", TextView.class);
        target.tv_mine_main_memory = Utils.findRequiredViewAsType(source, R.id.tv_mine_main_memory, "field 'tv_mine_main_memory'", TextView.class);
        target.tv_mine_main_unit = Utils.findRequiredViewAsType(source, R.id.tv_mine_main_unit, "field 'tv_mine_main_unit'", TextView.class);
        // Looked up as a plain View, so no type check is made.
        target.view_mine_main_notice = Utils.findRequiredView(source, R.id.view_mine_main_notice, "field 'view_mine_main_notice'");
        // Each row follows the same three steps: find it, remember it, attach a debouncing
        // listener.
        view = Utils.findRequiredView(source, R.id.li_mine_main_personal, "method 'onClick'");
        liMineMainPersonalView = view;
        // DebouncingOnClickListener drops a click that comes before the previous debounced click's
        // re-enable has run on the main thread, so one quick double tap triggers one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All nine rows share this call, so onClick must tell the rows apart by the view's
                // id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.li_mine_main_memory, "method 'onClick'");
        liMineMainMemoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.li_mine_main_bind, "method 'onClick'");
        liMineMainBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.li_mine_main_family, "method 'onClick'");
        liMineMainFamilyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.li_mine_main_guide, "method 'onClick'");
        liMineMainGuideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.li_mine_main_unit, "method 'onClick'");
        liMineMainUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.li_mine_main_account, "method 'onClick'");
        liMineMainAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.li_mine_main_about, "method 'onClick'");
        liMineMainAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This is the last row; if any earlier row is missing, the constructor has already thrown
        // before reaching it.
        view = Utils.findRequiredView(source, R.id.li_mine_main_out, "method 'onClick'");
        liMineMainOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineMainFragment target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields lets the fragment drop its view references after its view is gone.
        target.rv_user_mine_head = null;
        target.tv_user_mine_name = null;
        target.tv_user_mine_phone = null;
        target.tv_mine_main_memory = null;
        target.tv_mine_main_unit = null;
        target.view_mine_main_notice = null;

        // Each listener holds the fragment through its captured target, so removing it keeps a
        // surviving view from holding the fragment.
        liMineMainPersonalView.setOnClickListener(null);
        liMineMainPersonalView = null;
        liMineMainMemoryView.setOnClickListener(null);
        liMineMainMemoryView = null;
        liMineMainBindView.setOnClickListener(null);
        liMineMainBindView = null;
        liMineMainFamilyView.setOnClickListener(null);
        liMineMainFamilyView = null;
        liMineMainGuideView.setOnClickListener(null);
        liMineMainGuideView = null;
        liMineMainUnitView.setOnClickListener(null);
        liMineMainUnitView = null;
        liMineMainAccountView.setOnClickListener(null);
        liMineMainAccountView = null;
        liMineMainAboutView.setOnClickListener(null);
        liMineMainAboutView = null;
        liMineMainOutView.setOnClickListener(null);
        liMineMainOutView = null;
    }
}
