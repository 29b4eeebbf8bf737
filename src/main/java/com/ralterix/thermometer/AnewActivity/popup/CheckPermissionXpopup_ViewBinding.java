/*
 * Connects the two buttons of a permission popup to its onClick handler, and later disconnects
 * them. The constructor finds each button in the source view, keeps it in a field and gives it a
 * debounced listener that passes the tapped view to target.onClick. unbind may run only once; it
 * clears the target, both listeners and both view references.
 */
package com.ralterix.thermometer.AnewActivity.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;

public class CheckPermissionXpopup_ViewBinding implements Unbinder {
    private CheckPermissionXpopup target;
    private View tvCheckPermissionNoView;
    private View tvCheckPermissionYesView;

    @UiThread
    public CheckPermissionXpopup_ViewBinding(CheckPermissionXpopup target) {
        // The popup itself is the view tree that is searched for its buttons.
        this(target, target);
    }

    @UiThread
    public CheckPermissionXpopup_ViewBinding(final CheckPermissionXpopup target, View source) {
        this.target = target;

        View view;
        // Fails at once if the layout lacks this id, so a button is never left null.
        view = Utils.findRequiredView(source, R.id.tv_check_permission_no, "method 'onClick'");
        tvCheckPermissionNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_permission_yes, "method 'onClick'");
        tvCheckPermissionYesView = view;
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
        // A second call throws, so callers must unbind only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // The listeners hold the popup, so clearing them lets the popup be released.
        tvCheckPermissionNoView.setOnClickListener(null);
        tvCheckPermissionNoView = null;
        tvCheckPermissionYesView.setOnClickListener(null);
        tvCheckPermissionYesView = null;
    }
}
