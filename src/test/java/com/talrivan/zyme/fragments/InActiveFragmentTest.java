/*
 * Tests the weekly summary fragment against the API server with a newly created user and car. Each
 * test first builds a HistoryServer, which also signs the app in as that user. It then hosts an
 * InActiveFragment in a bare FragmentActivity and waits for the answer. The first test posts one
 * trip and one alert, then checks the day labels, the date range, the trip day's column in each
 * chart mode, and the last-trip panel. The second checks an empty week, and the third destroys the
 * host before the answer arrives.
 */
package com.talrivan.zyme.fragments;

import static com.talrivan.zyme.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talrivan.zyme.HistoryServer;
import com.talrivan.zyme.R;
import com.talrivan.zyme.Waits;
import com.talrivan.zyme.utility.UtilityMethod;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.Locale;

import lecho.lib.hellocharts.view.ColumnChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The weekly summary: the 7 days' columns and labels, the date range, and the last trip or "no trips". */
@RunWith(RobolectricTestRunner.class)
public class InActiveFragmentTest {

    /**
     * The server's timestamp pattern: getDate(millis, TIME) turns a time into a UTC server string,
     * which the tests then pass through getDate(String) or getTime as the fragment's own data
     * would go.
     */
    static final String TIME = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * The summary is answered off the main thread, so this idles up to 10 s. The date range
     * turning non-empty is taken as the sign that it arrived; getRootView lets any view of the
     * fragment be found by id.
     */
    static View open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new InActiveFragment()).commitNow();
        View view = host.findViewById(R.id.tv_inactive_duration).getRootView();
        assertTrue(Waits.until(() -> text(view, R.id.tv_inactive_duration).length() > 0, 10000));
        return view;
    }

    /**
     * Reads the first value of the column at index day, where index 0 is six days ago and index 6
     * is today, as the label order below shows.
     */
    static float column(View view, int day) {
        ColumnChartView chart = view.findViewById(R.id.chart);
        return chart.getColumnChartData().getColumns().get(day).getValues().get(0).getValue();
    }

    @Test
    public void drawsTheWeekAndTheLastTrip() throws Exception {
        HistoryServer server = new HistoryServer();
        // The trip ends a minute ago and lasts an hour, so the drive-time column must read 60.
        long end = System.currentTimeMillis() - 60000;
        long start = end - 3600000;
        String tripId = "w" + System.nanoTime();
        server.postTrip(tripId, start, end, 12.9716, 77.5946, 3000, 250);
        // One long_idling alert at the trip's start is what makes the alerts column read 1.
        HistoryServer.call("/API/v2/alert/", "car_id", server.carId, "trip_id", tripId, "alert_type", "long_idling",
                "latitude", "12.97", "longitude", "77.59", "timestamp", UtilityMethod.getDate(start, TIME));

        View view = open();
        // Days are counted in UTC to match the UTC formatting of getDate(long, TIME).
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        int[] labels = {R.id.inactive_fragment_day1, R.id.inactive_fragment_day2, R.id.inactive_fragment_day3,
                R.id.inactive_fragment_day4, R.id.inactive_fragment_day5, R.id.inactive_fragment_day6, R.id.inactive_fragment_day7};
        for (int i = 0; i < 7; i++) {
            // Label i is today minus (6 - i): i = 6 is today's short weekday name, i = 0 is six
            // days back.
            assertEquals(today.minusDays(6 - i).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US), text(view, labels[i]));
        }
        // The trip's column: if it started today in UTC the gap is 0 and day is 6; if its hour
        // reached back past UTC midnight, day is 5.
        int day = 6 - (int) ChronoUnit.DAYS.between(Instant.ofEpochMilli(start).atZone(ZoneOffset.UTC).toLocalDate(), today);
        // The range starts at UTC midnight six days back and ends now, both shown as local "dd MMM
        // yyyy" dates.
        long first = today.minusDays(6).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
        assertEquals(UtilityMethod.getDate(UtilityMethod.getDate(first, TIME)) + " To "
                + UtilityMethod.getDate(UtilityMethod.getDate(System.currentTimeMillis(), TIME)), text(view, R.id.tv_inactive_duration));

        assertEquals("Distance Covered", text(view, R.id.tv_chart_title));
        assertEquals(3000, column(view, day), 0);
        view.findViewById(R.id.btn_inactive_fuel).performClick();
        assertEquals("Fuel Consumed", text(view, R.id.tv_chart_title));
        assertEquals(250, column(view, day), 0);
        view.findViewById(R.id.btn_inactive_drivetime).performClick();
        assertEquals("Drive Time", text(view, R.id.tv_chart_title));
        assertEquals(60, column(view, day), 0);
        view.findViewById(R.id.btn_inactive_alert).performClick();
        assertEquals("Alerts", text(view, R.id.tv_chart_title));
        assertEquals(1, column(view, day), 0);

        assertEquals(View.GONE, view.findViewById(R.id.tv_no_trips).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_last_address).getVisibility());
        // Coordinates show five decimals; the end point is the start plus 0.01 as postTrip sets
        // it, so 12.9716 becomes 12.98160.
        assertEquals("12.97160, 77.59460", text(view, R.id.tv_inactive_start_address));
        assertEquals("12.98160, 77.60460", text(view, R.id.tv_inactive_end_address));
        assertEquals(UtilityMethod.getTime(UtilityMethod.getDate(start, TIME)), text(view, R.id.tv_inactive_start_time));
        assertEquals(UtilityMethod.getTime(UtilityMethod.getDate(end, TIME)), text(view, R.id.tv_inactive_end_time));
    }

    @Test
    public void aWeekWithoutTripsSaysSo() throws Exception {
        new HistoryServer();
        View view = open();
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_no_trips).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.ll_last_address).getVisibility());
        for (int i = 0; i < 7; i++) {
            assertEquals(0, column(view, i), 0);
        }
    }

    @Test
    public void leavingBeforeTheSummaryArrives() throws Exception {
        // Built only for its side effect of signing the app in as a user with a car.
        new HistoryServer();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        InActiveFragment summary = new InActiveFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, summary).commitNow();
        // The host is destroyed before the summary answers; the test passes only if the fragment
        // still fills start_time afterwards without throwing.
        host.pause().stop().destroy();
        assertTrue(Waits.until(() -> summary.start_time != null, 10000));
    }
}
