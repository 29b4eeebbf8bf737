/*
 * Gives each screen that extends it the same setup: onCreate registers the activity with
 * ActivityCollector, sets the getLayoutId() layout, binds ButterKnife fields and only then calls
 * initView, so bound views are usable there; onDestroy unregisters the activity and releases the
 * binding.
 */
package com.ralterix.thermometer.AnewActivity.nBase;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralterix.thermometer.base.activity.ActivityCollector;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base activity of the new screens: loads the getLayoutId() layout, binds the views, then calls initView().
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
        // The Unbinder is kept so that onDestroy can release these bindings.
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
