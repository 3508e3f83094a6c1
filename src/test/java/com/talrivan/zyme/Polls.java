package com.talrivan.zyme;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import java.time.Duration;

/** Counts the trip service's polls by their "datasend" broadcasts, and lets them pass one by one. */
public final class Polls {

    private volatile int count;

    public Polls(Context context) {
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                count++;
            }
        }, new IntentFilter("datasend"));
    }

    /** Waits for the first poll. */
    public void first() {
        assertTrue(Waits.until(() -> count > 0, 5000));
    }

    /** Lets the given seconds pass, one poll each. */
    public void pass(int seconds) {
        for (int i = 0; i < seconds; i++) {
            final int before = count;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(Waits.until(() -> count > before, 5000));
        }
    }
}
