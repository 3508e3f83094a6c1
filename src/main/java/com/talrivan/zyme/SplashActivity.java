/*
 * Shows a splash layout for one second, then opens MainActivity if the stored logged-in flag is
 * set and UserSignup otherwise. onPause finishes this activity, so the splash is removed once the
 * next screen covers it.
 */
package com.talrivan.zyme;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.talrivan.zyme.preferences.CommonPreferences;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        CommonPreferences.initializeInstance(this);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getSharedPreferences("MyLoginPrefsFile", MODE_PRIVATE);
                if(CommonPreferences.getInstance().getHasLoggedin()) {
                    intent = new Intent(SplashActivity.this, MainActivity.class);
                } else {
                    intent = new Intent(SplashActivity.this, UserSignup.class);
                }
                startActivity(intent);
            }
        },1000);
    }

    Intent intent;
    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }
}
