/*
 * Callback reporting a scale factor and the focus point's x and y.
 */
package com.talrivan.zyme.photoview;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
