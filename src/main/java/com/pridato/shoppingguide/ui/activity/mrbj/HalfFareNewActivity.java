/*
 * Half-fare screen that hosts a tab strip over a pager and a set of floating buttons shared by its
 * goods-list fragments. BaseActivity.onCreate drives setup. initPresenter builds a
 * HalfFareActivityPresenter around this activity. initData then reads the title, inflates the
 * custom tab strip into the tab frame, looks up the floating views and asks the presenter to load.
 * HalfFareNewGoodsListFragment casts its host to this class to reach the floating views.
 */
package com.pridato.shoppingguide.ui.activity.mrbj;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.ui.activity.base.BaseActivity;
import com.pridato.shoppingguide.ui.activity.mrbj.presenter.HalfFareActivityPresenter;
import com.pridato.shoppingguide.ui.activity.mrbj.presenter.HalfFarePresenter;
import com.pridato.shoppingguide.ui.widget.HackyViewPager;
import com.pridato.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public class HalfFareNewActivity extends BaseActivity implements HalfFareActivityView {

    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    /**
     * Not bound by ButterKnife; it lives in a layout inflated in initData, so it is null until
     * then.
     */
    CustomTabLayout tabLayout;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_title)
    ImageView imgTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    private HalfFarePresenter presenter;

    /**
     * Replaced by the "intent_title" extra in initData before it is shown.
     */
    private String title = "Title";

    /**
     * Fragments call these getters by casting their host. The fields are set in initData and are
     * null before it runs.
     */
    public RelativeLayout getFloatButton() {
        return floatButton;
    }

    public LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public TextView getCurrentNumView() {
        return currentNumView;
    }

    public TextView getTotalNumView() {
        return totalNumView;
    }

    public LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    private RelativeLayout floatButton;
    private LinearLayout floatNumLayout;
    private TextView currentNumView;
    private TextView totalNumView;
    private LinearLayout toTopLayout;

    @Override
    protected void preInit() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title = intent.getStringExtra("intent_title");

        // The tab layout is inflated with attachToRoot false and then added to indicatorBase
        // explicitly; tabLayout is then found inside that frame.
        indicatorBase.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_half_fare, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab_half_fare);
        tabLayout.setTextSize(17.0F, 20.0F);

        tabLayout.setScrollOffset(35);

        // These views are in the activity's own layout and are not bound by ButterKnife; one set
        // serves all fragment pages.
        currentNumView = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumView = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatButton = (RelativeLayout) findViewById(R.id.relative_float_btn);

        tvTitle.setText(title);
        linearLeftBack.setOnClickListener(this);

        // Runs last, so the tab strip, title and floating views are all set before loading starts.
        presenter.loadData();
    }

    @Override
    public void initPresenter() {
        presenter = new HalfFareActivityPresenter(this);
    }

    @Override
    protected void afterInit() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_half_fare_new;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_left_back:
                onBackClicked();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void onBackClicked() {
        finish();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public RelativeLayout getTabBackLayout() {
        return relativeTabBac;
    }
}
