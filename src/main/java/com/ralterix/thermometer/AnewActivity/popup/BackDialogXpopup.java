/*
 * A centred two-button prompt whose title and message come from the constructor and are written
 * into the layout in onCreate; both buttons route to this class's onClick.
 */
package com.ralterix.thermometer.AnewActivity.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralterix.thermometer.R;
import com.jd.commonlibrary.xpopup.core.CenterPopupView;

/**
 * A prompt with a title, a message and cancel/confirm buttons; both buttons close the popup first, then hand the
 * tapped view to the listener.
 */
public class BackDialogXpopup extends CenterPopupView implements View.OnClickListener {

    private ParkBackListener listener;

    String title;
    String content;

    public BackDialogXpopup(@NonNull Context context, String title, String content, ParkBackListener listener) {
        super(context);
        this.listener = listener;
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_park_delete_title)).setText(title);
        ((TextView) findViewById(R.id.tv_park_delete_content)).setText(content);
        // Cancel and submit share this popup as their click listener.
        findViewById(R.id.tv_park_delete_cancel).setOnClickListener(this);
        findViewById(R.id.tv_park_delete_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        // The listener receives the tapped view and tells cancel from confirm by its id; it must
        // not be null, since it is called without a check.
        listener.onClick(view);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_park_delete_popup;
    }

    /**
     * One callback serves both buttons.
     */
    public interface ParkBackListener {
        void onClick(View view);
    }
}
