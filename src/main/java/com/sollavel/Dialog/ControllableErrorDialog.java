/*
 * Shows a one-button error dialog whose title and message come from the fragment arguments set in
 * newInstance, while the OK callback is kept in a plain field. onCreateView copies the arguments
 * into the two text views and wires the button to call the callback and then dismiss.
 * changeMessage can replace the message text later, but only once the view exists.
 */
package com.sollavel.Dialog;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.amiccom.ota_library.Tools.Log;
import com.sollavel.R;

public class ControllableErrorDialog extends DialogFragment {
    public static final String TAG = ControllableErrorDialog.class.getSimpleName();
    private static final String EXTRAS_TITLE = "EXTRAS_TITLE";
    private static final String EXTRAS_ERROR_MESSAGE = "EXTRAS_ERROR_MESSAGE";
    private TextView tvTitle;
    private TextView tvErrorMessage;
    private Button btnOk;
    private onClickListener listener;

    /**
     * Title and message go into the arguments bundle so onCreateView can read them later; the
     * listener is set directly on the instance instead.
     */
    public static ControllableErrorDialog newInstance(onClickListener listener, String title, String errorMessage) {
        Log.i(TAG, "newInstance(" + title + ", " + errorMessage + ")");
        ControllableErrorDialog dialog = new ControllableErrorDialog();

        Bundle args = new Bundle();
        args.putString(EXTRAS_TITLE, title);
        args.putString(EXTRAS_ERROR_MESSAGE, errorMessage);
        dialog.setArguments(args);

        dialog.setOnClickListener(listener);

        return dialog;
    }

    private void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    /**
     * Before onCreateView has run, tvErrorMessage is null and the new message is dropped rather
     * than stored, so call this only after the dialog's view has been created.
     */
    public void changeMessage(String message) {
        Log.i(TAG, "changeMessage(" + message + ")");
        Log.i(TAG, "tvErrorMessage!=null: " + (tvErrorMessage != null));
        if (tvErrorMessage != null) {
            tvErrorMessage.setText(message);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView()");
        View rootView = inflater.inflate(R.layout.controllable_error_dialog, container);

        tvTitle = rootView.findViewById(R.id.title);
        tvErrorMessage = rootView.findViewById(R.id.error_message);
        btnOk = rootView.findViewById(R.id.error_dialog_ok);

        // Lets a message longer than the visible area scroll inside the TextView itself.
        tvErrorMessage.setMovementMethod(ScrollingMovementMethod.getInstance());

        Log.i(TAG, "tvErrorMessage!=null: " + (tvErrorMessage != null));
        if (getArguments() != null) {
            String title = getArguments().getString(EXTRAS_TITLE);
            String errorMessage = getArguments().getString(EXTRAS_ERROR_MESSAGE);
            tvTitle.setText(title);
            tvErrorMessage.setText(errorMessage);
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, the button only dismisses.
                if (listener != null) {
                    listener.onOK();
                }
                dismiss();
            }
        });

        // Drops the dialog window's own title bar, so the layout's title view is the only heading.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return rootView;
    }

    public interface onClickListener {
        void onOK();
    }
}
