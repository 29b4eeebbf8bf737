/*
 * Centered confirmation dialog that shows a title and message from the caller, with a cancel
 * button and a confirm button. The constructor stores the texts and the listener. onCreate copies
 * the texts into the views, and onClick closes the dialog, telling the listener only about the
 * confirm button.
 */
package com.ralterix.thermometer.AnewActivity.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralterix.thermometer.R;
import com.jd.commonlibrary.xpopup.core.CenterPopupView;

public class DeleteAccountDialogXpopup extends CenterPopupView implements View.OnClickListener {

    private ParkBackListener listener;

    String title;
    String content;

    TextView tv_park_delete_title;
    TextView tv_park_delete_content;
    TextView tv_park_delete_cancel;
    TextView tv_park_delete_submit;

    public DeleteAccountDialogXpopup(@NonNull Context context, String title, String content, ParkBackListener listener) {
        super(context);
        this.listener = listener;
        this.title = title;
        this.content = content;
        // Runs from the constructor, after title, content and listener have been set.
        addInnerContent();
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        tv_park_delete_cancel = (TextView) findViewById(R.id.tv_park_delete_cancel);
        tv_park_delete_submit = (TextView) findViewById(R.id.tv_park_delete_submit);

        tv_park_delete_title = (TextView) findViewById(R.id.tv_park_delete_title);
        tv_park_delete_content = (TextView) findViewById(R.id.tv_park_delete_content);

        // Replaces whatever label the layout gives the confirm button with fixed text.
        tv_park_delete_submit.setText("注销");

        tv_park_delete_title.setText(title);
        tv_park_delete_content.setText(content);

        // Only these two views send clicks here, so onClick's else branch is reached only by the
        // submit button.
        tv_park_delete_cancel.setOnClickListener(this);
        tv_park_delete_submit.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        if (view == tv_park_delete_cancel) {
            // Cancel closes the dialog without calling the listener.
            dismiss();
        } else {//其他控件都移除
            // Dismisses first, then passes the clicked view so the caller can branch on its id.
            dismiss();
            listener.onClick(view);
        }

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_park_delete_popup_new;
    }


    /**
     * Callback that receives the view that confirmed the dialog.
     */
    public interface ParkBackListener {
        void onClick(View view);
    }
}
