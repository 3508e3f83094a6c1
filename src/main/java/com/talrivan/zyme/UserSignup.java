/*
 * Runs one screen that holds a login form and a signup form, switched by two tab-like text views.
 * Each form is posted to its own endpoint through a shared Volley queue. Each button handler
 * copies its inputs into the activity's string fields and checks connectivity and validate(). It
 * then swaps the button for a progress bar until a listener answers. A response whose status is
 * not "ERROR" saves the user (and, on login, a car) to Realm in a posted runnable, sets session
 * flags in CommonPreferences, opens MainActivity and finishes this activity. The getParams
 * overrides read the same string fields when Volley builds the request body, so the fields must be
 * set before the request is queued.
 */
package com.talrivan.zyme;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.talrivan.zyme.constant.Global;
import com.talrivan.zyme.preferences.CommonPreferences;
import com.talrivan.zyme.realm.CarDetails;
import com.talrivan.zyme.realm.UserDetails;
import com.talrivan.zyme.realm.ZymeSingleton;
import com.talrivan.zyme.receivers.ConnectivityReceiver;
import com.talrivan.zyme.utility.UtilityMethod;

import io.realm.Realm;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSignup extends AppCompatActivity {

    TextView textView_login, textView_signup;
    LinearLayout layout_login, layout_signup;
    TextInputEditText et_email_login, et_mobile_signup, et_email_signup, et_password_login, et_signup_name, et_password_signup;
    ProgressBar progressBar_login, progressBar_signup;
    Button btn_login, btn_signUp;
    /**
     * Copied from the signup inputs on each click; validate and getParams read these copies, while
     * the Realm write after a successful signup reads name and mobile from the views again.
     */
    String email_signup, password_signup, name_signup, mobile_signup;
    /**
     * Copied from the login inputs on each click, before validate("Login") and before the
     * request's getParams reads them.
     */
    String email_login, password_login;
    /**
     * Shared result of validate; each call overwrites it, and the Signup branch builds it up
     * across several checks.
     */
    boolean isValid = false;
    CheckBox checkBoxsignup;
    Context context;
    /**
     * Request code that onActivityResult must receive, together with RESULT_OK, before it copies
     * an account name into the signup email field.
     */
    int REQUEST_CODE_EMAIL = 2;
    TextView textView_tnc_signup,textView_forgot;
    /**
     * Set only when a login response reports an activated device; the Realm runnable in login()
     * writes it only when it is non-null.
     */
    CarDetails carDetails = null;


    /**
     * Binds the views, picks the starting tab from intent extras and attaches every listener.
     * Order matters here: btn_signUp is looked up before signup() runs, and both signup() and
     * login() call setOnClickListener on buttons that must already be bound.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_signup);
        textView_login = (TextView) findViewById(R.id.textview_login);
        textView_signup = (TextView) findViewById(R.id.textview_signup);
        layout_login = (LinearLayout) findViewById(R.id.linear_layout_login);
        layout_signup = (LinearLayout) findViewById(R.id.linear_layout_signup);
        et_email_login = (TextInputEditText) findViewById(R.id.et_email_login);
        et_email_signup = (TextInputEditText) findViewById(R.id.et_email_signup);
        et_mobile_signup = (TextInputEditText) findViewById(R.id.et_mobile_signup);
        et_password_login = (TextInputEditText) findViewById(R.id.et_password_login);
        et_password_signup = (TextInputEditText) findViewById(R.id.et_password_signup);
        et_signup_name = (TextInputEditText) findViewById(R.id.et_signup_name);
        progressBar_login = (ProgressBar) findViewById(R.id.progressBar_data_loading_login);
        progressBar_signup = (ProgressBar) findViewById(R.id.progressBar_data_loading_signup);
        btn_login = (Button) findViewById(R.id.btn_login);
        checkBoxsignup = (CheckBox) findViewById(R.id.tncchecksignup);

        UtilityMethod.setClevertap("User Signup",this);

        // An int extra "coming" equal to 1 opens on the login tab; when the extra is absent the
        // default 0 leaves the layout's initial visibility as it is.
        if (getIntent().getIntExtra("coming",0)==1){
            txtLogin();

        }
        textView_tnc_signup  = (TextView)findViewById(R.id.tncsignup);
        textView_forgot = (TextView)findViewById(R.id.txtforgot);
        // Opens EmailVerification and finishes this activity, so pressing back there does not
        // return to this screen.
        textView_forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(UserSignup.this,EmailVerification.class));
                finish();

            }
        });

        textView_tnc_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The terms page opens in SecurityActivity with its address passed as the "url"
                // extra, but only when a connection is reported; otherwise a toast is shown
                // instead.
                if(ConnectivityReceiver.isConnected()){
                    Intent intent = new Intent(UserSignup.this,SecurityActivity.class);
                    intent.putExtra("url","http://vendor.example/pro/tnc.html");
                    startActivity(intent);
                }else{
                    Toast.makeText(UserSignup.this,getString(R.string.java_user_signup_toast),Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Stored for the unchecked-checkbox toast in signup(); listeners fire only after onCreate
        // returns, so it is set by the time that toast needs it.
        context = this;

        Intent intent = getIntent();
        if (intent != null) {
            // A "logout" extra equal to 1 has the same effect as "coming": it shows the login tab.
            if (intent.getIntExtra("logout",0)==1){
                txtLogin();
            }
        }

        btn_signUp = (Button) findViewById(R.id.btn_signup);
        textView_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtLogin();
            }
        });
        // Mirror of txtLogin: shows the signup layout and gives the signup tab the orange
        // highlight.
        textView_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_login.setVisibility(View.GONE);
                layout_signup.setVisibility(View.VISIBLE);
                textView_login.setBackgroundColor(getResources().getColor(R.color.grey));
                textView_signup.setBackgroundColor(getResources().getColor(R.color.orange));
            }
        });


        // Attaches the two submit handlers. Both buttons must be bound above this point.
        signup();
        login();


        // Only re-enables the signup button when the box becomes checked; unchecking does nothing
        // here, because the click handler itself tests isChecked before submitting.
        checkBoxsignup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (isChecked) {
                    btn_signUp.setClickable(true);
                }
            }
        });

        // Sets up the preferences singleton that the response listeners reach through
        // getInstance(); those listeners run only after clicks, which come after this line.
        CommonPreferences.initializeInstance(UserSignup.this);

    }

    /**
     * Shows the login layout, hides signup, and colours the login tab orange and the signup tab
     * grey.
     */
    public void txtLogin() {
        layout_login.setVisibility(View.VISIBLE);
        layout_signup.setVisibility(View.GONE);
        textView_login.setBackgroundColor(getResources().getColor(R.color.orange));
        textView_signup.setBackgroundColor(getResources().getColor(R.color.grey));

    }

    /**
     * Attaches the signup click handler. The handler only submits when the terms box is checked,
     * the device is connected and validate("Signup") passes.
     */
    public void signup() {

        btn_signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                // Disabled first so that a second tap cannot queue a duplicate request. The stop
                // paths below make it clickable again, except the unchecked-checkbox path, which
                // leaves that to the checkbox listener.
                btn_signUp.setClickable(false);

                if (checkBoxsignup.isChecked()) {

                    // Copied into fields before validation because validate and getParams read the
                    // fields, not the views.
                    name_signup = et_signup_name.getText().toString();
                    email_signup = et_email_signup.getText().toString();
                    password_signup = et_password_signup.getText().toString();
                    mobile_signup = et_mobile_signup.getText().toString();

                    if (ConnectivityReceiver.isConnected()){

                        if (validate("Signup")) {

                            // The progress bar replaces the button until one of the listeners
                            // below restores it.
                            progressBar_signup.setVisibility(View.VISIBLE);
                            btn_signUp.setVisibility(View.GONE);

                            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.vendor.example/API/v2/user/", new Response.Listener<String>() {
                                @Override
                                public void onResponse( String response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        final String status = jsonObject.getString("status");

                                        // Only the exact status "ERROR" counts as failure and
                                        // shows the server's "msg" text; any other status is
                                        // handled as success.
                                        if (status.equals("ERROR")) {

                                            progressBar_signup.setVisibility(View.GONE);
                                            btn_signUp.setVisibility(View.VISIBLE);

                                            btn_signUp.setClickable(true);
                                            String message = jsonObject.getString("msg");
                                            Global.showAlert(UserSignup.this, message);

                                        } else {
                                            // Posting defers the Realm write until this callback,
                                            // including the startActivity and finish calls below,
                                            // has returned. The Handler binds to the thread
                                            // running this listener, which Volley delivers on the
                                            // main thread.
                                            Handler handler = new Handler();
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Realm realm = Realm.getDefaultInstance();
                                                    realm.executeTransaction(new Realm.Transaction() {
                                                        @Override
                                                        public void execute( Realm realm) {
                                                            // A new UserDetails with the lowercased email and
                                                            // the name and mobile read back from the views;
                                                            // copyToRealm inserts it as a new managed object.
                                                            UserDetails userDetails = new UserDetails();
                                                            userDetails.setEmail(email_signup.toLowerCase());
                                                            userDetails.setMobile(et_mobile_signup.getText().toString());
                                                            userDetails.setName(et_signup_name.getText().toString());
                                                            realm.copyToRealm(userDetails);
                                                        }
                                                    });
                                                    // Closes this runnable's own Realm instance once the
                                                    // transaction has committed.
                                                    realm.close();
                                                }
                                            });

                                            // Marks the session as logged in with a password.
                                            // getString throws JSONException when "topic_name" is
                                            // absent, which jumps to the catch below after the
                                            // Realm runnable has already been posted.
                                            CommonPreferences.getInstance().setEmail(email_signup.toLowerCase());
                                            CommonPreferences.getInstance().setHasLoggedin(true);
                                            CommonPreferences.getInstance().setPasswordCreated(true);
                                            CommonPreferences.getInstance().setTopic(jsonObject.getString("topic_name"));
                                            // Stores the current epoch milliseconds as the install
                                            // time.
                                            CommonPreferences.getInstance().setInstallTime(System.currentTimeMillis());

                                            progressBar_signup.setVisibility(View.GONE);
                                            Intent intent = new Intent(UserSignup.this, MainActivity.class);
                                            startActivity(intent);
                                            UserSignup.this.finish();
                                        }
                                    } catch (JSONException e) {
                                        // Unparseable JSON or a missing "status" or "msg" lands
                                        // here; the button is shown and enabled again so the user
                                        // can retry.
                                        progressBar_signup.setVisibility(View.GONE);
                                        btn_signUp.setVisibility(View.VISIBLE);
                                        btn_signUp.setClickable(true);
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse( VolleyError error) {


                                    // The UI is restored before the error is classified, so every
                                    // error path leaves the form usable.
                                    progressBar_signup.setVisibility(View.GONE);
                                    btn_signUp.setClickable(true);

                                    btn_signUp.setVisibility(View.VISIBLE);
                                    try {
                                        // NetworkError and TimeoutError get their own dialogs. A
                                        // ServerError body is decoded as UTF-8 JSON and its "msg"
                                        // is shown. Any other error type shows the network error
                                        // dialog.
                                        if (error.networkResponse == null || error.networkResponse.data != null) {
                                            if (error instanceof NetworkError) {
                                                Global.showNetworkError(UserSignup.this);

                                            } else if (error instanceof TimeoutError) {
                                                Global.showTimeoutError(UserSignup.this);

                                            } else if (error instanceof ServerError) {

                                                try {
                                                    // When the server body is not JSON or lacks "msg",
                                                    // the JSONException catch below swallows it and no
                                                    // alert appears.
                                                    String errorResponse = new String(error.networkResponse.data, "UTF-8");
                                                    JSONObject jsonObject = new JSONObject(errorResponse);

                                                    String message = jsonObject.getString("msg");

                                                    Global.showAlert(UserSignup.this, message);

                                                } catch (UnsupportedEncodingException e) {
                                                    e.printStackTrace();
                                                } catch (JSONException e) {

                                                }
                                            } else {

                                                Global.showNetworkError(UserSignup.this);

                                            }
                                        }
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }) {
                                // Volley calls this when it builds the body, so it sends the field
                                // values as they are at that moment; the email is lowercased to
                                // match what is stored locally.
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    HashMap<String, String> hashMap = new HashMap<>();
                                    hashMap.put("email_id", email_signup.toLowerCase());
                                    hashMap.put("mobile_number", mobile_signup);
                                    hashMap.put("password", password_signup);
                                    hashMap.put("name", name_signup);

                                    return hashMap;
                                }
                            };

                            // Caching is turned off so a repeated POST is always sent to the
                            // server.
                            stringRequest.setShouldCache(false);

                            // A 10000 ms timeout with 0 retries means exactly one attempt; the
                            // backoff multiplier has no effect when there are no retries.
                            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            // Tagged "signup" on the app-wide queue held by the singleton.
                            ZymeSingleton.getInstance().addToRequestQueue(stringRequest, "signup");


                          }

                    }else{
                        ///NO internet connections
                        btn_signUp.setClickable(true);
                        // Shown when no connection is reported; clickability was restored just
                        // above.
                        Toast.makeText(UserSignup.this,getString(R.string.java_user_signup_toast),Toast.LENGTH_SHORT).show();

                    }
                } else {
                    // Terms not accepted: the button stays unclickable until the checkbox listener
                    // sees the box checked.
                    Toast.makeText(context, getString(R.string.java_user_signup_toast2), Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Attaches the login click handler. It follows the same disable, check connection, validate
     * and post sequence as signup, with a different success payload.
     */
    public void login() {
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view) {

                btn_login.setClickable(false);
                email_login = et_email_login.getText().toString();
                password_login = et_password_login.getText().toString();

                if (ConnectivityReceiver.isConnected()){
                    if (validate("Login")) {
                        progressBar_login.setVisibility(View.VISIBLE);
                        btn_login.setVisibility(View.GONE);
                        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.vendor.example/API/v2/user/login", new Response.Listener<String>() {
                            @Override
                            public void onResponse( String response) {

                                // Hidden and re-enabled before parsing; on success the button
                                // stays GONE while this activity finishes.
                                progressBar_login.setVisibility(View.GONE);
                                btn_login.setClickable(true);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String status = jsonObject.getString("status");

                                    // As in signup, only "ERROR" is a failure. Here the button
                                    // must be shown again, since it was hidden when the request
                                    // started.
                                    if (status.equals("ERROR")) {

                                        String message = jsonObject.getString("msg");
                                        btn_login.setVisibility(View.VISIBLE);
                                        btn_login.setClickable(true);
                                        Global.showAlert(UserSignup.this, message);

                                    } else {
                                        // On success "msg" is a JSON object holding the user's
                                        // profile, not a string.
                                        JSONObject object = jsonObject.getJSONObject("msg");

                                        final UserDetails userDetails = new UserDetails();

                                        userDetails.setName(object.getString("name"));
                                        userDetails.setEmail(object.getString("email_id"));
                                        userDetails.setMobile(object.getString("mobile_number"));

                                        CommonPreferences.getInstance().setTopic(object.getString("topic_name"));
                                        // The stored email is the lowercased text from the login
                                        // field, not the server's "email_id" value.
                                        CommonPreferences.getInstance().setEmail(et_email_login.getText().toString().toLowerCase());
                                        // getBoolean throws JSONException when the key is missing
                                        // or cannot be read as a boolean, which sends control to
                                        // the catch below before any Realm work is posted.
                                        boolean isActivated = object.getBoolean("is_device_activated");
                                        CommonPreferences.getInstance().setDeviceRegister(isActivated);
                                        CommonPreferences.getInstance().setHasLoggedin(true);
                                        CommonPreferences.getInstance().setPasswordCreated(true);

                                        // Car data is read only for an activated device.
                                        // "nickname" is optional through has(), while every other
                                        // car key is required by getString.
                                        if (isActivated) {
                                             carDetails = new CarDetails();
                                            carDetails.setCar_brand(object.getString("brand"));

                                            if (object.has("nickname")) {
                                                carDetails.setCar_name(object.getString("nickname"));
                                            }
                                            carDetails.setCar_model(object.getString("model"));
                                            carDetails.setCar_registration(object.getString("registration_number"));
                                            carDetails.setCar_cc(object.getString("engine_capacity"));
                                            carDetails.setState(object.getString("state"));
                                            carDetails.setCar_fuel_type(object.getString("fuel_type"));
                                            String car_id = object.getString("car_id");
                                            CommonPreferences.getInstance().setCarId(car_id);

                                        }

                                        // Posted like the signup write, so it runs after this
                                        // callback has started MainActivity and called finish.
                                        Handler handler = new Handler();
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Realm defaultInstance = null;
                                                try {

                                                    defaultInstance = Realm.getDefaultInstance();
                                                    defaultInstance.executeTransaction(new Realm.Transaction() {
                                                        @Override
                                                        public void execute( Realm realm) {
                                                            // insertOrUpdate is used here, while signup uses
                                                            // copyToRealm; the car is written in the same
                                                            // transaction only when it was built above.
                                                            realm.insertOrUpdate(userDetails);
                                                            if (carDetails != null) {
                                                                realm.insertOrUpdate(carDetails);
                                                            }
                                                        }
                                                    });
                                                } finally {
                                                    if (defaultInstance != null) {
                                                        defaultInstance.close();
                                                    }
                                                }
                                            }
                                        });

                                        Intent intent = new Intent(UserSignup.this, MainActivity.class);
                                        startActivity(intent);
                                        UserSignup.this.finish();
                                    }
                                } catch (JSONException e) {
                                    // The progress bar is already hidden and the button already
                                    // clickable, so only visibility needs restoring.
                                    btn_login.setVisibility(View.VISIBLE);
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse( VolleyError error) {

                                // Restores the form before showing a dialog, as in the signup
                                // error listener.
                                btn_login.setClickable(true);
                                btn_login.setVisibility(View.VISIBLE);
                                progressBar_login.setVisibility(View.GONE);

                                try {
                                    if (error.networkResponse == null || error.networkResponse.data != null) {
                                        if (error instanceof NetworkError) {
                                            Global.showNetworkError(UserSignup.this);

                                        } else if (error instanceof TimeoutError) {
                                            Global.showTimeoutError(UserSignup.this);

                                        } else if (error instanceof ServerError) {

                                            // Unlike signup, a ServerError here shows
                                            // VolleyError's own message instead of parsing the
                                            // response body.
                                            String message = error.getMessage();

                                            Global.showAlert(UserSignup.this, message);

                                        } else {

                                            Global.showNetworkError(UserSignup.this);

                                        }
                                    }
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("email_id", email_login.toLowerCase());
                                hashMap.put("password", password_login);

                                return hashMap;
                            }
                        };

                        // Same single attempt as signup: no cache, a 10000 ms timeout, no retries.
                        stringRequest.setShouldCache(false);

                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                        // Tagged "login" on the shared request queue.
                        ZymeSingleton.getInstance().addToRequestQueue(stringRequest, "login");

                    } else {
                        // Validation failed: re-enables the login button, since validate's Login
                        // branch re-enables only the signup button.
                        btn_login.setClickable(true);

                    }
                }else {
                    btn_login.setClickable(true);
                    // No connection: re-enables the button and shows a literal message instead of
                    // a string resource.
                    Toast.makeText(UserSignup.this,"No internet.",Toast.LENGTH_SHORT).show();
                }


            }
        });

    }

    public boolean validate(String login_signup) {

        if (login_signup.equals("Login")) {
            if (email_login != null) {
                isValid = isValidEmailAddress(email_login);
                if (!(isValid)) {
                    btn_signUp.setClickable(true);
                    et_email_login.setError(getString(R.string.java_user_signup_set_error));
                    return isValid;
                }
            }
            if (password_login != null) {
                if (password_login.length() < 6) {
                    btn_signUp.setClickable(true);
                    isValid = false;
                    Toast.makeText(UserSignup.this, getString(R.string.java_user_signup_toast3), Toast.LENGTH_SHORT).show();
                    return isValid;
                }
                isValid = true;
                return isValid;
            }
        }

        if (login_signup.equals("Signup")) {
            isValid = true;
            if (email_signup != null) {
                isValid = isValidEmailAddress(email_signup);
                if (!(isValid)) {
                    btn_signUp.setClickable(true);
                    et_email_signup.setError(getString(R.string.java_user_signup_set_error));
                    isValid = false;
                }
            }
            // The name is only tested for null, so an empty string passes this check.
            if (name_signup == null) {
                isValid = false;
                btn_signUp.setClickable(true);
                et_signup_name.setError(getString(R.string.java_user_signup_set_error2));
            }

            // The mobile must be non-empty; its format is not checked here.
            if (mobile_signup != null && mobile_signup.isEmpty()) {
                isValid = false;
                btn_signUp.setClickable(true);
                et_mobile_signup.setError(getString(R.string.java_user_signup_set_error3));
            }

            if (password_signup != null) {
                if (password_signup.length() < 6) {
                    btn_signUp.setClickable(true);
                    isValid = false;
                    Toast.makeText(UserSignup.this, getString(R.string.java_user_signup_toast3), Toast.LENGTH_SHORT).show();
                }
            }
        }
        return isValid;
    }

    /**
     * True only when the whole string matches Android's PHONE pattern.
     */
    private boolean isValidMobile(String phone) {
        return android.util.Patterns.PHONE.matcher(phone).matches();
    }

    public boolean isValidEmailAddress( String email) {

        Pattern ptr = Pattern.compile("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$");
        Matcher match = ptr.matcher(email);

        return match.matches();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * With request code 2 and RESULT_OK, copies the result's account name extra into the signup
     * email field; other results are ignored.
     */
    @Override
    protected void onActivityResult( int requestCode,  int resultCode,  Intent data) {
        if (requestCode == REQUEST_CODE_EMAIL && resultCode == RESULT_OK) {
            String email_text = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            et_email_signup.setText(email_text);
        }
    }
}
