package com.talrivan.zyme;

import static com.talrivan.zyme.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.talrivan.zyme.fragments.ActiveFragment;
import com.talrivan.zyme.obd.Elm327StandIn;
import com.talrivan.zyme.preferences.AlertPreference;
import com.talrivan.zyme.preferences.CommonPreferences;
import com.talrivan.zyme.realm.PingsData;
import com.talrivan.zyme.realm.TripReport;
import com.talrivan.zyme.services.BackgroundWorkService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

import org.eclipse.paho.android.service.MqttService;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The live trip as the app runs it: MainActivity starts the service, the stand-in adapter answers. */
@RunWith(RobolectricTestRunner.class)
public class LiveTripTest {

    private static final String MAC = "00:1D:A5:68:98:8B";
    private Application app;
    private Elm327StandIn car;
    private ServiceController<BackgroundWorkService> service;
    private Polls polls;

    @Before
    public void setUp() {
        // Runs before initializeInstance so the holders are built for this test's application, not
        // kept from the previous test.
        Host.newProcess();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CommonPreferences.initializeInstance(app);
        AlertPreference.initializeInstance(app);
        CommonPreferences.getInstance().setPasswordCreated(true);
        CommonPreferences.getInstance().setDeviceRegister(true);
        AlertPreference.getInstance().savebtMacAddress(MAC);
        // Preferences are set before the car is plugged in, so the screens opened later already
        // see a registered device with this MAC.
        car = Elm327StandIn.plugIn(MAC);
        car.coolant = 90;
        // Android binds the app's service and Paho's MQTT service for the screens that ask
        service = Robolectric.buildService(BackgroundWorkService.class).create();
        // The instance handed to Host.bind is the one openMain later sends start commands to, so
        // bound screens and started commands reach one service object.
        Host.bind(BackgroundWorkService.class, service.get());
        Host.bind(MqttService.class);
        polls = new Polls(app);
    }

    @After
    public void tearDown() throws Exception {
        // Unplugging lets the next test plug in its own car under the same MAC.
        car.unplug();
    }

    /** Opens the main screen and starts the service it asks for, as Android would. */
    private ActivityController<MainActivity> openMain() {
        // Robolectric only records startService calls, so the loop takes each recorded intent and
        // runs it as a start command on the bound instance; it ends when getNextStartedService
        // returns null.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            service.withIntent(started).startCommand(0, 1);
        }
        final TextView status = main.get().findViewById(R.id.bt_bluetooth_state);
        // The status text is read after polls.first, so the assertion sees the screen once the
        // service has begun polling.
        polls.first();
        assertEquals(app.getString(R.string.java_main_activity_set_text3), status.getText().toString());
        return main;
    }

    /** The Log tab's map, as its MapView hands it out. */
    private static GoogleMap map(ActiveFragment log) {
        // The map comes back through a callback, so a one-element array carries it out of the
        // lambda; idling the main looper runs the callback, and without it the method returns
        // null.
        final GoogleMap[] map = new GoogleMap[1];
        ((MapView) log.getView().findViewById(R.id.triplog_map)).getMapAsync(googleMap -> map[0] = googleMap);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    private ActiveFragment logTab(MainActivity main) {
        // Finds the tab by type among the activity's fragments; the AssertionError makes a missing
        // tab fail here rather than as a null dereference later.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ActiveFragment) {
                return (ActiveFragment) fragment;
            }
        }
        throw new AssertionError("no Log tab");
    }

    /** A user with a claimed device and a car on the backend stand-in; the app keeps the car's id. */
    private HistoryServer registerCar() throws Exception {
        // Uses the constructor that does not sign in, so this test's own setUp preferences are
        // kept and only the email and car id are written.
        HistoryServer server = new HistoryServer("livetrip" + System.nanoTime() + "@mail.example");
        CommonPreferences.getInstance().setEmail(server.email);
        CommonPreferences.getInstance().setCarId(server.carId);
        return server;
    }

    private void fix(double latitude, double longitude) {
        // The fix carries the current wall-clock and elapsed-realtime times; simulateLocation
        // delivers it to the location listeners registered at that moment.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    @Test
    public void connectsAndAsksToReconnectWhenTheLinkDrops() throws Exception {
        MainActivity main = openMain().get();
        assertTrue(service.get().getBluetoothStatus());
        // A non-zero rpm is enough for the first pass to open a trip, which the trip_Id check
        // confirms.
        car.rpm = 900;
        polls.pass(1);
        assertNotNull(service.get().trip_Id);

        car.unplug();
        // Advancing the looper a second gives posted work after the unplug a chance to run before
        // the wait of up to 5 s for the service to report the link down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Waits.until(() -> !service.get().getBluetoothStatus(), 5000));
        assertEquals(app.getString(R.string.java_main_activity_set_text2), text(main, R.id.bt_bluetooth_state));
        assertNull("the trip ends with the link", service.get().trip_Id);
        assertEquals("--", text(logTab(main).getView(), R.id.tv_log_distance));
        AlertDialog reconnect = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(reconnect.isShowing());
        assertEquals(app.getString(R.string.java_main_activity_dialog_title2), shadowOf(reconnect).getTitle().toString());
    }

    @Test
    public void driveIsLoggedReportedAndShownOnTheDashboard() throws Exception {
        HistoryServer server = registerCar();
        ActiveFragment log = logTab(openMain().get());
        car.rpm = 1500;
        car.speed = 36;
        car.maf = 7.4;
        polls.pass(1);
        String tripId = service.get().trip_Id;
        assertNotNull(tripId);
        polls.pass(3);
        car.speed = 0;
        car.rpm = 0;
        polls.pass(1);
        assertNull(service.get().trip_Id);
        View tab = log.getView();
        assertEquals("30.0", text(tab, R.id.tv_log_distance));
        assertEquals("3", text(tab, R.id.tv_log_trip_time));
        assertEquals("36", text(tab, R.id.tv_log_avg_speed));
        assertEquals("2.0", text(tab, R.id.tv_log_fuel));
        assertEquals("1500", text(tab, R.id.tv_log_max_rpm));

        Realm realm = Realm.getDefaultInstance();
        int pings = 0;
        for (PingsData ping : realm.where(PingsData.class).findAll()) {
            pings += tripId.equals(ping.getTrip_Id()) ? 1 : 0;
        }
        assertEquals(4, pings);
        assertEquals(tripId, realm.where(TripReport.class).findFirst().getTrip_id());
        // The server may receive the report after the trip has ended, so the check polls for up to
        // 10 s until it has the trip with distance 30 and a non-empty end time.
        assertTrue(Waits.until(() -> {
            JSONObject trip = server.trip(tripId);
            return trip != null && trip.optInt("distance") == 30 && !trip.optString("end_time").isEmpty();
        }, 10000));

        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        assertEquals("0.03 km", text(dashboard.get(), R.id.tv_dashboard_distance));
        assertEquals("36.0 km/h", text(dashboard.get(), R.id.tv_dashboard_average_speed));
        assertEquals("00:00:03", text(dashboard.get(), R.id.tv_dashboard_engine_runtime));
        assertEquals("12.4 V", text(dashboard.get(), R.id.tv_dashboard_voltage));
        assertEquals("100.0", text(dashboard.get(), R.id.tv_dashboard_driver_score));
    }

    @Test
    public void overSpeedingShowsOnTheLogTabBeepsAndIsPosted() throws Exception {
        HistoryServer server = registerCar();
        // With a limit of 80 and the switch on, the first pass at 70 stays under the limit and the
        // second pass at 85 goes over it, giving exactly one alert and a maximum speed of 85.
        AlertPreference.getInstance().saveSpeed(80);
        AlertPreference.getInstance().saveSwitchState(true);
        // Robolectric's media player only prepares sources it has been given, here a 300 ms beep
        // with no preparation delay; the create listener collects each player's shadow so the test
        // can check that the first one reached END.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/raw/beep07")),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((MediaPlayer player, ShadowMediaPlayer shadow) -> players.add(shadow));
        ActiveFragment log = logTab(openMain().get());
        car.rpm = 2500;
        car.speed = 70;
        polls.pass(1);
        String tripId = service.get().trip_Id;
        car.speed = 85;
        polls.pass(1);

        TextView alert = log.getView().findViewById(R.id.tv_active_alert_text);
        assertEquals(View.VISIBLE, alert.getVisibility());
        assertEquals("Over Speeding", alert.getText().toString());
        assertEquals("1", text(log.getView(), R.id.tv_log_alert_number));
        assertEquals("85", text(log.getView(), R.id.tv_log_max_speed));
        assertTrue(Waits.until(() -> {
            JSONObject trip = server.trip(tripId);
            return trip != null && trip.optJSONObject("alerts").optInt("over_speed") == 1;
        }, 10000));
        // Six seconds of looper time let the alert text hide itself and the beep's player finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.GONE, alert.getVisibility());
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void logTabDrawsTheRouteAndRedrawsItWhenReopened() throws Exception {
        // The three fixes are 0.001 degrees of latitude apart: while the trip runs, the newest
        // polyline has two points ending at the third fix, and after the screen is reopened a
        // single polyline holds all three points from the stored pings, starting at the first fix.
        ActivityController<MainActivity> main = openMain();
        car.rpm = 1500;
        car.speed = 40;
        fix(12.9716, 77.5946);
        polls.pass(1);
        fix(12.9726, 77.5946);
        polls.pass(1);
        fix(12.9736, 77.5946);
        polls.pass(1);
        GoogleMap map = map(logTab(main.get()));
        List<LatLng> route = map.getPolylines().get(map.getPolylines().size() - 1).getPoints();
        assertEquals(2, route.size());
        assertEquals(12.9736, route.get(1).latitude, 1e-9);

        // back to the app while the trip runs: the tab draws the trip's stored pings
        ActiveFragment closed = logTab(main.get());
        // Destroying the activity must remove the tab from the location listeners, which the next
        // assertion checks on the old fragment instance.
        main.pause().stop().destroy();
        assertFalse(shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().contains(closed));
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        map = map(logTab(reopened));
        assertEquals(1, map.getPolylines().size());
        route = map.getPolylines().get(0).getPoints();
        assertEquals(3, route.size());
        assertEquals(12.9716, route.get(0).latitude, 1e-9);
    }

    @Test
    public void logTabComesBackWithoutLocationAndListensOnceGranted() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Bundle state = new Bundle();
        // Saving state before destroying lets setup(state) rebuild the activity as Android
        // restores it, with the permission by then revoked.
        main.saveInstanceState(state).pause().stop().destroy();
        // the user takes the permission back in the settings; Android restores the screen, which asks for it
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> restored = Robolectric.buildActivity(MainActivity.class).setup(state);
        ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        assertFalse(gps.getLocationUpdateListeners().contains(logTab(restored.get())));
        ShadowActivity.PermissionsRequest asked = shadowOf(restored.get()).getLastRequestedPermission();
        // The result is delivered while the activity is paused, so the listener check after resume
        // shows that the tab registers once it comes back and the permission is granted.
        restored.pause();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        restored.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        restored.resume();
        assertTrue(gps.getLocationUpdateListeners().contains(logTab(restored.get())));
    }
}
