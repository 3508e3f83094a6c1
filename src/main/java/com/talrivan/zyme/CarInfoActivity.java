/*
 * Walks the user through registering a car in two steps that share one screen: a scan step and a
 * car form. Which step shows depends only on the "currentItem" extra read in onCreate. The form
 * fills its brand spinner from the server, and each chosen brand fills the model spinner through a
 * second request. Pressing register sends the form. A successful answer stores the returned car id
 * in CommonPreferences and the CarDetails in Realm, then closes the screen. Every request goes
 * through send, and every failure goes through showError.
 */
package com.talrivan.zyme;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.talrivan.zyme.constant.Apis;
import com.talrivan.zyme.constant.Global;
import com.talrivan.zyme.preferences.CommonPreferences;
import com.talrivan.zyme.realm.CarDetails;
import com.talrivan.zyme.realm.ZymeSingleton;
import com.talrivan.zyme.utility.UtilityMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.Realm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers the user's car. MainActivity opens it when no device is registered: step 0 scans the
 * device's QR code (ScanQrcodeActivity, "coming" 1). ScanQrcodeActivity opens it again with
 * "currentItem" 2 once the server took the code: step 2 is the car form, sent to the server. When
 * MainActivity set the Bluetooth flag, the user goes on to pair the adapter.
 */
public class CarInfoActivity extends AppCompatActivity {

    /**
     * Request code tying the camera permission request to its answer in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 1;

    /**
     * The scan step and the car form are two views in one layout; only one of them is shown at a
     * time.
     */
    LinearLayout layout_scan_step;
    ScrollView layout_car_form;
    Button btn_scan;
    Button btn_register;
    EditText et_nickname;
    EditText et_registration;
    EditText et_engine_cc;
    EditText et_state;
    Spinner spinner_brand;
    Spinner spinner_model;
    Spinner spinner_fuel_type;

    // The brand spinner shows the names; the model request takes the brand's id.
    List<String> brandNames = new ArrayList<>();
    /**
     * Kept in the same order as brandNames, so a spinner position picks the matching id;
     * getBrandList clears and refills both together.
     */
    List<String> brandIds = new ArrayList<>();
    /**
     * Filled from the model request for the brand currently selected; the model spinner reads from
     * this list.
     */
    List<String> modelNames = new ArrayList<>();
    /**
     * The adapters wrap the lists themselves, so the responses refill the lists and then call
     * notifyDataSetChanged instead of building new adapters.
     */
    ArrayAdapter<String> brandAdapter;
    ArrayAdapter<String> modelAdapter;
    /**
     * Read once when the screen is created and sent as "email_id" with the registration.
     */
    String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info);

        layout_scan_step = (LinearLayout) findViewById(R.id.layout_scan_step);
        layout_car_form = (ScrollView) findViewById(R.id.layout_car_form);
        btn_scan = (Button) findViewById(R.id.btn_scan_qrcode);
        btn_register = (Button) findViewById(R.id.btn_register_car);
        et_nickname = (EditText) findViewById(R.id.et_car_nickname);
        et_registration = (EditText) findViewById(R.id.et_car_registration);
        et_engine_cc = (EditText) findViewById(R.id.et_engine_cc);
        et_state = (EditText) findViewById(R.id.et_car_state);
        spinner_brand = (Spinner) findViewById(R.id.spinner_car_brand);
        spinner_model = (Spinner) findViewById(R.id.spinner_car_model);
        spinner_fuel_type = (Spinner) findViewById(R.id.spinner_fuel_type);

        UtilityMethod.setClevertap("Car Info Activity", this);
        // The preferences singleton is initialised before getInstance is used here and later in
        // the response handler.
        CommonPreferences.initializeInstance(this);
        email = CommonPreferences.getInstance().getEmail();

        brandAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, brandNames);
        modelAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, modelNames);
        spinner_brand.setAdapter(brandAdapter);
        spinner_model.setAdapter(modelAdapter);

        btn_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner opens the camera, so the camera permission is asked for first.
                if (ContextCompat.checkSelfPermission(CarInfoActivity.this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    openScanner();
                } else {
                    ActivityCompat.requestPermissions(CarInfoActivity.this,
                            new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                }
            }
        });

        // The spinner reports a selection once the brand list is filled, so the first brand's
        // models load without a tap.
        spinner_brand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes brandIds, which getBrandList fills in the same order as the
                // names shown.
                getModelList(brandIds.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerCar();
            }
        });

        // Any other value, including the default 0 when the extra is absent, leaves the scan step
        // as laid out, and no brand request is sent.
        if (getIntent().getIntExtra("currentItem", 0) == 2) {
            layout_scan_step.setVisibility(View.GONE);
            layout_car_form.setVisibility(View.VISIBLE);
            getBrandList();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the permission dialog is dismissed without an answer, so its
        // length is checked before reading index 0.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openScanner();
        }
    }

    private void openScanner() {
        Intent intent = new Intent(CarInfoActivity.this, ScanQrcodeActivity.class);
        // Tells ScanQrcodeActivity which screen started it.
        intent.putExtra("coming", 1);
        startActivity(intent);
    }

    private void getBrandList() {
        StringRequest request = new StringRequest(Request.Method.GET, Apis.GETCARBRANDLIST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The body is expected to look like
                            // {"msg":[{"brand":...,"brand_id":...}, ...]}; a missing key or a
                            // different shape ends in the JSONException catch, and the spinner is
                            // not refreshed.
                            JSONArray brands = new JSONObject(response).getJSONArray("msg");
                            // Both lists are cleared together so that index i keeps naming the
                            // same brand in each.
                            brandNames.clear();
                            brandIds.clear();
                            for (int i = 0; i < brands.length(); i++) {
                                JSONObject brand = brands.getJSONObject(i);
                                brandNames.add(brand.getString("brand"));
                                brandIds.add(brand.getString("brand_id"));
                            }
                            brandAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showError(error);
            }
        });
        send(request);
    }

    private void getModelList(String brandId) {
        // The brand id is appended directly to the end of the model-list URL.
        StringRequest request = new StringRequest(Request.Method.GET, Apis.GETMODELLIST + brandId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Here "msg" holds a plain array of model-name strings, read with
                            // getString(i).
                            JSONArray models = new JSONObject(response).getJSONArray("msg");
                            // Replaces the models of the previous brand, so the spinner never
                            // mixes models from two brands.
                            modelNames.clear();
                            for (int i = 0; i < models.length(); i++) {
                                modelNames.add(models.getString(i));
                            }
                            modelAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showError(error);
            }
        });
        send(request);
    }

    /**
     * Sends the car form. An empty registration number is refused here, before anything is sent.
     * On success the car id and the car details are stored.
     */
    private void registerCar() {
        final String registration = et_registration.getText().toString().trim();
        if (registration.isEmpty()) {
            et_registration.setError(getString(R.string.java_car_info_activity_registration_error));
            return;
        }
        // The car details are collected before the request is built, so that getParams and the
        // success handler both read these same values.
        final CarDetails carDetails = new CarDetails();
        carDetails.setCar_name(et_nickname.getText().toString().trim());
        carDetails.setCar_brand((String) spinner_brand.getSelectedItem());
        carDetails.setCar_model((String) spinner_model.getSelectedItem());
        carDetails.setCar_registration(registration);
        carDetails.setCar_fuel_type((String) spinner_fuel_type.getSelectedItem());
        carDetails.setCar_cc(et_engine_cc.getText().toString().trim());
        carDetails.setState(et_state.getText().toString().trim());

        // The dialog is dismissed first in both the success and the error listener, so it never
        // outlives the request.
        final ProgressDialog dialog = new ProgressDialog(CarInfoActivity.this);
        dialog.setTitle(getString(R.string.java_car_info_activity_dialog_title));
        dialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, Apis.REGISTERCAR,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();
                        try {
                            JSONObject obj = new JSONObject(response);
                            // The server's "car_id" is stored before the Realm write. If the key
                            // is missing, the JSONException skips the save and finish, and the
                            // user stays on the form.
                            CommonPreferences.getInstance().setCarId(obj.getString("car_id"));
                            // The default Realm instance is opened here and closed in finally,
                            // even if the transaction throws.
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        realm.copyToRealm(carDetails);
                                    }
                                });
                            } finally {
                                realm.close();
                            }
                            // Only when the Bluetooth flag is set does the user go on to pairing;
                            // in both cases this screen then finishes.
                            if (UtilityMethod.isBluetooth()) {
                                startActivity(new Intent(CarInfoActivity.this, BluetoothScanActivity.class));
                            }
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                showError(error);
            }
        }) {
            // Volley calls getParams when it builds the POST body and sends the map form-encoded.
            // The spinner values go through String.valueOf, so no key ends up with a null value.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("email_id", email);
                params.put("nickname", carDetails.getCar_name());
                params.put("brand", String.valueOf(carDetails.getCar_brand()));
                params.put("model", String.valueOf(carDetails.getCar_model()));
                params.put("registration_number", carDetails.getCar_registration());
                params.put("fuel_type", String.valueOf(carDetails.getCar_fuel_type()));
                params.put("engine_capacity", carDetails.getCar_cc());
                params.put("state", carDetails.getState());
                return params;
            }
        };
        send(request);
    }

    private void send(StringRequest request) {
        // One attempt, never served from the cache, as the app's other requests.
        request.setShouldCache(false);
        // A 10000 ms timeout with 0 retries gives a single attempt; the backoff multiplier then
        // has no effect.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // All of this screen's requests share the tag "car" in the app-wide queue.
        ZymeSingleton.getInstance().addToRequestQueue(request, "car");
    }

    /** The server's "msg" when it answered, otherwise the timeout or network message. */
    private void showError(VolleyError error) {
        // No alert is shown once the activity is finishing, because a dialog cannot attach to a
        // window that is going away.
        if (isFinishing()) {
            return;
        }
        NetworkResponse networkResponse = error.networkResponse;
        // A server answer with a body is read as JSON. For example, {"msg":"Registration already
        // exists"} shows that text in the alert.
        if (networkResponse != null && networkResponse.data != null) {
            try {
                Global.showAlert(CarInfoActivity.this, new JSONObject(new String(networkResponse.data)).getString("msg"));
            } catch (JSONException e) {
                // A body that is not JSON, or has no "msg", falls back to the general network
                // error.
                Global.showNetworkError(CarInfoActivity.this);
            }
        } else if (error instanceof TimeoutError) {
            Global.showTimeoutError(CarInfoActivity.this);
        } else {
            Global.showNetworkError(CarInfoActivity.this);
        }
    }
}
