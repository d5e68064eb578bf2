/*
 * Keeps one zoom factor for all children: pinch steps multiply it through setScale, which clamps
 * it and sets each child's scaleX and scaleY, while onTouchEvent also times single-finger lifts to
 * catch a double tap.
 */
package com.dalvenix.ecare_pro.global;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/** A frame whose content the user can pinch to zoom (1x to 4x); a double tap resets it. */
public class ZoomFrameLayout extends FrameLayout {
    private float scale = 1f;
    private final ScaleGestureDetector detector;
    private long lastTap;

    public ZoomFrameLayout(Context context) {
        this(context, null);
    }

    public ZoomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                setScale(scale * d.getScaleFactor());
                return true;
            }
        });
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float value) {
        // At 2x a pinch step of 1.5 gives 3x, and a step of 3 stops at 4x. Children added after
        // this call keep their own scale until the next call.
        scale = Math.max(1f, Math.min(4f, value));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With a second finger down, the frame takes the touch stream from its children, so they
        // never receive the pinch.
        return ev.getPointerCount() > 1 || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getPointerCount() == 1) {
            // Two single-finger lifts less than 300 ms apart reset the zoom to 1x. lastTap starts
            // at 0, so the first lift never resets.
            if (ev.getEventTime() - lastTap < 300) setScale(1f);
            lastTap = ev.getEventTime();
        }
        return true;
    }
}
