/*
 * Does its recognition through a GestureDetector. onTouch passes it every event and returns its
 * answer, and the detector's callbacks call onSwipeRight, onSwipeLeft or onClick for a subclass to
 * override.
 */
package com.jalrivel.balagan.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns the touches on a view into a horizontal swipe or a single tap. The callbacks do nothing
 * unless overridden.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    /**
     * Both are in pixels, the velocity per second, as GestureDetector reports them.
     */
    private static final int SWIPE_DISTANCE_THRESHOLD = 50;
    private static final int SWIPE_VELOCITY_THRESHOLD = 50;

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                // Claims the gesture, so the fling and the tap that end it come here too.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onClick();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Without the first event no distance can be measured, so the fling is not
                // handled.
                if (e1 == null)
                    return false;
                float diffX = e2.getX() - e1.getX();
                float diffY = e2.getY() - e1.getY();
                // Only mostly sideways moves of at least 50 pixels at 50 pixels a second count.
                // From x 80 to x 5 at equal y gives diffX -75, so onSwipeLeft is called.
                if (Math.abs(diffX) <= Math.abs(diffY) || Math.abs(diffX) < SWIPE_DISTANCE_THRESHOLD
                        || Math.abs(velocityX) < SWIPE_VELOCITY_THRESHOLD)
                    return false;
                if (diffX > 0)
                    onSwipeRight();
                else
                    onSwipeLeft();
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onClick() {
    }
}
