/*
 * Posts one trip's summary as form parameters to the trip report endpoint through Volley, started
 * from a background task. doInBackground takes the first JSONObject argument and builds a
 * StringRequest whose getParams copies the car, trip, position, fuel, distance and bt_mac fields
 * out of it. It formats time_start and time_end through UtilityMethod.getDate. The request is
 * queued with caching off under the tag "trip_report", and the task returns without waiting for a
 * reply.
 */
package com.talrivan.zyme.http;

import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.talrivan.zyme.realm.ZymeSingleton;
import com.talrivan.zyme.utility.UtilityMethod;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreTripReport extends AsyncTask<JSONObject, Void, Void> {

    @Override
    protected Void doInBackground(JSONObject... jsonObjects) {
        // Only the first argument is read; calling the task with no arguments throws
        // ArrayIndexOutOfBoundsException here.
        final JSONObject object = jsonObjects[0];
        String url = "https://api.tripservice.example/API/v2/trip/report";
        // Volley calls getParams when it builds the request body, which can happen after
        // doInBackground has returned, so the JSON object is captured as a final local.
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.e("ReferaFriend", "onResponse: " + response);
                            JSONObject jsonObject = new JSONObject(response);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    byte[] htmlBodyBytes = error.networkResponse.data;
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // One try covers every put, so the first missing or mistyped key stops the copying
                // and the params gathered so far are still sent. For example, if "distance" is
                // absent, the body carries only car_id through fuel_consumed.
                try {
                    params.put("car_id", object.getString("car_id"));
                    params.put("trip_id", object.getString("trip_id"));
                    // getLong throws JSONException when time_start is missing or not numeric; the
                    // pattern puts a literal T between the date and the time and a literal Z at
                    // the end.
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
                    params.put("bt_mac", object.getString("bt_mac"));

                } catch (JSONException e) {

                }
                return params;
            }

        };
// Adding request to request queue
        jsonObjReq.setShouldCache(false);
        // The app's shared queue, on the application context, not an activity.
        ZymeSingleton.getInstance().addToRequestQueue(jsonObjReq, "trip_report");


        // Volley performs the POST on its own threads, so nothing from the response reaches
        // onPostExecute.
        return null;
    }
}
