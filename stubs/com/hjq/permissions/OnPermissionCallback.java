/* Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions). */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** The granted permissions; all is true when every asked permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** The denied permissions; never is true when one of them was denied for good. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
