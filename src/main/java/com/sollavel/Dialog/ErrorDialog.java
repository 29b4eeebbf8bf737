/*
 * Builds an alert with one button whose text is either a string or a string resource, and keeps
 * both across re-creation in the saved-instance bundle. All four factories end in the string
 * variant. The resource variant passes a null string and then sets the id, so at build time a
 * string wins when present and the id is used otherwise.
 */
package com.sollavel.Dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * One message with an OK button. OK runs the listener and closes; a dismiss from the code does not run it.
 * The boolean says whether back or a touch outside may close it.
 */
public class ErrorDialog extends DialogFragment {
    public static final String TAG = "ErrorDialog";

    public interface onOneClickListener {
        void onDismiss();
    }

    private onOneClickListener listener;
    private CharSequence message;
    private int messageId;

    public static ErrorDialog newInstance(onOneClickListener l, int msgResId, boolean cancelable) {
        // Reuses the string factory with a null text, so message stays null and the id set on the
        // next line decides what shows.
        ErrorDialog dialog = newInstance(l, (String) null, cancelable);
        dialog.messageId = msgResId;
        return dialog;
    }

    public static ErrorDialog newInstance(onOneClickListener l, String message, boolean cancelable) {
        ErrorDialog dialog = new ErrorDialog();
        dialog.listener = l;
        dialog.message = message;
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public static ErrorDialog newInstance(String message, boolean cancelable) {
        return newInstance(null, message, cancelable);
    }

    public static ErrorDialog newInstance(int msgResId, boolean cancelable) {
        return newInstance(null, msgResId, cancelable);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both text fields are written so that onCreateDialog can rebuild the same message after
        // the fragment is re-created.
        outState.putCharSequence("message", message);
        outState.putInt("messageId", messageId);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A non-null bundle means the fragment was re-created and the fields set by newInstance
        // are gone, so the text is read back from the keys saved in onSaveInstanceState.
        if (savedInstanceState != null) {
            message = savedInstanceState.getCharSequence("message");
            messageId = savedInstanceState.getInt("messageId");
        }
        return new AlertDialog.Builder(getActivity())
                .setMessage(message != null ? message : getString(messageId))
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (listener != null) listener.onDismiss();
                })
                .create();
    }
}
