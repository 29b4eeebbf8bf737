/*
 * Shows the terms-of-use screen: getLayoutId supplies the layout, initView sets the shared title
 * bar text, and the bound back control closes the activity.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralterix.thermometer.AnewActivity.nBase.BaseActivity;
import com.ralterix.thermometer.R;

public class TermsUseActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_terms_use;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_usually_title.setText("使用条款");
    }

    @BindView(R.id.tv_usually_title)
    TextView tv_usually_title;

    /**
     * The single handled id closes the screen; the check keeps other views routed here from doing
     * anything.
     */
    @OnClick({R.id.rl_usually_back})
    public void onClick(View view) {
        if (view.getId() == R.id.rl_usually_back){
            finish();
        }
    }
}
