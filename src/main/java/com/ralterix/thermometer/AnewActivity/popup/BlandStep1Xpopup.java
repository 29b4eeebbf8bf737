/*
 * A centred one-button popup for the binding flow: the public constructor fills in the in-progress
 * texts, while the protected one lets subclasses supply their own title, message and button label,
 * which onCreate writes into the shared layout.
 */
package com.ralterix.thermometer.AnewActivity.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralterix.thermometer.R;
import com.jd.commonlibrary.xpopup.core.CenterPopupView;

/**
 * Binding in progress; its button cancels the binding.
 */
public class BlandStep1Xpopup extends CenterPopupView {

    private final ManagerDialogListener listener;
    private final String title;
    private final String content;
    private final String button;

    public BlandStep1Xpopup(@NonNull Context context, ManagerDialogListener listener) {
        this(context, "正在绑定", "正在连接血压计，请稍候…", "取消绑定", listener);
    }

    /**
     * Subclasses call this to reuse the layout and click handling with other texts; listener may
     * be null.
     */
    protected BlandStep1Xpopup(@NonNull Context context, String title, String content, String button, ManagerDialogListener listener) {
        super(context);
        this.title = title;
        this.content = content;
        this.button = button;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_bland_step_title)).setText(title);
        ((TextView) findViewById(R.id.tv_bland_step_content)).setText(content);
        TextView tv_bland_step_button = (TextView) findViewById(R.id.tv_bland_step_button);
        tv_bland_step_button.setText(button);
        tv_bland_step_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes first; the listener then runs only when one was given, since
                // the success popup passes null.
                dismiss();
                if (listener != null) listener.onClick();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_bland_step;
    }

    /**
     * Callback for the single button.
     */
    public interface ManagerDialogListener {
        void onClick();
    }
}
