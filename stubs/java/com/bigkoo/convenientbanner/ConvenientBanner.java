// Stand-in for the ConvenientBanner 2.x library (not served by any registry): a ViewPager of holder
// pages that can loop, with a row of indicator dots at the bottom.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {
    /** When looping, the adapter holds this many copies of the pages and starts in the middle. */
    private static final int LOOP_COPIES = 300;

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorLayout;

    private CBViewHolderCreator mHolderCreator;
    private List<T> mDatas;
    private boolean mCanLoop = true;
    private int[] mIndicatorIds;

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        // The library reads a canLoop attribute from attrs; this stub passes attrs only to
        // RelativeLayout, so looping stays on until setCanLoop(false). Unlike the library after
        // startTurning, this stub never turns pages by itself.
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }
        });
        mIndicatorLayout = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mIndicatorLayout, lp);
    }

    /** One page per item; each page's view comes from a new holder of holderCreator. */
    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        mHolderCreator = holderCreator;
        mDatas = datas;
        resetPager(0);
        return this;
    }

    public void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        if (mDatas != null) {
            resetPager(getCurrentItem());
        }
    }

    /** ids[0]: drawable of a normal dot, ids[1]: of the selected dot. */
    public ConvenientBanner setPageIndicator(int[] ids) {
        mIndicatorIds = ids;
        updateDots();
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) mIndicatorLayout.getLayoutParams();
        int[] verbs = {ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL}; // in enum order
        for (PageIndicatorAlign a : PageIndicatorAlign.values()) {
            lp.addRule(verbs[a.ordinal()], a == align ? TRUE : 0);
        }
        mIndicatorLayout.setLayoutParams(lp);
        return this;
    }

    /** The real position of the page shown, -1 without pages. */
    private int getCurrentItem() {
        return mDatas == null || mDatas.isEmpty() ? -1 : mViewPager.getCurrentItem() % mDatas.size();
    }

    public void setCurrentItem(int position) {
        int current = mViewPager.getCurrentItem();
        if (mDatas != null && !mDatas.isEmpty()) {
            mViewPager.setCurrentItem(current - current % mDatas.size() + position, false);
        }
    }

    private void resetPager(int realPosition) {
        mViewPager.setAdapter(new BannerAdapter());
        int size = mDatas.size();
        if (size > 0) {
            mViewPager.setCurrentItem((mCanLoop ? size * (LOOP_COPIES / 2) : 0) + Math.max(0, realPosition) % size, false);
        }
        updateDots();
    }

    /** One dot per page (only with indicator drawables), the current one selected. */
    private void updateDots() {
        int count = mIndicatorIds == null || mDatas == null ? 0 : mDatas.size();
        while (mIndicatorLayout.getChildCount() > count) {
            mIndicatorLayout.removeViewAt(count);
        }
        for (int i = 0; i < count; i++) {
            if (i == mIndicatorLayout.getChildCount()) {
                ImageView dot = new ImageView(getContext());
                dot.setPadding(dp(3), 0, dp(3), 0);
                mIndicatorLayout.addView(dot);
            }
            ((ImageView) mIndicatorLayout.getChildAt(i)).setImageResource(mIndicatorIds[i == getCurrentItem() ? 1 : 0]);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mCanLoop ? mDatas.size() * LOOP_COPIES : mDatas.size();
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            int realPosition = position % mDatas.size();
            Holder<T> holder = (Holder<T>) mHolderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), realPosition, mDatas.get(realPosition));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
