package com.talrivan.zyme.utility;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Small helpers shared by the screens: dates, connectivity, GPS and the analytics screen log.
 */
public class UtilityMethod {

    private static final String SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /** Set before CarInfoActivity opens when the car must be paired with the adapter after registering. */
    private static boolean bluetooth;

    public static void setBluetooth(boolean value) {
        bluetooth = value;
    }

    public static boolean isBluetooth() {
        return bluetooth;
    }

    /** Analytics: no analytics account exists here, so the screen name is only logged. */
    public static void setClevertap(String screen, Context context) {
        Log.i("Analytics", "screen: " + screen);
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Formats a time in milliseconds with the given pattern, in UTC. */
    public static String getDate(long milliSeconds, String dateFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    /** A server timestamp as a local date, e.g. "05 Mar 2024"; the input itself when it does not parse. */
    public static String getDate(String serverTime) {
        return reformat(serverTime, "dd MMM yyyy");
    }

    /** A server timestamp as a local time of day, e.g. "06:35 PM"; the input itself when it does not parse. */
    public static String getTime(String serverTime) {
        return reformat(serverTime, "hh:mm aa");
    }

    private static String reformat(String serverTime, String pattern) {
        SimpleDateFormat in = new SimpleDateFormat(SERVER_FORMAT);
        in.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = in.parse(serverTime);
            SimpleDateFormat out = new SimpleDateFormat(pattern);
            out.setTimeZone(TimeZone.getDefault());
            return out.format(date);
        } catch (ParseException | NullPointerException e) {
            return serverTime;
        }
    }
}
