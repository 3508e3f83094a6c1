package com.talrivan.zyme.utility;

import android.view.View;

/**
 * Reports a tapped row of the Bluetooth scan lists by its position: a paired device or one found
 * by discovery.
 */
public interface OnDevicesClickListener {
    void onPairedClick(int position, View v);

    void onUnPairedClick(int position, View v);
}
