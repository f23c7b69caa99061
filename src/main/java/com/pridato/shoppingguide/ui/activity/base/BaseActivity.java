/*
 * Template base for screens. onCreate runs a fixed sequence of abstract hooks that subclasses fill
 * in, and the pause and resume callbacks report page views to StatAgent. Each instance registers
 * with ActivityCollector once setup has run and unregisters on destroy. The launching Intent is
 * cached in onCreate and read later for the "intent_tag" extra.
 */
package com.pridato.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import rx.subscriptions.CompositeSubscription;

import com.pridato.shoppingguide.util.log.AppLogger;
import com.xckj.stat.sdk.agent.StatAgent;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected CompositeSubscription subscriptions;
    protected String tag = null;

    /**
     * Cached from getIntent() in onCreate; onPause and onResume read it, so they assume onCreate
     * has run.
     */
    protected Intent intent;

    /**
     * 前期初始化工作
     * 如：各种特定属性等
     */
    protected abstract void preInit();

    /**
     * ----普通加载数据
     *
     * @param savedInstanceState 数据参数
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * ---- 初始化Presenter
     */
    public abstract void initPresenter();

    /**
     * ---- 处理初始化后的工作
     */
    protected abstract void afterInit();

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

        preInit();
        // preInit runs before any layout exists; ButterKnife.bind must follow setContentView so
        // the @Bind views can be found.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // The presenter is created before initData because subclasses such as HalfFareNewActivity
        // call it from initData.
        initPresenter();
        initData(savedInstanceState);
        // Registration comes after initData, so an activity whose initData throws is never added
        // to ActivityCollector.
        ActivityCollector.addActivity(this);
        afterInit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    //统计onPause
    @Override
    protected void onPause() {
        super.onPause();
        if (intent.getStringExtra("intent_tag") != null && !intent.getStringExtra("intent_tag").equals("null")) {
            String currentTag = "" + intent.getStringExtra("intent_tag");
        }

        AppLogger.log("BaseActivity_onPause--className-->" + this.getClass().getSimpleName());

        StatAgent.onPause();
    }

    //统计onResume
    @Override
    protected void onResume() {
        super.onResume();
        AppLogger.log("BaseActivity_onResume--className-->" + this.getClass().getSimpleName() + tag);
        String tagStr = "";
        // An absent extra or the literal string "null" adds no suffix; a tag of "hot" on
        // HalfFareNewActivity reports "HalfFareNewActivity-hot".
        if (intent.getStringExtra("intent_tag") != null && !intent.getStringExtra("intent_tag").equals("null")) {
            tagStr = "-" + intent.getStringExtra("intent_tag");
        }

        StatAgent.onResume(getClass().getSimpleName() + tagStr);
    }

}
