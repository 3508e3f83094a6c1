/*
 * Checks the trip detail screen end to end. A trip and an over-speed alert are posted to the
 * server, the History list in MainActivity is tapped, and the TripDetailHistory intent that starts
 * is built into an activity. Its labels must show figures derived from the posted values. The
 * second test opens the screen for a trip id the server does not know and expects the server's
 * answer in a dialog, with the figures left empty.
 */
package com.talrivan.zyme;

import static com.talrivan.zyme.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.talrivan.zyme.services.BackgroundWorkService;
import com.talrivan.zyme.utility.UtilityMethod;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** A tap on a trip of the History tab opens its detail, loaded from the server. */
@RunWith(RobolectricTestRunner.class)
public class TripDetailHistoryTest {

    @Test
    public void tapOnATripShowsItsFigures() throws Exception {
        HistoryServer server = new HistoryServer();
        // Both services are bound and fine location is granted before MainActivity is built, so
        // the screen can set up its links when it starts.
        Host.bind(BackgroundWorkService.class);
        Host.bind(MqttService.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        String tripId = "d" + System.nanoTime();
        // One hour after midnight; the trip lasts 1800000 ms, that is 30 minutes.
        long start = HistoryServer.midnight() + 3600000;
        // A trip of 9000 m over 30 minutes gives the expected 18 km/h: 9 km in 0.5 h.
        server.postTrip(tripId, start, start + 1800000, 12.9716, 77.5946, 9000, 600);
        // The alert is stamped one minute into the trip, in the same UTC text pattern the app
        // reads.
        HistoryServer.call("/API/v2/alert/", "car_id", server.carId, "trip_id", tripId, "alert_type", "over_speed",
                "latitude", "12.97", "longitude", "77.59", "timestamp", UtilityMethod.getDate(start + 60000, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.history_listview);
        // Waits up to 10 s for the list to hold exactly the one posted trip.
        assertTrue(Waits.until(() -> list.getCount() == 1, 10000));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent open;
        // Intents started before the tap are skipped until one targets TripDetailHistory.
        do {
            open = shadowOf(main).getNextStartedActivity();
        } while (!open.getComponent().getClassName().equals(TripDetailHistory.class.getName()));
        assertEquals(tripId, open.getStringExtra("trip_id"));
        assertNotNull(open.getStringExtra("date"));

        TripDetailHistory detail = Robolectric.buildActivity(TripDetailHistory.class, open).setup().get();
        // The distance label fills only after the server answers, so the other labels are read
        // only once it is non-empty.
        assertTrue(Waits.until(() -> text(detail, R.id.tv_trip_detail_distance).length() > 0, 10000));
        assertEquals("9000 m", text(detail, R.id.tv_trip_detail_distance));
        assertEquals("30 min", text(detail, R.id.tv_trip_detail_duration));
        assertEquals("18 km/h", text(detail, R.id.tv_trip_detail_average_speed));
        assertEquals("0.6 lts", text(detail, R.id.tv_trip_detail_fuel_consumed));
        assertEquals("Rs 60", text(detail, R.id.tv_trip_detail_fuel_cost));
        assertEquals("1", text(detail, R.id.tv_trip_detail_alert_count));
        assertEquals("1", text(detail, R.id.tv_trip_detail_over_speed));
        assertEquals("0", text(detail, R.id.tv_trip_detail_sudden_braking));
        // The expected end point lies 0.01 degrees north and east of the posted start, shown with
        // five decimals.
        assertEquals("12.97160, 77.59460", text(detail, R.id.tv_trip_detail_start_address));
        assertEquals("12.98160, 77.60460", text(detail, R.id.tv_trip_detail_end_address));
        // The end time is formatted with the app's own UtilityMethod calls, so the check does not
        // depend on the device's zone.
        assertEquals(UtilityMethod.getTime(UtilityMethod.getDate(start + 1800000, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")),
                text(detail, R.id.tv_trip_detail_end_time));
    }

    @Test
    public void aTripTheServerDoesNotKnowShowsItsAnswer() throws Exception {
        new HistoryServer();
        // The id "none" is unknown to the server.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TripDetailHistory.class).putExtra("trip_id", "none");
        TripDetailHistory detail = Robolectric.buildActivity(TripDetailHistory.class, open).setup().get();
        assertTrue(Waits.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Unknown trip", shadowOf(shown).getMessage().toString());
        // The distance label stays empty when the server refuses the trip.
        assertEquals("", text(detail, R.id.tv_trip_detail_distance));
    }
}
