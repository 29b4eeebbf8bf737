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
 * 新界面的Fragment基类：加载getLayoutResource()布局，绑定控件，依次调用initView()和doFitsrData()
 */
public abstract class BaseFragment extends Fragment {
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
