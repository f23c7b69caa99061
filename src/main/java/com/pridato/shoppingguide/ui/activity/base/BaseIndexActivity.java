/*
 * Base for the index screen. It caches the Intent, creates a subscription set and registers with
 * ActivityCollector like BaseActivity, but uses a different hook order and sends nothing to
 * StatAgent.
 */
package com.pridato.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseIndexActivity extends AppCompatActivity implements View.OnClickListener {

    protected CompositeSubscription subscriptions;

    protected Intent intent;

    /**
     * ----普通加载数据
     *
     * @param savedInstanceState 数据参数
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * ---- 初始化视图
     */
    public abstract void initViews();

    /**
     * ---- 初始化监听器
     */
    public abstract void initListeners();

    /**
     * ---- 处理初始化后的工作
     */
    protected abstract void afterCreate();

    /**
     * ---- 获取布局文件ID
     *
     * @return 布局文件ID
     */
    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();

        subscriptions = new CompositeSubscription();

        setContentView(getLayoutId());
        ButterKnife.bind(this);

        // Views are set up first, then data, then listeners, so listeners are attached only after
        // initData has run; afterCreate comes after the activity is registered.
        initViews();
        initData(savedInstanceState);
        initListeners();
        ActivityCollector.addActivity(this);
        afterCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps ActivityCollector from holding destroyed activities.
        ActivityCollector.removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
