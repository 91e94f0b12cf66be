/*
 * Every hook runs each time the view is created, so a fragment whose view is torn down and rebuilt
 * inflates, binds and loads its data again; the binding lasts exactly as long as that view.
 */
package com.prilador.beikechuanqi.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments. onCreateView inflates setView(), binds it, then runs findViews,
 * init, initEvent and loadData in that order. The binding is released in onDestroyView.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    public abstract int setView();

    protected abstract void findViews(View root);

    protected abstract void init();

    protected abstract void initEvent();

    protected abstract void loadData();

    protected abstract FragmentActivity getFragmentActivity();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // manager attaches the returned view itself.
        View view = inflater.inflate(setView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        findViews(view);
        init();
        initEvent();
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field after unbinding makes a repeated onDestroyView do nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
