/*
 * Turns any subclass into an in-activity overlay. show adds the view at full size to the
 * activity's content frame and dismiss removes it, so being shown simply means having a parent. On
 * show the content is inflated once, the subclass adjusts the content's layout params, and the
 * shaded or clear background is picked before attaching. Taps on the backdrop and the back key
 * both lead to dismiss, which calls onDestroy only when isDestroyOnDismiss is set.
 */
package com.jd.commonlibrary.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Base of the popups: when shown it fills the activity's content area and puts the popup's content on a shaded
 * background; getImplLayoutId gives the content layout, and onCreate runs on the first show.
 */
public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    /**
     * Clickable so that taps on the content stop here and never reach the outer listener that
     * dismisses.
     */
    protected final FrameLayout popupContentContainer;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        popupContentContainer = new FrameLayout(context);
        popupContentContainer.setClickable(true);
        // Centred wrap-content defaults; applyContentLayout adjusts these same params on each
        // show.
        addView(popupContentContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) dismiss();
        });
        // Lets requestFocus in show take focus, so the back key reaches dispatchKeyEvent.
        setFocusableInTouchMode(true);
    }

    protected abstract int getImplLayoutId();

    /** 内容布局加入弹窗；已加入时不再重复加入 */
    protected void addInnerContent() {
        if (popupContentContainer.getChildCount() == 0) {
            View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), popupContentContainer, false);
            popupContentContainer.addView(content);
        }
    }

    /** 内容的位置和大小 */
    protected abstract void applyContentLayout(LayoutParams params);

    protected void onCreate() {
    }

    protected void onDestroy() {
    }

    /**
     * Unwraps ContextWrapper layers until it reaches an Activity, so the popup must be built from
     * an activity context.
     */
    private Activity activity() {
        Context c = getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return (Activity) c;
    }

    public BasePopupView show() {
        if (isShow()) return this;
        // The content must be inflated before applyContentLayout, since AttachPopupView measures
        // it there.
        addInnerContent();
        LayoutParams params = (LayoutParams) popupContentContainer.getLayoutParams();
        applyContentLayout(params);
        popupContentContainer.setLayoutParams(params);
        setBackgroundColor(popupInfo.hasShadowBg ? Color.parseColor("#7F000000") : Color.TRANSPARENT);
        ViewGroup decor = activity().getWindow().getDecorView().findViewById(android.R.id.content);
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        requestFocus();
        // Stays true after dismiss, so a popup shown again does not rerun onCreate.
        if (!created) {
            created = true;
            onCreate();
        }
        return this;
    }

    public boolean isShow() {
        return getParent() != null;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        if (popupInfo.isDestroyOnDismiss) onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acts only on the key's release and only while shown; other keys and the press go to the
        // default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && isShow()) {
            dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
