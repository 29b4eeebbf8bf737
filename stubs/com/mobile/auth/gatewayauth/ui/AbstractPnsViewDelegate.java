/* Plain stand-in for the one-click login SDK's AbstractPnsViewDelegate (com.mobile.auth.gatewayauth): sets up an
 * app layout shown on the login page. */
package com.mobile.auth.gatewayauth.ui;

import android.content.Context;
import android.view.View;

public abstract class AbstractPnsViewDelegate {
    private View rootView;

    public void attach(View view) {
        rootView = view;
        onViewCreated(view);
    }

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public Context getContext() {
        return rootView.getContext();
    }
}
