/*
 * Fragment base that inflates the subclass layout, binds its views and then calls initView(), so
 * subclasses can use bound fields there. It also holds a platform ProgressDialog that
 * showLoading() creates on first use and that closeLoading() and view teardown close.
 */
package com.ralterix.thermometer.base.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base fragment of the older screens: loads the setLayoutId() layout, binds the views, then calls initView().
 */
public abstract class BaseFragment extends Fragment {
    protected View mView;
    protected FragmentActivity activity;
    protected boolean isInitView = false;
    protected boolean isGetData = false;
    private Unbinder unbinder;
    private ProgressDialog loading;

    public abstract int setLayoutId();

    public abstract void initView();

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    /** 宿主Activity */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Refreshes the activity field on each attach; setActivity() can replace it afterwards.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(setLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closing here keeps a showing dialog from outliving the fragment's view.
        closeLoading();
        if (unbinder != null) unbinder.unbind();
    }

    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        // The dialog is built once on the current context and then reused, so the fragment must be
        // attached at the first call.
        if (loading == null) {
            loading = new ProgressDialog(getContext());
            loading.setCancelable(false);
        }
        loading.show();
    }

    public void closeLoading() {
        if (loading != null && loading.isShowing()) loading.dismiss();
    }
}
