/*
 * Shows the running trip on a map, with live statistics and driving-event alerts. onCreateView
 * asks for location permission and starts platform GPS updates. It also connects a
 * GoogleApiClient, whose onConnected adds fused location updates, and both streams arrive at the
 * one onLocationChanged. That method moves the camera and appends points to the shared
 * polylineOptions while MainActivity reports a true Bluetooth status. Statistics come through the
 * local "datasend" broadcast, listened for only between onStart and onStop, combined with values
 * read from CommonPreferences. Event flags in that broadcast start a five-second beep and banner,
 * and isBeeping keeps a second alert from overlapping the first.
 */
package com.talrivan.zyme.fragments;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivan.zyme.MainActivity;
import com.talrivan.zyme.R;
import com.talrivan.zyme.preferences.AlertPreference;
import com.talrivan.zyme.preferences.CommonPreferences;
import com.talrivan.zyme.realm.PingsData;
import com.talrivan.zyme.utility.UtilityMethod;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class ActiveFragment extends Fragment implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback, com.google.android.gms.location.LocationListener {
    /**
     * Filled by broadcastReceiver on each broadcast and reset to "--" whenever the broadcast's
     * bt_status is false.
     */
    TextView textView_max_rpm, textView_max_speed, textView_distance, textView_time, textView_alerts, textView_average_speed;
    /**
     * Input for the distance-thinning pass in addPolylines.
     */
    ArrayList<LatLng> list_latlng = new ArrayList<>();
    /**
     * One route object shared by addList, addPolylines and onLocationChanged; each addPolyline
     * call draws everything it holds at that moment.
     */
    PolylineOptions polylineOptions;
    GoogleMap Gmap;
    GoogleApiClient mGoogleApiClient;
    LocationRequest mLocationRequest;
    double previous_latitude, previous_longitude;
    /**
     * Passed as the minimum interval in milliseconds and minimum distance in metres for GPS
     * provider updates.
     */
    private static final long MIN_TIME = 400;
    private static final float MIN_DISTANCE = 100;
    Context context;
    LocationManager locationManager;

    /**
     * The last fix received; the first fix only sets it, so route points start with the second
     * fix.
     */
    Location location_previous;
    MapView mMapView;
    /**
     * Reused output buffer for getDistance, so it keeps the last computed distance between calls.
     */
    float[] results_current = new float[1];
    /**
     * Set when an alert starts and cleared by playSoundForXSeconds' timer five seconds later, so
     * only one alert plays at a time.
     */
    boolean isBeeping = false;
    TextView tv_alert_active_text, textView_fuel;
    /**
     * Makes addList read the stored pings at most once per fragment instance.
     */
    boolean isListAdded = false;
    boolean isMapReady;
    TextView tv_fetchdata;
    // MainActivity's location request code, so that MainActivity answers the result as a location one.
    final int REQ_PERMISSION = 100;

    public ActiveFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.active_fragment, container, false);
        // The permission request is asynchronous, so on a first run the check below usually fails
        // and onResume starts the updates later.
        checkPermission();
        locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    MIN_TIME, MIN_DISTANCE, this);
        UtilityMethod.setClevertap("Active Fragment", getActivity());
        this.context = getContext();
        // Initializing Variable
        mMapView = v.findViewById(R.id.triplog_map);
        textView_alerts = v.findViewById(R.id.tv_log_alert_number);
        textView_average_speed = v.findViewById(R.id.tv_log_avg_speed);
        textView_distance = v.findViewById(R.id.tv_log_distance);
        textView_max_rpm = v.findViewById(R.id.tv_log_max_rpm);
        textView_max_speed = v.findViewById(R.id.tv_log_max_speed);
        textView_time = v.findViewById(R.id.tv_log_trip_time);
        tv_alert_active_text = v.findViewById(R.id.tv_active_alert_text);
        textView_fuel = v.findViewById(R.id.tv_log_fuel);
        //  Initializing Preferences
        CommonPreferences.initializeInstance(getActivity());
        // Initializing Map
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();
        try {
            // Lets map factories such as CameraUpdateFactory be used before the map is shown; a
            // failure is only logged.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This callback enables the map gestures, styles the map, centres it on the default point
        // and then draws the stored route.
        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                ActiveFragment.this.Gmap = googleMap;
                isMapReady = true;

                ActiveFragment.this.Gmap.getUiSettings().setScrollGesturesEnabled(true);
                ActiveFragment.this.Gmap.getUiSettings().setTiltGesturesEnabled(true);
                ActiveFragment.this.Gmap.getUiSettings().setScrollGesturesEnabled(true);
                ActiveFragment.this.Gmap.getUiSettings().setCompassEnabled(true);
                ActiveFragment.this.Gmap.getUiSettings().setScrollGesturesEnabled(true);
                ActiveFragment.this.Gmap.getUiSettings().setZoomGesturesEnabled(true);
                ActiveFragment.this.Gmap.getUiSettings().setRotateGesturesEnabled(true);
                try {
                    // If the style resource is missing, the exception is swallowed and the map
                    // keeps its default look.
                    ActiveFragment.this.Gmap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.style_map));
                } catch (Resources.NotFoundException e) {

                }
                // Wide zoom 4 view until the first fix moves the camera to zoom 15.
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(24.8937, 78.9629)) // Sets the center of the map to a fixed default point
                        .zoom(4) // Sets the zoom
                        .bearing(0) // Sets the orientation of the camera to north
                        .build(); // Creates a CameraPosition from the builder
                ActiveFragment.this.Gmap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                // The running trip's stored pings: gathered once the map is ready, from the trip of
                // the service MainActivity binds, and drawn.
                addList();
                // Draws the stored pings together with any points onLocationChanged appended
                // before the map was ready.
                ActiveFragment.this.Gmap.addPolyline(polylineOptions);
            }
        });
        // connect() returns at once; fused updates begin only when onConnected is called back.
        buildGoogleApiClient();
        // Adding Polyline
        polylineOptions = new PolylineOptions();
        // Ten screen pixels wide, drawn as geodesic segments that follow the Earth's curve.
        polylineOptions = new PolylineOptions().width(10).color(getResources().getColor(R.color.orange)).geodesic(true);
        addPolylines();
        return v;

    }


    /**
     * Clears the map, then appends to polylineOptions each point lying more than 10 m from the
     * next one. It draws nothing itself, and the last point is never added because it has no
     * successor. For example, with A to B at 5 m and B to C at 20 m, only B is added.
     */
    public void addPolylines() {

        if (Gmap != null) {
            // clear() removes every polyline already drawn, along with any other map objects.
            Gmap.clear();
        }
        float[] results = new float[1];
        ArrayList<LatLng> list = new ArrayList<>();
        for (int i = 0; i < list_latlng.size(); i++) {
            if (i < list_latlng.size() - 1) {
                LatLng p1 = list_latlng.get(i);
                LatLng p2 = list_latlng.get(i + 1);
                Location.distanceBetween(p1.latitude, p1.longitude, p2.latitude, p2.longitude, results);
                if (results[0] > 10) {
                    list.add(list_latlng.get(i));
                }
            }

        }
        polylineOptions.addAll(list);

    }


    // Requests the fine location permission if it is not granted yet
    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The result goes to the activity's onRequestPermissionsResult, because the request is
            // made through the activity.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQ_PERMISSION);
            return;
        }

    }

    protected synchronized void buildGoogleApiClient() {
        // The fragment itself receives the connection callbacks and the connection-failure
        // callback.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity()).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
        mGoogleApiClient.connect();

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        if (getActivity() != null) {
            // On API 23 and above, this returns only when both fine and coarse location are
            // denied; on older versions no run-time check is made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                        return;
                }
            }


            // Fixes every 10 s, never faster than every 5 s, and only after 0.25 m of movement,
            // using balanced-power accuracy.
            mLocationRequest = new LocationRequest();
            mLocationRequest.setInterval(10000); //tenseconds
            mLocationRequest.setSmallestDisplacement(.25f);
            mLocationRequest.setFastestInterval(5000); //five seconds
            mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            // Fused fixes reach the same onLocationChanged as the GPS ones, so both streams add
            // route points.
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }


    /**
     * Stores the distance in metres between the two locations in results_current and returns it.
     * When current is null it returns the last stored value, which is 0 before any call. previous
     * must be non-null.
     */
    public float getDistance(Location current, Location previous) {
        if (current != null)
            Location.distanceBetween(current.getLatitude(), current.getLongitude(), previous.getLatitude(), previous.getLongitude(), results_current);
        return results_current[0];


    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }


    @Override
    public void onLocationChanged(android.location.Location location) {
        LatLng latLng = new LatLng(location.getLatitude(),
                location.getLongitude());
        // The camera follows each fix at zoom 15 and turns to the fix's bearing.
        CameraPosition cameraPos = new CameraPosition.Builder()
                .target(latLng)
                .zoom(15).bearing(location.getBearing()).build();
        if (Gmap != null)
            Gmap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPos));
        if (location_previous != null) {
            getDistance(location_previous, location);
            MainActivity mainActivity = (MainActivity) getActivity();
            // getActivity() is null once the fragment is detached; points are only recorded while
            // MainActivity reports a true Bluetooth status.
            if (mainActivity != null && mainActivity.getBtstatus()) {
                latLng = new LatLng(location.getLatitude(),
                        location.getLongitude());
                // Each addPolyline call below places a new polyline holding every point so far,
                // and earlier ones stay until the map is cleared.
                polylineOptions.add(latLng);
                // Drawing polyline on the map; before the map is ready, onMapReady draws the points
                if (Gmap != null)
                    Gmap.addPolyline(polylineOptions);
                previous_latitude = location.getLatitude();
                Log.e("ContentValues", "onLocationChanged: currentcall");
            }
        }
        // Saved after the comparison, so the next fix is compared with this one.
        location_previous = location;

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    /**
     * Applies the same style and default camera as the getMapAsync callback, but turns every
     * gesture off.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.Gmap = googleMap;
        isMapReady = true;

        Gmap.getUiSettings().setScrollGesturesEnabled(false);
        Gmap.getUiSettings().setTiltGesturesEnabled(false);
        this.Gmap.getUiSettings().setScrollGesturesEnabled(false);
        this.Gmap.getUiSettings().setCompassEnabled(false);
        this.Gmap.getUiSettings().setScrollGesturesEnabled(false);
        this.Gmap.getUiSettings().setZoomGesturesEnabled(false);
        this.Gmap.getUiSettings().setRotateGesturesEnabled(false);
        try {
            this.Gmap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.style_map));
        } catch (Resources.NotFoundException e) {

        }
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(24.8937, 78.9629)) // Sets the center of the map to a fixed default point
                .zoom(4) // Sets the zoom
                .bearing(0) // Sets the orientation of the camera to north
                .build(); // Creates a CameraPosition from the builder
        Gmap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }


    @Override
    public void onStart() {
        super.onStart();
        // Broadcasts sent while the fragment is stopped are not received, so the views stay as
        // they were last set.
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(broadcastReceiver, new IntentFilter("datasend"));
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
                broadcastReceiver);
        super.onStop();
    }


    /**
     * The RPM, speed, alert count and fuel figures come from the intent's extras, each defaulting
     * to 0 or 0.0 when missing. Distance and run time are read from CommonPreferences instead.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            textView_max_rpm.setText(String.valueOf(intent.getIntExtra("max_rpm", 0)));
            textView_max_speed.setText(String.valueOf(intent.getIntExtra("max_speed", 0)));
            textView_distance.setText(String.valueOf(CommonPreferences.getInstance().getIncDistance()));
            textView_alerts.setText(String.valueOf(intent.getIntExtra("total_alert_count", 0)));
            int trip_time = (int) CommonPreferences.getInstance().getEngineRuntime();
            // The guard avoids dividing by zero; when the run time is 0, the average speed text
            // keeps its previous value.
            if (trip_time > 0) {
                // The ratio is multiplied by 18/5, which equals 3.6. For example, a distance of
                // 1000 over a time of 100 gives 10 × 3.6 = 36.
                int average_speed = (int) Math.round((CommonPreferences.getInstance().getIncDistance() / (double) trip_time * 18.0) / 5.0);
                textView_average_speed.setText(String.valueOf(average_speed));
            }

            textView_time.setText(String.valueOf(trip_time));
            double fuel = intent.getDoubleExtra("fuelcost", 0);
            textView_fuel.setText(String.valueOf(fuel));
            boolean bt_status = intent.getBooleanExtra("bt_status", false);
            // When bt_status is false, the values just written are overwritten with "--" and the
            // map is cleared, but polylineOptions keeps its points.
            if (!bt_status) {
                textView_max_rpm.setText("--");
                textView_max_speed.setText("--");
                textView_distance.setText("--");
                textView_alerts.setText("--");
                textView_average_speed.setText("--");
                textView_fuel.setText("--");
                textView_time.setText("--");
                if (Gmap != null)
                    Gmap.clear();
            }
            // A flag of 1 marks an active event. The checks run in a fixed order and the first
            // active flag wins: with braking and speeding both set, only "Sudden Braking" is
            // shown, and the others wait until isBeeping is cleared.
            int current_accelration = intent.getIntExtra("current_hard_acceleration", 0);
            int current_braking = intent.getIntExtra("current_braking", 0);
            int current_ideling = intent.getIntExtra("current_long_idling", 0);
            int current_revv = intent.getIntExtra("current_over_revving", 0);
            int current_speed = intent.getIntExtra("current_over_speed", 0);
            Uri peep_sound = Uri.parse("android.resource://" + getActivity().getPackageName() + "/raw/beep07");
            if (current_accelration == 1 && !isBeeping) {
                playSoundForXSeconds(peep_sound, "Hard Acceleration");
                isBeeping = true;
            }
            if (current_braking == 1 && !isBeeping) {
                playSoundForXSeconds(peep_sound, "Sudden Braking");
                isBeeping = true;
            }
            if (current_ideling == 1 && !isBeeping) {
                playSoundForXSeconds(peep_sound, "Long Idling");
                isBeeping = true;
            }
            if (current_revv == 1 && !isBeeping) {
                playSoundForXSeconds(peep_sound, "Over Revving");
                isBeeping = true;
            }
            if (current_speed == 1 && !isBeeping) {
                playSoundForXSeconds(peep_sound, "Over Speeding");
                isBeeping = true;
            }


        }
    };

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // onCreateView asks for no updates while the permission is missing; they start here once it is granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME, MIN_DISTANCE, this);
    }

    /**
     * Reads every PingsData row from the default Realm and keeps the rows whose trip id matches
     * the one held by MainActivity's bound service. If the service or its trip id is not yet
     * available, nothing is added, yet isListAdded is still set, so the read is not repeated.
     */
    private void addList() {
        if (!isListAdded) {
            Realm realm = Realm.getDefaultInstance();
            RealmResults<PingsData> results = realm.where(PingsData.class).findAll();
            for (int i = 0; i < results.size(); i++) {
                PingsData pingsData = results.get(i);
                MainActivity mainActivity = (MainActivity) getActivity();
                if (mainActivity != null && mainActivity.mService != null
                        && mainActivity.mService.trip_Id != null && mainActivity.mService.trip_Id.equals(pingsData.getTrip_Id()))
                    polylineOptions.add(new LatLng(pingsData.getLatitude(), pingsData.getLongitude()));
            }
            // Closing is done only after the coordinates have been copied into new LatLng objects.
            realm.close();
            isListAdded = true;

        }
    }


    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both location sources stop when the view goes, so onLocationChanged no longer touches
        // the map.
        locationManager.removeUpdates(this);
        mGoogleApiClient.disconnect();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        mMapView.onLowMemory();
    }


    /**
     * Plays the sound once, only when the AlertPreference switch is on, but shows the banner text
     * either way. The timer is started outside the try block, so isBeeping is cleared after five
     * seconds even if the player setup throws.
     */
    private void playSoundForXSeconds(final Uri sound, String message) {
        final MediaPlayer mp = new MediaPlayer();
        try {

            if (sound != null) {
                if (AlertPreference.getInstance().getSwitchState()) {
                    mp.setDataSource(getActivity(), sound);
                    mp.prepare();
                    mp.setLooping(false);
                    mp.start();
                }
                tv_alert_active_text.setText(message);
                tv_alert_active_text.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs for 5000 ms with 1000 ms ticks that do nothing; only onFinish matters.
        new CountDownTimer(5000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                // When the switch was off, the player was never started, so isPlaying is false and
                // only release runs.
                if (mp.isPlaying())
                    mp.stop();
                mp.release();
                isBeeping = false;
                tv_alert_active_text.setVisibility(View.GONE);
            }
        }.start();

    }

}
