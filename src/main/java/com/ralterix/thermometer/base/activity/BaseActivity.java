/*
 * Registers each screen with ActivityCollector, sets the subclass layout and binds its views, and
 * undoes the registration and binding on destroy.
 */
package com.ralterix.thermometer.base.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base activity of the older screens: loads the setLayoutId() layout and binds the views.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;

    public abstract int setLayoutId();

    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(setLayoutId());
        // Binding must follow setContentView(), because the view lookups need the inflated layout.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        // Unbinding clears the bound view fields so they do not outlive the screen.
        if (unbinder != null) unbinder.unbind();
    }
}
