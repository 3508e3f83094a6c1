/*
 * Callback that is handed a View once it has been inflated.
 */
package com.talrivan.zyme.fancyshowcase;

import android.view.View;

public interface OnViewInflateListener {
    void onViewInflated(View view);
}
