/*
 * Tests the history screen's refresh against a local MQTT broker and a history server. Stored
 * pings are published as JSON to the server's topic and then removed from Realm. A trip report is
 * posted once the trip id changes. A listener client subscribed to that topic records each
 * payload, and the server is polled for the posted trip. A second test makes the broker drop the
 * screen's client and checks that a refresh then leaves the ping stored.
 */
package com.talrivan.zyme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talrivan.zyme.realm.PingsData;
import com.talrivan.zyme.realm.TripReport;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.realm.Realm;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The trip history screen's refresh: stored pings go to the user's topic, and the trip report to the server. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    /**
     * Builds an unsaved ping with fixed readings. Only the trip id, time and speed vary between
     * calls.
     */
    static PingsData ping(String tripId, long time, String speed) {
        PingsData ping = new PingsData();
        ping.setTrip_Id(tripId);
        ping.setTime(time);
        ping.setVehicle_Speed(speed);
        ping.setEngine_Rpm("1500");
        ping.setCoolant_temperature("90C");
        ping.setLatitude(12.9716);
        ping.setLongitude(77.5946);
        ping.setEngine_Load("35.5");
        ping.setBattery_voltage("12.6V");
        ping.setTotal_time(30);
        ping.setDistance(400);
        return ping;
    }

    @Test
    public void refreshPublishesStoredPingsAndPostsTheReportWhenTheTripChanges() throws Exception {
        HistoryServer server = new HistoryServer();
        Host.bind(MqttService.class);
        // Synchronized because Paho runs the message callback on its own thread while the test
        // reads the list.
        final List<String> published = Collections.synchronizedList(new ArrayList<String>());
        // The nanoTime suffix keeps this id apart from the screen's. The second test shows that a
        // repeated id drops the earlier connection.
        MqttClient listener = new MqttClient("tcp://127.0.0.1:3000", "history-test-" + System.nanoTime(), new MemoryPersistence());
        listener.connect();
        // The subscription is made before the refresh, so no publish is missed.
        listener.subscribe(server.topic, (topic, message) -> published.add(new String(message.getPayload(), "UTF-8")));

        final String tripA = "A" + System.nanoTime();
        final String tripB = "B" + System.nanoTime();
        // Times start an hour ago. tripA's report spans 300000 ms, which the server must turn into
        // a trip_time of 300.
        final long start = System.currentTimeMillis() - 3600000;
        Realm.getDefaultInstance().executeTransaction(realm -> {
            realm.copyToRealm(ping(tripA, start, "40"));
            realm.copyToRealm(ping(tripA, start + 1000, "42"));
            // tripB's ping comes after both of tripA's, so the change from A to B leads to tripA's
            // report being posted.
            realm.copyToRealm(ping(tripB, start + 600000, "20"));
            TripReport report = new TripReport();
            report.setTrip_id(tripA);
            report.setStart_time(start);
            report.setEnd_time(start + 300000);
            report.setStart_latitude(12.9716);
            report.setStart_longitude(77.5946);
            report.setEnd_latitude(12.9352);
            report.setEnd_longitude(77.6245);
            report.setDistance(2500);
            realm.copyToRealm(report);
        });

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class).putExtra("status", false);
        ActivityController<HistoryActivity> controller = Robolectric.buildActivity(HistoryActivity.class, intent).setup();
        HistoryActivity screen = controller.get();
        // Refresh is clicked only after the screen's client reports that it is connected.
        assertTrue(Waits.until(() -> screen.client.isConnected(), 10000));
        screen.findViewById(R.id.iv_history_refresh).performClick();

        // Three pings go out as three payloads in time order: tripA's two, then tripB's.
        assertTrue(Waits.until(() -> published.size() == 3, 10000));
        JSONObject first = new JSONObject(published.get(0));
        assertEquals(tripA, first.getString("trip_id"));
        assertEquals(server.carId, first.getString("car_id"));
        assertEquals("40", first.getString("speed"));
        // The battery_voltage string 12.6V is published as the number 12.6 under the key volatge.
        assertEquals(12.6, first.getDouble("volatge"), 1e-9);
        assertEquals(tripB, new JSONObject(published.get(2)).getString("trip_id"));
        // Pings are deleted from Realm once they are published.
        assertEquals(0, Realm.getDefaultInstance().where(PingsData.class).findAll().size());

        assertTrue(Waits.until(() -> server.trip(tripA) != null, 10000));
        JSONObject trip = server.trip(tripA);
        assertEquals(2500, trip.getInt("distance"));
        assertEquals(300, trip.getInt("trip_time"));
        // end_address is the end coordinates to five decimals, comma-separated: 12.9352 and
        // 77.6245 give 12.93520, 77.62450.
        assertEquals("12.93520, 77.62450", trip.getString("end_address"));
        listener.disconnect();
        controller.destroy();
        // Destroying the screen must disconnect its client cleanly, which the broker's log
        // records.
        assertTrue(Waits.until(() -> brokerSawDisconnect(screen.client.getClientId()), 10000));
    }

    /** The broker stand-in (mosquitto) logs a client's clean disconnect as "Client <id> disconnected.". */
    public static boolean brokerSawDisconnect(String clientId) {
        try {
            return new String(Files.readAllBytes(Paths.get("/tmp/zyme-stubs/mosquitto.log")), "UTF-8")
                    .contains("Client " + clientId + " disconnected.");
        } catch (IOException e) {
            // A log that is missing or unreadable counts as no disconnect yet, so the wait keeps
            // polling.
            return false;
        }
    }

    @Test
    public void refreshWhileTheBrokerDroppedTheScreenKeepsThePings() throws Exception {
        new HistoryServer();
        Host.bind(MqttService.class);
        String trip = "C" + System.nanoTime();
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealm(ping(trip, System.currentTimeMillis(), "30")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class).putExtra("status", false);
        HistoryActivity screen = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        assertTrue(Waits.until(() -> screen.client.isConnected(), 10000));
        // a second client with the screen's id makes the broker drop the screen's connection
        MqttClient other = new MqttClient("tcp://127.0.0.1:3000", screen.client.getClientId(), new MemoryPersistence());
        other.connect();
        // The drop is confirmed before refresh is clicked.
        assertTrue(Waits.until(() -> !screen.client.isConnected(), 10000));

        screen.findViewById(R.id.iv_history_refresh).performClick();
        other.disconnect();
        // The unsent ping must still be stored. findFirst returns null if it was deleted, which
        // fails the comparison.
        PingsData kept = Realm.getDefaultInstance().where(PingsData.class).findFirst();
        assertEquals(trip, kept == null ? null : kept.getTrip_Id());
        // Removed at the end so it does not remain in Realm for later tests.
        Realm.getDefaultInstance().executeTransaction(realm -> kept.deleteFromRealm());
    }
}
