/*
 * Scans QR codes with the camera and, when launched with a "coming" extra of 1, posts each scanned
 * code with the stored email to a remote check endpoint. onResume and onPause start and stop the
 * camera. The scanner view passes each decode to handleResult, which calls sendActivation and then
 * resumes the preview after 2 seconds. A positive check opens CarInfoActivity and closes this
 * screen; failures end in an alert or only a logged stack trace. The scanned text and email sit in
 * fields that the request's getParams reads when Volley builds the body.
 */
package com.talrivan.zyme;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.talrivan.zyme.constant.Global;
import com.talrivan.zyme.preferences.CommonPreferences;
import com.talrivan.zyme.realm.ZymeSingleton;
import com.talrivan.zyme.utility.UtilityMethod;

import java.util.HashMap;
import java.util.Map;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanQrcodeActivity extends AppCompatActivity implements ZBarScannerView.ResultHandler{

    private ZBarScannerView mScannerView;
    /**
     * Latest decoded QR text, set in handleResult and read by getParams.
     */
    String scanResult;
    String registration;
    String email;
    /**
     * Mode from the "coming" extra, 0 when absent: 1 sends each scan for checking, 2 reads the
     * registration extra, and any other value only records the scan.
     */
    int sendCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qrcode);
        mScannerView = new ZBarScannerView(this);
        // The inflated layout is replaced at once by the full-screen scanner view, so only the
        // scanner is shown.
        setContentView(mScannerView);
        Intent intent = getIntent();
        if(intent != null) {
            sendCode = intent.getIntExtra("coming", 0);
            if(sendCode == 2) {
                registration = intent.getStringExtra("registration");
            }
        }
        UtilityMethod.setClevertap("Scan Qr code Activity", this);
        // The preferences singleton must be initialised before getInstance is used to read the
        // email sent with each check.
        CommonPreferences.initializeInstance(this);
        email = CommonPreferences.getInstance().getEmail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this);
        mScannerView.setFocusable(true);
        // The camera starts here and stops in onPause, so it is held only while the activity is in
        // the foreground.
        mScannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        if (rawResult != null) {
            scanResult = rawResult.getContents();
            if(sendCode == 1) {
                sendActivation();
            }
        }
        // The scanner stops delivering after a result. Resuming it after 2000 ms re-arms it
        // whether or not a request was sent, so a code still in view can be read again.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScannerView.resumeCameraPreview(ScanQrcodeActivity.this);
            }
        }, 2000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void sendActivation() {
        final ProgressDialog dialog = new ProgressDialog(ScanQrcodeActivity.this);
        dialog.setTitle("Uploading");
        dialog.show();
        // Form-encoded POST of qr_code and email_id; qr_code_status in the JSON reply decides
        // whether to navigate.
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.qrservice.example/API/v2/user/check-qrcode",
                new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The progress dialog is closed before parsing, so a malformed reply, which is
                    // only logged, does not leave it showing.
                    dialog.dismiss();
                    JSONObject obj = new JSONObject(response);
                    // A false status does nothing more and leaves the user on the scanner; a
                    // missing key throws JSONException, which is only logged.
                    if(obj.getBoolean("qr_code_status")) {
                        Intent intent = new Intent(ScanQrcodeActivity.this, CarInfoActivity.class);
                        intent.putExtra("currentItem", 2);
                        // The two flags are distinct single bits, so adding them gives the same
                        // value as OR-ing them.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null && networkResponse.data != null) {
                            // Only a 400 with a body becomes an alert showing the server's msg
                            // text; other status codes fall through to the checks below.
                            switch (networkResponse.statusCode) {
                                case 400:
                                    String json = null;
                                    try {
                                        json = new String(networkResponse.data);
                                        JSONObject obj = new JSONObject(json);
                                        String msg = obj.getString("msg");
                                        Global.showAlert(ScanQrcodeActivity.this, msg);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                            }
                        }
                        try {
                            // Network and timeout alerts are considered when there is no response
                            // at all or the response carries data. They are skipped if the
                            // activity is already finishing, so no dialog is attached to a closing
                            // window.
                            if (error.networkResponse == null || error.networkResponse.data != null) {
                                if (error instanceof NetworkError) {
                                    if (!isFinishing()) {
                                        Global.showNetworkError(ScanQrcodeActivity.this);
                                    }
                                } else if (error instanceof TimeoutError) {
                                    if (!isFinishing()) {
                                        Global.showTimeoutError(ScanQrcodeActivity.this);
                                    }
                                }
                            }
                        } catch (NullPointerException exception) {
                            exception.printStackTrace();
                        }
                    }
                })

        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("qr_code", scanResult);
                params.put("email_id", email);
                return params;
            }
        };
        request.setShouldCache(false);
        // 10 s timeout with zero retries, so a slow server yields one TimeoutError rather than a
        // repeated POST.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ZymeSingleton.getInstance().addToRequestQueue(request, "check_qrcode");
    }
}
