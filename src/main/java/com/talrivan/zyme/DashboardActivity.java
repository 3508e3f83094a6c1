/*
 * Fills five labels from values stored in CommonPreferences, turning raw units into display text
 * in showFigures. showFigures runs once in onCreate and again on each local "datasend" broadcast.
 * The receiver is registered in onStart and removed in onStop, so updates reach only a visible
 * screen.
 */
package com.talrivan.zyme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.talrivan.zyme.preferences.CommonPreferences;
import com.talrivan.zyme.utility.UtilityMethod;

/**
 * Shows the trip figures that BackgroundWorkService keeps in CommonPreferences: total distance,
 * average speed, engine run time, battery voltage and driver score. They are read again on each
 * "datasend" broadcast while the screen is visible.
 */
public class DashboardActivity extends AppCompatActivity {

    TextView textView_distance, textView_average_speed, textView_engine_runtime, textView_voltage,
            textView_driver_score;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        textView_distance = (TextView) findViewById(R.id.tv_dashboard_distance);
        textView_average_speed = (TextView) findViewById(R.id.tv_dashboard_average_speed);
        textView_engine_runtime = (TextView) findViewById(R.id.tv_dashboard_engine_runtime);
        textView_voltage = (TextView) findViewById(R.id.tv_dashboard_voltage);
        textView_driver_score = (TextView) findViewById(R.id.tv_dashboard_driver_score);
        CommonPreferences.initializeInstance(this);
        UtilityMethod.setClevertap("Dashboard Activity", this);
        showFigures();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop; registering in onStart means broadcasts sent while
        // the screen is stopped are missed, and onCreate's first read covers the start.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("datasend"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    /**
     * Local broadcasts are delivered on the main thread, so the labels can be set directly here.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showFigures();
        }
    };

    /**
     * The distance is kept in metres and the run time in seconds.
     */
    private void showFigures() {
        CommonPreferences pref = CommonPreferences.getInstance();
        // Metres become kilometres for display; for example, 12500 becomes 12.5.
        textView_distance.setText(getString(R.string.dashboard_distance_value, pref.getCurrentDistance() / 1000.0));
        textView_average_speed.setText(getString(R.string.dashboard_average_speed_value, pref.getAverageSpeed()));
        int runtime = (int) pref.getEngineRuntime();
        textView_engine_runtime.setText(getString(R.string.dashboard_engine_runtime_value,
                runtime / 3600, runtime / 60 % 60, runtime % 60));
        String voltage = pref.getCurrentVoltage();
        // A missing voltage shows the no-value text; otherwise a space goes before the unit, so
        // "12.6V" becomes "12.6 V".
        textView_voltage.setText(voltage != null ? voltage.replace("V", " V") : getString(R.string.dashboard_no_value));
        textView_driver_score.setText(getString(R.string.dashboard_driver_score_value, pref.getDriverScore()));
    }
}
