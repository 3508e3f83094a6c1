/*
 * Callback given the tapped ImageView and the tap's x and y.
 */
package com.talrivan.zyme.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
