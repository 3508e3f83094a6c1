package com.talrivan.zyme.utility;

/**
 * The callback used to indicate the user is performing a scale or drag
 * gesture on a view.
 *
 */
public interface OnGestureListener {

    /**
     * Callback for when the user performs a drag (scroll) gesture.
     *
     * @param dx The change of the coordinates in the x-direction
     * @param dy The change of the coordinates in the y-direction
     */
    void onDrag(float dx, float dy);

    /**
     * Callback for when the user performs a fling motion gesture.
     *
     * @param startX The x-direction location where the touch started
     * @param startY The y-direction location where the touch started
     * @param velocityX The velocity of the gesture in the x-direction
     * @param velocityY The velocity of the gesture in the y-direction
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);

    /**
     * Callback for when the user performs a scaling (pinch to zoom) gesture.
     *
     * @param scaleFactor The ratio of the current distance between the two
     *               fingers compared to their original distance
     * @param focusX The x-direction location of the center between the fingers
     * @param focusY The y-direction location of the center between the fingers
     */
    void onScale(float scaleFactor, float focusX, float focusY);
}
