/*
 * Checks the History tab of MainActivity against trips posted to the server for chosen days. setUp
 * creates the server, binds the two services and grants fine location, and it records local
 * midnight so trip times can be placed on today or yesterday. openTab builds the activity and
 * finds the tab's fragment, keeping the controller so a test can destroy the activity. The tests
 * cover today's list and totals, switching days through the date picker, the empty-day dashes, the
 * MQTT client's connect and disconnect, and the dialog shown when offline.
 */
package com.talrivan.zyme.fragments;

import static com.talrivan.zyme.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.talrivan.zyme.Host;
import com.talrivan.zyme.HistoryActivityTest;
import com.talrivan.zyme.HistoryServer;
import com.talrivan.zyme.MainActivity;
import com.talrivan.zyme.R;
import com.talrivan.zyme.Waits;
import com.talrivan.zyme.services.BackgroundWorkService;
import com.talrivan.zyme.utility.UtilityMethod;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The History tab of the main screen: the day's trips of the car, as the server computes them. */
@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    /**
     * Assigned again in setUp before each test.
     */
    HistoryServer server;
    long midnight;

    @Before
    public void setUp() throws Exception {
        server = new HistoryServer();
        Host.bind(BackgroundWorkService.class);
        Host.bind(MqttService.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Local midnight of today, used as the base for the posted trip times.
        midnight = HistoryServer.midnight();
    }

    /**
     * Kept so a test can destroy the activity and check what happens afterwards.
     */
    ActivityController<MainActivity> main;

    /**
     * setup() runs the full lifecycle so the fragments exist. The History fragment is picked out
     * by type, and an AssertionError fails the test when it is absent.
     */
    HistoryFragment openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HistoryFragment) {
                return (HistoryFragment) fragment;
            }
        }
        throw new AssertionError("no History tab");
    }

    @Test
    public void showsTodaysTripsOfTheCar() throws Exception {
        // Trips at 01:00–01:10 (4200 m) and 03:00–03:20 (5800 m) give totals of 10000 m and 10 +
        // 20 = 30 min.
        long start = midnight + 3600000;
        server.postTrip("a" + System.nanoTime(), start, start + 600000, 12.9716, 77.5946, 4200, 300);
        server.postTrip("b" + System.nanoTime(), start + 7200000, start + 7200000 + 1200000, 13.0, 77.6, 5800, 500);

        final HistoryFragment tab = openTab();
        assertTrue(Waits.until(() -> tab.listView.getCount() == 2, 10000));
        View root = tab.getView();
        assertEquals(View.VISIBLE, tab.listView.getVisibility());
        assertEquals(View.GONE, tab.linearLayout_notrip.getVisibility());
        assertEquals("10000 m", text(root, R.id.totaldistance));
        assertEquals("30 min", text(root, R.id.totaltime));
        // On first load the day label is the bare day of the month; after a date is picked it gets
        // a leading space, as the other test checks.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.DATE)), text(root, R.id.time_textview));

        View first = tab.listView.getAdapter().getView(0, null, tab.listView);
        assertEquals("1", text(first, R.id.tv_history_tripcount));
        // The end address is 0.01 degrees north and east of the posted start, with five decimals.
        assertEquals("12.97160, 77.59460", text(first, R.id.tv_start_address));
        assertEquals("12.98160, 77.60460", text(first, R.id.tv_end_address));
        assertEquals(UtilityMethod.getTime(UtilityMethod.getDate(start, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")),
                text(first, R.id.tv_start_time));
        // The client must connect first; after destroy the broker has to record a disconnect for
        // the same client id.
        assertTrue("connects to the broker", Waits.until(() -> tab.client.isConnected(), 10000));
        main.destroy();
        assertTrue("lets the broker go", Waits.until(() -> HistoryActivityTest.brokerSawDisconnect(tab.client.getClientId()), 10000));
    }

    @Test
    public void datePickerLoadsAnotherDayAndADayWithoutTripsShowsDashes() throws Exception {
        // A 15-minute trip of 7300 m at 01:00 yesterday, while today has none, so the tab first
        // shows the no-trip layout and dashes.
        long start = midnight - 24 * 3600000 + 3600000;
        server.postTrip("y" + System.nanoTime(), start, start + 900000, 12.9716, 77.5946, 7300, 400);

        final HistoryFragment tab = openTab();
        assertTrue(Waits.until(() -> tab.linearLayout_notrip.getVisibility() == View.VISIBLE, 10000));
        View root = tab.getView();
        assertEquals(View.GONE, tab.listView.getVisibility());
        assertEquals("--", text(root, R.id.totaldistance));
        assertEquals("--", text(root, R.id.totaltime));

        // the date opens the picker; yesterday chosen there and its OK load that day
        Calendar yesterday = Calendar.getInstance();
        yesterday.setTimeInMillis(start);
        root.findViewById(R.id.pickdate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker lives in the platform fragment manager, not the support one, under the tag
        // "DatePickerDialog".
        DatePickerDialog picker = (DatePickerDialog) tab.getActivity().getFragmentManager()
                .findFragmentByTag("DatePickerDialog");
        // Selecting the day alone loads nothing; the OK click triggers the load.
        picker.onDayOfMonthSelected(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DATE));
        picker.getDialog().findViewById(R.id.mdtp_ok).performClick();
        assertTrue(Waits.until(() -> tab.listView.getVisibility() == View.VISIBLE, 10000));
        assertEquals(1, tab.listView.getCount());
        assertEquals("7300 m", text(root, R.id.totaldistance));
        assertEquals("15 min", text(root, R.id.totaltime));
        assertEquals(" " + yesterday.get(Calendar.DATE), text(root, R.id.time_textview));
        assertEquals(tab.getResources().getStringArray(R.array.history_activity_months)[yesterday.get(Calendar.MONTH)],
                text(root, R.id.date));
        // The tap passes a null view. The started intent's "date" must begin with yesterday's
        // midnight in the pattern below.
        tab.listView.performItemClick(null, 0, 0);
        String day = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00.000").format(yesterday.getTime());
        assertTrue(shadowOf(tab.getActivity()).getNextStartedActivity().getStringExtra("date").startsWith(day));
    }

    @Test
    public void offlineShowsTheNoInternetDialog() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device read as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        HistoryFragment tab = openTab();
        shadowOf(Looper.getMainLooper()).idle();
        boolean shown = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The |= keeps a match from any shown dialog; each one is cast to AlertDialog so its
            // title can be read.
            shown |= dialog.isShowing() && "No Internet".equals(shadowOf((AlertDialog) dialog).getTitle().toString());
        }
        assertTrue(shown);
        // Offline, the date label is never filled.
        assertEquals("", text(tab.getView(), R.id.date));
    }
}
