/*
 * Centered popup that shows a message supplied by the caller and one confirm button. onCreate
 * binds the views and then writes the message into the text view; tapping the button runs the
 * caller's callback and then closes the popup.
 */
package com.ralterix.thermometer.AnewActivity.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralterix.thermometer.R;
import com.jd.commonlibrary.xpopup.core.CenterPopupView;

public class OpenBluethXpopup extends CenterPopupView {
    private ParkBackListener listener;
    @BindView(R.id.tv_open_bluetooth_content)
    TextView tv_open_bluetooth_content ;
    String content;
    public OpenBluethXpopup(Context context, String content, ParkBackListener listener) {
        super(context);
        this.content = content;
        this.listener = listener;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must come before setText, because tv_open_bluetooth_content stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this);
        tv_open_bluetooth_content.setText(content);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_pop_open_blueth;
    }


    @OnClick({R.id.tv_open_blueth_ok})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_open_blueth_ok:
                // The callback runs before dismiss, so it fires while the popup is still showing.
                listener.onClick();
                dismiss();
                break;
        }
    }

    public interface ParkBackListener   {
        void onClick();
    }
}
