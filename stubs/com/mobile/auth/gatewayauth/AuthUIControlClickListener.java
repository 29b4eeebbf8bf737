/* Plain stand-in for the one-click login SDK's click listener (com.mobile.auth.gatewayauth): codes 700000 back,
 * 700001 switch to another login, 700002 login button (with isChecked), 700003 checkbox changed. */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
