/*
 * Shows the car's trips for one chosen day with distance and time totals, lets the user pick
 * another day, and sends locally stored pings to an MQTT broker on request. onCreate binds the
 * views, reads the Bluetooth status from the launching intent, opens an MQTT client and, when
 * online with a registered device, starts LoadHistory for today; onDateSet repeats that load for
 * the picked day. LoadHistory queues a Volley GET whose listener refills arrayList_triphistory,
 * the list the adapter also holds, and writes the totals. The refresh button publishes every
 * stored PingsData inside one Realm transaction, deletes the ones sent and posts a trip report
 * when the trip id changes between pings. A local broadcast receiver, live between onStart and
 * onStop, keeps isBtConnected current for later date loads, and onDestroy releases the MQTT
 * client.
 */
package com.talrivan.zyme;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.talrivan.zyme.adapters.HistoryListAdapter;
import com.talrivan.zyme.model.TripHistoryResponse;
import com.talrivan.zyme.preferences.CommonPreferences;
import com.talrivan.zyme.realm.PingsData;
import com.talrivan.zyme.realm.TripReport;
import com.talrivan.zyme.realm.ZymeSingleton;
import com.talrivan.zyme.utility.UtilityMethod;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.realm.Realm;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    ListView listView;
    HistoryListAdapter history_adapter;
    /**
     * The adapter is built on this same list object, so it is cleared and refilled in place, never
     * replaced, and notifyDataSetChanged makes the ListView show the new rows.
     */
    ArrayList<TripHistoryResponse> arrayList_triphistory;
    TextView textview_title;
    Geocoder geocoder;
    List<Address> addresses;
    private ProgressDialog pDialog;
    TextView tv_totalcost, tv_totaltime, tv_totaldistance, tv_fuelconsumed;
    Toolbar toolbar_trip_history;
    double start_lat, start_long, end_lat, end_long;
    String address_start, address_end, address, city, country;
    String fuel_consumed, fuel_cost, triptime;
    /**
     * Indexed by the zero-based month from Calendar or the date picker, so the array needs at
     * least twelve entries in calendar order.
     */
    String[] months;
    ArrayList<String> tempList;
    String trip_status;
    /**
     * Midnight string of the day on screen, in the same format sent to the server; it is also
     * passed to the detail screen when a trip is tapped.
     */
    String ist_time, time_format;
    LinearLayout pickdate;
    TextView textview_date, textview_year;
    private TextView timeTextView;
    CardView linearLayout_notrip;
    ProgressBar progressbar;
    static long start_time;
    static String registration;
    static String email;
    /**
     * Written only by broadcastReceiver and false until the first broadcast arrives; onDateSet
     * reads it to choose trip_status.
     */
    boolean isBtConnected;
    /**
     * Fields rather than locals so the last trip id survives between refresh taps; a trip change
     * is then noticed even across the first ping of a later tap.
     */
    String current_trip_id, previous_trip_id;
    String car_id;
    /**
     * Created in registerMqtt during onCreate; publishData and release dereference it without a
     * null check.
     */
    MqttAndroidClient client;
    ImageView imageView_refersh;
    int length;
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A broadcast without the "bt_status" extra counts as not connected.
                isBtConnected = intent.getBooleanExtra("bt_status", false);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    boolean isDeviceActivated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        //initialize variable
        listView = findViewById(R.id.history_listview);
        toolbar_trip_history = findViewById(R.id.toolbar_history);
        textview_title = findViewById(R.id.toolbar_title_history);
        linearLayout_notrip = findViewById(R.id.history_no_trips);
        textview_title.setText("Trip History");
        months = getResources().getStringArray(R.array.history_activity_months);
        tempList = new ArrayList<>();
        progressbar = findViewById(R.id.progressBar_history);
        timeTextView = findViewById(R.id.time_textview);
        tv_totaldistance = findViewById(R.id.totaldistance);
        tv_totaltime = findViewById(R.id.totaltime);
        pickdate = findViewById(R.id.pickdate);
        textview_date = findViewById(R.id.date);
        textview_year = findViewById(R.id.year);
        imageView_refersh = findViewById(R.id.iv_history_refresh);


        //receive intent if trip is connected or not
        Intent intent = getIntent();
        // A missing "status" extra also reads false, so trip_status falls back to the second
        // string.
        boolean bt_status = intent.getBooleanExtra("status", false);
        if (bt_status) {
            trip_status = getString(R.string.java_history_activity_trip_status1);
        } else {
            trip_status = getString(R.string.java_history_activity_trip_status2);
        }

        //get car_id from common pref
        CommonPreferences.initializeInstance(this);
        car_id = CommonPreferences.getInstance().getCarID();
        // Runs before the refresh button can be tapped, because publishData dereferences client;
        // the connect is asynchronous, so a very early tap publishes nothing and keeps every ping.
        registerMqtt();
        // Read once here for the refresh button and the first load; onDateSet reads the preference
        // again.
        isDeviceActivated = CommonPreferences.getInstance().getDeviceRegister();
        imageView_refersh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDeviceActivated) {
                    Toast.makeText(HistoryActivity.this, getString(R.string.java_history_activity_toast), Toast.LENGTH_SHORT).show();
                    final Handler handler = new Handler();
                    Realm realm = Realm.getDefaultInstance();
                    // executeTransaction runs the body synchronously on this thread as a single
                    // write transaction, so all publishes and deletes finish before the click
                    // returns.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // A copy, so deleting a sent ping does not shift the ones after it.
                            List<PingsData> pingsData = new ArrayList<>(realm.where(PingsData.class).findAll());
                            if (pingsData.size() > 0) {
                                progressbar.setVisibility(View.VISIBLE);
                                for (int i = 0; i < pingsData.size(); i++) {
                                    PingsData ping = pingsData.get(i);
                                    current_trip_id = ping.getTrip_Id();
                                    // A JSONException on any ping skips the rest of that ping,
                                    // including the previous_trip_id update, and the loop moves on
                                    // to the next one.
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("car_id", car_id);
                                        jsonObject.put("speed", ping.getVehicle_Speed());
                                        jsonObject.put("rpm", ping.getEngine_Rpm());
                                        jsonObject.put("coolant", ping.getCoolant_temperature());
                                        jsonObject.put("latitude", ping.getLatitude());
                                        jsonObject.put("longitude", ping.getLongitude());
                                        jsonObject.put("engine_load", Double.valueOf(ping.getEngine_Load()));
                                        jsonObject.put("trip_id", ping.getTrip_Id());
                                        String eventTime = UtilityMethod.getDate(ping.getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                                        jsonObject.put("time", eventTime);
                                        String voltage_var = ping.getBattery_voltage();
                                        // The stored voltage carries a unit suffix; for example
                                        // "12.6V" becomes "12.6" and then the double 12.6, while a
                                        // value that still fails to parse throws
                                        // NumberFormatException, which the catch does not handle.
                                        voltage_var = voltage_var.replace("V", "");
                                        jsonObject.put("volatge", Double.valueOf(voltage_var));
                                        // The cast drops the fraction, so a total time of 125.9 is
                                        // sent as 125.
                                        jsonObject.put("trip_time", (int) ping.getTotal_time());
                                        jsonObject.put("distance", ping.getDistance());
                                        // A ping is deleted only when publishData returns true;
                                        // pings that could not go out stay stored and are tried
                                        // again on the next tap.
                                        if (publishData(jsonObject.toString())) {
                                            pingsData.get(i).deleteFromRealm();
                                        }
                                        // On the first ping after the activity starts
                                        // previous_trip_id is null, so no report is sent for it.
                                        if (previous_trip_id != null) {
                                            if (!previous_trip_id.equals(current_trip_id)) {

                                                // findFirst takes the first TripReport row in the
                                                // table, not a row matched to either trip id.
                                                TripReport report_db = realm.where(TripReport.class).findFirst();
                                                JSONObject jsonObject_report = new JSONObject();
                                                if (report_db != null) {

                                                    // The report fields are put into the same jsonObject
                                                    // that was just published, replacing its trip_id,
                                                    // car_id and distance, and that object is what
                                                    // storeTripReport posts.
                                                    jsonObject.put("time_start", report_db.getStart_time());
                                                    jsonObject.put("time_end", report_db.getEnd_time());
                                                    jsonObject.put("start_latitude", report_db.getStart_latitude());
                                                    jsonObject.put("start_longitude", report_db.getStart_longitude());
                                                    jsonObject.put("end_latitude", report_db.getEnd_latitude());
                                                    jsonObject.put("end_longitude", report_db.getEnd_longitude());
                                                    jsonObject.put("trip_id", report_db.getTrip_id());
                                                    jsonObject.put("car_id", car_id);
                                                    jsonObject.put("distance", report_db.getDistance());
                                                    jsonObject.put("fuel_consumed", "223");
                                                    storeTripReport(jsonObject);
                                                }


                                            }
                                        }
                                        previous_trip_id = current_trip_id;
                                    } catch (JSONException e) {
                                    }
                                }
                                progressbar.setVisibility(View.GONE);
                            }
                        }
                    });

                }
            }
        });


        // Created before the adapter on the next lines, which keeps a reference to this exact
        // list.
        arrayList_triphistory = new ArrayList<>();
        UtilityMethod.setClevertap("History Activity", this);

        if(toolbar_trip_history !=null){
            setSupportActionBar(toolbar_trip_history);
            // The home arrow raises android.R.id.home, which onOptionsItemSelected turns into
            // finish().
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(null);
        }

        geocoder = new Geocoder(this, Locale.getDefault());
        history_adapter = new HistoryListAdapter(arrayList_triphistory);
        listView.setAdapter(history_adapter);
        // Offline, only the dialog appears: the date labels stay unset and no load is started.
        if (isNetworkAvailable()) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            timeTextView.setText("" + day);
            textview_date.setText(months[month]);
            textview_year.setText("" + year);


            // The time part is literal text, so any moment of the day formats as midnight followed
            // by the local zone offset, which ZZZ writes as +hhmm.
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00.000ZZZ");
            ist_time = sdf1.format(calendar.getTime());
            try {
                if (isDeviceActivated) {
                    // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead
                    // of waiting in the serial queue; the two arguments are read as arg0[0] and
                    // arg0[1] in doInBackground.
                    new LoadHistory().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ist_time, trip_status);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            dialogNotInternet();
        }

        pickdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                // The picker opens on today's date.
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(HistoryActivity.this, now
                        .get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setAccentColor(Color.parseColor("#ffa600"));
                datePickerDialog.setThemeDark(true);
                datePickerDialog.setTitle(getString(R.string.java_history_activity_set_title));

                datePickerDialog.show(getFragmentManager(), "DatePickerDialog");
                // Setting the maximum date to now stops the user from choosing a future day.
                datePickerDialog.setMaxDate(now);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row position indexes arrayList_triphistory directly because the adapter
                // shows that same list in order.
                TripHistoryResponse historyResponse = arrayList_triphistory.get(i);
                Intent intent = new Intent(HistoryActivity.this, TripDetailHistory.class);
                intent.putExtra("trip_id", historyResponse.getTripId());
                intent.putExtra("date", ist_time);
                startActivity(intent);
            }
        });


    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so that case counts as
        // offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {

        // The leading space is part of the shown day text, unlike the "" + day used in onCreate.
        String date = " " + String.valueOf(day);
        String monthString = months[month];


        timeTextView.setText(date);
        textview_date.setText(monthString);
        textview_year.setText("" + year);
        Calendar calendar = Calendar.getInstance();
        // set keeps the current time of day, but the pattern below prints midnight anyway, so only
        // year, month and day reach the request.
        calendar.set(year, month, day);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00.000ZZZ");
        String time_format = sdf1.format(calendar.getTime());
        ist_time = time_format;
        // Read fresh from preferences, so a registration made after onCreate is seen here, unlike
        // the refresh button's isDeviceActivated.
        boolean device_status = CommonPreferences.getInstance().getDeviceRegister();
        if (isNetworkAvailable()) {
            if (device_status) {
                // isBtConnected comes from the last "datasend" broadcast, not from the launching
                // intent as in onCreate.
                if (isBtConnected) {
                    trip_status = getString(R.string.java_history_activity_trip_status1);

                } else {
                    trip_status = getString(R.string.java_history_activity_trip_status2);
                }
                if (isNetworkAvailable()) {
                    new LoadHistory().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, time_format, trip_status);
                } else {
                    dialogNotInternet();
                }

            }
        }
    }

    /**
     * doInBackground only builds and queues the Volley request; the network call and the parsing
     * run in the Volley callbacks, so the task itself ends before any data arrives.
     */
    private class LoadHistory extends AsyncTask<String, Void, Void> {

        protected Void doInBackground(String... arg0) {

            String car_id = CommonPreferences.getInstance().getCarID();
            // With no arguments triptime keeps its previous value, but arg0[1] is still read, so
            // callers must always pass both the date and the status.
            int length = arg0.length;
            if (length > 0) {
                triptime = arg0[0];
            }

            Log.e("tag_common", "doInBackground: https://api.example/API/v2/trip/" + car_id + "/" + triptime + "/" + arg0[1]);


            //GET Request for history Data
            StringRequest jsonObjReq = new StringRequest(Request.Method.GET, "https://api.example/API/v2/trip/" + car_id + "/" + triptime + "/" + arg0[1],
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.e("Response", response);

                            // Both lists are emptied before parsing, so a JSON error leaves no
                            // rows behind.
                            arrayList_triphistory.clear();
                            tempList.clear();
                            try {
                                JSONObject obj = new JSONObject(response);
                                JSONObject object = obj.getJSONObject("msg");
                                JSONObject trip_data = object.getJSONObject("trip_data");
                                // getInt throws when a total is missing or not numeric, which
                                // sends control to the catch branch that shows the no-trip card.
                                int total_distance = trip_data.getInt("total_distance");
                                int total_time = trip_data.getInt("total_trip_time");
                                int fuel_consumed = trip_data.getInt("total_fuel_consumed");
                                int fuel_cost = trip_data.getInt("total_fuel_cost");
                                float litres = fuel_consumed / 1000;
                                JSONArray jsonArray1 = object.getJSONArray("trip_list");
                                int length = jsonArray1.length();
                                // An empty trip_list shows the no-trip card and dashes for the
                                // totals instead of the list.
                                if (length > 0) {
                                    for (int i = 0; i < length; i++) {
                                        JSONObject jsonObject_tripData = jsonArray1.getJSONObject(i);
                                        TripHistoryResponse response_tripRespObj = new TripHistoryResponse();
                                        response_tripRespObj.setTripId(jsonObject_tripData.getString("trip_id"));
                                        response_tripRespObj.setEndAddress(jsonObject_tripData.getString("end_address"));
                                        response_tripRespObj.setStartAddress(jsonObject_tripData.getString("start_address"));
                                        response_tripRespObj.setStartTime(jsonObject_tripData.getString("start_time"));
                                        response_tripRespObj.setEndTime(jsonObject_tripData.getString("end_time"));
                                        arrayList_triphistory.add(response_tripRespObj);
                                        Log.e("tag_common", "onResponse: " + i);
                                    }

                                    // The view changes are posted to the main looper so they run
                                    // on the UI thread whatever thread delivers the response.
                                    new android.os.Handler(getMainLooper()).post(new Runnable() {
                                        public void run() {
                                            listView.setVisibility(View.VISIBLE);
                                            linearLayout_notrip.setVisibility(View.GONE);
                                            // tv_fuelconsumed and tv_totalcost are not looked up
                                            // in onCreate, so these null checks decide whether the
                                            // fuel figures are shown.
                                            if (tv_fuelconsumed != null) {
                                                tv_fuelconsumed.setText((litres) + " lts");
                                            }
                                            if (tv_totalcost != null) {
                                                tv_totalcost.setText("Rs " + fuel_cost);
                                            }
                                            tv_totaldistance.setText(total_distance + " m");
                                            // Whole minutes by integer division, so 754 seconds
                                            // shows as "12 min".
                                            tv_totaltime.setText((total_time / 60) + " min");
                                            history_adapter.notifyDataSetChanged();
                                        }
                                    });
                                } else {
                                    listView.setVisibility(View.GONE);
                                    linearLayout_notrip.setVisibility(View.VISIBLE);
                                    if (tv_fuelconsumed != null) {
                                        tv_fuelconsumed.setText("--");
                                    }
                                    if (tv_totalcost != null) {
                                        tv_totalcost.setText("--");
                                    }
                                    tv_totaldistance.setText("--");
                                    tv_totaltime.setText("--");
                                }
                            } catch (JSONException ex1) {
                                // Any parse error hides the list and shows the no-trip card; the
                                // fuel views are left as they were.
                                listView.setVisibility(View.GONE);
                                linearLayout_notrip.setVisibility(View.VISIBLE);
                                tv_totaldistance.setText("--");
                                tv_totaltime.setText("--");
                                history_adapter.notifyDataSetChanged();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Failures are only logged, so the screen keeps whatever the last successful
                    // load showed.
                    VolleyLog.d("Response", "Error: " + error.getMessage());
                }
            }) {

                // Volley sends getParams only as a POST or PUT body, so this empty map does
                // nothing for a GET.
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    return params;
                }
            };
            // A 40000 ms timeout with zero retries, so one slow or failed attempt ends the
            // request.
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(40000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Adding request to request queue
            ZymeSingleton.getInstance().addToRequestQueue(jsonObjReq, "requset");
            return null;
        }
    }

    //not internet dialog
    public void dialogNotInternet() {

        // Informational only: the positive button's closure is empty and no load is retried.
        new AwesomeInfoDialog(this)
                .setTitle(getString(R.string.java_history_activity_set_title2))
                .setMessage(getString(R.string.java_history_activity_message))
                .setColoredCircle(R.color.dialogInfoBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white)
                .setCancelable(true)
                .setPositiveButtonText(getString(R.string.java_history_activity_button_text))
                .setPositiveButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                .setPositiveButtonTextColor(R.color.white)
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                })
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();

        }

        return super.onOptionsItemSelected(item);
    }

    //listen for bluetooth status broadcasts while visible
    @Override
    protected void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("datasend"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so isBtConnected stops changing while the
        // activity is not visible.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so the client is disconnected while the activity context
        // still exists.
        release(client);
        super.onDestroy();
    }

    /**
     * Disconnects the client and lets go of its service: the messaging service keeps a client's
     * connection until the client disconnects. The History tab lets its own client go the same way.
     */
    public static void release(MqttAndroidClient client) {
        try {
            // disconnect is skipped when not connected, but unregisterResources below runs in
            // every case, even after an MqttException.
            if (client.isConnected()) {
                client.disconnect();
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
        client.unregisterResources();
    }

    //publishing data
    /**
     * False when the message cannot go out: the messaging service drops a message for a client
     * that is not connected, without an exception.
     */
    private boolean publishData(String data) {
        // Checked first because the service would drop the message silently for an unconnected
        // client.
        if (!client.isConnected()) {
            return false;
        }
        String topic = CommonPreferences.getInstance().getTopic();
        // The empty array is only an initial value; it is always replaced before the message is
        // built.
        byte[] outgoing = new byte[0];
        try {
            outgoing = data.getBytes("UTF-8");
            MqttMessage message = new MqttMessage(outgoing);
            // publish is asynchronous, so true means the client accepted the message, not that the
            // broker received it.
            client.publish(topic, message);
            return true;
        } catch (UnsupportedEncodingException | MqttException e) {
            e.printStackTrace();
        }
        return false;
    }

    //start Pub
    private void registerMqtt() {
        // A new random client id is generated on every call, so each activity instance connects as
        // a separate client.
        String clientID = MqttClient.generateClientId();
        client =
                new MqttAndroidClient(getApplicationContext(), "tcp://mqtt.example:3000", clientID);
        try {
            // connect returns at once; the token callback only logs success or failure, and
            // publishData checks isConnected at send time.
            IMqttToken token = client.connect();
            token.setActionCallback(new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    // We are connected
                    Log.d("tag_common", "onSuccess");
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    // Something went wrong e.g. connection timeout or firewall problems
                    Log.d("tag_common", "onFailure");

                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
        }

        client.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                try {
                    // Calls connect again only when the callback reports a reconnect yet the
                    // client still is not connected.
                    if (reconnect && !client.isConnected()) {
                        client.connect();
                    }
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void connectionLost(Throwable cause) {

            }

            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {
                // Incoming messages are only printed; this client subscribes to no topic in the
                // code here.
                System.out.println("first" + new String(message.getPayload()));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {

            }
        });

    }

    /**
     * Posts one trip report as form fields through the shared request queue; the response is
     * parsed and then discarded, and errors are swallowed.
     */
    public void storeTripReport(final JSONObject object) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/API/v2/trip/report"
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // networkResponse is null for timeouts and connection failures, so the
                    // NullPointerException catch covers that case.
                    byte[] htmlBodyBytes = error.networkResponse.data;
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Each key is read from the JSON in turn; if one is missing, JSONException stops
                // the filling and the partly filled map is sent as it stands.
                Map<String, String> params = new HashMap<>();
                try {
                    params.put("car_id", object.getString("car_id"));
                    params.put("trip_id", object.getString("trip_id"));
                    // time_start is read as a long and formatted by UtilityMethod.getDate with the
                    // same pattern used for ping times.
                    params.put("start_timestamp", UtilityMethod.getDate(object.getLong("time_start"), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
                    params.put("start_latitude", object.getString("start_latitude"));
                    params.put("start_longitude", object.getString("start_longitude"));
                    params.put("fuel_consumed", object.getString("fuel_consumed"));
                    params.put("distance", object.getString("distance"));
                    params.put("end_latitude", object.getString("end_latitude"));
                    params.put("end_longitude", object.getString("end_longitude"));
                    params.put("start_latitude", object.getString("start_latitude"));
                    params.put("start_longitude", object.getString("start_longitude"));
                    params.put("end_timestamp", UtilityMethod.getDate(object.getLong("time_end"), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
                    params.put("bt_mac", "abcd");

                } catch (JSONException ex) {
                }
                return params;
            }
        };
        // Turned off so a POST response is never served from, or stored in, Volley's cache.
        stringRequest.setShouldCache(false);
        // Adding request to request queue
        ZymeSingleton.getInstance().addToRequestQueue(stringRequest, "trip_report");
    }
}
