/*
 * Gives each fragment that extends it the same view setup: onCreateView inflates
 * getLayoutResource(), binds ButterKnife fields to that view, then runs initView and doFitsrData
 * in that order, and onDestroyView releases the binding.
 */
package com.ralterix.thermometer.AnewActivity.nBase;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base fragment of the new screens: loads the getLayoutResource() layout, binds the views, then calls initView()
 * and doFitsrData().
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Filled by setActivity rather than by the fragment lifecycle, so it stays null until someone
     * calls setActivity.
     */
    protected Activity mActivity;
    private Unbinder unbinder;

    protected abstract int getLayoutResource();

    protected abstract void initView();

    protected abstract void doFitsrData();

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    /** 宿主Activity */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        doFitsrData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }
}
