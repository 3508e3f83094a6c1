/*
 * Tests BackgroundWorkService directly, without a Bluetooth link. setUp resets the process-wide
 * holders, creates the service and records every "datasend" broadcast it sends. poll() builds one
 * Readings sample, hands it to onReadings, lets the main looper deliver the broadcast and returns
 * the newest one. The static tests check how raw OBD answers are decoded, and the others run a
 * trip and the alert thresholds through timed sequences of polls.
 */
package com.talrivan.zyme.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.talrivan.zyme.Host;
import com.talrivan.zyme.preferences.AlertPreference;
import com.talrivan.zyme.preferences.CommonPreferences;
import com.talrivan.zyme.realm.PingsData;
import com.talrivan.zyme.realm.TripReport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the live trip rests on: reading the adapter's answers, trips, figures and alerts. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkServiceTest {

    private BackgroundWorkService service;
    /**
     * Every "datasend" intent in the order sent; poll returns the last one.
     */
    private final List<Intent> sent = new ArrayList<>();

    @Before
    public void setUp() {
        // Runs before the service is built so it starts with fresh preferences and no flag left
        // over from an earlier test.
        Host.newProcess();
        Context app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(BackgroundWorkService.class).create().get();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent);
            }
        }, new IntentFilter("datasend"));
    }

    /** Hands the service one poll: rpm and speed (null for "NO DATA"), at the given second. */
    private Intent poll(Double rpm, double speed, long second) {
        BackgroundWorkService.Readings readings = new BackgroundWorkService.Readings();
        readings.rpm = rpm;
        readings.speed = speed;
        readings.maf = 7.4;
        readings.coolant = 90.0;
        readings.voltage = "12.6V";
        // Readings take milliseconds, so second 5 becomes 5000; the gaps between seconds drive
        // distance, runtime and idling.
        readings.time = second * 1000;
        service.onReadings(readings);
        // Without idling, the broadcast is not yet delivered and the list would hold a stale or no
        // intent.
        shadowOf(Looper.getMainLooper()).idle();
        return sent.get(sent.size() - 1);
    }

    private static String raised(Intent intent) {
        // The five current-alert flags in a fixed order: over-speed, over-revving, hard
        // acceleration, braking, long idling; "00100" means only hard acceleration.
        return "" + intent.getIntExtra("current_over_speed", 0) + intent.getIntExtra("current_over_revving", 0)
                + intent.getIntExtra("current_hard_acceleration", 0) + intent.getIntExtra("current_braking", 0)
                + intent.getIntExtra("current_long_idling", 0);
    }

    @Test
    public void decodesEachPidAndNoData() {
        assertEquals(40.0, BackgroundWorkService.parsePid("0D", "41 0D 28"), 0);
        // Rpm is two bytes over 4: (0x1F * 256 + 0x40) / 4 = 8000 / 4 = 2000; spaces and a
        // trailing CR are both accepted.
        assertEquals(2000.0, BackgroundWorkService.parsePid("0C", "410C1F40\r"), 0);
        assertEquals(50.2, BackgroundWorkService.parsePid("04", "41 04 80"), 0.01);
        assertEquals(90.0, BackgroundWorkService.parsePid("05", "4105 82"), 0);
        // MAF is two bytes over 100: (4 * 256 + 0xD2) / 100 = 1234 / 100 = 12.34 g/s; load and
        // throttle are byte * 100 / 255 and coolant is byte - 40.
        assertEquals(12.34, BackgroundWorkService.parsePid("10", "41 10 04 D2"), 1e-9);
        assertEquals(100.0, BackgroundWorkService.parsePid("11", "41 11 FF"), 1e-9);
        // the first answer after ATSP0 may carry the protocol search before the data
        assertEquals(40.0, BackgroundWorkService.parsePid("0D", "SEARCHING...\r410D28\r"), 0);
        // Null for NO DATA, for an answer one byte short, and for an answer to a different PID.
        assertNull(BackgroundWorkService.parsePid("0C", "NO DATA\r"));
        assertNull(BackgroundWorkService.parsePid("0C", "41 0C 1F"));
        assertNull(BackgroundWorkService.parsePid("0D", "41 0C 1F 40"));
        assertEquals("12.4V", BackgroundWorkService.parseVoltage("12.4V\r"));
        assertNull(BackgroundWorkService.parseVoltage("?"));
    }

    @Test
    public void decodesStoredTroubleCodes() {
        // Each 43 frame holds three two-byte codes whose top two bits pick P, C, B or U: 0x0133 is
        // P0133, 0x4300 is C0300, 0x9234 is B1234, 0xC100 is U0100; all-zero pairs are skipped.
        assertEquals(Arrays.asList("P0133", "C0300", "B1234", "U0100"),
                BackgroundWorkService.parseTroubleCodes("43 01 33 43 00 92 34\r43 C1 00 00 00 00 00\r"));
        assertTrue(BackgroundWorkService.parseTroubleCodes("43 00 00 00 00 00 00").isEmpty());
        assertTrue(BackgroundWorkService.parseTroubleCodes("NO DATA").isEmpty());
    }

    @Test
    public void tripRunsWhileTheEngineRunsAndAddsUpItsFigures() {
        CommonPreferences preferences = CommonPreferences.getInstance();
        // Zero rpm is a stopped engine: no trip starts, yet a broadcast still goes out with the
        // link status and the coolant as "90C".
        Intent off = poll(0.0, 0, 0);
        assertNull(service.trip_Id);
        assertTrue(off.getBooleanExtra("bt_status", false));
        assertEquals("90C", off.getStringExtra("coolant"));
        poll(null, 0, 1);
        assertNull("no rpm answer is no running engine", service.trip_Id);

        // The first nonzero rpm starts a trip.
        poll(800.0, 0, 2);
        String trip = service.trip_Id;
        assertNotNull(trip);
        poll(2000.0, 36, 3);
        Intent last = poll(2500.0, 54, 5);
        assertEquals(trip, service.trip_Id);
        // 36 km/h for 1 s and 54 km/h for 2 s
        assertEquals(40.0, preferences.getIncDistance(), 1e-9);
        assertEquals(40, preferences.getCurrentDistance());
        assertEquals(3.0, preferences.getEngineRuntime(), 1e-6);
        assertEquals(48.0, preferences.getAverageSpeed(), 1e-3);
        assertEquals("12.6V", preferences.getCurrentVoltage());
        assertEquals(2500, last.getIntExtra("max_rpm", 0));
        assertEquals(54, last.getIntExtra("max_speed", 0));
        // 7.4 g/s of air burns 7.4 / 14.7 / 0.74 = 0.68 ml of petrol a second
        assertEquals(2.0, last.getDoubleExtra("fuelcost", -1), 0);

        // Rpm back to zero ends the trip: its three running polls are stored as pings and a trip
        // report is saved.
        poll(0.0, 0, 6);
        assertNull(service.trip_Id);
        Realm realm = Realm.getDefaultInstance();
        int pings = 0;
        for (PingsData ping : realm.where(PingsData.class).findAll()) {
            pings += trip.equals(ping.getTrip_Id()) ? 1 : 0;
        }
        assertEquals(3, pings);
        TripReport report = null;
        for (TripReport each : realm.where(TripReport.class).findAll()) {
            report = trip.equals(each.getTrip_id()) ? each : report;
        }
        assertNotNull(report);
        assertTrue(report.getEnd_time() >= report.getStart_time());

        // A restart makes a new trip id and resets the distance.
        poll(900.0, 0, 7);
        assertNotNull(service.trip_Id);
        assertTrue("a new trip", !trip.equals(service.trip_Id));
        assertEquals(0.0, preferences.getIncDistance(), 0);
    }

    @Test
    public void alertsRaiseOnceWhenTheirThresholdIsPassed() {
        AlertPreference alerts = AlertPreference.getInstance();
        // Limits: 80 km/h, 4000 rpm, 0.5 g up, -0.4 g down and 60 s of idling.
        alerts.saveSpeed(80);
        alerts.saveRpm(4000);
        alerts.saveHardAcceleration("0.5");
        alerts.saveBraking("-0.4");
        alerts.saveLongIdling("60");

        assertEquals("00000", raised(poll(1000.0, 0, 0)));
        // +17 km/h in a second is 0.48 g, +20 is 0.57 g
        assertEquals("00000", raised(poll(1000.0, 17, 1)));
        // +20 km/h in one second is 5.56 m/s², that is 0.57 g, which is over 0.5.
        assertEquals("00100", raised(poll(1000.0, 37, 2)));
        // -14 km/h in a second is -0.40 g, -15 is -0.42 g
        assertEquals("00000", raised(poll(1000.0, 23, 3)));
        assertEquals("00010", raised(poll(1000.0, 8, 4)));
        // 80 km/h equals the limit and does not raise; 72 km/h gained over 6 s is 0.34 g, below
        // the limit.
        assertEquals("00000", raised(poll(1000.0, 80, 10)));
        assertEquals("10000", raised(poll(1000.0, 81, 11)));
        assertEquals("still over: no new alert", "00000", raised(poll(4000.0, 82, 12)));
        // Rpm at exactly 4000 raises nothing; 4001 raises over-revving once.
        assertEquals("01000", raised(poll(4001.0, 81, 13)));
        // Idling time starts at second 20, the first poll with zero speed and a running engine.
        assertEquals("00000", raised(poll(800.0, 0, 20)));
        assertEquals("60 s of idling is allowed", "00000", raised(poll(800.0, 0, 80)));
        Intent idling = poll(800.0, 0, 81);
        assertEquals("00001", raised(idling));
        // Five alerts in all: one each of hard acceleration, braking, over-speed, over-revving and
        // long idling.
        assertEquals(5, idling.getIntExtra("total_alert_count", 0));
        assertEquals(75f, CommonPreferences.getInstance().getDriverScore(), 0);
    }
}
