/*
 * Lets the user pick or add a decryption key from a list managed by KeyListAdapter, and remembers
 * the chosen key number in the activity's private preferences. onCreateView loads the saved
 * number, hands it to the adapter, and wires three buttons. OK asks the adapter to check the
 * selection and reports the result, Cancel reports a cancel, and Add Key forwards to the adapter.
 * The preferences editor opened here is shared with the OK callback, which saves the number before
 * dismissing.
 */
package com.sollavel.Dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.amiccom.ota_library.Tools.Log;
import com.sollavel.Adapter.KeyListAdapter;
import com.sollavel.R;

public class DecryptionModeDialog extends DialogFragment {
    /**
     * Thin wrapper over getActivity, used both for the preferences and as the adapter's context.
     */
    private androidx.fragment.app.FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
    public static final String TAG = DecryptionModeDialog.class.getSimpleName();

    public SharedPreferences sharedPref;
    public SharedPreferences.Editor editor;
    private String KEY_NUMBER_USED = "KEY_NUMBER_USED";

    private onClickListener listener;

    public static DecryptionModeDialog newInstance(onClickListener listener) {
        DecryptionModeDialog dialog = new DecryptionModeDialog();
        dialog.setOnClickListener(listener);
        return dialog;
    }

    private void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.decryption_key_setting_dialog, null);

        ListView lvKeyList = rootView.findViewById(R.id.lv_key_list);

        Button btnOk = rootView.findViewById(R.id.decryption_dialog_ok);
        Button btnCancel = rootView.findViewById(R.id.decryption_dialog_cancel);
        Button btnAddKey = rootView.findViewById(R.id.add_key_button);

        // getPreferences returns a preferences file private to this activity, so the number is
        // visible only to code reading through the same activity.
        sharedPref = getLifecycleActivity().getPreferences(Context.MODE_PRIVATE);
        editor = sharedPref.edit();

        // Falls back to -1 when no number has been saved yet, and that value goes to the adapter
        // unchanged.
        int keyNumber = sharedPref.getInt(KEY_NUMBER_USED, -1);
        Log.i(TAG, "keyNumber: " + keyNumber);

        final KeyListAdapter keyListAdapter = new KeyListAdapter(getLifecycleActivity(), keyNumber);
        lvKeyList.setAdapter(keyListAdapter);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter decides the outcome and calls back with a status; only the two
                // statuses handled below close the dialog, and any other status leaves it open so
                // the user can change the choice.
                keyListAdapter.clickOk(new KeyListAdapter.OnOkClickedListener() {
                    @Override
                    public void onCheckResult(int status, String key, int keyNumber) {
                        Log.i(TAG, "status: " + status + ", key: " + key + ", keyNumber: " + keyNumber);
                        if(status == KeyListAdapter.KEY_SETTING_SUCCESSFULLY){
                            // apply updates the in-memory preferences at once and writes to disk
                            // asynchronously.
                            editor.putInt(KEY_NUMBER_USED, keyNumber);
                            editor.apply();

                            if (listener != null) {
                                listener.onOK(key);
                            }
                            dismiss();
                        }else if(status == KeyListAdapter.KEY_SETTING_UNCHOSE){
                            editor.putInt(KEY_NUMBER_USED, keyNumber);
                            editor.apply();

                            if (listener != null) {
                                listener.onOK("");
                            }
                            dismiss();
                        }
                    }
                });
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });

        btnAddKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter owns the list data, so adding a row is delegated to it.
                keyListAdapter.addKey();
            }
        });

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return rootView;
    }

    public interface onClickListener {
        void onOK(String key);
        void onCancel();
    }
}
