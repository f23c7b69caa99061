/*
 * Hosts the five home pages in a pager driven by a row of five tab TextViews, and routes push
 * intents and back-key presses. Tab index i, page index i and the cases in onKeyDown all share one
 * order, so reordering one array means reordering the others. A push carrying
 * INTENT_PUSH_CLASSIFY_ID, on launch or through onNewIntent, goes through handlePush. handlePush
 * stores the id in ClassifyCache, raises isPushJump and moves to page 0. Tab highlighting follows
 * the pager through onPageSelected and is set once for the start page in afterCreate.
 */
package com.pridato.shoppingguide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.data.cache.ClassifyCache;
import com.pridato.shoppingguide.ui.activity.base.ActivityCollector;
import com.pridato.shoppingguide.ui.activity.base.BaseIndexActivity;
import com.pridato.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.pridato.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.pridato.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.pridato.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.pridato.shoppingguide.ui.fragment.index.category1.IndexCategoryPro1Fg;
import com.pridato.shoppingguide.ui.widget.HackyViewPager;

/**
 * 首页：今日、九块九、分类、小编说、我的 五个页面，底部五个标签切换
 */
public class IndexActivity extends BaseIndexActivity {

    /**
     * Extra of a push: the classify id whose today page is to be opened.
     */
    public static final String INTENT_PUSH_CLASSIFY_ID = "intent_push_classify_id";

    /**
     * Set by a push; the today page clears it once it has jumped to the pushed classify.
     */
    public static boolean isPushJump = false;

    private HackyViewPager viewPager;
    private TextView[] tabViews;

    @Override
    public void initViews() {
        viewPager = (HackyViewPager) findViewById(R.id.viewpager_index);
        // Order must match pages below, because onClick and selectTab map a tab's array index
        // straight to a page index.
        tabViews = new TextView[]{
                (TextView) findViewById(R.id.tv_index_tab_today),
                (TextView) findViewById(R.id.tv_index_tab_nine),
                (TextView) findViewById(R.id.tv_index_tab_category),
                (TextView) findViewById(R.id.tv_index_tab_editor),
                (TextView) findViewById(R.id.tv_index_tab_personal)};
        // Created once and held in this array; getItem hands back these instances rather than
        // building new ones.
        final Fragment[] pages = new Fragment[]{
                IndexTodayNewsFragment.newInstance("tab_today"),
                IndexNineNineFragment.newInstance("tab_nine"),
                IndexCategoryPro1Fg.newInstance(),
                new IndexEditorSayFragment(),
                IndexPersonalFragment.newInstance("tab_personal")};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // With five pages, a limit of 4 keeps every page alive whichever one is current.
        viewPager.setOffscreenPageLimit(4);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Handles a push that launched the activity, reading the inherited intent field.
        handlePush(intent);
    }

    @Override
    public void initListeners() {
        for (TextView tabView : tabViews) {
            tabView.setOnClickListener(this);
        }
        // Both swipes and setCurrentItem land here, so tab colours stay in step however the page
        // changes.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    @Override
    protected void afterCreate() {
        // onPageSelected does not fire for the page shown at start, so the first highlight is
        // applied here.
        selectTab(viewPager.getCurrentItem());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabViews.length; i++) {
            if (tabViews[i] == v) {
                // smoothScroll false jumps straight to the page; onPageSelected then updates the
                // highlight.
                viewPager.setCurrentItem(i, false);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handlePush(intent);
        // When the activity already exists, the today page may already be showing, so its jump is
        // triggered here. handlePush sets the flag only if the intent carried a classify id.
        if (isPushJump) {
            IndexTodayNewsFragment.jumpToPushedPage();
        }
    }

    /**
     * A push (its classify id extra) closes the other screens, opens the today page and leaves the
     * id for the today page's jump.
     */
    private void handlePush(Intent intent) {
        String classifyId = intent.getStringExtra(INTENT_PUSH_CLASSIFY_ID);
        // A normal launch has no extra and leaves the current page and the flag untouched.
        if (classifyId == null) {
            return;
        }
        ActivityCollector.finishAll();
        ClassifyCache.setClassifyId(getApplicationContext(), classifyId);
        isPushJump = true;
        viewPager.setCurrentItem(0, false);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == position);
            // Exactly one tab ends up selected. For example, position 2 gives tabViews[2] selected
            // with 0xFFF0374B, and the other four get 0xFF333333.
            tabViews[i].setTextColor(i == position ? 0xFFF0374B : 0xFF333333);
        }
    }

    /**
     * The back key goes to the current page first; when the page does not take it, the app leaves.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Pages 2 and 3 (category and editor) have no key handler and fall through to default.
        switch (viewPager.getCurrentItem()) {
            case 0:
                handled = IndexTodayNewsFragment.onKeyDown(keyCode, event);
                break;
            case 1:
                handled = IndexNineNineFragment.isBackKey(keyCode, event);
                break;
            case 4:
                handled = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
            default:
                handled = false;
                break;
        }
        // Short-circuit: super.onKeyDown runs only when the page returned false.
        return handled || super.onKeyDown(keyCode, event);
    }
}
