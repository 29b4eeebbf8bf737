/*
 * Bottom dialog with a title and two text buttons; callers supply a list of strings, a title and a
 * single-pick listener through setters. Clicks on either button reach onViewClicked, where tv01
 * closes the dialog.
 */
package com.ralterix.thermometer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralterix.thermometer.R;
import com.ralterix.thermometer.base.dialog.BaseBottomDialog;

import java.util.List;

public class DefaultSinglePickerDialog extends BaseBottomDialog {


    @BindView(R.id.tv01)
    TextView tv01;
    @BindView(R.id.tv02)
    TextView tv02;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private List<String> data;


    /**
     * Stores the reference as given, and getData returns that same list object.
     */
    public void setData(List<String> data) {
        this.data = data;
    }

    /**
     * Writes to the bound tvTitle, so call it only after the dialog's views have been bound.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public List<String> getData() {
        return data;
    }

    @OnClick({R.id.tv01, R.id.tv02})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // tv02 also arrives in this switch but matches no case, so a click on it leaves the
            // dialog open.
            case R.id.tv01:
                getDialog().dismiss();
                break;
        }
    }

    private OnSinglePickListener onSinglePickListener;

    public void setOnSinglePickListener(OnSinglePickListener onSinglePickListener) {
        this.onSinglePickListener = onSinglePickListener;
    }

    public DefaultSinglePickerDialog(Context context) {
        super(context);
    }

    @Override
    public int setLayoutId() {
        return R.layout.default_dialog_picker;
    }

    public void sets(int contentType) {

    }


    /**
     * Callback that receives a picked index together with the dialog it came from.
     */
    public interface OnSinglePickListener {
        void singlePickIndex(int index, Dialog dialog);
    }


}
