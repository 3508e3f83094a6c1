/*
 * Static helpers that build and show AlertDialogs. The two error helpers are fixed-text shortcuts
 * to showAlert, and the location prompt adds a button that opens the settings.
 */
package com.talrivan.zyme.constant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * The app's common dialogs.
 */
public class Global {

    public static void showAlert(Context context, String message) {
        // context must be able to host a dialog, such as a running Activity. The OK button has no
        // listener and only closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void showNetworkError(Context context) {
        showAlert(context, "No internet connection. Please check your network and try again.");
    }

    public static void showTimeoutError(Context context) {
        showAlert(context, "The server took too long to answer. Please try again.");
    }

    /** Asks the user to turn location on, and opens the location settings when they agree. */
    public static void displayLocationSettingsRequest(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Location is off")
                .setMessage("Trips are logged with the phone's location. Turn location on?")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system location settings screen. The app is not told whether
                        // the user turned location on.
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
