/*
 * Static info screen about family linking: initView sets the title, and the only handled click, on
 * the back row, finishes the activity; any other id falls to the empty default.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralterix.thermometer.AnewActivity.nBase.BaseActivity;
import com.ralterix.thermometer.R;

/**
 * 了解家人互联
 */
public class FamilyKnowDetailActivity extends BaseActivity {
    @BindView(R.id.tv_usually_title)
    TextView tv_usually_title;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_know_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_usually_title.setText("了解家人互联");
    }

    @OnClick({R.id.rl_usually_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_usually_back:
                finish();
                break;
            default:
                break;
        }
    }
}
