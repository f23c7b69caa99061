/*
 * Shows a web page in a pull-to-refresh screen with a title, a progress bar and an error area
 * holding a reload button, and leaves the loading to IndexEditorSayPresenter. The presenter
 * reaches the views through the IndexFragmentView getters, such as getWebView and getSwipeLayout,
 * and a pull calls its refreshPage. The web view and the presenter sit in static fields, so every
 * instance of the fragment shares them. When the page becomes visible or hidden, the fragment
 * reports page start or end to two statistics services and resumes or pauses the web view to
 * match.
 */
package com.pridato.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.presenter.fpresenter.IndexEditorSayPresenter;
import com.pridato.shoppingguide.presenter.fpresenter.contract.FragmentPresenter;
import com.pridato.shoppingguide.ui.fragment.base.BaseFragment;
import com.pridato.shoppingguide.ui.fragment.view.IndexFragmentView;
import com.xckj.stat.sdk.agent.StatAgent;

import im.delight.android.webview.AdvancedWebView;

/**
 * 小编说
 */
public class IndexEditorSayFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, IndexFragmentView {

    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    /**
     * ButterKnife does not bind this field; inflateLayout looks it up by id, and onDestroyView
     * destroys it and sets it to null.
     */
    static  AdvancedWebView webView;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    private static TextView floatBtnNumTotal;
    private static LinearLayout floatBtnNumLayout;

    /**
     * initPresenter creates it, and initViews and onRefresh call it, so it must exist before
     * either of them runs.
     */
    private static FragmentPresenter presenter;

    @Override
    protected void onInvisible() {
        super.onInvisible();//不可见
        if (isVisible) {
            StatService.onPageEnd(getActivity().getApplicationContext(), "小编说");
            StatAgent.onPageEnd();
        }
        // webView is set in inflateLayout and cleared in onDestroyView; the null check covers
        // visibility changes that arrive outside that time.
        if (webView != null){
            webView.onPause();
        }
    }

    @Override
    protected void lazyLoad() {
        if (!isVisibleToUser || isViewCreated) {
            return;
        }
    }

    @Override
    protected void initViews() {

        tvWebTitle.setText("小编说");
        mSwipeToLoadLayout.setOnRefreshListener(this);

        presenter.initProgress();
        presenter.loadPage();

    }

    @Override
    public void initPresenter() {
        presenter = new IndexEditorSayPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView yields the view that ButterKnife then searches for the bound ids, so
        // binding has to come after it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        StatService.onPageStart(getActivity().getApplicationContext(), "小编说");
        // StatAgent gets the class's simple name joined to the page title, for example
        // IndexEditorSayFragment_小编说.
        StatAgent.onPageStart(getClass().getSimpleName() + "_小编说");
        if (webView != null){
            webView.onResume();
        }
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        // The id swipe_target marks the web view as the content that SwipeToLoadLayout pulls to
        // refresh.
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        // isViewCreated must be set before lazyLoad runs, since lazyLoad checks it.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public void onRefresh() {
        // A pull in the swipe layout, whose listener initViews registers, reaches the presenter's
        // refreshPage.
        presenter.refreshPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The web view is destroyed before its static reference is cleared; afterwards the null
        // checks in onVisible and onInvisible skip it.
        webView.destroy();
        webView = null;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public TextView getFloatNumTotal() {
        return floatBtnNumTotal;
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return floatBtnNumLayout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
