/*
 * Callback pair that reports, by string id, a dismissal or a skip.
 */
package com.talrivan.zyme.fancyshowcase;

public interface DismissListener {
    void onDismiss(String id);
    void onSkipped(String id);
}
