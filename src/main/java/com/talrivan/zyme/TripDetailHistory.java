/*
 * Each opening of the screen makes one GET, built from the stored car id and the intent's trip_id,
 * with caching off, so the data is always fetched fresh. The "msg" object of the reply is passed
 * to showTrip, which fills the sixteen text views bound in onCreate. A failed request shows an
 * alert unless the activity is already finishing. A reply that cannot be parsed is only logged and
 * leaves the views as the layout set them.
 */
package com.talrivan.zyme;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.talrivan.zyme.constant.Apis;
import com.talrivan.zyme.constant.Global;
import com.talrivan.zyme.preferences.CommonPreferences;
import com.talrivan.zyme.realm.ZymeSingleton;
import com.talrivan.zyme.utility.UtilityMethod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One trip of the history: opened with its "trip_id" (the list also passes its day as "date"), it loads
 * the trip of the user's car from the server and shows its times, addresses, distance, duration, fuel and alerts.
 */
public class TripDetailHistory extends AppCompatActivity {

    TextView tv_date, tv_start_time, tv_end_time, tv_start_address, tv_end_address;
    TextView tv_distance, tv_duration, tv_average_speed, tv_fuel_consumed, tv_fuel_cost;
    TextView tv_alert_count, tv_over_speed, tv_over_revving, tv_hard_acceleration, tv_sudden_braking, tv_long_idling;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_detail_history);

        Toolbar toolbar = findViewById(R.id.toolbar_trip_detail);
        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here only because the toolbar was just installed as
        // the action bar. The up arrow it enables is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.java_trip_detail_history_title);

        tv_date = findViewById(R.id.tv_trip_detail_date);
        tv_start_time = findViewById(R.id.tv_trip_detail_start_time);
        tv_end_time = findViewById(R.id.tv_trip_detail_end_time);
        tv_start_address = findViewById(R.id.tv_trip_detail_start_address);
        tv_end_address = findViewById(R.id.tv_trip_detail_end_address);
        tv_distance = findViewById(R.id.tv_trip_detail_distance);
        tv_duration = findViewById(R.id.tv_trip_detail_duration);
        tv_average_speed = findViewById(R.id.tv_trip_detail_average_speed);
        tv_fuel_consumed = findViewById(R.id.tv_trip_detail_fuel_consumed);
        tv_fuel_cost = findViewById(R.id.tv_trip_detail_fuel_cost);
        tv_alert_count = findViewById(R.id.tv_trip_detail_alert_count);
        tv_over_speed = findViewById(R.id.tv_trip_detail_over_speed);
        tv_over_revving = findViewById(R.id.tv_trip_detail_over_revving);
        tv_hard_acceleration = findViewById(R.id.tv_trip_detail_hard_acceleration);
        tv_sudden_braking = findViewById(R.id.tv_trip_detail_sudden_braking);
        tv_long_idling = findViewById(R.id.tv_trip_detail_long_idling);

        UtilityMethod.setClevertap("Trip Detail History", this);
        // Initialised before getCarID, which reads through the shared preferences instance.
        CommonPreferences.initializeInstance(this);
        String car_id = CommonPreferences.getInstance().getCarID();
        String trip_id = getIntent().getStringExtra("trip_id");
        // Example: car "c7" and trip "t42" give TRIP_DETAIL_HISTORY + "/c7/t42". A missing trip_id
        // extra puts the text "null" into the path.
        String url = Apis.TRIP_DETAIL_HISTORY + "/" + car_id + "/" + trip_id;
        Log.e("tag_common", "trip detail: " + url);

        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The trip is the object under "msg", not the root of the reply.
                            showTrip(new JSONObject(response).getJSONObject("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A dialog needs a live activity, so an error that arrives after the user has left
                // is dropped.
                if (isFinishing()) {
                    return;
                }
                try {
                    // Reads the server's "msg" from the error body. When there is no
                    // networkResponse (no connection or a timeout), the NullPointerException falls
                    // back to the network dialog, as does a body that is not JSON.
                    Global.showAlert(TripDetailHistory.this, new JSONObject(new String(error.networkResponse.data)).getString("msg"));
                } catch (NullPointerException | JSONException e) {
                    Global.showNetworkError(TripDetailHistory.this);
                }
            }
        });
        request.setShouldCache(false);
        ZymeSingleton.getInstance().addToRequestQueue(request, "trip_detail");
    }

    //a running trip has no end yet: its end time and address come as ""
    private void showTrip(JSONObject trip) throws JSONException {
        // Fields are read in display order, and each get throws on a missing key. A missing key
        // stops the fill at that point, leaving the later views unset.
        String start_time = trip.getString("start_time");
        String end_time = trip.getString("end_time");
        tv_date.setText(UtilityMethod.getDate(start_time));
        tv_start_time.setText(UtilityMethod.getTime(start_time));
        tv_end_time.setText(end_time.isEmpty() ? "--" : UtilityMethod.getTime(end_time));
        tv_start_address.setText(trip.getString("start_address"));
        // Whether the end address is shown depends on end_time being empty, not on the address
        // value itself.
        tv_end_address.setText(end_time.isEmpty() ? "--" : trip.getString("end_address"));
        tv_distance.setText(trip.getInt("distance") + " m");
        // trip_time is treated as seconds, and integer division drops the remainder: 150 shows "2
        // min" and 59 shows "0 min".
        tv_duration.setText((trip.getInt("trip_time") / 60) + " min");
        tv_average_speed.setText(trip.getInt("average_speed") + " km/h");
        // Divided as a float, so 2350 shows "2.35 lts".
        tv_fuel_consumed.setText((trip.getInt("fuel_consumed") / 1000f) + " lts");
        tv_fuel_cost.setText("Rs " + trip.getInt("fuel_cost"));
        // The total is shown as sent and is not recomputed from the five per-type counts below.
        tv_alert_count.setText(String.valueOf(trip.getInt("alert_count")));
        JSONObject alerts = trip.getJSONObject("alerts");
        tv_over_speed.setText(String.valueOf(alerts.getInt("over_speed")));
        tv_over_revving.setText(String.valueOf(alerts.getInt("over_revving")));
        tv_hard_acceleration.setText(String.valueOf(alerts.getInt("hard_acceleration")));
        tv_sudden_braking.setText(String.valueOf(alerts.getInt("sudden_braking")));
        tv_long_idling.setText(String.valueOf(alerts.getInt("long_idling")));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes this screen, returning to whatever opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
