/*
 * Keeps one trip log for each engine run, using an OBD adapter reached over Bluetooth. A start
 * intent that carries bt_address queues connect, which opens the socket and sends the setup
 * commands. On success, poll starts and each time queues readAll, whose Readings come back to
 * onReadings. onReadings opens a trip on the first poll with a turning engine and closes it
 * through endTrip when the engine stops, or linkLost closes it after a failed read or connect.
 * While a trip runs, its totals, alert states and last location are shared fields: startTrip
 * resets them, and savePing, postAlert and endTrip read them.
 */
package com.talrivan.zyme.services;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.talrivan.zyme.constant.Apis;
import com.talrivan.zyme.http.StoreTripReport;
import com.talrivan.zyme.http.StoreTripStartEnd;
import com.talrivan.zyme.preferences.AlertPreference;
import com.talrivan.zyme.preferences.CommonPreferences;
import com.talrivan.zyme.realm.PingsData;
import com.talrivan.zyme.realm.TripReport;
import com.talrivan.zyme.realm.ZymeSingleton;
import com.talrivan.zyme.utility.UtilityMethod;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import io.realm.Realm;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Talks to the car's ELM327 OBD-II adapter over Bluetooth and turns its readings into trips.
 * The link and every command run on the "obd" thread; the readings are handled on the main
 * thread, which also schedules the next poll about once a second.
 */
public class BackgroundWorkService extends Service implements LocationListener {

    /**
     * The Serial Port Profile UUID, as BluetoothScanActivity uses for its socket.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Milliseconds between polls; also the minimum time between GPS updates requested in onCreate.
     */
    private static final long POLL_INTERVAL = 1000;
    /**
     * Reset, echo off, linefeeds off, spaces off, headers off, automatic protocol.
     */
    private static final String[] INIT_COMMANDS = {"ATZ", "ATE0", "ATL0", "ATS0", "ATH0", "ATSP0"};
    /**
     * Petrol burns with 14.7 g of air per g of fuel and weighs 0.74 g a millilitre.
     */
    private static final double AIR_FUEL_RATIO = 14.7;
    /**
     * With AIR_FUEL_RATIO, turns air flow in g/s into fuel in ml/s: 10 g/s of air gives 10 / (14.7
     * × 0.74) ≈ 0.92 ml/s.
     */
    private static final double FUEL_DENSITY = 0.74;
    /**
     * Dividing m/s² by this gives acceleration in g.
     */
    private static final double GRAVITY = 9.81;

    /**
     * Handed to every client that binds, so callers in this process can reach getService.
     */
    private final IBinder mBinder = new LocalBinder();
    /**
     * Non-null exactly while a trip runs: startTrip sets it and the last step of endTrip clears
     * it. onReadings and linkLost test it to decide whether a trip is open.
     */
    public String trip_Id;
    /**
     * Volatile so that callers of getBluetoothStatus on any thread see the latest value. It is
     * only set on the main thread, and once it is false poll stops rescheduling itself.
     */
    private volatile boolean isConnected;
    /**
     * Touched only on the main thread. isConnecting blocks a second connect while one is pending;
     * isReading blocks a second readAll while one is queued or running.
     */
    private boolean isConnecting, isReading;
    /**
     * Written by poll on the main thread and read by readAll on the obd thread.
     */
    private volatile long pollTime;
    private String btAddress;
    /**
     * The socket and its streams are opened and used on the obd thread; closing the socket from
     * another thread ends a blocked read with an IOException.
     */
    private BluetoothSocket socket;
    private InputStream inputStream;
    private OutputStream outputStream;
    private HandlerThread obdThread;
    /**
     * Runnables posted here run one at a time in order, so connect finishes before the first
     * readAll and commands never interleave on the socket.
     */
    private Handler obdHandler;
    private Handler mainHandler;
    private Realm realm;
    private LocationManager locationManager;
    /**
     * Latest GPS fix, or null; every position read from it falls back to 0, 0 when it is null.
     */
    private Location lastLocation;

    // The running trip's figures (metres, seconds, millilitres); startTrip resets them.
    private long tripStartTime;
    private double startLatitude, startLongitude;
    private double distance, fuel;
    /**
     * Sum of the seconds between polls of the trip, so it counts only time in which the engine was
     * seen running.
     */
    private float runtime;
    /**
     * totalAlertCount counts the alerts raised across the trip and sets the driver score.
     */
    private int maxRpm, maxSpeed, totalAlertCount;
    /**
     * lastReadingTime is in elapsedRealtime milliseconds, like Readings.time. idleSince holds the
     * reading time when speed first dropped to 0, and 0 means the car is moving.
     */
    private long lastReadingTime, idleSince;
    /**
     * Speed of the previous poll in km/h, the base for the next acceleration.
     */
    private double lastSpeed;
    /**
     * Whether each alert's condition held in the last cycle: an alert is raised when its
     * condition starts to hold. Order: over speed, over revving, hard acceleration, sudden
     * braking, long idling.
     */
    private boolean[] alertActive = new boolean[5];
    /**
     * Sent as alert_type by postAlert. Index i matches alertActive[i], the conditions in
     * onReadings and ALERT_EXTRAS[i].
     */
    private static final String[] ALERT_TYPES = {"over_speed", "over_revving", "hard_acceleration", "sudden_braking", "long_idling"};
    /**
     * Broadcast extra names, one per alert in the same order. Each carries 1 when that alert was
     * raised in this poll and 0 otherwise.
     */
    private static final String[] ALERT_EXTRAS = {"current_over_speed", "current_over_revving", "current_hard_acceleration", "current_braking", "current_long_idling"};

    /**
     * Lets a bound activity reach this instance directly and read public state such as
     * getBluetoothStatus and trip_Id.
     */
    public class LocalBinder extends Binder {
        public BackgroundWorkService getService() {
            return BackgroundWorkService.this;
        }
    }

    /**
     * One poll's values; null where the adapter answered "NO DATA".
     */
    static class Readings {
        Double speed, rpm, load, throttle, maf, coolant;
        String voltage;
        List<String> troubleCodes;
        /**
         * Copied from pollTime in elapsedRealtime milliseconds, and used only for differences
         * between polls.
         */
        long time;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both preference singletons must exist before onReadings, endTrip or postAlert read them.
        CommonPreferences.initializeInstance(this);
        AlertPreference.initializeInstance(this);
        mainHandler = new Handler(Looper.getMainLooper());
        obdThread = new HandlerThread("obd");
        // The thread is started before getLooper, which waits until the thread's looper is ready.
        obdThread.start();
        obdHandler = new Handler(obdThread.getLooper());
        // One Realm instance for the service's whole life. savePing and endTrip use it on the main
        // thread, and onDestroy closes it.
        realm = Realm.getDefaultInstance();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // Seeds lastLocation with the last known fix, so a trip that starts before the first
            // update still gets a position.
            lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // Asks for updates at most once per POLL_INTERVAL with no minimum distance; because
            // this is called on the main thread, onLocationChanged runs there.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, POLL_INTERVAL, 0, this);
        } catch (SecurityException e) {
            // Without the location permission the trip is logged without positions.
            Log.e("BackgroundWorkService", "no location permission", e);
        }
    }

    /**
     * MainActivity starts the service on every resume; a start while the link is up or being set
     * up changes nothing.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // isConnecting is set here on the main thread before posting, so a second start that
        // arrives before connect finishes does not queue another connect.
        if (intent != null && intent.getStringExtra("bt_address") != null && !isConnected && !isConnecting) {
            btAddress = intent.getStringExtra("bt_address");
            isConnecting = true;
            obdHandler.post(connect);
        }
        // If the system kills the process, the service is not recreated until something starts it
        // again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public boolean getBluetoothStatus() {
        return isConnected;
    }

    @Override
    public void onDestroy() {
        // Cleared so that poll stops rescheduling. removeCallbacksAndMessages then drops whatever
        // is already queued on the main thread, including the next poll and any readings or
        // linkLost posted from the obd thread.
        isConnected = false;
        mainHandler.removeCallbacksAndMessages(null);
        // Closing the socket before quit ends any read the obd thread is blocked in, so its
        // current runnable can finish and the looper can stop.
        closeSocket();
        obdThread.quit();
        try {
            locationManager.removeUpdates(this);
        } catch (SecurityException e) {
            Log.e("BackgroundWorkService", "no location permission", e);
        }
        realm.close();
        super.onDestroy();
    }

    // Runs on the obd thread: opens the link and sets the adapter up.
    private final Runnable connect = new Runnable() {
        @Override
        public void run() {
            try {
                // Runs on the obd thread because opening the socket and the setup commands block
                // until the adapter answers.
                BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(btAddress);
                socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                socket.connect();
                inputStream = socket.getInputStream();
                outputStream = socket.getOutputStream();
                // Each command waits for its '>' prompt before the next one is sent. The answers
                // are not checked; only an IOException stops the setup.
                for (String command : INIT_COMMANDS) {
                    send(command);
                }
                // The flags change on the main thread, where poll and onStartCommand read them.
                // poll.run() starts the first poll at once rather than after a delay.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        isConnecting = false;
                        isConnected = true;
                        poll.run();
                    }
                });
            } catch (IOException e) {
                Log.e("BackgroundWorkService", "connect failed", e);
                // A partly opened socket is closed, and linkLost then clears isConnecting so that
                // a later start can try again.
                closeSocket();
                mainHandler.post(linkLost);
            }
        }
    };

    // Runs on the main thread once a second: hands a poll to the obd thread unless the last one
    // is still being read.
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            // The next poll is posted only from inside this check, so the chain ends once
            // isConnected is false.
            if (isConnected) {
                if (!isReading) {
                    isReading = true;
                    // Taken at posting time on the main thread. readAll copies it into
                    // Readings.time, so onReadings measures the gaps between polls rather than
                    // between reads.
                    pollTime = SystemClock.elapsedRealtime();
                    obdHandler.post(readAll);
                }
                // Reschedules even while a read is pending, so a slow read skips polls rather than
                // stopping them.
                mainHandler.postDelayed(poll, POLL_INTERVAL);
            }
        }
    };

    // Runs on the obd thread: one command for each reading, then the stored trouble codes.
    private final Runnable readAll = new Runnable() {
        @Override
        public void run() {
            try {
                final Readings readings = new Readings();
                // The commands run in order on the one socket and each send waits for the prompt,
                // so a poll takes as long as all eight answers together.
                readings.speed = parsePid("0D", send("010D"));
                readings.rpm = parsePid("0C", send("010C"));
                readings.load = parsePid("04", send("0104"));
                readings.throttle = parsePid("11", send("0111"));
                readings.maf = parsePid("10", send("0110"));
                readings.coolant = parsePid("05", send("0105"));
                readings.voltage = parseVoltage(send("ATRV"));
                // Mode 03 asks for the stored trouble codes.
                readings.troubleCodes = parseTroubleCodes(send("03"));
                readings.time = pollTime;
                // isReading is cleared on the main thread, in the same step as the handling, so
                // poll never sees it false while these readings are still waiting.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        isReading = false;
                        onReadings(readings);
                    }
                });
            } catch (IOException e) {
                Log.e("BackgroundWorkService", "link lost", e);
                // Any failed send ends the link, and this poll's readings are dropped.
                closeSocket();
                mainHandler.post(linkLost);
            }
        }
    };

    // Runs on the main thread once the link is gone or could not be opened.
    private final Runnable linkLost = new Runnable() {
        @Override
        public void run() {
            isConnecting = false;
            isConnected = false;
            isReading = false;
            // A running trip is closed and posted with the figures it had at the last good poll.
            if (trip_Id != null) {
                endTrip();
            }
            Intent data = new Intent("datasend");
            data.putExtra("bt_status", false);
            LocalBroadcastManager.getInstance(BackgroundWorkService.this).sendBroadcast(data);
            Intent status = new Intent("status");
            status.putExtra("flag", true);
            LocalBroadcastManager.getInstance(BackgroundWorkService.this).sendBroadcast(status);
        }
    };

    /**
     * Sends one command and returns the adapter's answer, read up to its '>' prompt.
     */
    private String send(String command) throws IOException {
        // Each command ends with a carriage return and is sent as US-ASCII bytes.
        outputStream.write((command + "\r").getBytes("US-ASCII"));
        outputStream.flush();
        StringBuilder reply = new StringBuilder();
        int c;
        // Reads one byte at a time up to the '>' prompt, which is not kept. Line breaks in the
        // reply are kept, and parseTroubleCodes splits on them.
        while ((c = inputStream.read()) != '>') {
            if (c == -1) {
                // End of stream before a prompt means the socket is closed. The IOException
                // reaches connect or readAll, which post linkLost.
                throw new IOException("OBD link closed");
            }
            reply.append((char) c);
        }
        return reply.toString();
    }

    private void closeSocket() {
        // Called from the obd thread after a failed connect or read, and from onDestroy on the
        // main thread; an error on close is only logged.
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            Log.e("BackgroundWorkService", "close failed", e);
        }
    }

    /**
     * Decodes a mode 01 answer for the given PID: "41 0D 28" gives 40 (km/h). Returns null for
     * "NO DATA" or any answer without that PID's data.
     */
    static Double parsePid(String pid, String reply) {
        // Spaces and line breaks are removed first, so the search works with or without spaces
        // between bytes: "41 0D 28" becomes "410D28".
        String hex = reply.replaceAll("\\s", "").toUpperCase();
        // 41 is the answer prefix of mode 01, and anything before it is skipped.
        int start = hex.indexOf("41" + pid);
        // Engine speed and air flow carry two data bytes; the others carry one.
        int bytes = pid.equals("0C") || pid.equals("10") ? 2 : 1;
        // Needs the 4 prefix characters plus 2 per data byte, so "410C1A" is too short for engine
        // speed and gives null.
        if (start < 0 || hex.length() < start + 4 + 2 * bytes) {
            return null;
        }
        int a, b = 0;
        try {
            a = Integer.parseInt(hex.substring(start + 4, start + 6), 16);
            if (bytes == 2) {
                b = Integer.parseInt(hex.substring(start + 6, start + 8), 16);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        switch (pid) {
            case "04": // engine load, %
            case "11": // throttle position, %
                // a = 0xFF gives 100 %, and a = 0x80 gives about 50.2 %.
                return a * 100 / 255.0;
            case "05": // coolant temperature, °C
                // 0x5A = 90 gives 50 °C.
                return (double) (a - 40);
            case "0C": // engine speed, rpm
                // "41 0C 1A F8": (256 × 26 + 248) / 4 = 1726 rpm.
                return (256 * a + b) / 4.0;
            case "0D": // vehicle speed, km/h
                return (double) a;
            case "10": // air flow rate, g/s
                // "41 10 01 F4": (256 × 1 + 244) / 100 = 5.0 g/s.
                return (256 * a + b) / 100.0;
            default:
                return null;
        }
    }

    /**
     * "12.4V" stays as it is; anything else (no answer, "?") gives null.
     */
    static String parseVoltage(String reply) {
        String voltage = reply.trim();
        // One or more digits, an optional decimal part and a final V: "12V" passes, but "12.4 V"
        // with a space does not.
        return voltage.matches("\\d+(\\.\\d+)?V") ? voltage : null;
    }

    /**
     * Decodes a mode 03 answer: each "43" line holds three codes of two bytes, "0000" being an
     * empty slot; "01 33" is P0133. "NO DATA" gives an empty list.
     */
    static List<String> parseTroubleCodes(String reply) {
        List<String> codes = new ArrayList<>();
        // Each line is decoded on its own; lines without the 43 prefix, such as NO DATA, add
        // nothing.
        for (String line : reply.split("[\r\n]+")) {
            String hex = line.replaceAll("\\s", "").toUpperCase();
            if (!hex.startsWith("43")) {
                continue;
            }
            // Starts after the two characters of 43 and takes four characters at a time; a
            // trailing group shorter than four is dropped.
            for (int i = 2; i + 4 <= hex.length(); i += 4) {
                String raw = hex.substring(i, i + 4);
                if (raw.equals("0000")) {
                    continue;
                }
                int first = Character.digit(raw.charAt(0), 16);
                // The first hex digit holds the letter in its top two bits and the code's first
                // digit in its low two. "C123" has 12 = 0b1100, which gives U and 0, so the code
                // is U0123.
                codes.add("PCBU".charAt(first >> 2) + String.valueOf(first & 3) + raw.substring(1));
            }
        }
        return codes;
    }

    /**
     * Handles one poll: starts a trip when the engine runs, ends it when it stops, and while a
     * trip runs adds up its figures, raises alerts and saves a ping. Every poll is broadcast.
     */
    void onReadings(Readings readings) {
        // A missing engine speed counts as stopped, which ends a running trip.
        boolean engineRunning = readings.rpm != null && readings.rpm > 0;
        if (trip_Id == null && engineRunning) {
            startTrip(readings.time);
        } else if (trip_Id != null && !engineRunning) {
            endTrip();
        }
        CommonPreferences preferences = CommonPreferences.getInstance();
        // parseTroubleCodes never returns null. An empty list stores an empty string, which clears
        // any codes stored earlier.
        if (readings.troubleCodes != null) {
            StringBuilder codes = new StringBuilder();
            for (String code : readings.troubleCodes) {
                codes.append(code).append("\n");
            }
            preferences.setErrorCode(codes.toString().trim());
        }
        if (readings.voltage != null) {
            preferences.setCurrentVoltage(readings.voltage);
        }
        // One flag per alert for this poll. The flags are broadcast on every poll, and all of them
        // stay 0 when no trip runs.
        int[] raised = new int[5];
        // Inside this block rpm is never null, because a poll without it, or with 0 rpm, has
        // already ended the trip above.
        if (trip_Id != null) {
            // A missing speed counts as 0, so it also starts or continues idling.
            double speed = readings.speed == null ? 0 : readings.speed;
            double rpm = readings.rpm;
            // Seconds since the previous poll of this trip; the first poll after startTrip gives 0
            // and adds nothing.
            double seconds = (readings.time - lastReadingTime) / 1000.0;
            // in g, the unit of SettingActivity's acceleration and braking steppers
            double acceleration = seconds > 0 ? (speed - lastSpeed) / 3.6 / seconds / GRAVITY : 0;
            // km/h divided by 3.6 gives m/s, so 72 km/h for 2 s adds 40 m.
            distance += speed / 3.6 * seconds;
            runtime += seconds;
            if (readings.maf != null) {
                // A poll without an air flow reading adds no fuel for its interval.
                fuel += readings.maf / (AIR_FUEL_RATIO * FUEL_DENSITY) * seconds;
            }
            maxRpm = Math.max(maxRpm, (int) rpm);
            maxSpeed = Math.max(maxSpeed, (int) speed);
            // idleSince keeps the time at which the car first stood still, and is cleared as soon
            // as the car moves.
            if (speed > 0) {
                idleSince = 0;
            } else if (idleSince == 0) {
                idleSince = readings.time;
            }
            AlertPreference alertPreference = AlertPreference.getInstance();
            // The order must match ALERT_TYPES. The hard acceleration and long idling limits are
            // stored as strings and parsed on every poll, and a stored value that is not a number
            // makes parseDouble or parseInt throw. Idle time is counted in whole seconds: 299 999
            // ms is 299 s, which is not over a limit of 299.
            boolean[] conditions = {
                    speed > alertPreference.getSpeed(),
                    rpm > alertPreference.getRpm(),
                    acceleration > Double.parseDouble(alertPreference.getHardAcceleration()),
                    acceleration < alertPreference.getSuddenBraking(),
                    idleSince != 0 && (readings.time - idleSince) / 1000 > Integer.parseInt(alertPreference.getLongIdling())};
            for (int i = 0; i < conditions.length; i++) {
                // An alert is raised only on the poll where its condition turns true, and the
                // condition must turn false again before the alert can be raised again.
                if (conditions[i] && !alertActive[i]) {
                    raised[i] = 1;
                    totalAlertCount++;
                    postAlert(ALERT_TYPES[i]);
                }
                alertActive[i] = conditions[i];
            }
            lastSpeed = speed;
            lastReadingTime = readings.time;

            preferences.setInctDistance(distance);
            preferences.setCurrentDistance(Math.round(distance));
            preferences.setEngineRuntime(runtime);
            // Metres per second times 3.6, so 1000 m over 100 s gives 36 km/h.
            preferences.setAverageSpeed(runtime > 0 ? (float) (distance / runtime * 3.6) : 0);
            // Each raised alert costs 5 points, and the score stays at 0 from 20 alerts on.
            preferences.setDriverScore(Math.max(0, 100 - 5 * totalAlertCount));
            savePing(readings, speed, acceleration, raised);
        }

        Intent intent = new Intent("datasend");
        intent.putExtra("bt_status", true);
        if (readings.coolant != null) {
            // Sent as whole degrees followed by C, so 90.0 becomes "90C".
            intent.putExtra("coolant", readings.coolant.intValue() + "C");
        }
        // The trip totals are broadcast on every poll. After a trip ends they keep the last trip's
        // values until startTrip resets them.
        intent.putExtra("max_rpm", maxRpm);
        intent.putExtra("max_speed", maxSpeed);
        intent.putExtra("total_alert_count", totalAlertCount);
        // fuelcost carries the fuel used, in millilitres, rounded.
        intent.putExtra("fuelcost", (double) Math.round(fuel));
        for (int i = 0; i < ALERT_EXTRAS.length; i++) {
            intent.putExtra(ALERT_EXTRAS[i], raised[i]);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void savePing(Readings readings, double speed, double acceleration, int[] raised) {
        final PingsData ping = new PingsData();
        // The id is one more than the number of stored pings: with 41 saved, this ping gets 42.
        ping.setId_unique(realm.where(PingsData.class).findAll().size() + 1);
        ping.setTrip_Id(trip_Id);
        // Wall-clock time, unlike readings.time.
        ping.setTime(System.currentTimeMillis());
        ping.setLatitude(lastLocation == null ? 0 : lastLocation.getLatitude());
        ping.setLongitude(lastLocation == null ? 0 : lastLocation.getLongitude());
        ping.setDistance(Math.round(distance));
        ping.setTotal_time(runtime);
        ping.setFuel_consumed(fuel);
        ping.setVehicle_Speed(String.valueOf((int) speed));
        // rpm is non-null here, because onReadings calls this only while a trip runs.
        ping.setEngine_Rpm(String.valueOf(readings.rpm.intValue()));
        ping.setEngine_Load(String.valueOf(readings.load == null ? 0 : Math.round(readings.load)));
        ping.setThrottle_Position(String.valueOf(readings.throttle == null ? 0 : Math.round(readings.throttle)));
        ping.setMaf_Rate(String.valueOf(readings.maf == null ? 0 : readings.maf));
        // The voltage comes from preferences, so a poll without an ATRV answer saves the last
        // known value.
        ping.setBattery_voltage(CommonPreferences.getInstance().getCurrentVoltage());
        ping.setCoolant_temperature(readings.coolant == null ? null : readings.coolant.intValue() + "C");
        ping.setAcceleration(acceleration);
        ping.setOverspeeding(raised[0]);
        ping.setOverRevving(raised[1]);
        ping.setHardAcceleration(raised[2]);
        ping.setSuddenBraking(raised[3]);
        ping.setLongIdling(raised[4]);
        ping.setTotal_alert_count(totalAlertCount);
        ping.setMax_rpm(maxRpm);
        ping.setMax_speed(maxSpeed);
        // copyToRealm stores a managed copy, and ping itself stays unmanaged.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(ping);
            }
        });
    }

    private void startTrip(long time) {
        // A random UUID names the trip in the database and in every request.
        trip_Id = UUID.randomUUID().toString();
        tripStartTime = System.currentTimeMillis();
        startLatitude = lastLocation == null ? 0 : lastLocation.getLatitude();
        startLongitude = lastLocation == null ? 0 : lastLocation.getLongitude();
        distance = 0;
        fuel = 0;
        runtime = 0;
        maxRpm = 0;
        maxSpeed = 0;
        totalAlertCount = 0;
        lastSpeed = 0;
        // Starting from the given poll time makes that poll's interval 0.
        lastReadingTime = time;
        idleSince = 0;
        // A fresh array, so a condition that is already true at the start raises its alert on the
        // first poll.
        alertActive = new boolean[5];
        // Posted after trip_Id is set, so the start event carries the new id.
        postTripEvent("start", tripStartTime, startLatitude, startLongitude);
    }

    /**
     * Posts "end", keeps the trip's report in the database and posts it.
     */
    private void endTrip() {
        long endTime = System.currentTimeMillis();
        double endLatitude = lastLocation == null ? 0 : lastLocation.getLatitude();
        double endLongitude = lastLocation == null ? 0 : lastLocation.getLongitude();
        // Sent while trip_Id still holds the id, because the id is cleared only as the last step.
        postTripEvent("end", endTime, endLatitude, endLongitude);
        final TripReport report = new TripReport();
        report.setTrip_id(trip_Id);
        report.setStart_time(tripStartTime);
        report.setEnd_time(endTime);
        report.setStart_latitude(startLatitude);
        report.setStart_longitude(startLongitude);
        report.setEnd_latitude(endLatitude);
        report.setEnd_longitude(endLongitude);
        report.setDistance((float) distance);
        report.setFuel_consumed(fuel);
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(report);
            }
        });
        try {
            JSONObject object = new JSONObject();
            object.put("car_id", CommonPreferences.getInstance().getCarID());
            object.put("trip_id", trip_Id);
            object.put("time_start", tripStartTime);
            object.put("time_end", endTime);
            object.put("start_latitude", startLatitude);
            object.put("start_longitude", startLongitude);
            object.put("end_latitude", endLatitude);
            object.put("end_longitude", endLongitude);
            // The server gets the distance rounded to whole metres, while the database keeps the
            // float.
            object.put("distance", Math.round(distance));
            object.put("fuel_consumed", fuel);
            object.put("bt_mac", btAddress);
            new StoreTripReport().execute(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Clearing the id closes the trip, and onReadings opens a new one on the next poll with a
        // running engine.
        trip_Id = null;
    }

    private void postTripEvent(String action, long time, double latitude, double longitude) {
        try {
            JSONObject object = new JSONObject();
            object.put("action", action);
            object.put("car_id", CommonPreferences.getInstance().getCarID());
            object.put("trip_id", trip_Id);
            object.put("time", time);
            object.put("latitude", latitude);
            object.put("longitude", longitude);
            // On a JSONException the stack trace is printed and nothing is posted.
            new StoreTripStartEnd().execute(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void postAlert(final String type) {
        // The trip id, time and position are copied now, because Volley calls getParams later when
        // it builds the request body, and by then the trip or the location may have changed.
        final String tripId = trip_Id;
        final long time = System.currentTimeMillis();
        final double latitude = lastLocation == null ? 0 : lastLocation.getLatitude();
        final double longitude = lastLocation == null ? 0 : lastLocation.getLongitude();
        StringRequest request = new StringRequest(Request.Method.POST, Apis.ALERTS_STORE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Alert", "onResponse: " + response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Alert", "onErrorResponse: " + error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                String carId = CommonPreferences.getInstance().getCarID();
                if (carId != null) {
                    params.put("car_id", carId);
                }
                params.put("trip_id", tripId);
                params.put("alert_type", type);
                params.put("latitude", String.valueOf(latitude));
                params.put("longitude", String.valueOf(longitude));
                // Formatted in UTC with the same pattern that UtilityMethod uses to read server
                // timestamps.
                params.put("timestamp", UtilityMethod.getDate(time, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
                return params;
            }
        };
        // Responses to alert posts are not kept in Volley's cache.
        request.setShouldCache(false);
        ZymeSingleton.getInstance().addToRequestQueue(request, "alert");
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only the latest fix is kept; trip starts, ends, pings and alerts read it at the moment
        // they run.
        lastLocation = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
