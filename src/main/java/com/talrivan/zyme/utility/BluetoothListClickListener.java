/*
 * Callback reporting a clicked list position together with its View.
 */
package com.talrivan.zyme.utility;

import android.view.View;

public interface BluetoothListClickListener {
    void clickedItem(int position, View view);
}
