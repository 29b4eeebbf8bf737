/* Plain stand-in for the one-click login SDK's CustomInterface (com.mobile.auth.gatewayauth). */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
