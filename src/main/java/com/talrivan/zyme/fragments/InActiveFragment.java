/*
 * Shows a seven-day column chart of trip metrics plus the latest trip's addresses and times,
 * loaded from a per-user summary endpoint. onCreateView binds the views, wires the four metric
 * buttons, draws an all-zero chart and starts LoadWeekData, which only builds and enqueues a GET
 * request. The response fills per-day int arrays that the button listeners later chart, redraws
 * the distance chart, and posts a runnable that fills the date range, the weekday labels and the
 * last-trip panel. The arrays and trip strings are written and read on the main thread, so clicks
 * before a successful response chart zeros.
 */
package com.talrivan.zyme.fragments;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.talrivan.zyme.R;
import com.talrivan.zyme.preferences.CommonPreferences;
import com.talrivan.zyme.realm.ZymeSingleton;
import com.talrivan.zyme.utility.UtilityMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InActiveFragment extends Fragment {
    private static final String TAG = "ContentValues";
    boolean isDeviceActivated;
    LinearLayout linearLayout_no_trips;
    String start_address, start_date, end_date, end_time, start_time, end_address;
    int version_code;
    int current_day;
    TextView textView_1, textView_2, textView_3, textView_4, textView_5, textView_6, textView_7, tv_duration;
    TextView textView_chart_title, textView_start_time, textView_end_time, textView_end_address, textView_start_address, textView_notrips;
    /**
     * Per-day metric values, each read as seven entries; index i lines up with the label in
     * textView_(i+1), which the response sets from the matching "day" entry.
     */
    int[] data_alert = new int[7];
    int[] data_distance = new int[7];
    int[] data_fuel = new int[7];
    int[] data_fuel_cost = new int[7];
    int[] data_drive_time = new int[7];
    int[] day = new int[7];
    /**
     * Seven zeros for the first draw, so the chart has a column per day before any response
     * arrives.
     */
    int[] initial_data = new int[]{0, 0, 0, 0, 0, 0, 0};
    public static final String[] days = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
    String speed_label;
    String label_current = null;
    private ColumnChartView chart;
    private ColumnChartData data;
    private boolean hasLabels = true;
    private boolean hasLabelForSelected = true;
    private boolean hasAxesNames = true;
    private boolean hasAxes = true;
    private AlphaAnimation buttonClick;
    TextView btn_alert, btn_distance, btn_fuel, btn_drivetime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inactive_fragment, container, false);
        btn_alert = (TextView) view.findViewById(R.id.btn_inactive_alert);
        btn_distance = (TextView) view.findViewById(R.id.btn_inactive_distance);
        btn_fuel = (TextView) view.findViewById(R.id.btn_inactive_fuel);
        btn_drivetime = (TextView) view.findViewById(R.id.btn_inactive_drivetime);
        linearLayout_no_trips = (LinearLayout) view.findViewById(R.id.ll_last_address);
        // One animation shared by all four metric buttons; each click starts it on the tapped
        // view.
        buttonClick = new AlphaAnimation(1f, 0.8f);
        textView_1 = (TextView) view.findViewById(R.id.inactive_fragment_day1);
        textView_2 = (TextView) view.findViewById(R.id.inactive_fragment_day2);
        textView_3 = (TextView) view.findViewById(R.id.inactive_fragment_day3);
        textView_4 = (TextView) view.findViewById(R.id.inactive_fragment_day4);
        textView_5 = (TextView) view.findViewById(R.id.inactive_fragment_day5);
        textView_6 = (TextView) view.findViewById(R.id.inactive_fragment_day6);
        textView_7 = (TextView) view.findViewById(R.id.inactive_fragment_day7);
        textView_chart_title = (TextView) view.findViewById(R.id.tv_chart_title);
        textView_end_address = (TextView) view.findViewById(R.id.tv_inactive_end_address);
        textView_start_address = (TextView) view.findViewById(R.id.tv_inactive_start_address);
        textView_end_time = (TextView) view.findViewById(R.id.tv_inactive_end_time);
        textView_start_time = (TextView) view.findViewById(R.id.tv_inactive_start_time);
        textView_notrips = (TextView) view.findViewById(R.id.tv_no_trips);
        tv_duration = (TextView) view.findViewById(R.id.tv_inactive_duration);
        UtilityMethod.setClevertap("Inactive Fragment", getActivity());
        chart = (ColumnChartView) view.findViewById(R.id.chart);
        // Selection must be on for a tap to select a column, since generateDefaultData shows value
        // labels only for the selected column.
        chart.setValueSelectionEnabled(true);
        isDeviceActivated = CommonPreferences.getInstance().getDeviceRegister();
        // THREAD_POOL_EXECUTOR keeps this task from queuing behind other AsyncTasks on the default
        // serial executor; the current time, formatted with that pattern, becomes the last path
        // segment of the request URL.
        new LoadWeekData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, UtilityMethod.getDate(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
        // Distance starts highlighted because the first successful response redraws the distance
        // data.
        btn_distance.setBackground(getResources().getDrawable(R.drawable.bg_textview_selected_inactivefrag_gradient_orange));
        // These four calls only attach click listeners; version_code, which the listeners compare,
        // is assigned below but is in place before any click can run.
        distanceGraph();
        fuelGrapgh();
        alertsGraph();
        drivetimeGraph();
        // Draws the all-zero chart until the summary response replaces it.
        generateDefaultData(initial_data);
        version_code = Build.VERSION.SDK_INT;
        return view;
    }

    /**
     * Rebuilds the whole chart from the first seven values of data1: seven columns with one white
     * subcolumn each, replacing any earlier data; data1 shorter than seven throws
     * ArrayIndexOutOfBoundsException.
     */
    private void generateDefaultData(int[] data1) {
        int numSubcolumns = 1;
        int numColumns = 7;
        List<Column> columns = new ArrayList<>();
        List<SubcolumnValue> values;
        for (int i = 0; i < numColumns; ++i) {
            values = new ArrayList<>();
            for (int j = 0; j < numSubcolumns; ++j) {
                // getActivity() is used for resources, so this needs the fragment attached; the
                // response path guards for that before calling.
                values.add(new SubcolumnValue(data1[i], getActivity().getResources().getColor(R.color.white)));
            }
            Column column = new Column(values);
            column.setHasLabels(hasLabels);
            // With both flags true a column's value label appears only while it is selected, drawn
            // in orange on a black background as set below.
            column.setHasLabelsOnlyForSelected(hasLabelForSelected);
            columns.add(column);
        }
        data = new ColumnChartData(columns);
        data.setValueLabelsTextColor(getActivity().getResources().getColor(R.color.dashboard_text_orange));
        data.setValueLabelBackgroundColor(getActivity().getResources().getColor(R.color.black));
        data.setValueLabelBackgroundEnabled(true);
        chart.setColumnChartData(data);
    }

    /**
     * Shows the distance array and marks this button as selected; the other three listeners follow
     * the same pattern for their own arrays and titles.
     */
    private void distanceGraph() {
        btn_distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView_chart_title.setText("Distance Covered");
                generateDefaultData(data_distance);
                // Of the four listeners, only distance restarts the data animation after swapping
                // the data.
                chart.startDataAnimation();
                v.startAnimation(buttonClick);
                btn_distance.setBackground(getResources().getDrawable(R.drawable.bg_textview_selected_inactivefrag_gradient_orange));
                // Only above LOLLIPOP (API 22 and up) are the other buttons reset to the ripple
                // background; on API 21 and below they keep whatever background they had.
                if (version_code > Build.VERSION_CODES.LOLLIPOP) {
                    btn_fuel.setBackground(getResources().getDrawable(R.drawable.btn_ripple_effect));
                    btn_drivetime.setBackground(getResources().getDrawable(R.drawable.btn_ripple_effect));
                    btn_alert.setBackground(getResources().getDrawable(R.drawable.btn_ripple_effect));
                }
            }
        });
    }

    /**
     * Charts fuel consumed (the "fuel_consumed" array), not fuel cost.
     */
    private void fuelGrapgh() {
        btn_fuel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView_chart_title.setText("Fuel Consumed");
                generateDefaultData(data_fuel);
                v.startAnimation(buttonClick);
                btn_fuel.setBackground(getResources().getDrawable(R.drawable.bg_textview_selected_inactivefrag_gradient_orange));
                if (version_code > Build.VERSION_CODES.LOLLIPOP) {
                    btn_drivetime.setBackground(getResources().getDrawable(R.drawable.btn_ripple_effect));
                    btn_alert.setBackground(getResources().getDrawable(R.drawable.btn_ripple_effect));
                    btn_distance.setBackground(getResources().getDrawable(R.drawable.btn_ripple_effect));
                }
            }
        });
    }


    /**
     * Charts data_drive_time, which holds each day's "time" value divided by 60.
     */
    private void drivetimeGraph() {
        btn_drivetime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView_chart_title.setText("Drive Time");
                generateDefaultData(data_drive_time);
                v.startAnimation(buttonClick);
                btn_drivetime.setBackground(getResources().getDrawable(R.drawable.bg_textview_selected_inactivefrag_gradient_orange));
                if (version_code > Build.VERSION_CODES.LOLLIPOP) {
                    btn_distance.setBackground(getResources().getDrawable(R.drawable.btn_ripple_effect));
                    btn_fuel.setBackground(getResources().getDrawable(R.drawable.btn_ripple_effect));
                    btn_alert.setBackground(getResources().getDrawable(R.drawable.btn_ripple_effect));

                }
            }
        });
    }

    /**
     * Charts the per-day counts from the response's "alert" array.
     */
    private void alertsGraph() {
        btn_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView_chart_title.setText("Alerts");
                generateDefaultData(data_alert);
                v.startAnimation(buttonClick);
                btn_alert.setBackground(getResources().getDrawable(R.drawable.bg_textview_selected_inactivefrag_gradient_orange));
                if (version_code > Build.VERSION_CODES.LOLLIPOP) {
                    btn_distance.setBackground(getResources().getDrawable(R.drawable.btn_ripple_effect));
                    btn_fuel.setBackground(getResources().getDrawable(R.drawable.btn_ripple_effect));
                    btn_drivetime.setBackground(getResources().getDrawable(R.drawable.btn_ripple_effect));
                }
            }
        });
    }

    /**
     * Indexed by a day value minus one, so 1 gives "Sun" and 7 gives "Sat"; the day values from
     * the response must lie in 1 to 7.
     */
    String[] weekdays = new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    /**
     * The background step only builds the request and hands it to the shared queue; parsing and UI
     * updates happen in the Volley callbacks.
     */
    private class LoadWeekData extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            // params[0] is the formatted timestamp passed to executeOnExecutor, appended after the
            // stored email.
            String url = "https://api.service.example/API/v2/user/summary/" + CommonPreferences.getInstance().getEmail() + "/" + params[0];

            Log.e(TAG, "doInBackground: " + url);
            final StringRequest request = new StringRequest(com.android.volley.Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {

                @Override
                public void onResponse(String response) {

                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        Log.e(TAG, "onResponse: " + response);
                        // Every field below is required: a missing key or a non-integer entry
                        // throws JSONException, which skips the rest of this method, including the
                        // redraw and the posted UI update.
                        JSONObject msg = jsonObject.getJSONObject("msg");
                        start_address = msg.getString("start_address");
                        end_address = msg.getString("end_address");
                        start_time = msg.getString("start_time");
                        end_time = msg.getString("end_time");
                        start_date = msg.getString("start_date");
                        end_date = msg.getString("end_date");
                        final JSONArray distance = msg.getJSONArray("distance");
                        final JSONArray fuel_cost = msg.getJSONArray("fuel_cost");
                        final JSONArray fuel_consumed = msg.getJSONArray("fuel_consumed");
                        final JSONArray time = msg.getJSONArray("time");
                        final JSONArray alert = msg.getJSONArray("alert");
                        final JSONArray array_day = msg.getJSONArray("day");
                        // Each array needs at least seven entries; if one is short, values for
                        // earlier indices are already overwritten when getInt throws, leaving the
                        // arrays partly updated.
                        for (int i = 0; i < 7; i++) {
                            data_alert[i] = alert.getInt(i);
                            data_fuel_cost[i] = fuel_cost.getInt(i);
                            data_fuel[i] = fuel_consumed.getInt(i);
                            data_distance[i] = distance.getInt(i);
                            // Integer division truncates: a time value of 125 is stored as 2, and
                            // anything under 60 charts as 0.
                            data_drive_time[i] = time.getInt(i) / 60;
                        }

                        // Volley delivers onResponse on the main thread, so the chart can be
                        // touched here. Distance is redrawn, whichever metric button was last
                        // pressed, unless the fragment has left its activity.
                        if (getActivity() != null)
                            generateDefaultData(data_distance);
                        // The Handler is created on the main thread here, so the runnable runs on
                        // the main thread after this callback returns, reading the fields and the
                        // array_day array captured above.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {

                                // Shows the range as the formatted start date, " To ", then the
                                // formatted end date.
                                tv_duration.setText(UtilityMethod.getDate(start_date) + " To " + UtilityMethod.getDate(end_date));
                                for (int i = 0; i < 7; i++) {
                                    try {
                                        // current_day is scratch state reused for each i; for
                                        // example, a day value of 2 at i = 0 sets textView_1 to
                                        // weekdays[1], "Mon".
                                        current_day = array_day.getInt(i);
                                        switch (i) {
                                            case 0:
                                                textView_1.setText(weekdays[current_day - 1]);
                                                break;
                                            case 1:
                                                textView_2.setText(weekdays[current_day - 1]);
                                                break;
                                            case 2:
                                                textView_3.setText(weekdays[current_day - 1]);
                                                break;
                                            case 3:
                                                textView_4.setText(weekdays[current_day - 1]);
                                                break;
                                            case 4:
                                                textView_5.setText(weekdays[current_day - 1]);
                                                break;
                                            case 5:
                                                textView_6.setText(weekdays[current_day - 1]);
                                                break;
                                            case 6:
                                                textView_7.setText(weekdays[current_day - 1]);
                                                break;
                                        }
                                    } catch (JSONException e) {
                                    }

                                }
                                // "--" as start_time means no trip to show: then only the no-trips
                                // text is visible, otherwise the address and time panel is filled
                                // and shown.
                                if (!start_time.equals("--")) {
                                    textView_chart_title.setText("Distance Covered");
                                    textView_notrips.setVisibility(View.GONE);
                                    textView_start_address.setText(start_address);
                                    textView_end_address.setText(end_address);
                                    textView_start_time.setText(UtilityMethod.getTime(start_time));
                                    textView_end_time.setText(UtilityMethod.getTime(end_time));
                                    linearLayout_no_trips.setVisibility(View.VISIBLE);
                                } else {
                                    textView_notrips.setVisibility(View.VISIBLE);
                                    linearLayout_no_trips.setVisibility(View.GONE);
                                }
                            }
                        });


                    } catch (JSONException e) {
                        // A parse failure is only logged; the charts and labels keep their
                        // previous values.
                        e.printStackTrace();
                    }
                }

            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A VolleyError may carry no network response, in which case the
                    // NullPointerException is caught and printed; in every case the screen is left
                    // as it was.
                    try {
                        NetworkResponse response = error.networkResponse;
                        byte[] responseBody = response.data;
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<>();
                    return map;
                }
            };

            // Turns off Volley's response cache, so each load asks the server instead of reusing a
            // stored summary.
            request.setShouldCache(false);
            // The app's one queue is built on the application context so it does not hold the
            // activity while the request is in flight.
            ZymeSingleton.getInstance().addToRequestQueue(request, "summary");
            // Void result; nothing runs in onPostExecute, since the response arrives later through
            // the listeners.
            return null;
        }
    }
}
