/*
 * Lets a RelativeLayout be dragged around its parent by touch while taps still reach its children.
 * startTouch records where the finger went down. Once the finger moves past the system touch slop,
 * onInterceptTouchEvent takes the gesture from a child, or onTouchEvent does if no child took the
 * down. Each later move shifts the view by the raw finger delta through moveBy, clamped to the
 * parent.
 */
package com.pridato.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * A floating container that can be dragged with a finger inside its parent. A tap (no move beyond
 * the touch slop) is left to the children and click listeners.
 */
public class DragFloatView extends RelativeLayout {

    private int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean isDragging;

    public DragFloatView(Context context) {
        super(context);
        init(context);
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                // The down is never intercepted, so a child can still get the tap; the start point
                // is recorded here because once a child takes the down, this view's onTouchEvent
                // does not see it.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging && beyondSlop(ev)) {
                    // 从这里起由本控件拖动，子控件收到 CANCEL
                    isDragging = true;
                    // Resetting the last point here makes the first drag step start from where
                    // interception happened, not from the down point, so the view does not jump by
                    // the slop.
                    lastX = ev.getRawX();
                    lastY = ev.getRawY();
                }
                return isDragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                // super keeps the pressed state and click detection working; returning true keeps
                // the rest of the gesture coming to this view.
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging && beyondSlop(ev)) {
                    isDragging = true;
                    // Clearing the pressed state here and skipping super on the up means a drag
                    // does not end as a click.
                    setPressed(false);
                }
                if (isDragging) {
                    moveBy(ev.getRawX() - lastX, ev.getRawY() - lastY);
                    lastX = ev.getRawX();
                    lastY = ev.getRawY();
                    return true;
                }
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    setPressed(false);
                    return true;
                }
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startTouch(MotionEvent ev) {
        // Raw screen coordinates are used because the view itself moves under the finger, which
        // would skew positions measured relative to it.
        downX = ev.getRawX();
        downY = ev.getRawY();
        lastX = downX;
        lastY = downY;
        isDragging = false;
    }

    private boolean beyondSlop(MotionEvent ev) {
        return Math.abs(ev.getRawX() - downX) > touchSlop || Math.abs(ev.getRawY() - downY) > touchSlop;
    }

    /**
     * Moves the view by the touch delta, kept inside the parent's bounds.
     */
    private void moveBy(float dx, float dy) {
        float x = getX() + dx;
        float y = getY() + dy;
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            // Example: parent 1080 wide, view 200 wide, target x 950 is clamped to 880; if the
            // view is wider than its parent the upper bound goes negative and x ends at 0.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }
}
