/*
 * Replacement for the private "agility" library's BaseFragment, written from this app's calls:
 * the fragments under com.zr.haituan.fragment override inflaterView, initView(View), initEvent,
 * initData and onVisible (calling super) and call startActivity(Class, boolean).
 */
package com.agility.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment base that builds its view with {@link #inflaterView}, then runs {@link #initView},
 * {@link #initEvent} and {@link #initData} in that order. {@link #onVisible()} runs each time the
 * fragment, with its view made, becomes the one shown: once after initData if it is visible,
 * when a pager makes it the current page (setUserVisibleHint(true)) and when it is shown again
 * after being hidden (onHiddenChanged(false)).
 */
public abstract class BaseFragment extends Fragment {

    /** True between onCreateView and onDestroyView. */
    private boolean mViewCreated;

    protected abstract View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initView(View view) {
    }

    protected void initEvent() {
    }

    protected void initData() {
    }

    protected void onVisible() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflaterView(inflater, container, savedInstanceState);
        mViewCreated = true;
        initView(view);
        initEvent();
        initData();
        if (getUserVisibleHint() && !isHidden()) {
            onVisible();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        mViewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mViewCreated) {
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mViewCreated) {
            onVisible();
        }
    }

    /**
     * Opens the activity class; with finish true the host activity is closed as well.
     */
    protected void startActivity(Class<?> activityClass, boolean finish) {
        startActivity(new Intent(getActivity(), activityClass));
        if (finish) {
            getActivity().finish();
        }
    }
}
