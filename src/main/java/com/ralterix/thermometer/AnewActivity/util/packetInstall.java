package com.ralterix.thermometer.AnewActivity.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 已安装应用的检查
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
