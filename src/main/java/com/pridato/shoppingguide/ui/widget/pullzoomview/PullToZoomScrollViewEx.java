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

    private int headerHeight;
    private int touchSlop;
    private float downY;
    private float lastY;
    private float pullDistance;
    private boolean isZooming;
    private ValueAnimator restoreAnimator;

    public PullToZoomScrollViewEx(Context context) {
        super(context);
        init(context);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Gives the header the size of params (so its height is fixed) and remembers that height as
     * the header's resting height.
     */
    public void setHeaderLayoutParams(ViewGroup.LayoutParams params) {
        headerHeight = params.height;
        View header = getHeaderView();
        if (header != null) {
            // 只取宽高，头部的 LayoutParams 类型由其父布局决定
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            if (lp == null) {
                header.setLayoutParams(params);
            } else {
                lp.width = params.width;
                lp.height = params.height;
                header.setLayoutParams(lp);
            }
        }
    }

    private View getHeaderView() {
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            if (content.getChildCount() > 0) {
                return content.getChildAt(0);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // 在顶部下拉时拦截，即使内容不足以滚动
                if (headerHeight > 0 && getScrollY() == 0 && ev.getY() - downY > touchSlop) {
                    return true;
                }
                break;
            default:
                break;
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
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                if (headerHeight > 0 && (isZooming || (getScrollY() == 0 && dy > 0))) {
                    pullDistance += dy;
                    if (pullDistance > 0) {
                        isZooming = true;
                        setHeaderHeight(headerHeight + (int) (pullDistance / 2));
                        super.onTouchEvent(ev);
                        return true;
                    }
                    // 推回原高度后交给 ScrollView 滚动
                    isZooming = false;
                    pullDistance = 0;
                    setHeaderHeight(headerHeight);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isZooming) {
                    isZooming = false;
                    pullDistance = 0;
                    restoreHeader();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startTouch(MotionEvent ev) {
        downY = ev.getY();
        lastY = downY;
        pullDistance = 0;
        if (restoreAnimator != null && restoreAnimator.isRunning()) {
            // 回弹中再次按下：从当前高度继续
            restoreAnimator.cancel();
            int height = getHeaderLayoutHeight();
            if (height > headerHeight) {
                pullDistance = (height - headerHeight) * 2;
                isZooming = true;
            }
        }
    }

    private int getHeaderLayoutHeight() {
        View header = getHeaderView();
        if (header == null || header.getLayoutParams() == null) {
            return headerHeight;
        }
        return header.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        View header = getHeaderView();
        if (header != null && header.getLayoutParams() != null) {
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            lp.height = height;
            header.setLayoutParams(lp);
        }
    }

    private void restoreHeader() {
        restoreAnimator = ValueAnimator.ofInt(getHeaderLayoutHeight(), headerHeight);
        restoreAnimator.setDuration(200);
        restoreAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        restoreAnimator.start();
    }
}
