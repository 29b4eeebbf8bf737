/*
 * Shows a full-screen guide image with a transparent, light-mode status bar, and closes after a
 * fixed number of taps on it. On closing, it records in CacheUtils that the blood guide should not
 * be shown again.
 */
package com.ralterix.thermometer.blood.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralterix.thermometer.R;
import com.ralterix.thermometer.base.activity.BaseActivity;
import com.ralterix.thermometer.cache.CacheUtils;
import com.jaeger.library.StatusBarUtil;

public class GuidePageActivity extends BaseActivity {
    @BindView(R.id.iv)
    ImageView imageView;
    /**
     * Tap counter that starts at 1, so the first tap makes it 2.
     */
    private int pos = 1;

    @Override
    public int setLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(GuidePageActivity.this);
        StatusBarUtil.setLightMode(GuidePageActivity.this);
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.iv)
    public void onViewClicked() {
        // Trace: the first tap sets pos to 2 and the second to 3, and both return early; the third
        // tap sets it to 4, clears the guide flag and finishes.
        pos++;
        // The guide stays open for the second and third taps
        if (pos == 2 || pos == 3) {
            return;
        }
        CacheUtils.setShowBloodGuide(false);
        finish();
    }
}
