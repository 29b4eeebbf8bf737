/*
 * A centred dialog of 308 × 344 dp_1 units with two RoundTextView buttons from
 * blood_dialog_measure. Callers give each button an optional label and a
 * MeasureDialog.OnClickListener, which receives the value of getDialog() and the clicked view. The
 * button fields are filled by MeasureDialog_ViewBinding, so the setters must run after binding.
 */
package com.ralterix.thermometer.blood.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.flyco.roundview.RoundTextView;
import com.ralterix.thermometer.R;

public class MeasureDialog extends BaseBottomDialog {


    /**
     * Null until the binding fills it; both this field and layoutRight are used directly by the
     * setters below.
     */
    @BindView(R.id.layoutLeft)
    RoundTextView layoutLeft;
    @BindView(R.id.layoutRight)
    RoundTextView layoutRight;

    public MeasureDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    /**
     * Passes null text, so the button keeps the label from the layout and only the listener
     * changes.
     */
    public void setLayoutLeftOnClickListener(MeasureDialog.OnClickListener mListener) {
        setLayoutLeftOnClickListener(null, mListener);
    }

    public void setLayoutRightOnClickListener(MeasureDialog.OnClickListener mListener) {
        setLayoutRightOnClickListener(null, mListener);
    }

    /**
     * 设置左侧按钮的文字（为 null 时不改）和点击监听
     */
    public void setLayoutLeftOnClickListener(String cancel, MeasureDialog.OnClickListener onClickListener) {
        if (cancel != null)
            layoutLeft.setText(cancel);
        // Replaces any earlier listener on the button; a null onClickListener is accepted here but
        // throws a NullPointerException when the button is clicked.
        layoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(getDialog(), v);
            }
        });
    }

    /**
     * 设置右侧按钮的文字（为 null 时不改）和点击监听
     */
    public void setLayoutRightOnClickListener(String confirm, MeasureDialog.OnClickListener onClickListener) {
        if (confirm != null)
            layoutRight.setText(confirm);
        layoutRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(getDialog(), v);
            }
        });
    }

    /**
     * 交给子类实现，自定义UI大小和样式
     */
    @Override
    public void setUiSize(View view) {
        Window dialogWindow = getWindow();//得到窗口
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0); //消除边距
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        float dimension = getContext().getResources().getDimension(R.dimen.dp_1);
        // For example, with dp_1 at 3 px this gives a 924 × 1032 px window; the casts drop any
        // fraction.
        lp.width = (int) (308 * dimension); // 宽度
        lp.height = (int) (344 * dimension); // 高
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        setContentView(view);
        setCanceledOnTouchOutside(true); // 外部点击取消
        setCancelable(false);
    }

    /**
     * 自定义布局
     */
    @Override
    public int setLayoutId() {
        return R.layout.blood_dialog_measure;
    }

    /**
     * A callback type of its own, so one click handler gets both the dialog and the pressed
     * button.
     */
    public interface OnClickListener {
        /**
         * click callback
         *
         * @param dialog dialog
         * @param which  clicked view
         */
        void onClick(Dialog dialog, View which);
    }
}
