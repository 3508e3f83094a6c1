/*
 * Sends a single trip event to the trip endpoint through Volley from a background task, with the
 * object's "action" value passed through as given. getParams reads action, car_id, trip_id, time
 * (formatted by UtilityMethod.getDate), latitude and longitude from the first argument. The
 * request is queued with caching off under the tag "trip_start_end", and the task returns at once.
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

public class StoreTripStartEnd extends AsyncTask<JSONObject, Void, Void> {

    @Override
    protected Void doInBackground(JSONObject... jsonObjects) {
        // Only the first argument is used; an empty call throws ArrayIndexOutOfBoundsException.
        final JSONObject object = jsonObjects[0];
        String url = "https://api.tripservice.example/API/v2/trip/";
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.e("StartEnd", "StartEnd: " + response);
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

                // Any missing key ends the try at that point, and whatever params were already put
                // are sent as they stand.
                try {
                    // longitude is read for this log before anything is put, so an object without
                    // longitude throws here and an empty parameter map is sent.
                    Log.e("tag_common", "getParams: longitude" + object.getString("longitude"));
                    params.put("action", object.getString("action"));
                    Log.e("tag_common", "getParams: " + object.getString("action"));
                    params.put("car_id", object.getString("car_id"));
                    params.put("trip_id", object.getString("trip_id"));
                    // time must be a number for getLong; the literal T and Z are written as shown
                    // in the pattern.
                    params.put("timestamp", UtilityMethod.getDate(object.getLong("time"), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
                    params.put("latitude", object.getString("latitude"));
                    params.put("longitude", object.getString("longitude"));
                    Log.e("tag_common", "getParams: " + object);
                } catch (JSONException e) {

                }
                return params;
            }

        };
// Adding request to request queue
        jsonObjReq.setShouldCache(false);
        ZymeSingleton.getInstance().addToRequestQueue(jsonObjReq, "trip_start_end");


        return null;
    }
}
