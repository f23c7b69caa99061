// Stand-in for the SwipeToLoadLayout library (not served by any registry): a pull-to-refresh
// container around its one child ("swipe_target"), with a small progress header above it.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class SwipeToLoadLayout extends ViewGroup {
    private final ProgressBar mHeader;
    private final int mThreshold;
    private final int mHeaderHeight;
    private final int mTouchSlop;

    private OnRefreshListener mListener;
    private boolean mRefreshEnabled = true;
    private boolean mRefreshing;
    private float mDownY;
    private boolean mDragging;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mThreshold = (int) (64 * density);
        mHeaderHeight = (int) (48 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The library takes its header and target from the layout's children with the ids
        // swipe_refresh_header and swipe_target, and offers load-more with a footer. This stub
        // instead adds its own ProgressBar as child 0, takes child 1 as the target, has no
        // load-more, and does not read the library's attributes from attrs.
        mHeader = new ProgressBar(context);
        mHeader.setIndeterminate(true);
        mHeader.setVisibility(INVISIBLE);
        addView(mHeader); // child 0; the layout's child becomes child 1
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /** false: drags never refresh and setRefreshing(true) is ignored. */
    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return mRefreshEnabled;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** true shows the header and calls onRefresh() once; false hides the header. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing && (!mRefreshEnabled || mRefreshing)) {
            return;
        }
        mRefreshing = refreshing;
        mHeader.setVisibility(refreshing ? VISIBLE : INVISIBLE);
        offset(refreshing ? mHeaderHeight : 0, true);
        if (refreshing && mListener != null) {
            mListener.onRefresh();
        }
    }

    /** Tracks a gesture; a drag starts on a pull down at the top. true while dragging. */
    private boolean track(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        }
        if (action != MotionEvent.ACTION_MOVE) {
            mDragging = false;
        } else if (!mDragging
                && ev.getY() - mDownY > mTouchSlop && canDrag()) {
            mDragging = true;
            mHeader.setVisibility(VISIBLE);
        }
        return mDragging;
    }

    private boolean canDrag() {
        return mRefreshEnabled && !mRefreshing && !getChildAt(1).canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                track(ev);
                return canDrag();
            case MotionEvent.ACTION_MOVE:
                if (track(ev)) {
                    offset(Math.max(0, ev.getY() - mDownY), false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // 距离不够则弹回
                    setRefreshing(ev.getActionMasked() == MotionEvent.ACTION_UP
                            && getChildAt(1).getTranslationY() >= mThreshold);
                }
                return true;
        }
        return false;
    }

    /** Moves the target and the header above it down by y px. */
    private void offset(float y, boolean animate) {
        for (View v : new View[]{mHeader, getChildAt(1)}) {
            v.animate().cancel();
            if (animate) {
                v.animate().translationY(y).setDuration(200);
            } else {
                v.setTranslationY(y);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        getChildAt(1).measure(innerWidth, MeasureSpec.makeMeasureSpec(
                height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        mHeader.measure(innerWidth, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View target = getChildAt(1);
        target.layout(left, top, left + target.getMeasuredWidth(), top + target.getMeasuredHeight());
        // header 紧贴在 target 上方，随拖动一起下移 (translationY)
        mHeader.layout(left, top - mHeaderHeight, left + mHeader.getMeasuredWidth(), top);
    }
}
