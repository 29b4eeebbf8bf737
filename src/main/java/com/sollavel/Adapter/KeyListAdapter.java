/*
 * Keeps a user-edited list of 32-character hex decryption keys, persisted as one comma-separated
 * string in the activity's private preferences. Each row has a checkbox to choose the key in use,
 * a hex-only text field, a clear button and a delete button. getView caches one row per position
 * and builds parallel lists of row views, checkboxes and text fields, all indexed by position like
 * keyList. Deleting a key removes the same index from all of them before the key list is
 * rewritten. clickOk reads the checkboxes and fields, saves keys and reports the outcome through
 * OnOkClickedListener.
 */
package com.sollavel.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amiccom.ota_library.Tools.Log;
import com.sollavel.R;

import java.util.ArrayList;
import java.util.Arrays;

public class KeyListAdapter extends BaseAdapter {
    public static final String TAG = KeyListAdapter.class.getSimpleName();

    /**
     * Result codes passed to onCheckResult: chosen key accepted, chosen key not 32 characters
     * long, or no key chosen.
     */
    public static int KEY_SETTING_SUCCESSFULLY = 0;
    public static int KEY_SETTING_FAILED = 1;
    public static int KEY_SETTING_UNCHOSE = 2;
    /**
     * Index of the key in use, or -1 when none is chosen; kept in step with deletions in the
     * delete button handler.
     */
    private int CurrentUsedKeyNumber = -1;
    private final LayoutInflater inflater;
    private Activity activity;
    private ArrayList<String> keyList;
    private ArrayList<CheckBox> checkBoxes;
    private ArrayList<EditText> editTexts;
    private ArrayList<View> rowViews = new ArrayList<>();
    private String KEY_LIST_STRING = "KEY_LIST_STRING";
    public SharedPreferences sharedPref;
    public SharedPreferences.Editor editor;

    String hexFormat = "0123456789abcdefABCDEF";

    public KeyListAdapter(Activity activity, int currentUsedKeyNumber){
        inflater = LayoutInflater.from(activity.getBaseContext());

        this.activity = activity;

        sharedPref = activity.getPreferences(Context.MODE_PRIVATE);

        editor = sharedPref.edit();

        keyList = new ArrayList<>();
        checkBoxes = new ArrayList<>();
        editTexts = new ArrayList<>();

        CurrentUsedKeyNumber = currentUsedKeyNumber;

        // Keys are stored as one comma-separated string
        String keyListString = sharedPref.getString(KEY_LIST_STRING, "");
        // The stored string is read once here; later changes are written back by setKey, addKey
        // and deleteKey.
        Log.i(TAG,"keyListString.length: "+keyListString.length());


        // String.split drops trailing empty pieces, so "abc,," loads as one key and blank keys at
        // the end of the saved list do not come back.
        String[] eachKey = keyListString.split(",");
        Log.i(TAG,"eachKey.length: "+eachKey.length);

        // The filter must exist before any row is bound, since getView attaches it to every key
        // field.
        initializeInputFilter();

        if (eachKey.length > 0){
            /**
             * If eachKey is "", .split will return length == 1
             */
            keyList.addAll(Arrays.asList(eachKey));
        } else {
            keyList.add("");
        }
        Log.i(TAG,"keyList.size: "+keyList.size());
    }

    /**
     * Rebuilds the whole comma-joined string from keyList and saves it synchronously with commit.
     * Hex keys contain no commas, so the joined string splits back into the same entries.
     */
    private void setKey(int index, String newKey){
        keyList.set(index, newKey);
        String keyListString = "";
        for (int i = 0;i < keyList.size(); i++){
            if (i == 0){
                keyListString = keyListString + keyList.get(i);
            } else {
                keyListString = keyListString + "," + keyList.get(i);
            }
        }
        editor.putString(KEY_LIST_STRING, keyListString);
        editor.commit();
        notifyDataSetChanged();
    }

    /**
     * Adds an empty key and saves it at once. Two keys "ab" and "" are stored as "ab,".
     */
    public void addKey(){
        keyList.add("");
        String keyListString = "";
        for (int i = 0;i < keyList.size(); i++){
            if (i == 0){
                keyListString = keyListString + keyList.get(i);
            } else {
                keyListString = keyListString + "," + keyList.get(i);
            }
        }
        editor.putString(KEY_LIST_STRING, keyListString);
        editor.commit();
        notifyDataSetChanged();
    }

    /**
     * Callers must first remove the same index from the row, checkbox and text field lists; the
     * delete button handler does this so later indexes stay aligned.
     */
    private void deleteKey(int position){
        keyList.remove(position);
        String keyListString = "";
        for (int i = 0;i < keyList.size(); i++){
            if (i == 0){
                keyListString = keyListString + keyList.get(i);
            } else {
                keyListString = keyListString + "," + keyList.get(i);
            }
        }
        editor.putString(KEY_LIST_STRING, keyListString);
        editor.commit();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return keyList.size();
    }

    @Override
    public Object getItem(int position) {
        return keyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Each position keeps its own row view, so the views stored at an index stay with its row.
        if (position + 1 > rowViews.size()) {

            // A row is created only when position reaches the cache size and is appended. Binding
            // positions in order 0, 1, 2 therefore keeps each row at its own index; an existing
            // row is reused by index rather than taken from convertView.
            convertView = inflater.inflate(R.layout.decryption_key_list_adapter, null);
            viewHolder = new ViewHolder();
            viewHolder.chkEnableDecrypt = (CheckBox)convertView.findViewById(R.id.chk_key1);
            viewHolder.tvKeyNumber = (TextView)convertView.findViewById(R.id.text_key_n);
            viewHolder.etKeyValue = (EditText)convertView.findViewById(R.id.edit_key_n);
            viewHolder.btnClearEditText = (Button)convertView.findViewById(R.id.btn_clear_input);
            viewHolder.btnDelKey = (Button)convertView.findViewById(R.id.btn_add_or_del);
            convertView.setTag(viewHolder);
            rowViews.add(convertView);

        } else {

            convertView = rowViews.get(position);
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // The listener is set again on every bind because a row moves up when an earlier key is
        // deleted, and it must capture this row's position.
        viewHolder.chkEnableDecrypt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

                Log.i(TAG,"["+position+"]Checked: "+checked);

                // Only one key can be chosen at a time
                if (checked){
                    // Unchecking the other boxes fires this listener on them with checked false,
                    // which does nothing, so there is no loop.
                    for (int any = 0; any < checkBoxes.size(); any++) {
                        if (any != position){
                            Log.i(TAG,"["+any+"]setChecked(false)");
                            checkBoxes.get(any).setChecked(false);
                        }
                    }
                }
            }
        });

        // This only checks a box. A box is never unchecked here.
        if (position == CurrentUsedKeyNumber){
            viewHolder.chkEnableDecrypt.setChecked(true);
        }

        // A row's checkbox and field enter these lists only on its first bind, which keeps one
        // entry per position.
        if (position + 1 > checkBoxes.size()){
            Log.i(TAG,"checkBoxes.add("+position+")");
            checkBoxes.add(viewHolder.chkEnableDecrypt);
        }

        if (position + 1 > editTexts.size()){
            Log.i(TAG,"editTexts.add("+position+")");
            editTexts.add(viewHolder.etKeyValue);
        }

        /**
         * Turn off the word suggestions
         */
        viewHolder.etKeyValue.setText(keyList.get(position));
        // Filters and input type are set on every bind because the same field may be rebound to a
        // different key after a deletion.
        viewHolder.etKeyValue.setFilters(new InputFilter[]{inputFilter_hexKey});
        viewHolder.etKeyValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        viewHolder.btnClearEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears only the field; the saved key changes when clickOk next runs.
                viewHolder.etKeyValue.setText("");
            }
        });

        viewHolder.btnDelKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first key cannot be deleted. Deleting a key before the chosen one shifts the
                // choice down: with key 3 chosen, deleting key 1 makes it key 2; deleting the
                // chosen key clears the choice.
                if (position > 0){
                    checkBoxes.remove(position);
                    editTexts.remove(position);
                    rowViews.remove(position);
                    if (position < CurrentUsedKeyNumber){
                        CurrentUsedKeyNumber--;
                    } else if (position == CurrentUsedKeyNumber){
                        CurrentUsedKeyNumber = -1;
                    }
                    deleteKey(position);
                }
            }
        });

        return convertView;
    }

    public class ViewHolder{
        CheckBox chkEnableDecrypt;
        TextView tvKeyNumber;
        EditText etKeyValue;
        Button btnClearEditText;
        Button btnDelKey;
    }

    /**
     * Accepts only hex input, up to 32 characters.
     *
     * @param source The text that the user is typing
     * @param start The beginning position (inclusive) in source where the new text starts.
     * @param end The end position (exclusive) in source where this text stops.
     * @param dest The current text
     * @param dstart The position (inclusive) the new text will be inserted
     * @param dend The position (exclusive) that the new text will overwrite
     * @return The text to insert, or "" (empty string) to reject the new text
     */
    private InputFilter inputFilter_hexKey;
    private void initializeInputFilter(){
        inputFilter_hexKey = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source,
                                       int start,
                                       int end,
                                       Spanned dest,
                                       int dstart,
                                       int dend) {

                Log.i(TAG,"filter(" + start + "," + end + "," + dstart + "," + dend + ")");

                // The whole inserted text must be hex digits, optionally after one leading minus.
                // A deletion passes through because its empty source becomes "", which removes
                // nothing extra.
                if(!source.toString().matches("-?[0-9a-fA-F]+")){
                    return "";
                } else if(dest.length() >= 32){
                    return "";
                }

                for(int i = start; i < end; i++) {
                    if(!Character.isLetterOrDigit(source.charAt(i))
                            &&
                            !Character.isSpaceChar(source.charAt(i))
                            &&
                            source.charAt(i) != '-'
                            &&
                            source.charAt(i) != '.'
                            &&
                            source.charAt(i) != '!'){
                        return "";
                    }
                }
                // Returning null keeps the typed text unchanged.
                return null;
            }
        };
    }

    public interface OnOkClickedListener {
        public void onCheckResult(int resultCode, String successString, int currentUsedKeyNumber);
    }

    /**
     * Only the first checked box is judged. A field that is not exactly 32 characters long gets
     * the border3 background and a failure result. A 32-character field gets border2, is saved and
     * is reported with its text and index. The method returns after that box in both cases.
     */
    public void clickOk(OnOkClickedListener onOkClickedListener){
        Log.i(TAG,"checkBoxes.size: "+checkBoxes.size());
        for (int i = 0; i < checkBoxes.size(); i++){
            if (checkBoxes.get(i).isChecked()){
                if (editTexts.get(i).getText().length()!=32){
                    editTexts.get(i).setBackground(ContextCompat.getDrawable(activity.getBaseContext(), R.drawable.border3));
                    onOkClickedListener.onCheckResult(KEY_SETTING_FAILED, null, CurrentUsedKeyNumber);
                } else {
                    editTexts.get(i).setBackground(ContextCompat.getDrawable(activity.getBaseContext(), R.drawable.border2));
                    CurrentUsedKeyNumber = i;
                    setKey(i, editTexts.get(i).getText().toString());
                    onOkClickedListener.onCheckResult(KEY_SETTING_SUCCESSFULLY,
                            editTexts.get(i).getText().toString(),
                            CurrentUsedKeyNumber);
                }
                return;
            }
        }

        // With no key chosen, every field's current text is saved; each setKey call commits and
        // asks the list to refresh.
        for (int i =0; i < editTexts.size(); i++){
            setKey(i, editTexts.get(i).getText().toString());
        }
        CurrentUsedKeyNumber = -1;
        // None of checkBoxes is checked.
        onOkClickedListener.onCheckResult(KEY_SETTING_UNCHOSE,null ,CurrentUsedKeyNumber);
    }
}
