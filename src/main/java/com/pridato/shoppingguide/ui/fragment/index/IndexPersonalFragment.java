/*
 * Personal page of the home screen: it shows a zooming header, shopping shortcut rows, utility
 * rows, and old and new package update sections, and passes every user action to a presenter.
 * Setup runs in order: `initPresenter` creates the presenter, `onCreateView` binds the view
 * fields, and `initViews` sizes the header, registers the click listener and calls
 * `presenter.init` before triggering the one-time data fetch. The presenter reaches back into this
 * fragment only through the `PersonalView` getters and `getPageActivity`, which hand out the bound
 * views and the host activity. `onVisible` and `onInvisible` report the page to two statistics
 * services under a shared page name.
 */
package com.pridato.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.presenter.fpresenter.PersonalPresenterImpl;
import com.pridato.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.pridato.shoppingguide.ui.fragment.contract.PersonalView;
import com.pridato.shoppingguide.ui.fragment.base.BaseFragment;
import com.pridato.shoppingguide.ui.widget.pullzoomview.PullToZoomScrollViewEx;
import com.pridato.shoppingguide.util.common.DensityUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * @desc 首页中的我的页面
 */

public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, PersonalView {
    /**
     * 下拉头部
     */
    @Bind(R.id.zoom_scroll_view_personal)
    PullToZoomScrollViewEx zoomScrollViewPersonal;
    /**
     * logo图片
     */
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
    /**
     * 我的订单
     */
    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyOrder;
    /**
     * 我的购物车
     */
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    /**
     * 物流查询
     */
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    /**
     * 售后服务
     */
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    /**
     * 我的足迹
     */
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    /**
     * 意见反馈
     */
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    /**
     * 联系客服
     */
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    /**
     * 关于我们
     */
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    /**
     * 清理缓存
     */
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    /**
     * 缓存大小
     */
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;
    /**
     * 分享APP
     */
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    /**
     * 更新旧包
     */
    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;
    /**
     * 旧包:版本名布局
     */
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;
    /**
     * 旧包:更新提示文字(是否已经最新)
     */
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;
    /**
     * 旧包:版本号
     */
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;
    /**
     * 旧包:更新通知
     */
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;
    /**
     * 下载状态
     */
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;
    /**
     * 下载状态布局
     */
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;


    /**
     * 更新新包
     */
    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;
    /**
     * 新包:版本名布局
     */
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;
    /**
     * 新包:更新提示文字(是否已经最新)
     */
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;
    /**
     * 新包:版本号
     */
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;
    /**
     * 新包:更新通知
     */
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;

    /**
     * Created in initPresenter. initViews and onClick use it without a null check, so it must be
     * set before either runs.
     */
    private PersonalPresenter presenter;
    /**
     * Becomes true after the first successful `fetchData` call in `lazyLoad` and is never reset in
     * this class. If the view is destroyed and recreated on the same instance, the data is not
     * fetched again.
     */
    private boolean isDataLoaded;

    /**
     * The framework needs an empty public constructor to recreate the fragment. Callers should use
     * `newInstance` so that the tag argument is present.
     */
    public IndexPersonalFragment() {
    }

    /**
     * Stores tag under the "tag" argument key. Arguments are attached before the fragment is
     * returned, which is when the framework allows it.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexPersonalFragment indexPersonalFragment = new IndexPersonalFragment();
        indexPersonalFragment.setArguments(bundle);
        return indexPersonalFragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The super call always runs, but the statistics calls are skipped while isVisible is
        // false.
        if (isVisible) {
            StatService.onPageEnd(getHostActivity().getApplicationContext(), "我的页面");
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // Fetches once, when the page is visible and its views exist. In any other state it returns
        // without calling the presenter.
        if (isDataLoaded || !isVisibleToUser || !isViewCreated) {
            return;
        }
        // `fetchData` runs before the flag is set. If it throws, `isDataLoaded` stays false and a
        // later `lazyLoad` call tries again.
        presenter.fetchData();
        isDataLoaded = true;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to `container`, whose layout params are
        // still applied to the inflated root.
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    @Override
    protected void initViews() {
        // 设置下拉头部尺寸
        ViewGroup.LayoutParams layoutParams = this.imagePersonalTopLogo.getLayoutParams();
        // The header spans the full width while its height is fixed at 150 dp converted to pixels.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px(getHostActivity(), 150.0);
        // The header receives the same `LayoutParams` object that belongs to the logo image,
        // changed in place above. Both views therefore share one width and height setting.
        zoomScrollViewPersonal.setHeaderLayoutParams(layoutParams);

        // The same listener is registered on 12 rows, and each has a matching case in `onClick`.
        // The version name layouts and the cache size text get no listener, so tapping them does
        // nothing.
        linearToMyOrder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);

        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);
        //初始化P层
        presenter.init();

        // Set only after the listeners and presenter.init. lazyLoad below returns early while this
        // flag is false.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // Passing `this` as the `PersonalView` is how the presenter later reads and updates the
        // bound views through the getters at the end of this class.
        presenter = new PersonalPresenterImpl(this);
    }

    @Override
    public Activity getPageActivity() {
        return getHostActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the `@Bind` fields from the returned root view. Code that uses those fields, such
        // as `initViews`, works only once this call has run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name string here must stay identical to the one in `onInvisible` so that start
        // and end are counted as the same page. For the second service the name becomes
        // "IndexPersonalFragment_我的页面".
        StatService.onPageStart(getHostActivity().getApplicationContext(), "我的页面");
        StatAgent.onPageStart(this.getClass().getSimpleName() + "_" + "我的页面");
    }

    /**
     * @desc 系统返回键是否需要捕捉
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Only the back key yields false; every other key code yields true. The event argument is
        // not read.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call every bound field is null, so each getter below returns null until the
        // view is created and bound again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        // The outer switch groups the four shopping rows and the inner switch picks a code for
        // them. For example, tapping `linear_to_logistics` sets mode to 30003 and passes it to
        // `navigate`. The inner switch covers all four outer cases, so the initial 0 never reaches
        // `navigate`.
        switch (view.getId()) {
            case R.id.linear_to_myorder://我的订单
            case R.id.linear_to_mycar://我的购物车
            case R.id.linear_to_logistics://物流查询
            case R.id.linear_to_after_sale: //售后服务
                int mode = 0;
                switch (view.getId()) {
                    case R.id.linear_to_myorder:
                        mode = 30002;
                        break;
                    case R.id.linear_to_mycar:
                        mode = 30001;
                        break;
                    case R.id.linear_to_logistics:
                        mode = 30003;
                        break;
                    case R.id.linear_to_after_sale:
                        mode = 30004;
                        break;
                }
                presenter.navigate(mode);
                break;

            // Each of these four rows passes its own fixed code to `track`, from 20005 to 20008.
            case R.id.linear_personal_foot:
                presenter.track(20005);
                break;
            case R.id.linear_personal_suggestion:
                presenter.track(20006);
                break;
            case R.id.linear_personal_service:
                presenter.track(20007);
                break;
            case R.id.linear_personal_about_us:
                presenter.track(20008);
                break;
            case R.id.linear_personal_clear_cache:
                presenter.clearCache();
                break;
            case R.id.linear_personal_share:
                presenter.share();
                break;
            case R.id.linear_personal_update_old:
                presenter.checkUpdateOld();
                break;
            case R.id.linear_personal_update_pro:
                presenter.checkUpdatePro();
                break;
            // Ids without a registered listener never arrive here; this branch only ignores any
            // other id.
            default:
                break;
        }
    }

    /**
     * These getters expose the bound fields to the presenter without copying them. The values are
     * null before binding and after `onDestroyView`.
     */
    @Override
    public TextView getCacheSizeView() {
        return tvPersonalCacheSize;
    }

    @Override
    public ImageView getTopLogoView() {
        return imagePersonalTopLogo;
    }

    @Override
    public LinearLayout getShareLayout() {
        return linearPersonalShare;
    }

    @Override
    public LinearLayout getUpdateOldLayout() {
        return linearPersonalUpdateOld;
    }

    @Override
    public TextView getVersionRemindOldView() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public TextView getVersionOldView() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getVersionNotificationOldView() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    public LinearLayout getUpdateProLayout() {
        return linearPersonalUpdatePro;
    }

    @Override
    public LinearLayout getVersionProLayout() {
        return linearVersionNamePro;
    }

    @Override
    public TextView getVersionRemindProView() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getVersionProView() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public TextView getVersionNotificationProView() {
        return tvPersonalVersionNameNotificationPro;
    }

    /**
     * The download status text and its layout are exposed separately so the presenter can change
     * the text and the layout's state independently.
     */
    @Override
    public TextView getDownloadStatusView() {
        return tv_personal_app_update_download_status;
    }

    @Override
    public LinearLayout getDownloadStatusLayout() {
        return linearDownloadStatusPro;
    }
}
