/*
 * Turns a downward pull at the top of the scroll view into extra height for the header, the first
 * child of the inner layout. setHeaderLayoutParams must be called first: until headerHeight is
 * positive no zoom happens and the view scrolls normally. Each move adds its vertical delta to
 * pullDistance and sets the header to its resting height plus half of it. Lifting the finger
 * animates the header back to rest.
 */
package com.pridato.shoppingguide.ui.widget.pullzoomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A ScrollView whose single child is a LinearLayout with the header as its first child. Pulling
 * down while at the top enlarges the header; releasing restores its height.
 */
public class PullToZoomScrollViewEx extends ScrollView {

    /**
     * Resting header height in pixels; it is zero until setHeaderLayoutParams, and a non-positive
     * value such as MATCH_PARENT keeps zooming off.
     */
    private int headerHeight;
    private int touchSlop;
    private float lastY;
    private float pullDistance;
    private boolean isZooming;
    private ValueAnimator restoreAnimator;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Gives the header the size of params (so its height is fixed) and remembers that height as
     * the header's resting height.
     */
    public void setHeaderLayoutParams(ViewGroup.LayoutParams params) {
        // The header must already have layout params from its parent, since only their width is
        // overwritten here.
        headerHeight = params.height;
        // 只取宽高，头部的 LayoutParams 类型由其父布局决定
        ViewGroup.LayoutParams lp = getHeaderView().getLayoutParams();
        lp.width = params.width;
        setHeaderHeight(params.height);
    }

    private View getHeaderView() {
        return ((ViewGroup) getChildAt(0)).getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startTouch(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && headerHeight > 0 && getScrollY() == 0 && ev.getY() - lastY > touchSlop) {
            return true; // 在顶部下拉时拦截，即使内容不足以滚动
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // After an intercept, lastY still holds the down point, so the first delta here
                // includes the slop crossed before the gesture was taken over.
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                if (headerHeight > 0 && (isZooming || (getScrollY() == 0 && dy > 0))) {
                    // 推回原高度 (pullDistance 0) 后交给 ScrollView 滚动
                    pullDistance = Math.max(0, pullDistance + dy);
                    // Pushing back up past the start clamps pullDistance at 0, which ends zooming
                    // and lets the same move fall through to normal scrolling.
                    isZooming = pullDistance > 0;
                    // Example: with a resting height of 400 and a pull of 300 pixels, the header
                    // is set to 550.
                    setHeaderHeight(headerHeight + (int) (pullDistance / 2));
                    if (isZooming) {
                        super.onTouchEvent(ev);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isZooming) {
                    isZooming = false;
                    // Animates from the header's current height to the resting height over 200 ms;
                    // the animator is kept in a field so a new touch can stop it.
                    restoreAnimator = ValueAnimator.ofInt(getHeaderView().getLayoutParams().height, headerHeight)
                            .setDuration(200);
                    restoreAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            setHeaderHeight((Integer) animation.getAnimatedValue());
                        }
                    });
                    restoreAnimator.start();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startTouch(MotionEvent ev) {
        lastY = ev.getY();
        if (restoreAnimator != null) {
            restoreAnimator.cancel();
        }
        // 回弹中再次按下：从当前高度继续
        pullDistance = Math.max(0, getHeaderView().getLayoutParams().height - headerHeight) * 2;
        isZooming = pullDistance > 0;
    }

    private void setHeaderHeight(int height) {
        View header = getHeaderView();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        lp.height = height;
        header.setLayoutParams(lp);
    }
}
