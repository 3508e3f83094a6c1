/*
 * Checks how HistoryListAdapter renders a trip card. A UTC start time is shown as 12-hour local
 * time, an empty end time shows a zero placeholder, and the trip count is the position plus one.
 */
package com.talrivan.zyme.adapters;

import static com.talrivan.zyme.Screens.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.talrivan.zyme.R;
import com.talrivan.zyme.model.TripHistoryResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A trip card shows the server's UTC times as the device's local time of day. */
@RunWith(RobolectricTestRunner.class)
public class HistoryListAdapterTest {

    @Test
    public void showsUtcTimesInTheLocalZoneAndAPlaceholderForAnUnreadableTime() {
        TimeZone zone = TimeZone.getDefault();
        // Asia/Kolkata is UTC+5:30, so 13:05Z becomes 18:35 and shows as "06:35 PM". The old
        // default zone is restored in finally so other tests keep it.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            TripHistoryResponse running = new TripHistoryResponse();
            running.setStartTime("2024-03-05T13:05:00.000Z");
            running.setEndTime("");
            // The same trip is listed twice so position 1 can be rendered, and its count label
            // reads "2".
            HistoryListAdapter adapter = new HistoryListAdapter(new ArrayList<>(Arrays.asList(running, running)));
            View card = adapter.getView(1, null, new ListView(RuntimeEnvironment.getApplication()));
            assertEquals("06:35 PM", text(card, R.id.tv_start_time));
            assertEquals("00-00-0000 00:00", text(card, R.id.tv_end_time));
            assertEquals("2", text(card, R.id.tv_history_tripcount));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
