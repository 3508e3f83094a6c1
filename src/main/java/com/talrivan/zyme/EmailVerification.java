/*
 * Two taps drive a password reset through one helper. The send-code tap checks the email, stores
 * it in the email field and posts it to FORGOT_PASSWORD; its success reveals the reset layout. The
 * reset tap then posts that stored email with the typed code and new password to RESET_PASSWORD.
 * Both requests go through send, which checks connectivity, shows the progress bar and calls the
 * given listener only for a JSON reply whose status is not "ERROR". Because the reset request
 * reuses the email saved by the first tap, the code step has to follow the send step.
 */
package com.talrivan.zyme;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.talrivan.zyme.constant.Apis;
import com.talrivan.zyme.constant.Global;
import com.talrivan.zyme.preferences.CommonPreferences;
import com.talrivan.zyme.realm.ZymeSingleton;
import com.talrivan.zyme.receivers.ConnectivityReceiver;
import com.talrivan.zyme.utility.UtilityMethod;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Password reset: the server mails a code for the email, then the code and a new password reset
 * it. On success the password counts as created and the login tab of UserSignup opens.
 */
public class EmailVerification extends AppCompatActivity {

    TextInputEditText et_email, et_code, et_password;
    Button btn_send_code, btn_reset;
    LinearLayout layout_reset;
    ProgressBar progressBar;
    /**
     * Set only by a valid send-code tap and reused as email_id by the reset request, so an edit to
     * the email box without a new send-code tap is not sent.
     */
    String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_verification);
        et_email = (TextInputEditText) findViewById(R.id.et_email_verification);
        et_code = (TextInputEditText) findViewById(R.id.et_code);
        et_password = (TextInputEditText) findViewById(R.id.et_new_password);
        btn_send_code = (Button) findViewById(R.id.btn_send_code);
        btn_reset = (Button) findViewById(R.id.btn_reset_password);
        layout_reset = (LinearLayout) findViewById(R.id.linear_layout_reset);
        progressBar = (ProgressBar) findViewById(R.id.progressBar_verification);

        UtilityMethod.setClevertap("Email Verification", this);
        // Initialised here so the reset success path can call getInstance() for
        // setPasswordCreated.
        CommonPreferences.initializeInstance(this);

        btn_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                email = et_email.getText().toString().toLowerCase();
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    et_email.setError(getString(R.string.java_user_signup_set_error));
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("email_id", email);
                // This listener runs only after send has seen a non-ERROR status. send shows its
                // own message for any failure, so the reset layout stays hidden in that case.
                send(Apis.FORGOT_PASSWORD, params, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The code goes out by email; the reset fields open for it.
                        layout_reset.setVisibility(View.VISIBLE);
                        Toast.makeText(EmailVerification.this, getString(R.string.email_verification_code_sent), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is trimmed but the password is not, so spaces count toward the length
                // check and are sent as typed.
                String code = et_code.getText().toString().trim();
                String password = et_password.getText().toString();
                if (code.isEmpty()) {
                    et_code.setError(getString(R.string.email_verification_code_error));
                    return;
                }
                // The same six-character minimum as signup.
                if (password.length() < 6) {
                    Toast.makeText(EmailVerification.this, getString(R.string.java_user_signup_toast3), Toast.LENGTH_SHORT).show();
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("email_id", email);
                params.put("code", code);
                params.put("password", password);
                send(Apis.RESET_PASSWORD, params, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The flag is stored before navigating. finish() then removes this screen,
                        // so pressing back in UserSignup does not return to the reset form.
                        CommonPreferences.getInstance().setPasswordCreated(true);
                        Intent intent = new Intent(EmailVerification.this, UserSignup.class);
                        intent.putExtra("coming", 1);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Posts the form to url. A reply whose status is "ERROR" shows its "msg"; any other status
     * goes to onSuccess.
     */
    private void send(String url, final Map<String, String> params, final Response.Listener<String> onSuccess) {
        // When offline, the method returns before the progress bar appears, so no request is
        // queued and onSuccess never runs.
        if (!ConnectivityReceiver.isConnected()) {
            Toast.makeText(this, getString(R.string.java_user_signup_toast), Toast.LENGTH_SHORT).show();
            return;
        }
        // Every path through both listeners hides the bar again before doing anything else.
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressBar.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply that is not JSON, or that lacks "status" or (on ERROR) "msg", goes
                    // to the catch, which only logs it and shows the user nothing.
                    if (jsonObject.getString("status").equals("ERROR")) {
                        Global.showAlert(EmailVerification.this, jsonObject.getString("msg"));
                    } else {
                        onSuccess.onResponse(response);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                // Error types are checked in order: connection failure, then timeout, then a
                // server error that has a body. Anything else, including a ServerError with no
                // networkResponse, gets the network dialog.
                if (error instanceof NetworkError) {
                    Global.showNetworkError(EmailVerification.this);
                } else if (error instanceof TimeoutError) {
                    Global.showTimeoutError(EmailVerification.this);
                } else if (error instanceof ServerError && error.networkResponse != null) {
                    try {
                        // The error body is JSON carrying a "msg" string, as signup reads it.
                        JSONObject jsonObject = new JSONObject(new String(error.networkResponse.data, "UTF-8"));
                        Global.showAlert(EmailVerification.this, jsonObject.getString("msg"));
                    } catch (UnsupportedEncodingException | JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Global.showNetworkError(EmailVerification.this);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends this map form-encoded as the POST body.
                return params;
            }
        };
        // Keeps these POST replies out of Volley's response cache.
        stringRequest.setShouldCache(false);
        // One attempt per tap, as signup and login send theirs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ZymeSingleton.getInstance().addToRequestQueue(stringRequest, "password");
    }
}
