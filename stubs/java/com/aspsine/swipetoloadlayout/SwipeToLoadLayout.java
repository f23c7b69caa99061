// Stand-in for the SwipeToLoadLayout library (not served by any registry): a pull-to-refresh
// container around its "swipe_target" child, with a small progress header above it.
package com.aspsine.swipetoloadlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class SwipeToLoadLayout extends ViewGroup {
    private static final int THRESHOLD_DP = 64;
    private static final int HEADER_DP = 48;

    private final ProgressBar mHeader;
    private final int mThreshold;
    private final int mHeaderHeight;
    private final int mTouchSlop;

    private View mTarget;
    private OnRefreshListener mListener;
    private boolean mRefreshEnabled = true;
    private boolean mRefreshing;

    /** Current downward offset of the target, in px. */
    private int mOffset;
    private float mDownY;
    private boolean mDragging;
    private ValueAnimator mAnimator;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mThreshold = (int) (THRESHOLD_DP * density);
        mHeaderHeight = (int) (HEADER_DP * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new ProgressBar(context);
        mHeader.setIndeterminate(true);
        mHeader.setVisibility(INVISIBLE);
        addView(mHeader);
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
        if (refreshing) {
            if (!mRefreshEnabled || mRefreshing) {
                return;
            }
            mRefreshing = true;
            mHeader.setVisibility(VISIBLE);
            animateOffsetTo(mHeaderHeight);
            if (mListener != null) {
                mListener.onRefresh();
            }
        } else {
            mRefreshing = false;
            mHeader.setVisibility(INVISIBLE);
            animateOffsetTo(0);
        }
    }

    /** The child with id "swipe_target", else the first child that is not the header. */
    private View getTarget() {
        if (mTarget == null || mTarget.getParent() != this) {
            mTarget = null;
            int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeader && id != 0 && child.getId() == id) {
                    mTarget = child;
                    break;
                }
            }
            for (int i = 0; mTarget == null && i < getChildCount(); i++) {
                if (getChildAt(i) != mHeader) {
                    mTarget = getChildAt(i);
                }
            }
        }
        return mTarget;
    }

    private boolean canDrag() {
        View target = getTarget();
        return mRefreshEnabled && !mRefreshing && target != null && !target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && ev.getY() - mDownY > mTouchSlop && canDrag()) {
                    startDrag();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return canDrag();
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && ev.getY() - mDownY > mTouchSlop && canDrag()) {
                    startDrag();
                }
                if (mDragging) {
                    setOffset(Math.max(0, (int) (ev.getY() - mDownY)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && mOffset >= mThreshold) {
                        setRefreshing(true);
                    } else {
                        // 距离不够，弹回
                        mHeader.setVisibility(INVISIBLE);
                        animateOffsetTo(0);
                    }
                }
                return true;
        }
        return false;
    }

    private void startDrag() {
        mDragging = true;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mHeader.setVisibility(VISIBLE);
    }

    private void setOffset(int offset) {
        if (offset != mOffset) {
            mOffset = offset;
            requestLayout();
        }
    }

    private void animateOffsetTo(int to) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mOffset == to) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(mOffset, to);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        View target = getTarget();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        mHeader.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mOffset;
        View target = getTarget();
        if (target != null) {
            target.layout(left, top, left + target.getMeasuredWidth(), top + target.getMeasuredHeight());
        }
        // header 紧贴在 target 上方，随拖动一起下移
        mHeader.layout(left, top - mHeaderHeight, left + mHeader.getMeasuredWidth(), top);
    }
}
