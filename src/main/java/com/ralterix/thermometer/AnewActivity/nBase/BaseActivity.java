package com.ralterix.thermometer.AnewActivity.nBase;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralterix.thermometer.base.activity.ActivityCollector;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 新界面的Activity基类：加载getLayoutId()布局，绑定控件后调用initView()
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        if (unbinder != null) unbinder.unbind();
    }
}
