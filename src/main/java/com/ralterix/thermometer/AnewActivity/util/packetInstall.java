/*
 * Reports whether the named package is installed: getPackageInfo throws NameNotFoundException when
 * it is missing or not visible to this app, and that becomes false.
 */
package com.ralterix.thermometer.AnewActivity.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks for installed apps.
 */
public class packetInstall {
    public static boolean haveWechat(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
