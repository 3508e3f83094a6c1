package com.talrivan.zyme;


import android.app.Application;

import com.talrivan.zyme.http.StoreTripReport;
import com.talrivan.zyme.preferences.CommonPreferences;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * A fresh user with a claimed device and a registered car on the backend stand-in, its trips, and the form
 * requests the tests send the stand-in.
 */
public final class HistoryServer {

    static final String API = "http://api-lite.tracker.example";
    static final String REGISTRATION = "KA01AB1234";
    public final String email;
    public final String carId;
    public final String topic;

    /** A new process signed in on the app as a new user with a car. */
    public HistoryServer() throws Exception {
        this("history" + System.nanoTime() + "@test.example");
        Host.newProcess();
        Application app = RuntimeEnvironment.getApplication();
        CommonPreferences.initializeInstance(app);
        CommonPreferences.getInstance().setEmail(email);
        CommonPreferences.getInstance().setCarId(carId);
        CommonPreferences.getInstance().setTopic(topic);
        CommonPreferences.getInstance().setDeviceRegister(true);
    }

    /** A new user (password "secret1") with a claimed device and a car on the stand-in, not signed in on the app. */
    HistoryServer(String email) throws Exception {
        this.email = email;
        long n = System.nanoTime();
        topic = call("/API/v2/user/", "email_id", email, "name", "History", "mobile_number", "9" + (n % 1000000000L),
                "password", "secret1").getString("topic_name");
        // a code that another test's user has is refused: take the next
        boolean claimed = false;
        for (int tries = 0; !claimed && tries < 20; tries++) {
            String code = String.format("ZYME-%04d", 1 + (int) ((n / 1000 + tries * 7919L) % 9999));
            claimed = call("/API/v2/user/check-qrcode", "qr_code", code, "email_id", email).optBoolean("qr_code_status");
        }
        carId = call("/API/v2/user/car", "email_id", email, "nickname", "Blue", "brand", "Maruti Suzuki",
                "model", "Swift", "registration_number", REGISTRATION, "fuel_type", "Petrol", "engine_capacity", "1197",
                "state", "Karnataka").getString("car_id");
    }

    /** Today's local midnight, the start of the day the history lists. */
    public static long midnight() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /** Posts a finished trip through the app's StoreTripReport and waits until the server has it. */
    public void postTrip(String tripId, long start, long end, double lat, double lon, double distance, double fuelMl)
            throws Exception {
        JSONObject report = new JSONObject();
        report.put("car_id", carId);
        report.put("trip_id", tripId);
        report.put("time_start", start);
        report.put("time_end", end);
        report.put("start_latitude", lat);
        report.put("start_longitude", lon);
        report.put("end_latitude", lat + 0.01);
        report.put("end_longitude", lon + 0.01);
        report.put("fuel_consumed", fuelMl);
        report.put("distance", distance);
        report.put("bt_mac", "00:11:22:33:44:55");
        new StoreTripReport().execute(report);
        if (!Waits.until(() -> trip(tripId) != null, 10000)) {
            throw new AssertionError("the server never got trip " + tripId);
        }
    }

    /** The server's detail of the trip, or null when it does not know it. */
    public JSONObject trip(String tripId) {
        try {
            return call("/API/v2/trip/detail/" + carId + "/" + tripId).getJSONObject("msg");
        } catch (Exception unknown) {
            return null;
        }
    }

    /** A form POST (a GET with no fields) to the stand-in: its answer, whatever the status. */
    public static JSONObject call(String path, String... form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(API + path).openConnection();
        if (form.length > 0) {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < form.length; i += 2) {
                body.append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8")).append('&');
            }
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
