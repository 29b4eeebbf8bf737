/*
 * Extends the permission prompt by putting a runtime storage request between the agree button and
 * the listener.
 */
package com.ralterix.thermometer.AnewActivity.popup;

import android.Manifest;
import android.content.Context;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * Explains the storage permission: on agreement it asks for read and write storage itself, and opens the
 * settings page when the permission was denied for good.
 */
public class CheckHeadPermissionXpopup extends CheckPermissionXpopup {

    public CheckHeadPermissionXpopup(@NonNull Context context) {
        // No listener here, so a full grant ends the flow without a callback.
        this(context, "选择和保存图片需要存储权限，请在接下来的提示中允许。", null);
    }

    protected CheckHeadPermissionXpopup(@NonNull Context context, String content, ManagerDialogListener listener) {
        super(context, content, listener);
    }

    /**
     * Runs after the agree tap has dismissed the popup; instead of calling the listener at once,
     * it first requests both storage permissions through XXPermissions.
     */
    @Override
    protected void onConfirm() {
        XXPermissions.with(getContext())
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The parent's onConfirm, which calls the listener when present, runs only
                        // when every requested permission was granted; a partial grant does
                        // nothing.
                        if (all) CheckHeadPermissionXpopup.super.onConfirm();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) XXPermissions.startPermissionActivity(getContext(), permissions);
                    }
                });
    }
}
