/*
 * A FrameLayout that, once setCanScroll(true) is called, intercepts every touch gesture before its
 * children see it and reports the first move of each gesture beyond the system touch slop to its
 * ScrollListener. With canScroll false both touch methods defer to FrameLayout, so children behave
 * as usual.
 */
package com.library.musicplay.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Root of the floating player window. While scrolling is enabled (lock mode) it takes every touch
 * from its children, and a swipe past the touch slop calls the scroll listener once per gesture.
 */
public class ScreenLockView extends FrameLayout {

    public interface ScrollListener {
        void onScroll();
    }

    public boolean canScroll;
    public ScrollListener scrollListener;
    public float downX;
    public float downY;
    public boolean scrolled;

    public ScreenLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true on ACTION_DOWN sends the whole gesture to this view's onTouchEvent, and
        // children never receive it.
        return canScroll || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Clearing the flag on each new finger-down is what limits the callback to one
                // call per gesture.
                scrolled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Example: with a slop of 16 px, a finger 20 px right of the down point fires the
                // listener, while one that has drifted 10 px in both directions does not.
                if (!scrolled && (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop)) {
                    scrolled = true;
                    if (scrollListener != null) {
                        scrollListener.onScroll();
                    }
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture's MOVE events coming to this view.
        return true;
    }
}
