package com.talrivan.zyme.utility;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.talrivan.zyme.constant.Apis;
import com.talrivan.zyme.realm.ZymeSingleton;

/**
 * Asks the server for the newest version code of the app and hands its answer on as it came. A
 * failed request is only logged: the app goes on without an update check.
 */
public class AppUpdate {

    public interface CallBack {
        void onSuccess(String resultJsonString);
    }

    public void updateCheck(Context context, final CallBack callBack) {
        StringRequest request = new StringRequest(Request.Method.GET, Apis.ALERT_UPDATE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        callBack.onSuccess(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("AppUpdate", "update check failed: " + error);
                    }
                });
        request.setShouldCache(false);
        ZymeSingleton.getInstance().addToRequestQueue(request, "app_version");
    }
}
