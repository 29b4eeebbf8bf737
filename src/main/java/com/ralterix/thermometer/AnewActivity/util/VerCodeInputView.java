/*
 * Numeric EditText for a verification code, capped at CODE_LENGTH digits by a length filter and
 * centred with wide letter spacing. After each change its text watcher passes the whole text to
 * the registered OnCompleteListener, whatever its length.
 */
package com.ralterix.thermometer.AnewActivity.util;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * A 6-digit code input that calls OnCompleteListener on every change.
 */
public class VerCodeInputView extends EditText {
    public static final int CODE_LENGTH = 6;
    private OnCompleteListener onCompleteListener;

    public interface OnCompleteListener {
        void onComplete(String content);
    }

    public VerCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter truncates typed or pasted input, so pasting "12345678" keeps "123456".
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setGravity(Gravity.CENTER);
        setLetterSpacing(1f);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on partial and empty text too, so a listener that needs the full code
                // compares content.length() with CODE_LENGTH; with no listener set, the change is
                // ignored.
                if (onCompleteListener != null) onCompleteListener.onComplete(s.toString());
            }
        });
    }

    /** 输入框宽度随父布局 */
    public void setAutoWidth() {
        // Does nothing until the view has layout params, that is, before it is added to a parent.
        if (getLayoutParams() != null) {
            getLayoutParams().width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            requestLayout();
        }
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        onCompleteListener = listener;
    }
}
