package com.pridato.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of every page fragment: creates the presenter, inflates the root view, sets up the views and
 * turns the pager's user-visible hint into onVisible / onInvisible, which start the lazy load.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach.
     */
    protected Activity activity;
    /**
     * Set by inflateLayout.
     */
    protected View rootView;
    /**
     * The current user-visible hint; true outside a pager.
     */
    protected boolean isVisibleToUser = true;
    /**
     * True from just before onVisible() until just after onInvisible().
     */
    protected boolean isVisible;
    /**
     * Set by the subclass when its views are ready, before it calls lazyLoad().
     */
    protected boolean isViewCreated;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        inflateLayout(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // A pager sets the hint of its first page before attaching it
        if (activity == null) {
            return;
        }
        if (isVisibleToUser) {
            isVisible = true;
            onVisible();
        } else {
            onInvisible();
            isVisible = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A pager may show the page again before its view is made anew
        isViewCreated = false;
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    /**
     * Inflates the page layout into rootView.
     */
    protected abstract void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Sets up the bound views.
     */
    protected abstract void initViews();

    public abstract void initPresenter();

    /**
     * Loads the page data once it is visible and its views are ready.
     */
    protected abstract void lazyLoad();

    public Activity getHostActivity() {
        return activity;
    }
}
