package com.ralterix.thermometer.AnewActivity.popup;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Explains the storage permission before sharing a screenshot of Home; once granted the share goes on.
 */
public class CheckHomePagePermissionXpopup extends CheckHeadPermissionXpopup {

    public CheckHomePagePermissionXpopup(@NonNull Context context, ManagerDialogListener listener) {
        super(context, "保存和分享首页截图需要存储权限，请在接下来的提示中允许。", listener);
    }
}
