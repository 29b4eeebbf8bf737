/*
 * Centered message popup with one OK button. The constructor keeps the message and the listener,
 * and onCreate binds the views and shows the message. Tapping OK closes the popup and then calls
 * the listener.
 */
package com.ralterix.thermometer.AnewActivity.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralterix.thermometer.R;
import com.jd.commonlibrary.xpopup.core.CenterPopupView;

public class LoginAgainXpopup extends CenterPopupView {

    @BindView(R.id.tv_open_bluetooth_content)
    TextView tv_open_bluetooth_content;

    String content;
    private ParkBackListener listener;
    public LoginAgainXpopup(@NonNull Context context,String content,ParkBackListener listener) {
        super(context);
        this.content = content;
        this.listener = listener;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);

        // The text field is set only after ButterKnife.bind has filled it in.
        tv_open_bluetooth_content.setText(content);
    }

    @OnClick({R.id.tv_open_blueth_ok})
    public void onClick(View view) {

        // Only the OK id is bound to this handler, so every bound click passes this check.
        if (view.getId() == R.id.tv_open_blueth_ok) {
            // Dismisses before the callback, so the listener runs after the popup has been told to
            // close.
            dismiss();
            listener.onClick();

        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_pop_open_blueth;
    }


    public interface ParkBackListener {
        void onClick();
    }
}
