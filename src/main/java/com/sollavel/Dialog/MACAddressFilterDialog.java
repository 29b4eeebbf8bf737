/*
 * Edits one MAC-address filter, made of a checkbox that enables it and a text field that a
 * TextWatcher keeps formatted as uppercase hex pairs joined by colons. Both values are loaded from
 * and saved to the preferences exposed statically by MainActivity. OK saves them and passes the
 * listener a list that holds the address only when it is non-empty and enabled, and is empty
 * otherwise; Cancel only notifies the listener. The Clear button sets clearLineFlag around its
 * setText so the watcher records the empty text instead of reformatting it.
 */
package com.sollavel.Dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sollavel.Log.Log;
import com.sollavel.MainActivity;
import com.sollavel.R;

import java.util.ArrayList;
import java.util.List;

public class MACAddressFilterDialog extends DialogFragment {
    public static final String TAG = MACAddressFilterDialog.class.getSimpleName();
    private Button btnOK;
    private Button btnCancel;
    private CheckBox cbFirstFieldEnable;
    private EditText etFirstMacAddress;
    private Button btnClearLine;
    private List<String> checkedAddressList;
    /**
     * True only while the Clear button empties the field; onTextChanged checks it to skip
     * formatting.
     */
    private boolean clearLineFlag = false;
    AddressFilterListener addressFilterListener;

    public static MACAddressFilterDialog newInstance() {
        MACAddressFilterDialog dialog = new MACAddressFilterDialog();
        return dialog;
    }

    public void setListener(AddressFilterListener addressFilterListener) {
        this.addressFilterListener = addressFilterListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mac_address_filter_dialog, null, false);

        cbFirstFieldEnable = rootView.findViewById(R.id.enable_filter);
        etFirstMacAddress = rootView.findViewById(R.id.address_input_screen);
        btnClearLine = rootView.findViewById(R.id.button_clear_line);
        btnCancel = rootView.findViewById(R.id.button_filter_cancel);
        btnOK = rootView.findViewById(R.id.button_filter_ok);

        final List<String> FilterAddresses = new ArrayList<>();

        // Registered before the saved address is set below, so that setText also passes through
        // the formatter; 12 is the number of hex digits in a full address, and no next field is
        // given.
        registerAfterMacTextChangedCallback(etFirstMacAddress, null, 12);

        // The filter defaults to enabled when nothing has been saved.
        cbFirstFieldEnable.setChecked(MainActivity.sharedPref.getBoolean(getString(R.string.filter_enable_list), true));
        etFirstMacAddress.setText(MainActivity.sharedPref.getString(getString(R.string.filter_address_list), ""));

        btnClearLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearLineFlag = true;
                etFirstMacAddress.setText("");
                clearLineFlag = false;
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addressFilterListener.Cancel();
                dismiss();
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty field or an unchecked box leaves the list empty, but both values are
                // still saved below.
                if(!"".equals(etFirstMacAddress.getText().toString())){
                    if(cbFirstFieldEnable.isChecked()){
                        FilterAddresses.add(etFirstMacAddress.getText().toString());
                    }
                }
                boolean enableFirstAddress = cbFirstFieldEnable.isChecked();
                String firstAddress = etFirstMacAddress.getText().toString();

                MainActivity.editor.putBoolean(getString(R.string.filter_enable_list), enableFirstAddress);
                // commit writes synchronously, so the saved values are stored before the listener
                // runs.
                MainActivity.editor.commit();
                MainActivity.editor.putString(getString(R.string.filter_address_list), firstAddress);
                MainActivity.editor.commit();

                addressFilterListener.OK(FilterAddresses);
                dismiss();
            }
        });

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return rootView;
    }


    public interface AddressFilterListener {
        void OK(List<String> checkedAddressList);
        void Cancel();
    }

    private void registerAfterMacTextChangedCallback(final EditText editText, final EditText nextEditText, final int MaxLength) {
        editText.addTextChangedListener(new TextWatcher() {
            // Last accepted text, used both to count colons when detecting a backspace and to
            // restore the field when input grows too long; it is captured when the watcher is
            // created and updated after every accepted edit.
            String mPreviousMac = editText.getText().toString();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i(TAG, "beforeTextChanged(" + s + ")");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!clearLineFlag) {
                    Log.i(TAG, "onTextChanged(" + s.toString() + ")");

                    // Example: with "A1:B" shown and C typed, macEdit is "A1:BC", baseMac "A1BC"
                    // and format "A1:BC:", so nInsertAmount is 1 and the cursor moves past the
                    // added colon.
                    String macEdit = editText.getText().toString().toUpperCase();
                    String baseMac = clearNonMacCharacters(macEdit);
                    String format = formatMacAddress(baseMac);
                    format = handleColonDeletion(macEdit, format, editText.getSelectionStart());
                    int nInsertAmount = format.length() - macEdit.length();
                    Log.i(TAG, "setMacEdit(" + baseMac + "," + format + "," + editText.getSelectionStart() + "," + nInsertAmount + ")");
                    setMacEdit(baseMac, format, editText.getSelectionStart(), nInsertAmount);
                }else{
                    mPreviousMac = editText.getText().toString();
                    Log.i(TAG, "mPreviousMac: " + mPreviousMac);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Focus moves only when a next field was given; MaxLength 12 gives 12 + 6 - 1 =
                // 17, the length of a full formatted address.
                if (nextEditText != null) {
                    // If we currently have MaxLength + MaxLength/2 - 1 characters
                    if (editText.getText().length() == MaxLength + (MaxLength / 2) - 1) {
                        // Switch focus to next input
                        nextEditText.requestFocus();
                    }
                }
            }

            // Drops colons and every non-hex character, leaving only the raw digits to regroup.
            private String clearNonMacCharacters(String value) {
                return value.toString().replaceAll("[^A-Fa-f0-9]", "");
            }

            // Appends a colon after every second digit, so "A1B2C" becomes "A1:B2:C" and "A1B2"
            // becomes "A1:B2:"; only when exactly MaxLength digits are present is the trailing
            // colon removed, giving 17 characters for 12 digits.
            private String formatMacAddress(String value) {
                String formated = "";
                int modulus = 0;
                for (int i = 0; i < value.length(); i++) {
                    formated += value.charAt(i);
                    modulus++;
                    if (modulus == 2) {
                        formated += ":";
                        modulus = 0;
                    }
                }
                if (value.length() == MaxLength) {
                    formated = formated.substring(0, formated.length() - 1);
                }
                return formated;
            }

            private String handleColonDeletion(String in, String out, int cursorPos) {
                Log.i(TAG, "handleColonDeletion(" + in + "," + out + "," + cursorPos + ")");
                // Reformatting would put back a colon that a backspace removed, so when the raw
                // text has fewer colons than the previous text, the character before the cursor in
                // the reformatted output is removed as well. Example: deleting the last colon of
                // "A1:B2:" gives in "A1:B2", cursor 5 and out "A1:B2:"; removing index 4 leaves
                // "A1:B:", which reformats to "A1:B".
                if (mPreviousMac != null && mPreviousMac.length() > 1) {
                    Log.i(TAG, "mPreviousMac: " + mPreviousMac);
                    int previousColonCount = colonCount(mPreviousMac);
                    int currentColonCount = colonCount(in);
                    Log.i(TAG, "previousColonCount: " + previousColonCount);
                    Log.i(TAG, "currentColonCount: " + currentColonCount);
                    if (currentColonCount < previousColonCount && cursorPos > 0 && cursorPos <= out.length()) {
                        String reformatString = out.substring(0, cursorPos - 1) + out.substring(cursorPos);
                        out = clearNonMacCharacters(reformatString);
                        out = formatMacAddress(out);
                    }
                }
                return out;
            }

            private int colonCount(String value) {
                return value.replaceAll("[^:]", "").length();
            }

            private void setMacEdit(String baseMac, String format, int selectionStart, int nInsertAmount) {
                // Remove listener, updating edit text
                // will trigger onTextChanged, resulting
                // in endless loop
                editText.removeTextChangedListener(this);
                // More than MaxLength digits restores the last accepted text with the cursor at
                // its end, so a 13th digit is rejected.
                if (baseMac.length() <= MaxLength) {
                    // if our mac is at most as long
                    // as our max length
                    editText.getText().clear();
                    editText.append(format);
                    // Shifts the cursor by the number of characters formatting added or removed;
                    // in the colon-deletion example nInsertAmount is 4 - 5 = -1, putting the
                    // cursor at 4, the end of "A1:B".
                    editText.setSelection(selectionStart + nInsertAmount);
                    mPreviousMac = format;
                } else {
                    editText.setText(mPreviousMac);
                    editText.setSelection(mPreviousMac.length());
                }
                editText.addTextChangedListener(this);
            }
        });
    }
}
