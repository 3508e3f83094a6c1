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
import java.util.Scanner;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** A fresh user with a registered car on the backend stand-in, signed in on the app, and its trips. */
public final class HistoryServer {

    static final String API = "http://api-lite.tracker.example";
    public final String email;
    public final String carId;
    public final String topic;

    public HistoryServer() throws Exception {
        Host.newProcess();
        long n = System.nanoTime();
        email = "history" + n + "@test.example";
        topic = new JSONObject(call("POST", "/API/v2/user/", "email_id", email, "name", "History",
                "mobile_number", "9" + (n % 1000000000L), "password", "secret1")).getString("topic_name");
        boolean claimed = false;
        for (int tries = 0; !claimed && tries < 20; tries++) {
            String code = String.format("ZYME-%04d", 1 + (int) ((n / 1000 + tries * 7919L) % 9999));
            try {
                claimed = new JSONObject(call("POST", "/API/v2/user/check-qrcode", "qr_code", code, "email_id", email))
                        .getBoolean("qr_code_status");
            } catch (IllegalStateException claimedByAnother) {
                // another test's user has that device: take the next code
            }
        }
        carId = new JSONObject(call("POST", "/API/v2/user/car", "email_id", email, "brand", "Tata", "model", "Nexon",
                "registration_number", "KA01H" + n % 10000, "fuel_type", "Petrol", "engine_capacity", "1200",
                "state", "Karnataka")).getString("car_id");
        Application app = RuntimeEnvironment.getApplication();
        CommonPreferences.initializeInstance(app);
        CommonPreferences.getInstance().setEmail(email);
        CommonPreferences.getInstance().setCarId(carId);
        CommonPreferences.getInstance().setTopic(topic);
        CommonPreferences.getInstance().setDeviceRegister(true);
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
            return new JSONObject(call("GET", "/API/v2/trip/detail/" + carId + "/" + tripId)).getJSONObject("msg");
        } catch (Exception unknown) {
            return null;
        }
    }

    /** One request; throws IllegalStateException with the body on a status other than 200. */
    public static String call(String method, String path, String... form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(API + path).openConnection();
        http.setRequestMethod(method);
        if (form.length > 0) {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < form.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(form[i]).append('=')
                        .append(URLEncoder.encode(form[i + 1], "UTF-8"));
            }
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = http.getResponseCode();
        try (InputStream in = code == 200 ? http.getInputStream() : http.getErrorStream();
             Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            String answer = s.hasNext() ? s.next() : "";
            if (code != 200) {
                throw new IllegalStateException(code + " " + answer);
            }
            return answer;
        }
    }
}
