package com.sollavel.Fragment;

import android.app.Activity;

/** Redraws the action bar's menu, so that a changed speed icon shows. */
class VersionHelper {
    static void refreshActionBarMenu(Activity activity) {
        activity.invalidateOptionsMenu();
    }
}
