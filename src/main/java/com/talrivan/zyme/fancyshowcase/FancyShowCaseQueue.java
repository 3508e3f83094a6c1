package com.talrivan.zyme.fancyshowcase;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Shows its steps one after another: the next one when the current one is dismissed or skipped.
 */
public class FancyShowCaseQueue implements DismissListener {

    private final Queue<FancyShowCaseView> mQueue = new LinkedList<>();

    public FancyShowCaseQueue add(FancyShowCaseView showCaseView) {
        mQueue.add(showCaseView);
        return this;
    }

    public void show() {
        FancyShowCaseView next = mQueue.poll();
        if (next != null) {
            next.setDismissListener(this);
            next.show();
        }
    }

    @Override
    public void onDismiss(String id) {
        show();
    }

    @Override
    public void onSkipped(String id) {
        show();
    }
}
