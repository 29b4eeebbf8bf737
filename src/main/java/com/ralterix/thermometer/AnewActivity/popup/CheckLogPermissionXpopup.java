package com.ralterix.thermometer.AnewActivity.popup;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Explains the storage permission that saving readings and logs needs; calls back once granted.
 */
public class CheckLogPermissionXpopup extends CheckHeadPermissionXpopup {

    public CheckLogPermissionXpopup(@NonNull Context context, ParkBackListener listener) {
        super(context, "保存测量记录和日志需要存储权限，请在接下来的提示中允许。", listener::onClick);
    }

    public interface ParkBackListener {
        void onClick();
    }
}
