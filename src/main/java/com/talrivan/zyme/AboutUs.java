/*
 * Shows the app's name and the version name the package manager reports for this app's own
 * package, filling both text views once in onCreate.
 */
package com.talrivan.zyme;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.talrivan.zyme.utility.UtilityMethod;

/**
 * Shows the app's name and its installed version.
 */
public class AboutUs extends AppCompatActivity {

    TextView textView_name, textView_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        textView_name = (TextView) findViewById(R.id.tv_about_us_name);
        textView_version = (TextView) findViewById(R.id.tv_about_us_version);
        UtilityMethod.setClevertap("About Us", this);

        textView_name.setText(getString(R.string.app_name));
        try {
            // Flag 0 asks for no extra package details; the lookup of the app's own package name
            // throws NameNotFoundException only if it is not installed, and then the version view
            // keeps its layout text.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            textView_version.setText(getString(R.string.about_us_version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
