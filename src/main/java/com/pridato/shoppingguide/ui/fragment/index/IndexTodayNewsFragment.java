/*
 * Drives the index "today" tab. inflateLayout stores the root layout's views in static fields, and
 * ButterKnife binds the annotated instance fields in onCreateView. initViews then wires the click
 * listeners and asks the HotSearchCache presenter to load title, data, float ad and hot search.
 * The presenter reaches the views through the TodayNewsView getters. A classify pop-up over the
 * pager is opened and closed by togglePop, with deployState 1 while it is open and 0 once it is
 * closed. initViews and the static helpers need inflateLayout and initPresenter to have run first,
 * or they hit null fields.
 */
package com.pridato.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.data.cache.ClassifyCache;
import com.pridato.shoppingguide.model.db.Today_Classify;
import com.pridato.shoppingguide.presenter.fpresenter.HotSearchCache;
import com.pridato.shoppingguide.ui.activity.IndexActivity;
import com.pridato.shoppingguide.ui.fragment.view.TodayNewsView;
import com.pridato.shoppingguide.ui.fragment.base.BaseFragment;
import com.pridato.shoppingguide.ui.widget.DragFloatView;
import com.pridato.shoppingguide.ui.widget.HackyViewPager;
import com.pridato.shoppingguide.ui.widget.MyGridView;
import com.pridato.shoppingguide.ui.widget.XWebView;
import com.pridato.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.pridato.shoppingguide.util.log.AppLogger;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.List;

/**
 * Index "today" tab. The views live in static fields so that static helpers (reloadData,
 * jumpToPushedPage, onKeyDown) can reach them without an instance. They always refer to the view
 * from the most recent inflateLayout call.
 */
public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, TodayNewsView {
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    @Bind(R.id.web_wg_index_effects)
    XWebView web_wg_index_effects;
    /**
     * Found inside the tab layout that initViews inflates. It stays null until then and is handed
     * to the presenter by getTabLayout.
     */
    private CustomTabLayout customTabLayout;
    /**
     * Set in initPresenter. reloadData, initData and initViews all need it assigned first.
     */
    private static HotSearchCache presenter;
    /**
     * Set from getActivity() in inflateLayout. It serves as the context for animations, stats and
     * ClassifyCache, and getHostActivity returns it.
     */
    private static Activity activity;
    /**
     * onVisible reports true and onInvisible reports false, each only when listener is non-null.
     */
    public interface OnVisibilityChangeListener {
        void onVisibilityChanged(boolean show);
    }
    private OnVisibilityChangeListener listener;


    @Bind(R.id.relative_web_effects_bac)
    RelativeLayout relative_web_effects_bac;


    /**
     * The static views below are filled in inflateLayout and the animations in togglePop;
     * isPopShowing and deployState are flags. Any static helper that touches them needs
     * inflateLayout to have run.
     */
    private static LinearLayout todayPopLayout;
    private static ImageView deployImage;
    private static MyGridView deployGridView;
    private static Animation deployRotateAnim;
    private static Animation popAnim;
    private static Animation popLayoutDismissAnim;
    private static TextView chosenTypeText;
    private static View popCloseView;
    /**
     * 0 means the pop-up is closed and 1 means it is open. The deploy button's click chooses
     * between opening and closing by this value.
     */
    private static int deployState;
    /**
     * Set by jumpToPushedPage: true when it found a pending push jump and the pop layout. It stays
     * until the next check, and onDestroyView clears it.
     */
    public static boolean isPopShowing = false;
    /**
     * Assigned in inflateLayout. selectPage and jumpToPushedPage change its page, and getViewPager
     * hands it to the presenter.
     */
    public static HackyViewPager viewPager;
    private static LinearLayout titleTodayNewLayout;
    private static View cutLineView;
    /**
     * Hidden when the pop-up opens or a grid item is picked. Nothing in this class shows it again.
     */
    private static RelativeLayout floatBtnLayout;

    /**
     * These float-button views are exposed only through the static getters below.
     */
    private static TextView currentNumText;
    private static TextView totalNumText;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatBtnToTopLayout;

    /**
     * Like the other static getters, this returns null before the first inflateLayout.
     */
    public static View getCutLineView() {
        return cutLineView;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }
    public static TextView getTotalNumText() {
        return totalNumText;
    }
    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }
    /**
     * Throws NullPointerException if initPresenter has not yet assigned presenter.
     */
    public static void reloadData() {
        presenter.loadData();
    }
    /**
     * Calls the presenter in the order title, data, float ad. Unlike initViews, it does not load
     * hot search.
     */
    public static void initData() {
        presenter.initTitle();
        presenter.loadData();
        presenter.loadData();
        presenter.loadFloatAd();
    }

    public static void jumpToPushedPage() {

        // Both conditions are needed: the pop layout must be inflated and IndexActivity.isPushJump
        // must be set. The result stays in the public flag.
        isPopShowing = todayPopLayout != null && IndexActivity.isPushJump;
        if (isPopShowing) {
            // Closes the pop-up if it is showing. If it is already hidden, togglePop changes
            // nothing.
            togglePop(false);
            List<Today_Classify> todayClassifyList = HotSearchCache.todayClassifyList;
            AppLogger.debug("push-todayClassifyList-->" + (todayClassifyList != null ? todayClassifyList.size() : null));
            // Page 0 is kept when the list is null or empty, or when no cid matches the stored id.
            int currentPage = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String cid = ClassifyCache.getClassifyId(activity.getApplicationContext());

                // Select the tab of the pushed classify id
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    // The cid is turned into a string to compare with the stored id. For example,
                    // a stored "15" matching index 2 selects page 3. The loop does not break, so
                    // if several entries match, the last one wins.
                    if (((todayClassifyList.get(i).getCid()) + "").equals(cid)) {
                        currentPage = i + 1;
                    }
                }
            }
            AppLogger.debug("push-currentPage-->" + currentPage);
            // Clearing the flag lets each push request trigger only one jump.
            IndexActivity.isPushJump = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * The grid position is used directly as the page index, with no offset added.
     */
    private void selectPage(int position) {
        togglePop(false);
        viewPager.setCurrentItem(position, true);
    }

    // Back key closes the classify pop-up; false only when the pop-up was not shown
    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        // Starts as handled, so only a back key pressed while the pop-up is hidden returns false.
        boolean handled = true;
        // Every other key is reported as handled, and todayPopLayout must already be set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (todayPopLayout.isShown()) {
                togglePop(false);
            } else {
                handled = false;
            }
        }
        return handled;
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (listener != null) {
            listener.onVisibilityChanged(false);
        }

        // isVisible comes from BaseFragment. The page-end call is made only when the start
        // was recorded.
        if (isVisible) {
            StatAgent.onPageEnd();
            AppLogger.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }

    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * Stores tag in the arguments bundle under the key "tag".
     */
    public static IndexTodayNewsFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * Opening rotates the deploy arrow from 0 to 180, shows the layout and animates the grid in,
     * sets deployState to 1 and hides the float buttons. Closing works only when the layout is
     * shown: it rotates the arrow from 180 to 360 and animates the grid out. The layout itself is
     * hidden only when that animation ends.
     */
    private static void togglePop(boolean show) {
        if (show) {
            // The reset stops the previous rotation before a new one replaces it. It needs
            // deployRotateAnim to be assigned, which the deploy click does before its first open.
            deployRotateAnim.reset();
            deployRotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            deployImage.startAnimation(deployRotateAnim);
            todayPopLayout.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            deployGridView.startAnimation(popAnim);
            chosenTypeText.setVisibility(View.VISIBLE);

            deployState = 1;
            floatBtnLayout.setVisibility(View.GONE);
        } else {
            // isShown is also false when an ancestor is hidden. In that case neither the views nor
            // deployState change.
            if (todayPopLayout.isShown()) {
                deployRotateAnim.reset();
                deployRotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                deployImage.startAnimation(deployRotateAnim);
                popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                deployGridView.startAnimation(popAnim);
                popLayoutDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);


                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The chosen-type label disappears as soon as the grid starts animating
                        // out.
                        chosenTypeText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The layout stays visible during the exit animation and is hidden here.
                        // popCloseView becomes clickable again at the same time.
                        popCloseView.setClickable(true);
                        todayPopLayout.setVisibility(View.GONE);
                    }
                });
                // The state becomes 0 right away, before the exit animation finishes, so a quick
                // second deploy click opens the pop-up again.
                deployState = 0;
            }
        }

    }




    @Override
    protected void initViews() {

        // Inflated without attaching to the frame, so the inflater uses tab's layout params, and
        // then added once. Each initViews call adds another copy.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        customTabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        customTabLayout.setTextSize(13.0F, 13.0F);

        // Needs initPresenter to have run first. The presenter fills views through this fragment's
        // getters.
        presenter.initTitle();
        presenter.loadData();
        presenter.loadFloatAd();
        presenter.loadHotSearch();
        linearTitleTodayRec.setOnClickListener(this);

        // Starts closed, to match the hidden pop layout.
        deployState = 0;
        popCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePop(false);
            }
        });
        todayPopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePop(false);
            }
        });

        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new 0-180 rotation is loaded on every click, so togglePop(false) always has a
                // non-null animation to reset.
                deployRotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                deployImage.setAnimation(deployRotateAnim);
                if (deployState == 0) {
                    // The grid is refilled and its item listener set again before each open.
                    setupGridListener();
                    togglePop(true);
                } else if (deployState == 1) {
                    togglePop(false);
                    // Closing through the deploy button also makes the pager non-focusable.
                    viewPager.setFocusable(false);
                }
            }
        });



        // Transparent, so the layout behind the web view shows through.
        web_wg_index_effects.setBackgroundColor(Color.TRANSPARENT);
        // The client keeps this fragment as its owner.
        web_wg_index_effects.setWebChromeClient(new IndexTodayNewsWebChromeClient(this));

    }

    /**
     * Each call replaces every static view, so the static helpers act on the most recent inflated
     * layout. rootView is the inherited field that holds the result.
     */
    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // activity must be set here first, because the animation loading and ClassifyCache calls
        // in the rest of the class use it.
        activity = getActivity();
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);

        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        todayPopLayout = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        deployImage = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        deployGridView = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        chosenTypeText = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        popCloseView = rootView.findViewById(R.id.view_pop_close);

        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);

        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);

        titleTodayNewLayout = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        cutLineView = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public void initPresenter() {
        // A new presenter replaces the static one on each call, and every static helper then uses
        // it.
        presenter = new HotSearchCache(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bound after super returns, so the root view exists. The ViewBinder throws if any
        // required id is missing.
        ButterKnife.bind(this, view);
        AppLogger.debug("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name is the simple class name plus a fixed suffix. onInvisible ends the page
        // only when isVisible is set.
        StatAgent.onPageStart(getClass().getSimpleName() + "_首页");
        AppLogger.debug("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (listener != null) {
            listener.onVisibilityChanged(true);
        }
    }

    /**
     * These TodayNewsView getters give the presenter the views it fills. Fields bound by
     * ButterKnife return null after onDestroyView unbinds them.
     */
    @Override
    public TextView getHotSearchDescText() {
        return tvTitleTodayHotSearchDesc;
    }


    @Override
    public ImageView getTitleLogoImage() {
        return imageTitleTodayLogo;
    }

    @Override
    public LinearLayout getTitleLogoLayout() {
        return linearIndexTitleLogo;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public MyGridView getGridView() {
        return deployGridView;
    }


    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public ImageView getFloatImage() {
        return imageFloatContent;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public void onClick(View v) {
        // Only the search row registers this fragment as its click listener in the code shown.
        switch (v.getId()) {
            case R.id.linear_title_search_rec:
                openSearch();
                break;
        }
    }


    /**
     * presenter.initDeployGrid runs first so the grid is filled before its item listener is set.
     * Each call replaces the earlier listener.
     */
    private void setupGridListener() {
        presenter.initDeployGrid();
        deployGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    selectPage(position);

                    // togglePop(false) does not restore the float buttons, so they stay hidden
                    // after the page change.
                    floatBtnLayout.setVisibility(View.GONE);
            }
        });
    }

    private void openSearch() {
        // The event is recorded first, then the pop-up is closed before the presenter leaves for
        // search.
        StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        togglePop(false);
        presenter.toSearch();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the annotated instance views, but the static ones from inflateLayout
        // keep their references.
        ButterKnife.unbind(this);
        // Overwrites the stored classify id with "-1", so a later push jump compares against that
        // value instead of the old id. It needs activity to be set.
        ClassifyCache.setClassifyId(activity.getApplicationContext(), "-1");
        isPopShowing = false;
        AppLogger.debug("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.debug("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return customTabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }


    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }
}
