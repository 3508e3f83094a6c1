/*
 * Callback given two motion events and fling velocities; returns a boolean.
 */
package com.talrivan.zyme.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
