/*
 * Shows the car's trips for one chosen day, today by default. It builds a midnight timestamp
 * string for the day and hands it, with a trip-status string, to LoadHistory, which queues a GET
 * request whose response refills the list behind the adapter and sets the distance and time
 * totals. Picking a day in the date dialog reruns the same load through onDateSet. A local
 * "datasend" broadcast, heard only between onStart and onStop, sets isBtConnected, and that flag
 * chooses the status string for later loads. An MQTT client is made and connected in onCreateView
 * and released in onDestroyView. storeTripReport and publishData send trip data out through HTTP
 * and MQTT.
 */
package com.talrivan.zyme.fragments;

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
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.talrivan.zyme.HistoryActivity;
import com.talrivan.zyme.R;
import com.talrivan.zyme.TripDetailHistory;
import com.talrivan.zyme.adapters.HistoryListAdapter;
import com.talrivan.zyme.model.TripHistoryResponse;
import com.talrivan.zyme.preferences.CommonPreferences;
import com.talrivan.zyme.realm.ZymeSingleton;
import com.talrivan.zyme.utility.UtilityMethod;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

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

public class HistoryFragment extends Fragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Read from preferences in onCreateView; the first load runs only when it is true.
     */
    boolean isDeviceActivated;
    String[] months;
    Geocoder geocoder;
    List<Address> addresses;
    String address, city, country, triptime;
    private ProgressDialog pDialog;
    static String registration, email;
    ListView listView;
    CardView linearLayout_notrip;
    static long start_time;
    /**
     * ist_time holds the midnight timestamp of the day on screen; it goes into the request path
     * and is sent to the detail screen on a row click.
     */
    String address_start, address_end, trip_status, ist_time, current_trip_id, previous_trip_id, time_format;
    double start_long, end_long, start_lat, end_lat;
    /**
     * The adapter is built on this same list, so each response refills it in place and only needs
     * a notify; row clicks index into it by position.
     */
    ArrayList<TripHistoryResponse> arrayList_triphistory;
    HistoryListAdapter history_adapter;
    TextView tv_totaldistance, tv_totaltime, textview_date, textview_year;
    LinearLayout pickdate;
    private TextView timeTextView;
    ProgressBar progressbar;
    String car_id, fuel_consumed, fuel_cost;
    int length;
    /**
     * Set only by broadcastReceiver and false until a broadcast arrives, so loads before then use
     * the second trip-status string.
     */
    boolean isBtConnected;
    MqttAndroidClient client;
    /**
     * Emptied on each response, alongside the trip list.
     */
    ArrayList<String> tempList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_history, container, false);

        listView = (ListView) view.findViewById(R.id.history_listview);
        linearLayout_notrip = (CardView) view.findViewById(R.id.history_no_trips);
        // Indexed by Calendar's zero-based month, so the resource needs twelve entries in
        // January-to-December order.
        months = getResources().getStringArray(R.array.history_activity_months);
        tempList = new ArrayList<>();
        progressbar = (ProgressBar) view.findViewById(R.id.progressBar_history);
        timeTextView = (TextView) view.findViewById(R.id.time_textview);
        tv_totaldistance = (TextView) view.findViewById(R.id.totaldistance);
        tv_totaltime = (TextView) view.findViewById(R.id.totaltime);
        pickdate = (LinearLayout) view.findViewById(R.id.pickdate);
        textview_date = (TextView) view.findViewById(R.id.date);
        textview_year = (TextView) view.findViewById(R.id.year);
        // The preferences singleton must be initialised before any getInstance call, here and in
        // LoadHistory.
        CommonPreferences.initializeInstance(getActivity());
        car_id = CommonPreferences.getInstance().getCarID();

        // Each view creation makes and connects a new client; onDestroyView releases it.
        registerMqtt();
        isDeviceActivated = CommonPreferences.getInstance().getDeviceRegister();

        // The list must exist before the adapter wraps it, because the response code changes this
        // list and not a copy.
        arrayList_triphistory = new ArrayList<>();
        UtilityMethod.setClevertap("History Activity", getContext());
        geocoder = new Geocoder(getContext(), Locale.getDefault());

        history_adapter = new HistoryListAdapter(arrayList_triphistory);
        listView.setAdapter(history_adapter);

        // With no network, the labels are not filled and nothing is loaded; only the info dialog
        // appears.
        if(isNetworkAvailable()){
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
            Calendar cal = Calendar.getInstance();

            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int date = cal.get(Calendar.DATE);

            timeTextView.setText(date + "");
            textview_date.setText(months[month]);
            textview_year.setText(year + "");

            // The time part of the pattern is quoted literal text, so the result is always local
            // midnight of today followed by the device's zone offset, e.g. a zone at +05:30 gives
            // a string ending in "T00:00:00.000+0530".
            ist_time = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00.000ZZZ").format(cal.getTime());

            // no "datasend" broadcast has come yet, so no trip is known to run
            trip_status = getString(R.string.java_history_activity_trip_status2);
            try {
                // A device not registered in preferences gets no request, and the list stays
                // empty.
                if(isDeviceActivated){
                    LoadHistory asyncTask = new LoadHistory();
                    // The thread-pool executor lets this task run alongside other AsyncTasks;
                    // params[0] is the day string and params[1] the trip status, the two values
                    // LoadHistory reads.
                    asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ist_time, trip_status);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else{
            dialogNotInternet();
        }

        pickdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                // The dialog opens on today and sends its result to onDateSet on this fragment.
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        HistoryFragment.this,
                        now.get(Calendar.YEAR), // Initial year selection
                        now.get(Calendar.MONTH), // Initial month selection
                        now.get(Calendar.DAY_OF_MONTH) // Initial day selection
                );
                dpd.setAccentColor(Color.parseColor("#ffa600"));
                dpd.setThemeDark(true);
                dpd.setTitle(getString(R.string.java_history_activity_set_title));
                dpd.show(getActivity().getFragmentManager(), "DatePickerDialog");
                // The maximum date is today, so no future day can be picked.
                dpd.setMaxDate(now);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position matches the list index because the adapter shows arrayList_triphistory
                // in its own order.
                TripHistoryResponse trip_history_response = arrayList_triphistory.get(position);

                Intent intent = new Intent(getContext(), TripDetailHistory.class);
                intent.putExtra("trip_id", trip_history_response.getTripId());
                // The detail screen gets the day of the last load, not a per-trip date.
                intent.putExtra("date", ist_time);
                startActivity(intent);
            }
        });

        return view;
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, so the null check counts that
     * case as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Cancelable info dialog; the positive button's closure is empty, so the dialog only informs.
     */
    public void dialogNotInternet() {
        new AwesomeInfoDialog(getContext())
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

    /**
     * monthOfYear is zero-based, like Calendar.MONTH, so it indexes months directly; the day label
     * gets a leading space here but not in onCreateView.
     */
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        String date = " " + String.valueOf(dayOfMonth);
        String month_temp = months[monthOfYear];
        timeTextView.setText(date);
        textview_date.setText(month_temp);
        textview_year.setText("" + year);

        Calendar calendar = Calendar.getInstance();
        // set keeps the current hour and minute, but the pattern below writes a literal midnight,
        // so only the date and zone offset come from this calendar.
        calendar.set(year, monthOfYear, dayOfMonth);

        String listfetchtimeday = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00.000ZZZ").format(calendar.getTime());
        ist_time = listfetchtimeday;
        boolean isActivated = CommonPreferences.getInstance().getDeviceRegister();
        // The labels above change even when this fails, so an offline or unregistered device shows
        // the new day with the old list.
        if (isNetworkAvailable() && isActivated) {
            // The status string depends on the last Bluetooth state heard from the "datasend"
            // broadcast.
            if (isBtConnected) {
                trip_status = getString(R.string.java_history_activity_trip_status1);

            } else {
                trip_status = getString(R.string.java_history_activity_trip_status2);
            }

            if (isNetworkAvailable()) {
                LoadHistory asyncTask = new LoadHistory();
                asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, listfetchtimeday, trip_status);
            } else {
                dialogNotInternet();
            }
        }
    }

    /**
     * Reads "bt_status" and falls back to false when the extra is absent.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                isBtConnected = intent.getBooleanExtra("bt_status", false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so broadcasts arrive only while the fragment
        // is started; isBtConnected keeps its last value in between.
        LocalBroadcastManager
                .getInstance(getContext())
                .registerReceiver(broadcastReceiver,new IntentFilter("datasend"));
    }
    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);

    }

    // onCreateView connects a new client each time, so each view lets its own go
    @Override
    public void onDestroyView() {
        HistoryActivity.release(client);
        super.onDestroyView();
    }

    /**
     * Publishes the given text, encoded as UTF-8, to the topic stored in preferences; encoding and
     * MQTT failures are only printed.
     */
    private void publishData(String jsonObject) {
        String topic = CommonPreferences.getInstance().getTopic();
        byte[] encodedPayload = new byte[0];
        try {
            encodedPayload = jsonObject.getBytes("UTF-8");
            MqttMessage message = new MqttMessage(encodedPayload);
            client.publish(topic, message);

        } catch (UnsupportedEncodingException | MqttException e) {
            e.printStackTrace();
        }

    }

    /**
     * generateClientId gives a fresh id on each call, so each view connects as a new client;
     * connect only starts the connection, and the callback logs its outcome later.
     */
    private void registerMqtt() {
        String clientId = MqttClient.generateClientId();
        client = new MqttAndroidClient(getContext(), "tcp://broker-test.carapp.example:3000", clientId);
        try {
            IMqttToken token = client.connect();
            token.setActionCallback(new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    // We are connected
                    Log.d("tag_common", "onSuccess");
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Log.d("tag_common", "onFailure");
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
        }
        // The callback is set after connect is called and holds for the life of this client.
        client.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                try {
                    // On an automatic reconnect that left the client disconnected, this starts one
                    // more connect attempt.
                    if (reconnect) {
                        if (!client.isConnected()) {
                            client.connect();
                        }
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
                // Incoming messages are only printed; nothing else reads them.
                System.out.println("first" + new String(message.getPayload()));

            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
    }

    /**
     * Posts one trip's data as form fields taken from the given JSON object; Volley calls
     * getParams when it builds the request body.
     */
    public void storeTripReport(final JSONObject jsonObject) {
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api-lite.carapp.example/API/v2/trip/report",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            // networkResponse is null when no HTTP response came back, e.g. on a
                            // timeout, which is why a NullPointerException is caught here.
                            byte[] data = error.networkResponse.data;
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                try {
                    // If a key is missing, getString or getLong throws, and the catch below
                    // returns the fields put before that key, so the request goes out with fewer
                    // fields.
                    params.put("car_id", jsonObject.getString("car_id"));
                    params.put("trip_id", jsonObject.getString("trip_id"));
                    // time_start and time_end are read as longs and turned into timestamp strings
                    // with this pattern by UtilityMethod.getDate.
                    params.put("start_timestamp", UtilityMethod.getDate(jsonObject.getLong("time_start"), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
                    params.put("start_latitude", jsonObject.getString("start_latitude"));
                    params.put("start_longitude", jsonObject.getString("start_longitude"));
                    params.put("fuel_consumed", jsonObject.getString("fuel_consumed"));
                    params.put("distance", jsonObject.getString("distance"));
                    params.put("end_latitude", jsonObject.getString("end_latitude"));
                    params.put("end_longitude", jsonObject.getString("end_longitude"));
                    params.put("start_latitude", jsonObject.getString("start_latitude"));
                    params.put("start_longitude", jsonObject.getString("start_longitude"));
                    params.put("end_timestamp", UtilityMethod.getDate(jsonObject.getLong("time_end"), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));


                    params.put("bt_mac", "abcd");
                } catch (JSONException jsonException) {
                }
                return params;
            }
        };
        // Caching is off so each report is sent to the server.
        postRequest.setShouldCache(false);
        // Added to the app-wide request queue with the tag "trip_report".
        ZymeSingleton.getInstance().addToRequestQueue(postRequest, "trip_report");

    }
    /**
     * doInBackground only builds and queues the request and returns at once; all list and label
     * updates happen in the response and error listeners.
     */
    private class LoadHistory extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {

            // Read again from preferences here; this local hides the field of the same name.
            String car_id = CommonPreferences.getInstance().getCarID();

            // params[1] is read below without a length check, so callers must always pass both the
            // day and the status.
            if (params.length > 0) {
                triptime = params[0];
            }
            Log.e("tag_common", "doInBackground: "+ "https://api-lite.carapp.example/API/v2/trip/" + car_id + "/" + triptime + "/" + params[1] );

            // The path is car id, then day timestamp, then trip status.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://api-lite.carapp.example/API/v2/trip/" + car_id + "/" + triptime + "/" + params[1],
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.e("Response", response);
                            // Clearing first means a response that fails to parse leaves an empty
                            // list rather than the previous day's trips.
                            arrayList_triphistory.clear();
                            tempList.clear();
                            try {
                                JSONObject jsonResponse = new JSONObject(response);
                                JSONObject msgObject = jsonResponse.getJSONObject("msg");
                                JSONObject tripData = msgObject.getJSONObject("trip_data");
                                final int total_distance = tripData.getInt("total_distance");
                                final int total_trip_time = tripData.getInt("total_trip_time");
                                // Both fuel totals are read and dropped, but getInt still throws
                                // if either is missing, which sends the whole response to the
                                // no-trip branch.
                                tripData.getInt("total_fuel_consumed");
                                tripData.getInt("total_fuel_cost");

                                JSONArray tripList = msgObject.getJSONArray("trip_list");
                                int jsonArrayLength = tripList.length();

                                // An empty trip_list shows the no-trips card and dashes in place
                                // of totals.
                                if (jsonArrayLength > 0) {
                                    for (int k = 0; k < jsonArrayLength; k++) {
                                        JSONObject jsonObject = tripList.getJSONObject(k);

                                        TripHistoryResponse trip_hyst = new TripHistoryResponse();
                                        trip_hyst.setTripId(jsonObject.getString("trip_id"));
                                        trip_hyst.setEndAddress(jsonObject.getString("end_address"));
                                        trip_hyst.setStartAddress(jsonObject.getString("start_address"));
                                        trip_hyst.setStartTime(jsonObject.getString("start_time"));
                                        trip_hyst.setEndTime(jsonObject.getString("end_time"));
                                        arrayList_triphistory.add(trip_hyst);

                                        Log.e("tag_common", "onResponse: "+k );

                                    }

                                    // The list and totals are updated in a Runnable posted to the
                                    // main looper, after all rows are added.
                                    Handler mainHandler = new Handler(Looper.getMainLooper());

                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listView.setVisibility(View.VISIBLE);
                                            linearLayout_notrip.setVisibility(View.GONE);
                                            // Distance is shown as the raw integer followed by "
                                            // m".
                                            tv_totaldistance.setText(String.valueOf(total_distance) + " m");
                                            // Integer division truncates: a total_trip_time of 150
                                            // shows "2 min", and 59 shows "0 min".
                                            tv_totaltime.setText(total_trip_time / 60 + " min");
                                            history_adapter.notifyDataSetChanged();
                                        }
                                    });

                                } else {
                                    listView.setVisibility(View.GONE);
                                    linearLayout_notrip.setVisibility(View.VISIBLE);
                                    tv_totaldistance.setText("--");
                                    tv_totaltime.setText("--");
                                }

                            } catch (JSONException e) {
                                // Any parse failure shows the no-trips card; notifying the adapter
                                // makes the cleared list show as empty.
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
                    // Errors are only logged, so the list and totals keep whatever the last good
                    // response left.
                    VolleyLog.d("Response", "Error: " + error.getMessage());
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Returns no extra fields; everything the server needs is already in the URL
                    // path.
                    Map<String, String> params = new HashMap<>();
                    return params;
                }
            };
            // 40000 ms timeout with zero retries, so a slow server gets one attempt.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(40000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Queued with the tag "requset" as it stands.
            ZymeSingleton.getInstance().addToRequestQueue(stringRequest, "requset");
            return null;
        }

    }

}
