/*
 * Runs once per process before any component, publishes itself for static access, sets up Realm,
 * and builds the single Volley queue that every request here goes through.
 */
package com.talrivan.zyme.realm;

import android.app.Application;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import io.realm.Realm;

/**
 * The application: keeps the app context, the shared Volley queue, and opens the database.
 */
public class ZymeSingleton extends Application {

    private static ZymeSingleton mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this line has run, the static accessors see null.
        mInstance = this;
        Realm.init(this);
    }

    public static synchronized ZymeSingleton getInstance() {
        return mInstance;
    }

    public static Context getAppContext() {
        return mInstance.getApplicationContext();
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // Created on the first request, then reused for each later one.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        req.setTag(tag);
        mRequestQueue.add(req);
    }
}
