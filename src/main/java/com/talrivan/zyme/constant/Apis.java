/*
 * Holds the endpoint strings used by the app's network code. Most are built by appending a
 * versioned API path to one private base, three carry a second host written out in full, and
 * TCP_BROKER gives a TCP broker address with its port.
 */
package com.talrivan.zyme.constant;

/**
 * This class contains Apis names
 */

public class Apis {


    private static final String url = "https://api-lite.tracker.example";

    private static final String seed_url = "https://seed.tracker.example/";

    /**
     * These three strings hold their host as a full literal rather than building it from a field,
     * so a host change has to be made in each one.
     */
    public static final String ERROR_CODE_DATA = "https://seed.tracker.example//API/v1/error-code/ECU";
    public static final String GETCARBRANDLIST = "https://seed.tracker.example//API/v1/car/brands/";
    public static final String GETMODELLIST = "https://seed.tracker.example//API/v1/car/models/";

    public static final String REGISTER_USER = url + "/API/v2/user/";
    public static final String FORGOT_PASSWORD = url + "/API/v2/user/forgot-password/";
    public static final String RESET_PASSWORD = url + "/API/v2/user/reset-password/";
    public static final String CHECK_PASSWORD_CREATION = url + "/API/v2/user/check-password/";
    public static final String CHECK_QR_CODE = url + "/API/v2/user/check-qrcode";
    public static final String REGISTERCAR = url + "/API/v2/user/car";
    public static final String LOGIN = url + "/API/v2/user/login";
    public static final String TCP_BROKER = "tcp://broker.tracker.example:3000";
    public static final String TRIP_START_END = url + "/API/v2/trip/";
    public static final String TRIP_REPORT = url + "/API/v2/trip/report";
    public static final String TRIP_DETAIL_HISTORY = url + "/API/v2/trip/detail";
    public static final String TRIP_HISTORY = url + "/API/v2/trip/";
    public static final String GET_LAST_DATA = url + "/API/v2/user/summary/";
    public static final String ALERTS_STORE = url + "/API/v2/alert/";
    /**
     * Unlike every other constant here, this one is not final, so any class can reassign it while
     * the app runs.
     */
    public static String ALERT_UPDATE_URL = url + "/app-version-code/";


}
