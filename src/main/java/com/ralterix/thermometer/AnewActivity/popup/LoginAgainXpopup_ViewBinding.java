/*
 * Binds the message text view of the one-button popup into its field, and sends taps on the OK
 * button to onClick through a debounced listener. unbind runs once: it nulls the popup's text
 * field, removes the button's listener and clears its own references. A second call throws.
 */
package com.ralterix.thermometer.AnewActivity.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterix.thermometer.R;

public class LoginAgainXpopup_ViewBinding implements Unbinder {
    private LoginAgainXpopup target;
    private View tvOpenBluethOkView;

    @UiThread
    public LoginAgainXpopup_ViewBinding(LoginAgainXpopup target) {
        this(target, target);
    }

    @UiThread
    public LoginAgainXpopup_ViewBinding(final LoginAgainXpopup target, View source) {
        this.target = target;

        View view;
        // Fails unless the view exists and is a TextView.
        target.tv_open_bluetooth_content = Utils.findRequiredViewAsType(source, R.id.tv_open_bluetooth_content, "field 'tv_open_bluetooth_content'",TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_open_blueth_ok, "method 'onClick'");
        tvOpenBluethOkView = view;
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
        // The local copy lets the popup's field be reset after the target reference is cleared.
        LoginAgainXpopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_open_bluetooth_content = null;

        // Removing the listener drops its reference to the popup.
        tvOpenBluethOkView.setOnClickListener(null);
        tvOpenBluethOkView = null;
    }
}
