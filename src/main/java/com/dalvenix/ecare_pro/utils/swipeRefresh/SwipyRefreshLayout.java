/*
 * A FrameLayout that triggers a refresh when the content is pulled down at its top or up at its
 * end. onInterceptTouchEvent records where the finger went down and takes over the gesture once
 * the pull passes the threshold at a scroll edge. onTouchEvent then measures the same pull when
 * the finger lifts and calls the listener with the edge. The spinner's visibility is the only
 * refresh state, shared by isRefreshing and setRefreshing.
 */
package com.dalvenix.ecare_pro.utils.swipeRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A container that asks for a refresh when its content is pulled down past its top edge, or up
 * past its bottom edge, and shows a spinner while refreshing.
 */
public class SwipyRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }

    /**
     * Threshold in pixels: 64 dp scaled by screen density, so density 2.0 gives 128 px.
     */
    private final int pullDistance;
    private final ProgressBar spinner;
    private OnRefreshListener listener;
    /**
     * Y of the last ACTION_DOWN, set in both touch methods, because after interception
     * onTouchEvent may never see the DOWN.
     */
    private float downY;

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = (int) (64 * getResources().getDisplayMetrics().density);
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
        // The spinner is added as the first child, centred horizontally at the top; the content
        // added from layout XML comes after it.
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        // Refreshing means only that the spinner is visible.
        return spinner.getVisibility() == VISIBLE;
    }

    public void setRefreshing(boolean refreshing) {
        spinner.setVisibility(refreshing ? VISIBLE : GONE);
        // Brings the spinner to the front, since content children added after it would otherwise
        // be drawn over it.
        spinner.bringToFront();
    }

    /**
     * The scrolling content is taken to be the first child that is not the spinner, or null when
     * there is none.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != spinner) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Steals the gesture from the content only once the pull passes the threshold at an
            // edge; smaller moves stay with the child.
            return pulledDirection(event.getY() - downY) != null;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Measured again on release. If the finger moved back under the threshold, no refresh
            // fires. The listener is called on every qualifying release, whether or not a refresh
            // is already showing.
            SwipyRefreshLayoutDirection direction = pulledDirection(event.getY() - downY);
            if (direction != null && listener != null) {
                listener.onRefresh(direction);
            }
        }
        // Returning true keeps this view receiving the rest of the gesture, including ACTION_UP.
        return true;
    }

    /** TOP when pulled down at the top, BOTTOM when pulled up at the end, else null. */
    private SwipyRefreshLayoutDirection pulledDirection(float dy) {
        View content = content();
        // A pull counts from the top only when the content can scroll no further up, or there is
        // no content. Example: with a 128 px threshold and dy of 150, this gives TOP when the list
        // is already at its top.
        if (dy > pullDistance && (content == null || !content.canScrollVertically(-1))) {
            return SwipyRefreshLayoutDirection.TOP;
        }
        if (dy < -pullDistance && (content == null || !content.canScrollVertically(1))) {
            return SwipyRefreshLayoutDirection.BOTTOM;
        }
        return null;
    }
}
